/*
 * A banner built from a horizontal RecyclerView whose PagerSnapHelper settles on one full-width
 * page, with an indicator row over its bottom edge. mCurrentItem holds the adapter position of the
 * current page. setCurrentItem is the single place that updates the dots and fires onPageSelected;
 * the scroll listener reaches it when scrolling stops, and so does the turning task. Auto-turning
 * is a Runnable on a main-thread Handler that reposts itself every interval while mTurning is set.
 */
package com.milatec.tab.control.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.tab.control.banner.holder.CBViewHolderCreator;
import com.milatec.tab.control.banner.holder.Holder;
import com.milatec.tab.control.banner.listener.OnItemClickListener;
import com.milatec.tab.control.banner.listener.OnPageChangeListener;

import java.util.List;

/**
 * 轮播图: 横向 RecyclerView + PagerSnapHelper, 一页一条数据, 底部为翻页指示点。
 * <p>
 * 页面数据就是 setPages 传入的列表本身(不复制), 调用方原地修改列表后调用 notifyDataSetChanged。
 * 循环模式下(默认开启, 且数据多于一条)适配器的条目数为 Integer.MAX_VALUE, 从中间一个与数据对齐的位置开始,
 * 条目位置对数据条数取余即为数据下标; 对外(点击、翻页回调)给出的都是数据下标。
 * 自动翻页由主线程 Handler 按间隔推进一页, 不循环时到最后一页后回到第一页。
 *
 * @param <T> 页面数据类型
 */
public class ConvenientBanner<T> extends FrameLayout {

    /**
     * 指示点的水平位置(始终在底部)
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private static final long DEFAULT_TURNING_TIME = 5000;

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    /**
     * Makes a drag or fling settle on exactly one page, and its snap view tells which page is
     * current.
     */
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final LinearLayout mIndicatorGroup;
    private final BannerAdapter mAdapter = new BannerAdapter();
    /**
     * Bound to the main looper, so the turning task always runs on the UI thread and may touch
     * views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private CBViewHolderCreator mCreator;
    /**
     * The caller's own list; its size decides the page and dot counts on each refresh.
     */
    private List<T> mDatas;
    private boolean mCanLoop = true;
    private int[] mIndicatorIds;
    private OnItemClickListener mOnItemClickListener;
    private OnPageChangeListener mOnPageChangeListener;

    /** 当前页的适配器位置 */
    private int mCurrentItem;
    /**
     * Whether auto-turning was requested; stopTurning is the only method that clears it.
     */
    private boolean mTurning;
    private long mTurningTime = DEFAULT_TURNING_TIME;

