/*
 * Adds section headers and thin dividers to a RecyclerView that uses a LinearLayoutManager.
 * Adapter positions registered through addGroup get a header view in the gap above them, and every
 * other item gets a divider strip. The header view is inflated once per layout id, bound by the
 * Helper, and measured before each offset or draw pass. When setPasteTop(true) is set, onDrawOver
 * also pins the current group's header to the top, and the next header pushes it upward as it
 * arrives.
 */
package com.milatec.ceramshop.dec.group;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.dec.group.bean.BaseGroupBean;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GroupDecoration<T extends BaseGroupBean> extends RecyclerView.ItemDecoration {

    private final Context mContext;
    private final Helper mHelper;
    /**
     * Beans keyed by adapter position; a position with no entry gets a divider instead of a
     * header.
     */
    private final SparseArray<T> mGroups = new SparseArray<>();
    /**
     * One inflated view per layout id, shared by all groups that use that layout, so it must be
     * rebound before each use.
     */
    private final SparseArray<View> mGroupsView = new SparseArray<>();

    private Paint mDividerPaint;
    private boolean isPasteTop = false;
    /** 分割线高 */
    private int dividerHeight = 0;
    /** 默认分割线颜色 */
    private int defaultDividerColor = 0xfff2f2f2;

    public GroupDecoration(Context context, Helper<T> helper) {
        this.mContext = context;
        this.mHelper = helper;
        initPaint();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) throws IllegalStateException {
        super.getItemOffsets(outRect, view, parent, state);
        // Positions with a bean reserve the header's measured height above the item; all others
        // reserve the divider height.
        String message = "暂不支持" + parent.getLayoutManager().getClass().getName();
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException(message);
        }
        int pos = parent.getChildAdapterPosition(view);
        T bean = mGroups.get(pos);
        if (bean == null) {
            outRect.top = dp2px(dividerHeight);
            return;
        }
        View v = getGroupView(bean.getGroupLayoutId(), parent);
        mHelper.callback(v, bean);
        v = measureView(v, parent);
        outRect.top = v.getHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Draws into the gap that getItemOffsets reserved above each visible child.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            T obj = mGroups.get(adapterPosition);
            // 是否添加分割条
            if (obj == null) {
                int childLeft = child.getLeft();
                int childRight = child.getRight();
                int childTop = child.getTop();
                int dividerPx = dp2px(dividerHeight);
                // Fills the strip directly above the child's top edge.
                c.drawRect(childLeft, childTop - dividerPx, childRight, childTop, mDividerPaint);
                continue;
            }
            c.save();
            View v = getGroupView(obj.getGroupLayoutId(), parent);
            mHelper.callback(v, obj);
            v = measureView(v, parent);
            // Shifts the canvas so the header's bottom sits on the child's top.
            c.translate(0, child.getTop() - v.getMeasuredHeight());
            v.draw(c);
            c.restore();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!isPasteTop) {return;}
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {return;}
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // The first fully visible item is used to detect the next header approaching the pinned
        // one.
        int completelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

        T obj = currentGroup(firstVisibleItemPosition);
        if (obj == null) {return;}
        View mView = manager.findViewByPosition(completelyVisibleItemPosition);
        c.save();
        View v = getGroupView(obj.getGroupLayoutId(), parent);
        mHelper.callback(v, obj);
        v = measureView(v, parent);
        // top stays 0 unless the next header overlaps the pinned one. Example: header height 40,
        // next header top 25 gives top = -15, so the pinned header is pushed up 15 px.
        int top = 0, totalTop = top + v.getHeight();
        T mObj = mGroups.get(completelyVisibleItemPosition);
        if (mObj != null) {
            View mV = getGroupView(mObj.getGroupLayoutId(), parent);
            mHelper.callback(mV, mObj);
            mV = measureView(mV, parent);
            int mTop = mView.getTop() - mV.getHeight();
            if (mTop > 0 && mTop < totalTop) {
                top = mTop - totalTop;
            }
        }
        // Rebinds, because mV may be the same cached view as v and may now hold the next group's
        // data.
        mHelper.callback(v, obj);
        v = measureView(v, parent);
        c.translate(0, top);
        v.draw(c);
        c.restore();
    }

    /**
     * Returns the group with the largest key not above the given position. Example: keys 0, 5, 12
     * and position 7 move position from -1 to 0, then to 5; 12 is skipped, so the bean at 5 is
     * returned. If no key qualifies, it returns null.
     */
    private T currentGroup(int firstVisibleItemPosition) {
        int size = mGroups.size(), position = -1;
        for (int i = 0; i < size; i++) {
            int index = mGroups.keyAt(i);
            if (firstVisibleItemPosition >= index) {
                position = firstVisibleItemPosition - position > firstVisibleItemPosition - index ? index : position;
            }
        }
        return position < 0 ? null : mGroups.get(position);
    }

    private void initPaint() {
        mDividerPaint = new Paint();
        mDividerPaint.setAntiAlias(true);  // 防止边缘的锯齿
        mDividerPaint.setColor(defaultDividerColor);   // 设置颜色
    }

    /**
     * 添加分组布局
     */
    public GroupDecoration addGroup(int pos, T bean) {
        this.mGroups.put(pos, bean);
        return this;
    }

    /**
     * 设置分割线的高度
     */
    public GroupDecoration setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    /**
     * 设置分割线的颜色
     */
    public GroupDecoration setDividerColor(int dividerColor) {
        // Works only because initPaint already ran in the constructor.
        this.mDividerPaint.setColor(dividerColor);
        return this;
    }

    /**
     * 是否粘贴在头部，默认是否
     */
    public void setPasteTop(boolean pasteTop) {
        isPasteTop = pasteTop;
    }

    public GroupDecoration clearGroup() {
        this.mGroups.clear();
        // Also drops cached header views, so later draws inflate them again.
        this.mGroupsView.clear();
        return this;
    }

    private int dp2px(int dp) {
        return AutoSizeUtils.dp2px(mContext, dp);
    }

    private View getGroupView(int layoutId, ViewGroup parent) {
        View v;
        if (mGroupsView.indexOfKey(layoutId) < 0) {
            v = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            mGroupsView.put(layoutId, v);
        } else {
            v = mGroupsView.get(layoutId);
        }
        return v;
    }

    /**
     * Width follows the parent's width minus its padding, according to the view's layout params. A
     * positive fixed height is exact; otherwise the height is unconstrained. Laying out at 0,0
     * gives getHeight a value and lets draw render at the translated origin.
     */
    private View measureView(View v, ViewGroup parent) {
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int widthSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                parent.getPaddingLeft() + parent.getPaddingRight(),
                v.getLayoutParams().width);
        int heightSpec;
        if (v.getLayoutParams().height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(v.getLayoutParams().height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        v.measure(widthSpec, heightSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    /**
     * Binds a group's data into the shared header view before each measure and draw.
     */
    public interface Helper<T extends BaseGroupBean> {
        void callback(View view, T bean);
    }
}
