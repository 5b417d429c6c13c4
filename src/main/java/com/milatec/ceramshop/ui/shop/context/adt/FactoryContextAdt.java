/*
 * Grid adapter for factory environment images. Each item inflates the factory-context item layout
 * and loads the bean's absolute URL into its image view, passing the default image drawable to the
 * loader.
 */
package com.milatec.ceramshop.ui.shop.context.adt;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.ImageBean;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class FactoryContextAdt extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public FactoryContextAdt(List<ImageBean> data) {
        super(R.layout.listitem_factory_context, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ImageLoader.loadUrl2Image(item.getAbs_url(), helper.<ImageView>getView(R.id.image_iv), R.drawable.img_default);
    }
}
