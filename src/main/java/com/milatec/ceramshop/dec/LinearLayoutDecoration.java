/*
 * Item decoration for RecyclerViews using a LinearLayoutManager. It reserves a gap before each
 * item from startItem onward, and optionally after the last item, then fills those gaps with
 * rectangles in the paint colour. getItemOffsets and onDraw both read the orientation on each call
 * and branch to matching vertical or horizontal helpers that share the same size fields, so
 * reserved gaps and drawn lines have the same thickness. Sizes are in pixels, and -1 for the head
 * or bottom line width means the divider thickness.
 */
package com.milatec.ceramshop.dec;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView ItemDecoration
 */

public class LinearLayoutDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by all draw calls. Its colour is set in init from dividerColor and later only by
     * setDividerColor, which does not update dividerColor.
     */
    private Paint mPaint;

    private int startItem = 0;//开始装饰的position
    /**
     * Overwritten from the layout manager on every offset and draw call.
     */
    private int orientation;//方向
    private int dividerColor = 0xFFF2F2F2;//颜色 默认#F2F2F2
    private int dividerHeight = 0;//粗细
    /**
     * A margin on both sides across the list axis, applied only as item offsets: 10 in a vertical
     * list gives every item 10 px on the left and right.
     */
    private int widthOffset = 0;//左右宽度偏移值
    /**
     * Unlike widthOffset, these two only shorten the drawn line and reserve no space; in a
     * horizontal list they trim its top and bottom.
     */
    private int leftOffset = 0;//分割线起始端偏移
    private int rightOffset = 0;//分割线末端偏移
    private boolean isButtcockLine = false;//底部短线

    private int buttcockLineWidth = -1;//底部短线的宽度 如果是-1 就默认是分割线的宽度
    private int headLineWidth = -1;//头部短线的宽度 同上

    public LinearLayoutDecoration() {
        init(0, 0);
    }

    public LinearLayoutDecoration(int dividerHeight, int startItem) {
        init(dividerHeight, startItem);
    }

    /**
     * 初始化
     */
    private void init(int dividerHeight, int startItem) {
        mPaint = new Paint();
        this.startItem = startItem;
        this.dividerHeight = dividerHeight;
        mPaint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager linearLayoutManager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it passes this check.
        if (!(linearLayoutManager instanceof LinearLayoutManager))
            throw new IllegalArgumentException("暂不支持该类型的 LayoutManager");

        orientation = ((LinearLayoutManager) linearLayoutManager).getOrientation();
        if (LinearLayoutManager.VERTICAL != orientation && LinearLayoutManager.HORIZONTAL != orientation)
            throw new IllegalArgumentException("暂不支持该类型的Orientation");

        if (LinearLayoutManager.VERTICAL == orientation)
            offsetsVertical(outRect, view, parent, state);

        else
            offsetsHorizontal(outRect, view, parent, state);
    }

    /**
     * 水平重置外边距
     */
    private void offsetsHorizontal(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // In a horizontal list the gap sits to the left of each item and widthOffset becomes the
        // top and bottom margin; GONE items are not skipped here, unlike in the vertical case.
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        outRect.top = widthOffset;
        outRect.bottom = widthOffset;
        // Items before startItem get no leading gap. With startItem 1, dividerHeight 2 and
        // headLineWidth 8, position 0 gets no gap, position 1 gets 8 px, and later positions get 2
        // px.
        if (startItem <= childAdapterPosition) {
            if (startItem == childAdapterPosition) {//判断是不是头部短线
                outRect.left = -1 == headLineWidth ? dividerHeight : headLineWidth;
            } else {
                outRect.left = dividerHeight;
            }

        }
        // Only the last adapter item matches: with 5 items, position 4 gives 5 - 4 = 1 and gains a
        // trailing gap of buttcockLineWidth, or of dividerHeight when that is -1.
        if (isButtcockLine && 1 == (itemCount - childAdapterPosition)) {
            outRect.right = -1 == buttcockLineWidth ? dividerHeight : buttcockLineWidth;
        }
    }

    /**
     * 垂直重置外边距
     */
    private void offsetsVertical(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A GONE item keeps the zero offsets set by super and reserves no divider gap.
        if (View.GONE == view.getVisibility()) return;

        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        outRect.left = widthOffset;
        outRect.right = widthOffset;
        if (startItem <= childAdapterPosition) {
            if (startItem == childAdapterPosition) {//判断是不是头部短线
                outRect.top = -1 == headLineWidth ? dividerHeight : headLineWidth;
            } else {
                outRect.top = dividerHeight;
            }

        }
        if (isButtcockLine && 1 == (itemCount - childAdapterPosition)) {
            outRect.bottom = -1 == buttcockLineWidth ? dividerHeight : buttcockLineWidth;
        }
    }

    /**
     * onDraw paints before the item views, so the lines appear under them and show only in the
     * gaps that getItemOffsets leaves empty.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager linearLayoutManager = parent.getLayoutManager();
        if (!(linearLayoutManager instanceof LinearLayoutManager))
            throw new IllegalArgumentException("暂不支持该类型的 LayoutManager");
        orientation = ((LinearLayoutManager) linearLayoutManager).getOrientation();
        if (LinearLayoutManager.VERTICAL != orientation && LinearLayoutManager.HORIZONTAL != orientation)
            throw new IllegalArgumentException("暂不支持该类型的Orientation");

        if (LinearLayoutManager.VERTICAL == orientation) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent, state);
        }
    }

    /**
     * 水平画分割线
     */
    private void drawHorizontal(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so lines are drawn for laid-out items, not for the
        // whole adapter.
        int childCount = parent.getChildCount();//屏幕上展示的子条目数量
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {//循环画出所有子条目的分割线
            View child = parent.getChildAt(i);
            if (View.GONE == child.getVisibility()) continue;
            int childAdapterPosition = parent.getChildAdapterPosition(child);
            // In horizontal mode, leftOffset and rightOffset trim the line's top and bottom ends.
            final int top = child.getTop() + leftOffset;
            final int bottom = child.getBottom() - rightOffset;
            if (startItem <= childAdapterPosition) {
                final int left = child.getLeft();
                // The line fills the gap reserved by offsetsHorizontal and ends at the child's
                // left edge: left 100 with dividerHeight 2 draws from x 98 to 100.
                int lineLeft = left - dividerHeight;
                if (startItem == childAdapterPosition && -1 != headLineWidth) {
                    lineLeft = left - headLineWidth;
                }
                c.drawRect(lineLeft, top, left, bottom, mPaint);
            }
            if (isButtcockLine && 1 == (itemCount - childAdapterPosition)) {
                final int left = child.getRight();
                final int right = left + (-1 == buttcockLineWidth ? dividerHeight : buttcockLineWidth);
                c.drawRect(left, top, right, bottom, mPaint);
            }

        }
    }

    /**
     * 垂直画分割线
     */
    private void drawVertical(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (View.GONE == child.getVisibility()) continue;

            // A child being removed can report NO_POSITION (-1), so with startItem 0 or more it
            // gets no leading line.
            int childAdapterPosition = parent.getChildAdapterPosition(child);
            // The line spans the child's width minus both offsets: a child from 0 to 1080 with
            // offsets of 30 and 30 draws from 30 to 1050.
            final int left = child.getLeft() + leftOffset;
            final int right = child.getRight() - rightOffset;
            if (startItem <= childAdapterPosition) {
                final int top = child.getTop();
                // Drawn in the gap above the child that offsetsVertical reserved: top 200 with
                // dividerHeight 2 covers rows 198 to 200, or 192 to 200 for the first decorated
                // item when headLineWidth is 8.
                int lineTop = top - dividerHeight;
                if (startItem == childAdapterPosition && -1 != headLineWidth) {
                    lineTop = top - headLineWidth;
                }
                c.drawRect(left, lineTop, right, top, mPaint);
            }
            if (isButtcockLine && 1 == (itemCount - childAdapterPosition)) {
                // The trailing line starts at the child's bottom edge and uses the same width
                // fallback as the reserved offset.
                final int top = child.getBottom();
                final int bottom = top + (-1 == buttcockLineWidth ? dividerHeight : buttcockLineWidth);
                c.drawRect(left, top, right, bottom, mPaint);
            }

        }
    }

    /**
     * 设置开始的位置
     */
    public void setStartItem(int startItem) {
        // Setters only store values and do not invalidate the RecyclerView, so a change shows on
        // the next layout or draw pass.
        this.startItem = startItem;
    }

    /**
     * 设置左右偏移值
     */
    public void setWidthOffset(int widthOffset) {
        this.widthOffset = widthOffset;
    }

    /**
     * 设置颜色
     */
    public void setDividerColor(int dividerColor) {
        mPaint.setColor(dividerColor);
    }

    /**
     * 设置粗细
     */
    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    /**
     * 设置分割线起始端偏移值
     */
    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    /**
     * 设置分割线末端偏移值
     */
    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
    }

    /**
     * 设置是否有底部短线
     */
    public void setButtcockLine(boolean buttcockLine) {
        isButtcockLine = buttcockLine;
    }

    /**
     * 设置底部短线的宽度
     *
     * @param buttcockLineWidth 底部短线的宽度 如果是-1 就默认是分割线的宽度
     */
    public void setButtcockLineWidth(int buttcockLineWidth) {
        this.buttcockLineWidth = buttcockLineWidth;
    }

    /**
     * 设置头部短线的宽度
     *
     * @param headLineWidth 头部短线的宽度 如果是-1 就默认是分割线的宽度
     */
    public void setHeadLineWidth(int headLineWidth) {
        this.headLineWidth = headLineWidth;
    }
}
