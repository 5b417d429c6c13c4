/*
 * Shows a full-screen, swipeable gallery of images whose URLs come from the intent's "data" string
 * list, starting at the index in "pos" (default 0). initialized hides the action bar, finds the
 * views, wires the save button and sets the full-screen flag. requestData then builds one
 * Glide-loaded PhotoView per URL, hands them to PhotoViewAdap and adds a row of small dot
 * indicators. A page change updates both the "n/total" text and the selected dot, and the save
 * button stores the current page's image as a PNG in the album.
 */
package com.milatec.ceramshop.ui.photoview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.view.photoview.PhotoView;
import com.milatec.ceramshop.view.photoview.PhotoViewAttacher;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewAty extends BaseAty {

    BigPhotoViewPager viewPager;
    /**
     * One view per URL, in the same order as the "data" list, so page i shows data.get(i); it is
     * cleared in onDestroy.
     */
    private List<PhotoView> lists;
    TextView tvNumber;
    /**
     * Holds the dot indicators; the child at index i stands for page i.
     */
    private LinearLayout linlayNumber;
    TextView saveTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_photoview;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {

    }

    @Override
    protected void initialized() {
        mActionBar.hide();
        viewPager = (BigPhotoViewPager) findViewById(R.id.photoview_vp_page);
        tvNumber = (TextView) findViewById(R.id.photoview_tv_number);
        linlayNumber = (LinearLayout) findViewById(R.id.photoview_linlay_number);
        saveTv = (TextView) findViewById(R.id.save_tv);
        saveTv.setOnClickListener(v -> {
            // The list is read again from the intent, and the pager's current index selects the
            // URL, so the list and the pages must stay in the same order.
            ArrayList<String> data = getIntent().getStringArrayListExtra("data");
            String url = data.get(viewPager.getCurrentItem());
            showProgress();
            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The progress indicator is removed here on success, and in
                            // onLoadFailed on failure.
                            removeProgress(PhotoViewAty.this);
                            // Written as PNG, so the saved file is lossless whatever format the
                            // source had.
                            ImageUtils.save2Album(resource, Bitmap.CompressFormat.PNG);
                            showToast(R.string.str_save_succeed_hint);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            removeProgress(PhotoViewAty.this);
                        }
                    });
        });
        Window window = getWindow();
        // Passing FLAG_FULLSCREEN as both value and mask hides the status bar for this window.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void requestData() {
        ArrayList<String> data = getIntent().getStringArrayListExtra("data");
        // Logs the number of URLs at error level under the tag "TAG".
        Log.e("TAG", "数据大小s=" + data.size());
        lists = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            PhotoView view = new PhotoView(this);
            // The activity is used for Glide here, so these loads are tied to this activity's
            // lifecycle. A failed load shows img_default.
            Glide.with(this)
                    .load(data.get(i))
                    .apply(new RequestOptions().error(R.drawable.img_default))
                    .into(view);
            lists.add(view);
            // A tap on the photo hands this activity to AppManager.killActivity, while taps
            // outside the drawn image do nothing.
            view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    AppManager.getInstance().killActivity(PhotoViewAty.this);
                }

                @Override
                public void onOutsidePhotoTap() {

                }
            });

        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both indicators follow the selected page: on the third page of 5, the text shows
                // "3/5" and the dot at index 2 is selected.
                updataNumber(data.size(), position);
                updataNumber(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clicks that reach the pager itself finish the activity.
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
        // The adapter gets the same list object, so pages line up with lists by index.
        viewPager.setAdapter(new PhotoViewAdap(lists));
        // The dots are created before updataNumber(pos) runs so that there is a child to select.
        initNumber(data.size());
        updataNumber(getIntent().getIntExtra("pos", 0));
        updataNumber(data.size(), getIntent().getIntExtra("pos", 0));
        // Selects the start page now that the adapter has pages; ViewPager clamps an index outside
        // 0..count-1.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }


    /**
     * The text is 1-based: pos 0 of 4 shows "1/4".
     */
    private void updataNumber(int size, int pos) {

        tvNumber.setText((pos + 1) + "/" + size);

    }

    private void updataNumber(int pos) {
        // 更新数字图片
        int childCount = linlayNumber.getChildCount();
        // Only the dot at pos is marked selected, and a pos outside the children leaves every dot
        // unselected.
        for (int i = 0; i < childCount; i++) {
            View child = linlayNumber.getChildAt(i);
            if (pos == i) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }

    }

    private void initNumber(int size) {
        // 准备数字图片
        for (int i = 0; i < size; i++) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each dot is 5dp square, and every dot except the first gets a 10dp left margin, so
            // the gaps fall only between dots.
            layoutParams.width = dp2px(5);
            layoutParams.height = dp2px(5);
            if (i != 0) {
                layoutParams.leftMargin = dp2px(10);
            }
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_img_index));
            // All dots start unselected until updataNumber selects one.
            imageView.setSelected(false);

            linlayNumber.addView(imageView);
        }

    }

    private int dp2px(int dp) {
        // Converts dp to pixels using the screen density and truncates the result; at density 2.0,
        // 5dp becomes 10px and 10dp becomes 20px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    @Override
    protected void onDestroy() {
        // Drops the references to the PhotoViews before the base teardown; System.gc is only a
        // hint to the runtime.
        if (ListUtils.getSize(lists) > 0) {
            lists.clear();
        }
        lists = null;
        super.onDestroy();
        System.gc();
    }
}
