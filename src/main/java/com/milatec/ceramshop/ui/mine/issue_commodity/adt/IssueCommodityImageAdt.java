/*
 * Feeds an image-upload grid in which a bean with an id is a real image and a bean with an empty
 * id is the upload placeholder. setNewData, addData and remove all pass through setNewData, which
 * strips every placeholder and then adds one at the end while fewer than fMaxImageNumber images
 * remain. This keeps at most one placeholder, and always in last place.
 */
package com.milatec.ceramshop.ui.mine.issue_commodity.adt;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.ImageBean;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.toolkit.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IssueCommodityImageAdt extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    /**
     * Cap on real images. Once the list holds this many, no placeholder is appended, so the upload
     * tile disappears.
     */
    private final int fMaxImageNumber;

    public IssueCommodityImageAdt(List<ImageBean> data, int fMaxImageNumber) {
        super(R.layout.listitem_issue_commodity_image, data);
        this.fMaxImageNumber = fMaxImageNumber;
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageBean item) {
        // Taps on the delete icon and on the image go to the adapter's item-child-click listener,
        // not to the item-click listener.
        holder.addOnClickListener(R.id.delete_iv, R.id.content_iv);
        // An empty id marks the placeholder: its delete icon is hidden and the upload icon is
        // shown. Real images show delete and load abs_url, with img_default as the fallback.
        if (TextUtils.isEmpty(item.getId())) {
            holder.setGone(R.id.delete_iv, false)
                    .setImageResource(R.id.content_iv, R.drawable.icon_upload_image);
        } else {
            holder.setGone(R.id.delete_iv, true);
            ImageLoader.loadUrl2Image(item.getAbs_url(), (ImageView) holder.getView(R.id.content_iv), R.drawable.img_default);
        }
    }

    @Override
    public void setNewData(List<ImageBean> data) {
        List<ImageBean> newData;
        if (null == data) {
            newData = new ArrayList<>();
        } else {
            newData = data;
        }
        // 去掉占位的上传项，未满时在末尾重新添加
        for (int i = 0; i < ListUtils.getSize(newData); i++) {
            if (TextUtils.isEmpty(newData.get(i).getId())) {
                // When data is non-null, the removal edits the caller's list in place.
                newData.remove(i);
                // Stepping i back rechecks the element that shifted into slot i, so adjacent
                // placeholders are all removed.
                i--;
            }
        }
        // With a maximum of 3, two images gives 3 rows (the last is the placeholder), while three
        // images gives 3 rows with no placeholder.
        if (fMaxImageNumber > newData.size()) {
            newData.add(new ImageBean());
        }
        super.setNewData(newData);
    }

    @Override
    public void addData(Collection<? extends ImageBean> newData) {
        // New images are appended to the current list and setNewData then moves the placeholder
        // after them. Without that, they would land behind the old placeholder.
        List<ImageBean> data = getData();
        if (null != newData && !newData.isEmpty()) {
            data.addAll(newData);
        }
        setNewData(data);
    }

    @Override
    public void remove(int position) {
        List<ImageBean> data = getData();
        // Out-of-range positions are ignored. A valid removal re-runs setNewData, so the
        // placeholder returns once the count falls below the cap.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            setNewData(data);
        }
    }
}
