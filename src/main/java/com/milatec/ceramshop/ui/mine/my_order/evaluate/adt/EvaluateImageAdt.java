/*
 * Adapter for up to four evaluation images plus an add button. An ImageBean with an empty id
 * stands for the "+" cell, which shows the camera icon; the other items show their url with a
 * delete icon. setNewData appends to the current list instead of replacing it. Both setNewData and
 * deleteImage then strip every id-less entry and re-add a single "+" when fewer than four items
 * remain, so at most one "+" ever sits at the end. Each change then calls the
 * OnItemCountChangeListener.
 */
package com.milatec.ceramshop.ui.mine.my_order.evaluate.adt;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.ImageBean;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.toolkit.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片Adapter
 */
public class EvaluateImageAdt extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    private OnItemCountChangeListener itemCountChangeListener;

    public EvaluateImageAdt(List<ImageBean> data) {
        super(R.layout.listitem_edit_image_75dp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        helper.setGone(R.id.image_iv_play, false);// 不显示播放按钮
        if (TextUtils.isEmpty(item.getId())) {
            // 如果该媒体没有id 则说明这个条目是 “+” 按钮
            ImageLoader.loadResId2Image(R.drawable.icon_camera, (ImageView) helper.getView(R.id.image_iv_content), R.drawable.img_default);
            // Only the add cell reports clicks on the image, and only real images report clicks on
            // the delete icon, so the host can tell the two apart by view id.
            helper.addOnClickListener(R.id.image_iv_content)
                    .setGone(R.id.image_iv_del, false);
        } else {
            ImageLoader.loadUrl2Image(item.getAbs_url(), (ImageView) helper.getView(R.id.image_iv_content), R.drawable.img_default);
            helper.addOnClickListener(R.id.image_iv_del)
                    .setGone(R.id.image_iv_del, true);
        }
    }

    @Override
    public void setNewData(List<ImageBean> data) {
        // getData is the adapter's live list, so incoming items are added after the images already
        // shown.
        List<ImageBean> newData = getData();

        if (newData == null) {
            newData = new ArrayList<>();
        }

        if (!ListUtils.isEmpty(data)) {
            newData.addAll(data);
        }

        // Decrementing i after a removal rechecks the item that slid into that index; for example,
        // id-less items at 3 and 4 are both removed.
        for (int i = 0; i < ListUtils.getSize(newData); i++) {
            if (TextUtils.isEmpty(newData.get(i).getId())) {
                newData.remove(i);
                i--;
            }
        }

        // Counted after the "+" entries are removed: 3 images gives 3 images plus "+", while 4 or
        // more images get no "+".
        if (ListUtils.getSize(newData) < 4) {
            // 不足4个时补上添加按钮
            newData.add(new ImageBean());
        }

        super.setNewData(newData);

        if (itemCountChangeListener != null) {
            itemCountChangeListener.onItemCountChange();
        }
    }

    public void setOnItemCountChangeListener(OnItemCountChangeListener listener) {
        this.itemCountChangeListener = listener;
    }

    public void deleteImage(int position) {
        List<ImageBean> newData = getData();

        // An out-of-range position returns with the list unchanged and no listener call.
        if (position < 0 || position >= ListUtils.getSize(newData)) {
            return;
        }
        newData.remove(position);

        for (int i = 0; i < ListUtils.getSize(newData); i++) {
            if (TextUtils.isEmpty(newData.get(i).getId())) {
                newData.remove(i);
                i--;
            }
        }

        if (ListUtils.getSize(newData) < 4) {
            newData.add(new ImageBean());
        }

        super.setNewData(newData);

        if (itemCountChangeListener != null) {
            itemCountChangeListener.onItemCountChange();
        }
    }

    /**
     * 条目数量改变监听
     */
    public interface OnItemCountChangeListener {
        /**
         * 当adapter数据改变时回调
         */
        void onItemCountChange();
    }
}
