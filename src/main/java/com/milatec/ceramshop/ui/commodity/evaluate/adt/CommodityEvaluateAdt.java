/*
 * Renders each review row: a star rating, the reviewer's avatar, name, text and time, and a nested
 * grid of the review's pictures. convert runs for each bound row and reuses that row's nested
 * RecyclerView. It gives the grid a layout manager and a spacing decoration only the first time,
 * and a fresh EvaluateImageAdt on every bind. A listener for image taps can be registered and is
 * kept in a field.
 */
package com.milatec.ceramshop.ui.commodity.evaluate.adt;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.CommodityEvaluateBean;
import com.milatec.ceramshop.bean.goods.PicturesBean;
import com.milatec.ceramshop.utils.UnitConversionUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class CommodityEvaluateAdt extends BaseQuickAdapter<CommodityEvaluateBean, BaseViewHolder> {

    /**
     * Set through setOnImageClickListener and null until then.
     */
    private OnImageClickListener onImageClickListener;

    public CommodityEvaluateAdt(List<CommodityEvaluateBean> data) {
        super(R.layout.listitem_commodity_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityEvaluateBean item) {
        RatingBar rb = helper.getView(R.id.evaluate_rb_star);
        // The bar is resized on every bind, before the rating is applied.
        initializeRatingBar(rb);
        // A missing or blank level becomes "0", so the bar shows no stars; any other level must
        // parse as a float.
        rb.setRating(Float.parseFloat(checkStr(item.getLevel(), "0")));
        RecyclerView rv = helper.getView(R.id.evaluate_rv_images);
        images(rv, item.getPictures());
        ImageLoader.loadUrl2Image(item.getAvatar_path(), (ImageView) helper.getView(R.id.evaluate_civ_head), R.drawable.icon_default_head);
        helper.setText(R.id.evaluate_tv_name, item.getNickname())
              .setText(R.id.evaluate_tv_content, item.getContent())
              .setText(R.id.evaluate_tv_time, item.getCreate_time());
    }

    /**
     * Pins the bar's height to the intrinsic height of the empty-star drawable, so the row height
     * follows the star image; when that height is not positive, the existing height is kept.
     */
    private void initializeRatingBar(RatingBar rb) {
        ViewGroup.LayoutParams layoutParams = rb.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Resources resources = mContext.getResources();
        // The theme-aware getDrawable overload exists from Lollipop on; older versions use the
        // one-argument form.
        int height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? resources.getDrawable(R.drawable.icon_star_without, mContext.getTheme()).getIntrinsicHeight()
                : resources.getDrawable(R.drawable.icon_star_without).getIntrinsicHeight();
        if (height > 0) {
            layoutParams.height = height;
        }
        rb.setLayoutParams(layoutParams);
    }

    private void images(RecyclerView rv, List<PicturesBean> images) {
        // Set once per recycled view: a four-column grid with vertical scrolling turned off, so
        // the grid lays out inside the row and the outer list does the scrolling.
        if (rv.getLayoutManager() == null)
            rv.setLayoutManager(new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        // Guarded by the count so that a recycled row does not stack another decoration and add
        // the spacing twice.
        if (rv.getItemDecorationCount() == 0)
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each image gets 4dp above and 2dp on each side, so neighbouring cells sit
                    // 4dp apart horizontally.
                    outRect.top = UnitConversionUtils.dp2px(mContext, 4);
                    outRect.left = UnitConversionUtils.dp2px(mContext, 2);
                    outRect.right = UnitConversionUtils.dp2px(mContext, 2);
                }
            });
        // A new adapter on each bind swaps in this review's pictures.
        EvaluateImageAdt evaluateImageAdt = new EvaluateImageAdt(images);
        rv.setAdapter(evaluateImageAdt);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /**
     * Receives the review's full picture list and the index of the tapped picture within it.
     */
    public interface OnImageClickListener {
        void onImageClick(List<PicturesBean> images, int pos);
    }

    private String checkStr(String str, String defaultValue) {
        // Null or whitespace-only text counts as empty, but a non-blank value is returned untrimmed.
        return null == str || TextUtils.isEmpty(str.trim()) ? defaultValue : str;
    }
}
