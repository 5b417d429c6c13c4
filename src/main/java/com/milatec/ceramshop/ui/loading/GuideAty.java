/*
 * Shows the first-run guide: three full-bleed images in a non-looping banner, with a start button
 * that opens MainAty. initialized fills imagesIds, which onCreateActivity hands to the banner and
 * the page listener reads again later, so initialized must run first. The first-run preference is
 * cleared as soon as the screen is created, so later launches skip the guide.
 */
package com.milatec.ceramshop.ui.loading;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.tab.control.banner.ConvenientBanner;
import com.milatec.tab.control.banner.holder.CBViewHolderCreator;
import com.milatec.tab.control.banner.holder.Holder;
import com.milatec.tab.control.banner.listener.OnPageChangeListener;
import com.milatec.tab.toolkit.PreferencesUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideAty extends BaseAty {

    @BindView(R.id.guide_cb_content)
    ConvenientBanner guideCbContent;
    @BindView(R.id.guide_view_btn)
    View guideViewBtn;

    /**
     * Drawable resource ids, one per page, in display order.
     */
    private List<Integer> imagesIds;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);                       // 全屏
        mActionBar.hide();

        // Written before the user finishes the guide, so leaving early still counts as having seen
        // it.
        PreferencesUtils.putBoolean(GuideAty.this, "isFirst5", false);

        guideCbContent.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new ViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, imagesIds);
        // Without looping, the last page is a real end, which the button logic below depends on.
        guideCbContent.setCanLoop(false);
        guideCbContent.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onPageSelected(int position) {
                // Visible only when position is the last index: with 3 images, position 2 gives 3
                // - 2 = 1, while positions 0 and 1 hide it.
                guideViewBtn.setVisibility((1 == imagesIds.size() - position) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        guideViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MainAty.class, null);
                finish();
            }
        });
    }

    @Override
    protected void initialized() {
        imagesIds = new ArrayList<>();
        imagesIds.add(R.drawable.img_guide_one);
        imagesIds.add(R.drawable.img_guide_two);
        imagesIds.add(R.drawable.img_guide_three);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_guide;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    class ViewHolder extends Holder<Integer> {
        private ImageView itemImageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            itemImageView = (ImageView) itemView.findViewById(R.id.item_banner_imageview);
            // FIT_XY stretches each image to the page size, ignoring its aspect ratio.
            itemImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(Integer data) {
            // data is a drawable resource id from imagesIds.
            itemImageView.setImageResource(data);
        }
    }

}
