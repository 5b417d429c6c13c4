/*
 * Binds each PicturesBean of one review to a grid cell by loading its absolute URL into the cell's
 * image view, with img_default as the fallback drawable; MyEvaluateAdt builds a new instance for
 * every review row it binds.
 */
package com.milatec.ceramshop.ui.mine.my_evaluate.adt;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.PicturesBean;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class EvaluateImageAdt extends BaseQuickAdapter<PicturesBean,BaseViewHolder> {

    public EvaluateImageAdt(@Nullable List<PicturesBean> data) {
        super(R.layout.listitem_evaluate_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicturesBean item) {
        ImageLoader.loadUrl2Image(item.getAbs_url(), (ImageView) helper.getView(R.id.evaluate_iv_image),R.drawable.img_default);
    }
}