    private final Runnable mTurningTask = new Runnable() {
        @Override
        public void run() {
            // Once stopTurning clears the flag, the task ends without reposting itself.
            if (!mTurning) return;
            int count = mAdapter.getItemCount();
            // 用户正在拖动时本轮不翻页
            if (count > 1 && mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                int next = mCurrentItem + 1;
                // Without looping, the count is the data size: with 3 pages and the last one
                // showing, next is 3, so the list jumps back to 0 without animation.
                if (next >= count) {
                    mRecyclerView.scrollToPosition(0);
                    setCurrentItem(0);
                } else {
                    // The position is recorded before the smooth scroll so the dots update at
                    // once. The idle callback later finds the same position, and setCurrentItem
                    // ignores it.
                    setCurrentItem(next);
                    mRecyclerView.smoothScrollToPosition(next);
                }
            }
            // Reposted after every run, including runs skipped for a drag or a single page.
            mHandler.postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        mRecyclerView.setAdapter(mAdapter);
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = mSnapHelper.findSnapView(mLayoutManager);
                    // Taking the position from the snapped view when scrolling stops keeps
                    // mCurrentItem right after user swipes too.
                    if (snapView != null) setCurrentItem(mLayoutManager.getPosition(snapView));
                }
                if (mOnPageChangeListener != null) mOnPageChangeListener.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mOnPageChangeListener != null) mOnPageChangeListener.onScrolled(recyclerView, dx, dy);
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorGroup = new LinearLayout(context);
        mIndicatorGroup.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.setMargins(dp2px(10), 0, dp2px(10), dp2px(10));
        addView(mIndicatorGroup, indicatorParams);
    }

    /**
     * 设置页面
     *
     * @param creator 页面布局与 Holder 的创建者
     * @param datas   页面数据, 保留引用
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> datas) {
        mCreator = creator;
        mDatas = datas;
        notifyDataSetChanged();
        return this;
    }

    /**
     * 数据列表变化后刷新页面与指示点, 并回到第一页
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
        // Assigned directly rather than through setCurrentItem, so a refresh moves to the first
        // page without an onPageSelected call.
        mCurrentItem = getStartItem();
        // The jump has no animation, so a reset does not sweep across pages.
        if (mAdapter.getItemCount() > 0) mRecyclerView.scrollToPosition(mCurrentItem);
        // The dots are rebuilt because the data size may have changed.
        buildIndicators();
    }

    /**
     * @param indicatorIds {未选中, 选中} 两张指示点图片
     */
    public ConvenientBanner<T> setPageIndicator(int[] indicatorIds) {
        mIndicatorIds = indicatorIds;
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        // Inside this FrameLayout subclass, LayoutParams means FrameLayout.LayoutParams, the type
        // the indicator row was added with.
        LayoutParams params = (LayoutParams) mIndicatorGroup.getLayoutParams();
        switch (align) {
            case ALIGN_PARENT_LEFT:
                params.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case ALIGN_PARENT_RIGHT:
                params.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            default:
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        mIndicatorGroup.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        // Only a real change refreshes, since a refresh also sends the banner back to the first
        // page.
        if (mCanLoop != canLoop) {
            mCanLoop = canLoop;
            notifyDataSetChanged();
        }
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
        return this;
    }

    /**
     * 以上次的间隔(默认 5 秒)开始自动翻页
     */
    public ConvenientBanner<T> startTurning() {
        return startTurning(mTurningTime);
    }

    /**
     * 开始自动翻页
     *
     * @param turningTime 翻页间隔, 毫秒
     */
    public ConvenientBanner<T> startTurning(long turningTime) {
        mTurningTime = turningTime;
        mTurning = true;
        // Removing the task first keeps repeated start calls from stacking tasks and turning pages
        // faster.
        mHandler.removeCallbacks(mTurningTask);
        mHandler.postDelayed(mTurningTask, mTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        mHandler.removeCallbacks(mTurningTask);
    }

    public boolean isTurning() {
        return mTurning;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the full interval after reattaching, if turning is still requested.
        if (mTurning) {
            mHandler.removeCallbacks(mTurningTask);
            mHandler.postDelayed(mTurningTask, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开窗口时暂停计时(isTurning 不变), 重新附着后继续
        mHandler.removeCallbacks(mTurningTask);
        super.onDetachedFromWindow();
    }

    private int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private boolean isLooping() {
        // A single page never loops, so it gets one adapter item and no dots.
        return mCanLoop && getRealCount() > 1;
    }

    private int toDataPosition(int adapterPosition) {
        int realCount = getRealCount();
        // Example: with 5 items, adapter position 1073741822 gives data index 2; an empty list
        // gives 0.
        return realCount == 0 ? 0 : adapterPosition % realCount;
    }

    /**
     * 循环时从中间开始, 且对应第一条数据
     */
    private int getStartItem() {
        if (!isLooping()) return 0;
        int middle = Integer.MAX_VALUE / 2;
        // Example: Integer.MAX_VALUE / 2 is 1073741823; with 5 items the remainder 3 is
        // subtracted, giving 1073741820. That maps to data index 0 and leaves about a billion
        // pages in each direction.
        return middle - middle % getRealCount();
    }

    private void setCurrentItem(int adapterPosition) {
        // Repeated positions from the scroll listener and the turning task fire no second
        // callback.
        if (adapterPosition == mCurrentItem) return;
        mCurrentItem = adapterPosition;
        updateIndicators();
        if (mOnPageChangeListener != null) mOnPageChangeListener.onPageSelected(toDataPosition(adapterPosition));
    }

    private void buildIndicators() {
        mIndicatorGroup.removeAllViews();
        int realCount = getRealCount();
        // Dots need both images and at least two pages; otherwise the row stays empty.
        if (mIndicatorIds == null || mIndicatorIds.length < 2 || realCount <= 1) return;
        for (int i = 0; i < realCount; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp2px(3), 0, dp2px(3), 0);
            mIndicatorGroup.addView(dot, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        updateIndicators();
    }

    private void updateIndicators() {
        if (mIndicatorIds == null || mIndicatorIds.length < 2) return;
        // In loop mode, the adapter position is reduced to the data index, which selects one dot.
        int selected = toDataPosition(mCurrentItem);
        for (int i = 0; i < mIndicatorGroup.getChildCount(); i++) {
            ((ImageView) mIndicatorGroup.getChildAt(i)).setImageResource(i == selected ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    private int dp2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 2.75 is 8.25, plus 0.5 is 8.75,
        // truncated to 8.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }

    private class BannerAdapter extends RecyclerView.Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // mCreator is not null here, because getItemCount is 0 while it is null.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
            // 每页占满整个轮播图
            itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            final Holder holder = mCreator.createHolder(itemView);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because a recycled holder moves between
                    // positions; NO_POSITION means the holder has no valid position right now.
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(toDataPosition(position));
                    }
                }
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Every adapter position reads the data item at its modulo index, so looping pages
            // repeat the list.
            holder.updateUI(mDatas.get(toDataPosition(position)));
        }

        @Override
        public int getItemCount() {
            if (mCreator == null) return 0;
            // Integer.MAX_VALUE items make an effectively endless loop; starting in the middle
            // leaves room to scroll both ways.
            return isLooping() ? Integer.MAX_VALUE : getRealCount();
        }
    }
}
