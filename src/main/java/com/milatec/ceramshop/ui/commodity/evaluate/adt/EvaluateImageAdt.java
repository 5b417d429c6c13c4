/*
 * Shows a review's pictures one per cell, loading each picture's absolute URL into the cell's
 * image view and passing a default drawable to the loader.
 */
package com.milatec.ceramshop.ui.commodity.evaluate.adt;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.PicturesBean;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class EvaluateImageAdt extends BaseQuickAdapter<PicturesBean, BaseViewHolder> {
    public EvaluateImageAdt(List<PicturesBean> data) {
        super(R.layout.listitem_evaluate_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicturesBean item) {
        ImageLoader.loadUrl2Image(item.getAbs_url(), (ImageView) helper.getView(R.id.evaluate_iv_image), R.drawable.img_default);
    }
}
