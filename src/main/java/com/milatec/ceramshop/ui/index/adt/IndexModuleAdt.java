/*
 * Renders the home-page sections as a multi-type list. The constructor maps the item type codes
 * 16, 1, 256 and 4096 to four module layouts, and convert fills the images of whichever layout the
 * section's type selects. The layouts hold one, four or nine image views. Each view gets a child
 * click listener and loads the configure entry at its own index, so image N always shows configure
 * entry N. A section's configure list must hold at least as many entries as its layout has images,
 * and a type with no matching case binds nothing.
 */
package com.milatec.ceramshop.ui.index.adt;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.index.IndexBean;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class IndexModuleAdt extends BaseMultiItemQuickAdapter<IndexBean.SectionsBean, BaseViewHolder> {

    /**
     * Each code must equal what a SectionsBean returns from getItemType; a code missing here has
     * no registered layout.
     */
    public IndexModuleAdt(List<IndexBean.SectionsBean> data) {
        super(data);
        // Code 16 uses module0, which case 16 below fills as four images.
        addItemType(16, R.layout.listitem_index_module0);
        addItemType(1, R.layout.listitem_index_module1);
        // Code 256 also binds four images, but through the module2 layout.
        addItemType(256, R.layout.listitem_index_module2);
        addItemType(4096, R.layout.listitem_index_module3);
    }

    @Override
    protected void convert(BaseViewHolder holder, IndexBean.SectionsBean item) {

        // Switches on the same getItemType value the constructor keyed the layouts by.
        switch (item.getItemType()) {
            // 单图
            case 1:
                // Only image0 is clickable in this layout, and the configure list needs at least
                // one entry.
                holder.addOnClickListener(R.id.index_module_iv_image0);
                ImageLoader.loadUrl2Image(item.getConfigure().get(0).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image0), R.drawable.img_default);
                break;
            // 四图
            case 16:
                // All four views are clickable, so a tap's view id tells which of configure
                // entries 0 to 3 was chosen.
                holder.addOnClickListener(R.id.index_module_iv_image0, R.id.index_module_iv_image1,
                        R.id.index_module_iv_image2, R.id.index_module_iv_image3);
                ImageLoader.loadUrl2Image(item.getConfigure().get(0).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image0), R.drawable.img_default);
                ImageLoader.loadUrl2Image(item.getConfigure().get(1).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image1), R.drawable.img_default);
                ImageLoader.loadUrl2Image(item.getConfigure().get(2).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image2), R.drawable.img_default);
                ImageLoader.loadUrl2Image(item.getConfigure().get(3).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image3), R.drawable.img_default);
                break;
            // Binds exactly like case 16; only the module2 layout differs.
            case 256:
                holder.addOnClickListener(R.id.index_module_iv_image0, R.id.index_module_iv_image1,
                        R.id.index_module_iv_image2, R.id.index_module_iv_image3);
                ImageLoader.loadUrl2Image(item.getConfigure().get(0).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image0), R.drawable.img_default);
                ImageLoader.loadUrl2Image(item.getConfigure().get(1).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image1), R.drawable.img_default);
                ImageLoader.loadUrl2Image(item.getConfigure().get(2).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image2), R.drawable.img_default);
                ImageLoader.loadUrl2Image(item.getConfigure().get(3).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image3), R.drawable.img_default);
                break;
            // 九图
            case 4096:
                // All nine views are clickable, and configure needs at least nine entries, e.g.
                // eight entries would throw at get(8).
                holder.addOnClickListener(R.id.index_module_iv_image0, R.id.index_module_iv_image1,
                        R.id.index_module_iv_image2, R.id.index_module_iv_image3,
                        R.id.index_module_iv_image4, R.id.index_module_iv_image5,
                        R.id.index_module_iv_image6, R.id.index_module_iv_image7,
                        R.id.index_module_iv_image8);
                ImageLoader.loadUrl2Image(item.getConfigure().get(0).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image0), R.drawable.img_default);
                ImageLoader.loadUrl2Image(item.getConfigure().get(1).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image1), R.drawable.img_default);
                ImageLoader.loadUrl2Image(item.getConfigure().get(2).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image2), R.drawable.img_default);
                ImageLoader.loadUrl2Image(item.getConfigure().get(3).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image3), R.drawable.img_default);
                ImageLoader.loadUrl2Image(item.getConfigure().get(4).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image4), R.drawable.img_default);
                ImageLoader.loadUrl2Image(item.getConfigure().get(5).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image5), R.drawable.img_default);
                ImageLoader.loadUrl2Image(item.getConfigure().get(6).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image6), R.drawable.img_default);
                ImageLoader.loadUrl2Image(item.getConfigure().get(7).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image7), R.drawable.img_default);
                ImageLoader.loadUrl2Image(item.getConfigure().get(8).getCover_path(),
                        (ImageView) holder.getView(R.id.index_module_iv_image8), R.drawable.img_default);
                break;
        }
    }
}
