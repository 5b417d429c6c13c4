/*
 * Fills one review row per CommodityEvaluateBean with a star rating, a four-column grid of the
 * review's pictures, the reviewer's avatar, name, text and time. Rows are recycled, so convert
 * runs again on reused views. For that reason the pictures grid gets its layout manager and
 * spacing only on the first bind, but a fresh EvaluateImageAdt on every bind. The rating bar's
 * height is also reset on every bind, taken from the empty-star drawable.
 */
package com.milatec.ceramshop.ui.mine.my_evaluate.adt;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.Nullable;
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

public class MyEvaluateAdt extends BaseQuickAdapter<CommodityEvaluateBean, BaseViewHolder> {

    public MyEvaluateAdt(@Nullable List<CommodityEvaluateBean> data) {
        super(R.layout.listitem_commodity_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityEvaluateBean item) {

        // 评分星级
        RatingBar rbStar = helper.getView(R.id.evaluate_rb_star);
        // Runs before setRating on every bind, so the bar's height comes from the star drawable
        // and not from the layout XML.
        initializeRatingBar(rbStar);
        // Level arrives as a string. Null or blank becomes "0", which shows no stars; any other
        // value must parse as a float.
        rbStar.setRating(Float.parseFloat(checkStr(item.getLevel(),"0")));
        // 上传图片
        RecyclerView rvImages = helper.getView(R.id.evaluate_rv_images);
        // Each bind replaces the grid's adapter, so a recycled row never keeps the previous
        // review's pictures.
        images(rvImages, item.getPictures());
        // 评价人头像
        ImageLoader.loadUrl2Image(item.getAvatar_path(), (ImageView) helper.getView(R.id.evaluate_civ_head), R.drawable.icon_default_head);
        // 其它信息
        helper.setText(R.id.evaluate_tv_name, item.getNickname())
                .setText(R.id.evaluate_tv_content, item.getContent())
                .setText(R.id.evaluate_tv_time, item.getCreate_time());
    }

    /**
     * 初始化评分控件，代码控制控件高度
     */
    private void initializeRatingBar(RatingBar ratingBar) {
        ViewGroup.LayoutParams layoutParams = ratingBar.getLayoutParams();
        // A RatingBar that has no layout params yet falls back to WRAP_CONTENT in both directions.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Resources resources = mContext.getResources();
        // The themed getDrawable overload exists from API 21 (LOLLIPOP) on; older versions use the
        // one-argument form.
        Drawable background = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP?
                resources.getDrawable(R.drawable.icon_star_without, mContext.getTheme()) :
                resources.getDrawable(R.drawable.icon_star_without);
        int backHeight = background.getIntrinsicHeight();
        // getIntrinsicHeight returns -1 for drawables without a fixed size; in that case the
        // existing height is kept.
        if (backHeight > 0) {
            layoutParams.height = backHeight;
        }
        ratingBar.setLayoutParams(layoutParams);
    }

    private void images(RecyclerView rvImages, List<PicturesBean> images) {
        // The null check keeps a recycled row from getting a new layout manager on each bind. The
        // span count of 4 puts four pictures in each grid row.
        if (rvImages.getLayoutManager() == null) {
            // 禁止图片列表自身纵向滚动
            rvImages.setLayoutManager(new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // RecyclerView adds up the offsets of all its decorations, so without this count check
        // every rebind would add another decoration and widen the gaps.
        if (rvImages.getItemDecorationCount() == 0) {
            rvImages.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each cell gets 4dp above it and 2dp on each side, so two neighbouring cells
                    // end up 4dp apart horizontally.
                    outRect.top = UnitConversionUtils.dp2px(mContext, 4);
                    outRect.left = UnitConversionUtils.dp2px(mContext, 2);
                    outRect.right = UnitConversionUtils.dp2px(mContext, 2);
                }
            });
        }
        rvImages.setAdapter(new EvaluateImageAdt(images));
    }

    /**
     * Returns defStr when str is null or empty after trimming.
     */
    private String checkStr(String str, String defStr) {
        // The null test comes first so trim is never called on null. Example: "  " returns defStr,
        // while " 3 " is returned as is, untrimmed.
        if (null == str || TextUtils.isEmpty(str.trim())) {
            str = defStr;
        }
        return str;
    }

    private OnImageClickListener onImageClickListener;

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /**
     * Receives the review's whole picture list together with the index of the tapped picture.
     */
    public interface OnImageClickListener {
        void onImageClick(List<PicturesBean> images, int position);
    }

}
