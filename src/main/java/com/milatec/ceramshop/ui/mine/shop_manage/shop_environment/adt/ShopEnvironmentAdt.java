/*
 * Grid adapter for environment images in which a bean with an empty ID acts as the add-photo
 * placeholder. Every data change goes through setNewData, which strips all placeholders and
 * appends one at the end only while the real count is below the cap. Real items show their loaded
 * URL and a delete icon, and the placeholder shows a camera drawable.
 */
package com.milatec.ceramshop.ui.mine.shop_manage.shop_environment.adt;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.ImageBean;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.toolkit.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShopEnvironmentAdt extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    private final int fMaxImageNumber;

    public ShopEnvironmentAdt(int maxImageNumber) {
        super(R.layout.listitem_shop_environment);
        this.fMaxImageNumber = maxImageNumber;
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageBean bean) {
        // Both views get listeners on every row; the activity decides by bean ID whether to act.
        holder.addOnClickListener(R.id.delete_iv, R.id.cover_iv);
        if (TextUtils.isEmpty(bean.getId())) {
            // Placeholder: the delete icon is hidden (GONE) and the cover shows a camera drawable
            // instead of a URL.
            holder.setGone(R.id.delete_iv, false);
            holder.setImageResource(R.id.cover_iv, R.drawable.icon_camera_bg_gray);
        } else {
            holder.setGone(R.id.delete_iv, true);
            ImageLoader.loadUrl2Image(bean.getAbs_url(),
                    (ImageView) holder.getView(R.id.cover_iv),
                    R.drawable.img_default);
        }
    }

    @Override
    public void setNewData(@Nullable List<ImageBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // 移除没有ID的占位项，末尾再按需补一个
        for (int i = 0; i < ListUtils.getSize(data); i++) {
            ImageBean item = data.get(i);
            if (TextUtils.isEmpty(item.getId())) {
                data.remove(i);
                i--;
            }
        }
        // At seven real images one placeholder is added; at eight none is.
        if (fMaxImageNumber > data.size()) {
            data.add(new ImageBean());
        }
        super.setNewData(data);
    }

    @Override
    public void addData(@NonNull Collection<? extends ImageBean> newData) {
        // Works on the adapter's own list, then setNewData drops the old placeholder, which sat
        // before the new items, and re-adds one at the end.
        List<ImageBean> data = getData();
        if (newData != null && !newData.isEmpty()) {
            data.addAll(newData);
        }
        setNewData(data);
    }

    @Override
    public void remove(int position) {
        List<ImageBean> data = getData();
        // Out-of-range positions are ignored and leave the data unchanged.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            setNewData(data);
        }
    }
}
