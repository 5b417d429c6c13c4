/*
 * Splits a flat item list into fixed-size grid pages. PageAdapter reports one adapter item per
 * page and rebuilds that page's rows of entries on every bind. setData resets the page and
 * rebuilds the dots. The scroll listener stores the settled page in mCurrentPage, and
 * updateIndicators repaints the dots from it. Each entry reads its icon and label through
 * readField whenever its page binds.
 */
package com.milatec.tab.control.navigation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 可左右翻页的导航入口: 每页 {@link #PAGE_SIZE} 个入口, 每行 {@link #COLUMN_COUNT} 个, 每个入口为图标加名称。
 * <p>
 * 图标地址与名称按 setData 给出的字段名({图标字段, 名称字段})通过反射从数据对象中读取, 图标用 Glide 加载。
 * 页面为横向 RecyclerView + PagerSnapHelper, 多于一页时下方显示翻页指示点。
 */
public class FlipNavigationView extends LinearLayout {

    /**
     * These two constants set the rows per page. Ten entries in five columns gives two rows; a
     * last page holding 7 items gets one full row of 5 and a row of 2.
     */
    public static final int PAGE_SIZE = 10;
    public static final int COLUMN_COUNT = 5;

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final LinearLayout mIndicatorGroup;
    private final PageAdapter mAdapter = new PageAdapter();

    private List<?> mItems;
    private String[] mFieldNames;
    private OnNavigationClickListener mListener;
    /**
     * Index 0 is the unselected image and index 1 the selected one. With fewer than two entries,
     * no dots are drawn.
     */
    private int[] mIndicatorIds;
    /**
     * The adapter position of the settled page. It equals the page index because each adapter item
     * is one page.
     */
    private int mCurrentPage;

    public FlipNavigationView(Context context) {
        this(context, null);
    }

    public FlipNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        mRecyclerView.setAdapter(mAdapter);
        // The snap helper stops each fling on a single page, which is what findSnapView reports
        // below.
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The dots change only after scrolling settles, not during a drag or fling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                View snapView = mSnapHelper.findSnapView(mLayoutManager);
                if (snapView != null) {
                    mCurrentPage = mLayoutManager.getPosition(snapView);
                    updateIndicators();
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mIndicatorGroup = new LinearLayout(context);
        mIndicatorGroup.setOrientation(HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.CENTER_HORIZONTAL;
        indicatorParams.bottomMargin = dp2px(8);
        addView(mIndicatorGroup, indicatorParams);
    }

    /**
     * 设置导航数据, 三个参数都为 null 时清空
     *
     * @param items      数据
     * @param fieldNames {图标地址字段名, 名称字段名}, 如 {"icon_path", "name"}
     * @param listener   点击回调
     */
    public <T> FlipNavigationView setData(List<T> items, String[] fieldNames, OnNavigationClickListener listener) {
        mItems = items;
        mFieldNames = fieldNames;
        mListener = listener;
        // The page is reset before the dots are rebuilt, so the first dot shows as selected.
        mCurrentPage = 0;
        mAdapter.notifyDataSetChanged();
        // Skipped when there are no pages, because an empty adapter has no position 0.
        if (mAdapter.getItemCount() > 0) mRecyclerView.scrollToPosition(0);
        buildIndicators();
        return this;
    }

    /**
     * @param indicatorIds {未选中, 选中} 两张指示点图片
     */
    public FlipNavigationView setPageIndicator(int[] indicatorIds) {
        mIndicatorIds = indicatorIds;
        // Dots need both the images and the data. Each setter rebuilds them, so calling either one
        // first still ends with correct dots.
        buildIndicators();
        return this;
    }

    private int getEntryCount() {
        return mItems == null ? 0 : mItems.size();
    }

    private int getPageCount() {
        // Ceiling division: 0 items give 0 pages, 10 give 1, and 11 give 2.
        return (getEntryCount() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private void buildIndicators() {
        mIndicatorGroup.removeAllViews();
        int pageCount = getPageCount();
        // A single page, or no page, gets no dots.
        if (mIndicatorIds == null || mIndicatorIds.length < 2 || pageCount <= 1) return;
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp2px(3), 0, dp2px(3), 0);
            mIndicatorGroup.addView(dot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        updateIndicators();
    }

    private void updateIndicators() {
        if (mIndicatorIds == null || mIndicatorIds.length < 2) return;
        // When no dots were built, the child count is 0 and nothing is repainted.
        for (int i = 0; i < mIndicatorGroup.getChildCount(); i++) {
            ((ImageView) mIndicatorGroup.getChildAt(i)).setImageResource(i == mCurrentPage ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    /**
     * 按字段名反射读取数据对象(含父类)的字段值
     */
    private static String readField(Object bean, String[] fieldNames, int index) {
        // Returns null for a null bean, a missing name array, or a short or null entry, so the
        // entry then shows no icon and no text.
        if (bean == null || fieldNames == null || fieldNames.length <= index || fieldNames[index] == null) return null;
        // Walks up the class hierarchy and stops before Object. The first class that declares the
        // name wins, so a subclass field hides a parent field with the same name.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldNames[index]);
                field.setAccessible(true);
                Object value = field.get(bean);
                // Non-string values go through String.valueOf, so a numeric field becomes its
                // decimal text.
                return value == null ? null : String.valueOf(value);
            } catch (NoSuchFieldException e) {
                // 继续在父类中查找
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 一个导航入口: 图标在上, 名称在下
     */
    private View createEntry(final int position) {
        Context context = getContext();
        LinearLayout entry = new LinearLayout(context);
        entry.setOrientation(VERTICAL);
        entry.setGravity(Gravity.CENTER_HORIZONTAL);
        entry.setPadding(0, dp2px(8), 0, dp2px(8));

        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        entry.addView(icon, new LayoutParams(dp2px(40), dp2px(40)));

        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setTextColor(Color.parseColor("#333333"));
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = dp2px(5);
        entry.addView(name, nameParams);

        // position indexes mItems directly, so the click callback reports the index in the list
        // passed to setData.
        Object item = mItems.get(position);
        String iconUrl = readField(item, mFieldNames, 0);
        name.setText(readField(item, mFieldNames, 1));
        // A null or empty icon address leaves the icon blank and skips Glide.
        if (!TextUtils.isEmpty(iconUrl)) Glide.with(context).load(iconUrl).into(icon);

        entry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onNavigationClick(position);
            }
        });
        return entry;
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5, 3dp is 4.5,
        // which becomes 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }

    private static class PageHolder extends RecyclerView.ViewHolder {
        final LinearLayout page;

        PageHolder(LinearLayout page) {
            super(page);
            this.page = page;
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<PageHolder> {

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Page containers carry no entries until they are bound.
            LinearLayout page = new LinearLayout(parent.getContext());
            page.setOrientation(VERTICAL);
            page.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new PageHolder(page);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int pageIndex) {
            // Page views are recycled, so the entries from a previous page are cleared before
            // refilling.
            holder.page.removeAllViews();
            // The page's slice of the list. With 17 items, page 1 gives start 10 and end 17.
            int start = pageIndex * PAGE_SIZE;
            int end = Math.min(start + PAGE_SIZE, getEntryCount());
            LinearLayout row = null;
            for (int position = start; position < end; position++) {
                // A new row opens every COLUMN_COUNT entries. The first iteration always opens
                // one, so row is never null when an entry is added.
                if ((position - start) % COLUMN_COUNT == 0) {
                    row = new LinearLayout(holder.page.getContext());
                    row.setOrientation(HORIZONTAL);
                    // With a weight sum of 5 and weight 1 per entry, each entry takes one fifth of
                    // the width even on a short row. A row of 2 leaves three empty slots.
                    row.setWeightSum(COLUMN_COUNT);
                    holder.page.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                row.addView(createEntry(position), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }

        @Override
        public int getItemCount() {
            return getPageCount();
        }
    }
}
