/*
 * Draws a timeline beside each item of a linear RecyclerView. getItemOffsets reserves a strip on
 * the left in vertical lists, or across the top in horizontal lists, sized by getTimerShaftWidth
 * or getTimerShaftHeight. onDraw then paints, for each visible child at or after
 * startDrawPosition, a background rectangle over that strip, a dot, and the line segments before
 * and after the dot. The dot is a drawable resource, or a plain circle when no resource is set,
 * and the child at mCurrentDotPosition gets the current-dot look. Setters store values that are
 * read on the next layout or draw pass, and dp values are converted through dp2px when they are
 * used.
 */
package com.milatec.ceramshop.dec.timer_shaft;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 时间轴分割线绘制
 */
public class TimerShaftDecoration extends RecyclerView.ItemDecoration {

    /**
     * Sentinel for mTimerShaftWidth meaning the strip is exactly as wide as the largest dot;
     * setTimerShaftWidth maps any value of zero or below to it.
     */
    public final static int WHITE_WRAP_CONTENT = -1;

    //默认背景颜色
    public final int defaultBackgroundColor = Color.TRANSPARENT;

    //默认时间点大小
    public final int mDefaultTimeDotWidth = 8;

    /**
     * Strip size in dp, or WHITE_WRAP_CONTENT; getTimerShaftHeight reads this same field as the
     * strip height for horizontal lists.
     */
    private int mTimerShaftWidth = WHITE_WRAP_CONTENT;

    //默认时间轴颜色
    private int mTimerShaftLineColor = 0xff999999;

    //默认时间轴size
    private int mTimerShaftLineWidth = 2;

    //线与点的间距单位dp
    private int mLineAndDotInterval = 0;
    //时间点图片资源
    private int mDefaultTimeDotResId;
    /**
     * A resource id of 0 means no drawable: getTimeDot returns null for it, and drawing falls back
     * to a circle mDefaultTimeDotWidth dp wide.
     */
    private int mCurrentTimeDotResId;


    //默认线和点的对齐方式
    private Gravity mGravity = Gravity.CENTER;


    /**
     * Circle color for non-current dots when no default drawable is set.
     */
    private final int noDefaultDotResDotColor = 0xff999999;

    /**
     * Circle color for the dot at mCurrentDotPosition when no current drawable is set.
     */
    private final int noCurrentDotResDotColor = Color.RED;

    /**
     * 时间轴偏移量
     */
    private int mOffset;

    /**
     * 从该位置开始绘制
     */
    private int startDrawPosition = 0;

    /**
     * 线是否超过dot
     */
    private boolean isLineExceedDot = true;

    /**
     * 时间轴区域背景画笔
     */
    private Paint mBackgroundPaint;

    //时间线画笔
    private Paint mLinePaint;

    //时间点画笔
    private Paint mDotPaint;

    /**
     * Used for resource lookup, the drawable theme and dp-to-px conversion.
     */
    private Context mContext;

    /**
     * 参照view 一般参照text
     */
    private int mAligningViewId;

    /**
     *  当前为第几个点
     */
    private int  mCurrentDotPosition= -1;

    /**
     * Paints are created here, before any setter such as setBackgroundColor touches
     * mBackgroundPaint.
     */
    public TimerShaftDecoration(Context context) {
        this.mContext = context;
        initializePaint();
    }

    /**
     * Only the background paint gets an initial color, transparent, so the strip shows nothing
     * until setBackgroundColor is called; line and dot colors are set on every draw.
     */
    private void initializePaint() {
        mDotPaint = new Paint();
        mLinePaint = new Paint();
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(defaultBackgroundColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it has to be excluded explicitly; any
        // other manager also throws.
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager instanceof GridLayoutManager) {
            throw new IllegalArgumentException("不支持该布局管理器:" + layoutManager.getClass().getName());
        }
        LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
        // Without an adapter there is no item count with which to find the last item, so nothing
        // is drawn.
        if (null == parent.getAdapter()) {
            return;
        }
        //总数量
        int itemCount = parent.getAdapter().getItemCount();

        // Only attached children are visited; itemCount above is the adapter total, used to
        // recognise the final item.
        int visibleChildCount = parent.getChildCount();

        for (int i = 0; i < visibleChildCount; i++) {
            View view = parent.getChildAt(i);
            // Layout position, not the child index, is compared with startDrawPosition and
            // mCurrentDotPosition, so the checks follow adapter order while scrolling.
            final int viewLayoutPosition = parent.getChildLayoutPosition(view);
            // Items before startDrawPosition get no drawing here and no offsets in getItemOffsets,
            // so the timeline starts at that item.
            if (startDrawPosition <= viewLayoutPosition) {
                if (RecyclerView.VERTICAL == layoutManager1.getOrientation()) {
                    verticalDraw(c, layoutManager1, view, itemCount, viewLayoutPosition);
                } else {
                    horizontalDraw(c, layoutManager1, view, itemCount, viewLayoutPosition);
                }
            }

        }
    }

    /**
     * 竖方向绘制
     * @param canvas 画布
     * @param layoutManager LayoutManager
     * @param view Item View
     * @param itemCount 总数
     * @param viewLayoutPosition Item View 位置
     */
    private void verticalDraw(@NonNull Canvas canvas, LinearLayoutManager layoutManager, View view, int itemCount, int viewLayoutPosition) {
        //线的top
        int lineTop = layoutManager.getDecoratedTop(view);
        //线的bottom
        int lineBottom = layoutManager.getDecoratedBottom(view);

        //item top
        int dotTop = view.getTop();
        //item bottom
        int dotBottom = view.getBottom();
        mLinePaint.setColor(mTimerShaftLineColor);

        // Each call reloads the drawable from resources; the child at mCurrentDotPosition uses the
        // current-dot resource.
        Drawable timeDot = mCurrentDotPosition == viewLayoutPosition ? getTimeDot(mCurrentTimeDotResId) : getTimeDot(mDefaultTimeDotResId);

        //绘制点的中心位置y,如果有参照view则与参照view居中对齐
        int dotCenterY ;
        // With a reference view, the dot centre follows it: item top 100, reference top 20 and
        // bottom 60 within its parent gives 100 + 80/2 = 140.
        if(0!=mAligningViewId&&null!=view.findViewById(mAligningViewId)){
            View alignView = view.findViewById(mAligningViewId);
            int tempCenterY =alignView.getTop()+alignView.getBottom();
            dotCenterY = dotTop+tempCenterY/2;
        }else {
            // Without a reference view the dot sits at the item's midpoint, e.g. top 100 and
            // bottom 200 give 150.
            dotCenterY = (dotTop + dotBottom) / 2;
        }

        //在item上绘制非item的区域来支持不同color的时间轴
        //线的左侧
        int lineLeft = layoutManager.getDecoratedLeft(view);

        // The background spans from the decorated left edge to the item's left edge, the strip
        // reserved by verticalItemOffsets, over the item's decorated height.
        int lineTop2 = layoutManager.getDecoratedTop(view);
        //点左侧
        int dotLeft = view.getLeft();
        int lineBottom2 = layoutManager.getDecoratedBottom(view);

        //头顶绘制背景
        if (startDrawPosition == viewLayoutPosition && !isLineExceedDot) {
            // When lines must not pass the end dots, the first drawn item's background starts at
            // the item top instead of the decorated top.
            lineTop2 = dotTop;
        }

        //尾部绘制背景
        if (1 == itemCount - viewLayoutPosition && !isLineExceedDot) {
            // Likewise the last adapter item's background stops at the item bottom.
            lineBottom2 = dotBottom;
        }
        // Drawn before the dot and lines so that they paint over it.
        canvas.drawRect(lineLeft, lineTop2, dotLeft, lineBottom2, mBackgroundPaint);


        //时间点中心X
        int dotCenterX;
        //dot top
        int dotTop1;
        //dot bottom
        int dotBottom1;
        // Circle fallback. The x positions below are measured from canvas x = 0, not from
        // lineLeft.
        if (null == timeDot) {
            mDotPaint.setColor(mCurrentDotPosition == viewLayoutPosition ? noCurrentDotResDotColor : noDefaultDotResDotColor);
            if (Gravity.LEFT == mGravity) {
                // LEFT example at density 2, offset 4dp, dot 8dp: 8 + 16/2 = 16px.
                dotCenterX = dp2px(mOffset) + dp2px(mDefaultTimeDotWidth) / 2;
            } else if (Gravity.RIGHT == mGravity) {
                // RIGHT example at density 2: strip 40px, offset 0, dot 16px gives 40 - 0 - 8 =
                // 32px.
                dotCenterX = getTimerShaftWidth() - dp2px(mOffset) - dp2px(mDefaultTimeDotWidth) / 2;
            } else {
                // In CENTER mode the dot centre is the shaft centre plus the offset. Example at
                // density 1: shaft 20px, offset 0, dot 8px gives centre 10.
                dotCenterX = getTimerShaftWidth() / 2 + dp2px(mOffset);
            }
            // dotTop1 and dotBottom1 mark the dot's extent, where the line segments above and
            // below it end.
            dotTop1 = dotCenterY - dp2px(mDefaultTimeDotWidth) / 2;
            dotBottom1 = dotCenterY + dp2px(mDefaultTimeDotWidth) / 2;
            canvas.drawCircle(dotCenterX, dotCenterY, dp2px(mDefaultTimeDotWidth) / 2, mDotPaint);
        } else {
            // Bounds sit at the origin with the intrinsic size; the position comes from
            // translating the canvas, and save/restore keep that translation off later drawing.
            timeDot.setBounds(0, 0, timeDot.getIntrinsicWidth(), timeDot.getIntrinsicHeight());
            dotTop1 = dotCenterY - timeDot.getIntrinsicHeight() / 2;
            dotBottom1 = dotTop1 + timeDot.getIntrinsicHeight();
            //dot left
            int dotLeft1;
            canvas.save();
            if (Gravity.LEFT == mGravity) {
                // Each drawable is centred inside a slot as wide as the widest dot, so default and
                // current dots share one centre: slot 24, drawable 16, offset 0 gives left 4 and
                // centre 12.
                dotLeft1 = dp2px(mOffset) + (getMaxTimeDotWidth() - timeDot.getIntrinsicWidth()) / 2;
            } else if (Gravity.RIGHT == mGravity) {
                // RIGHT: the slot ends the offset away from the strip's far edge, e.g. strip 40,
                // slot 24, drawable 16, offset 0 gives 40 - 24 + 4 = 20.
                dotLeft1 = getTimerShaftWidth() - dp2px(mOffset) - getMaxTimeDotWidth() + (getMaxTimeDotWidth() - timeDot.getIntrinsicWidth()) / 2;
            } else {
                // CENTER: the slot is centred on the strip centre plus the offset, e.g. strip 40,
                // slot 24, drawable 16 gives 20 - 12 + 4 = 12, centre 20.
                dotLeft1 = getTimerShaftWidth() / 2 + dp2px(mOffset) - getMaxTimeDotWidth() / 2 + (getMaxTimeDotWidth() - timeDot.getIntrinsicWidth()) / 2;
            }
            // The line is centred on this x, so it passes through the dot's middle.
            dotCenterX = dotLeft1 + timeDot.getIntrinsicWidth() / 2;
            canvas.translate(dotLeft1, dotTop1);
            timeDot.draw(canvas);
            canvas.restore();
        }

        mLinePaint.setColor(mTimerShaftLineColor);
        //绘制分割线
        int lineCenterX = dotCenterX;
        // Thickness is split around the centre with integer division: 4px gives centre-2 to
        // centre+2, while 3px gives centre-1 to centre+1.
        int lineLeft1 = lineCenterX - dp2px(mTimerShaftLineWidth) / 2;
        int lineRight = lineCenterX + dp2px(mTimerShaftLineWidth) / 2;

        //绘制点上下两侧的线,首尾在线不超过点时不绘制
        if ((startDrawPosition == viewLayoutPosition && isLineExceedDot) || startDrawPosition != viewLayoutPosition) {
            // Segment from the decorated top down to the dot top minus the gap, e.g. dotTop1 140
            // with a 2dp gap at density 2 ends at 136. It is skipped only for the start item when
            // isLineExceedDot is false.
            canvas.drawRect(lineLeft1, lineTop, lineRight, dotTop1 - dp2px(mLineAndDotInterval), mLinePaint);
        }

        // The line below the dot is skipped only for the last adapter item when isLineExceedDot is
        // false. itemCount is the adapter total, not the visible count, so the last item is the
        // final data row.
        if ((1 == itemCount - viewLayoutPosition && isLineExceedDot) || 1 != itemCount - viewLayoutPosition) {
            // Starts the gap below the dot and runs to the decorated bottom, where the next item's
            // upper segment begins.
            canvas.drawRect(lineLeft1, dotBottom1 + dp2px(mLineAndDotInterval), lineRight, lineBottom, mLinePaint);
        }
    }

    /**
     * 横方向绘制
     * @param canvas 画布
     * @param layoutManager LayoutManager
     * @param view Item View
     * @param itemCount 总数
     * @param viewLayoutPosition Item View 位置
     */
    private void horizontalDraw(@NonNull Canvas canvas, LinearLayoutManager layoutManager, View view, int itemCount, int viewLayoutPosition) {


        //线的left
        int lineLeft = layoutManager.getDecoratedLeft(view);
        //线的right
        int lineRight = layoutManager.getDecoratedRight(view);

        //item left
        int dotLeft = view.getLeft();
        //item right
        int dotRight = view.getRight();

        mLinePaint.setColor(mTimerShaftLineColor);

        Drawable timeDot = mCurrentDotPosition == viewLayoutPosition ? getTimeDot(mCurrentTimeDotResId) : getTimeDot(mDefaultTimeDotResId);

        //绘制点的中心位置X,如果有参照view则与参照view居中对齐
        int dotCenterX ;
        // Horizontal counterpart: the dot's x centre follows the reference view's horizontal
        // midpoint, added to the item's left edge.
        if(0!=mAligningViewId&&null!=view.findViewById(mAligningViewId)){
            View alignView = view.findViewById(mAligningViewId);
            int tempCenterX =alignView.getLeft()+alignView.getRight();
            dotCenterX = dotLeft+tempCenterX/2;
        }else {
            // Without a reference view the dot sits at the item's horizontal midpoint.
            dotCenterX = (dotLeft + dotRight) / 2;
        }

        // The background spans from the decorated top to the item top, the strip reserved by
        // horizontalItemOffsets.
        int lineLeft2 = layoutManager.getDecoratedLeft(view);
        int lineTop2 = layoutManager.getDecoratedTop(view);
        // The right edge starts as the decorated right, so the background rectangle spans the
        // whole decorated width above the item unless lineRight2 is changed below.
        int lineRight2 = layoutManager.getDecoratedRight(view);
        int lineBottom2 = view.getTop();
        // When lines must not pass the end dots, the first drawn item's background starts at the
        // item's left edge.
        if (startDrawPosition == viewLayoutPosition && !isLineExceedDot) {
            lineLeft2 = dotLeft;
        }

        // And the last adapter item's background stops at the item's right edge.
        if (1 == itemCount - viewLayoutPosition && !isLineExceedDot) {
            lineRight2 = dotRight;
        }

        // Drawn before the dot and lines so that they paint over it.
        canvas.drawRect(lineLeft2, lineTop2, lineRight2, lineBottom2, mBackgroundPaint);

        //时间点中心Y
        int dotCenterY;

        //dot left
        int dotLeft1;
        //dot right
        int dotRight1;

        // In horizontal lists LEFT measures the dot from canvas y = 0 downward and RIGHT back from
        // the strip's far edge.
        if (null == timeDot) {
            mDotPaint.setColor(mCurrentDotPosition == viewLayoutPosition ? noCurrentDotResDotColor : noDefaultDotResDotColor);
            if (Gravity.LEFT == mGravity) {
                dotCenterY = dp2px(mOffset) + dp2px(mDefaultTimeDotWidth) / 2;
            } else if (Gravity.RIGHT == mGravity) {
                dotCenterY = getTimerShaftWidth() - dp2px(mOffset) - dp2px(mDefaultTimeDotWidth) / 2;
            } else {
                dotCenterY = getTimerShaftWidth() / 2 + dp2px(mOffset);
            }
            // dotLeft1 and dotRight1 mark the dot's extent, where the left and right line segments
            // end.
            dotLeft1 = dotCenterX - dp2px(mDefaultTimeDotWidth) / 2;
            dotRight1 = dotCenterX + dp2px(mDefaultTimeDotWidth) / 2;
            canvas.drawCircle(dotCenterX, dotCenterY, dp2px(mDefaultTimeDotWidth) / 2, mDotPaint);
        } else {
            // As in vertical mode, the drawable is placed by translating the canvas between save
            // and restore.
            timeDot.setBounds(0, 0, timeDot.getIntrinsicWidth(), timeDot.getIntrinsicHeight());
            dotLeft1 = dotCenterX - timeDot.getIntrinsicWidth() / 2;
            dotRight1 = dotLeft1 + timeDot.getIntrinsicWidth();
            //dot top
            int dotTop1;
            canvas.save();
            if (Gravity.LEFT == mGravity) {
                // The slot is as tall as the tallest dot and the drawable is centred in it: slot
                // 24, drawable 16, offset 0 gives top 4.
                dotTop1 = dp2px(mOffset) + (getMaxTimeDotHeight() - timeDot.getIntrinsicHeight()) / 2;
            } else if (Gravity.RIGHT == mGravity) {
                dotTop1 = getTimerShaftHeight() - dp2px(mOffset) - getMaxTimeDotHeight() + (getMaxTimeDotHeight() - timeDot.getIntrinsicHeight()) / 2;
            } else {
                // CENTER example: strip height 40, slot 24, drawable 16 gives 20 - 12 + 4 = 12,
                // centre 20.
                dotTop1 = getTimerShaftHeight() / 2 + dp2px(mOffset) - getMaxTimeDotHeight() / 2 + (getMaxTimeDotHeight() - timeDot.getIntrinsicHeight()) / 2;
            }
            dotCenterY = dotTop1 + timeDot.getIntrinsicHeight() / 2;
            canvas.translate(dotLeft1, dotTop1);
            timeDot.draw(canvas);
            canvas.restore();
        }

        mLinePaint.setColor(mTimerShaftLineColor);
        //绘制分割线
        int lineCenterY = dotCenterY;
        // Thickness is split around the dot's centre y, as in vertical mode.
        int lineTop = lineCenterY - dp2px(mTimerShaftLineWidth) / 2;
        int lineBottom = lineCenterY + dp2px(mTimerShaftLineWidth) / 2;

        //绘制点左右两侧的线,首尾在线不超过点时不绘制
        if ((startDrawPosition == viewLayoutPosition && isLineExceedDot) || startDrawPosition != viewLayoutPosition) {
            // Segment from the decorated left edge to the dot's left minus the gap; skipped for
            // the start item when isLineExceedDot is false.
            canvas.drawRect(lineLeft, lineTop, dotLeft1 - dp2px(mLineAndDotInterval), lineBottom, mLinePaint);
        }

        if ((1 == itemCount - viewLayoutPosition && isLineExceedDot) || 1 != itemCount - viewLayoutPosition) {
            // Segment from the gap after the dot to the decorated right edge; skipped for the last
            // adapter item under the same flag.
            canvas.drawRect(dotRight1 + dp2px(mLineAndDotInterval), lineTop, lineRight, lineBottom, mLinePaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any non-linear manager throws, and the message names its class.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("不支持该布局管理器:" + layoutManager.getClass().getName());
        }
        LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
        //相对于父布局的位置， 从0开始
        int viewLayoutPosition = parent.getChildLayoutPosition(view);
        // Items before startDrawPosition keep the zero offsets set by super, so they sit flush
        // with no strip.
        if (startDrawPosition > viewLayoutPosition) {
            return;
        }
        if (RecyclerView.VERTICAL == layoutManager1.getOrientation()) {
            verticalItemOffsets(outRect, view, parent, state);
        } else {
            horizontalItemOffsets(outRect, view, parent, state);
        }
    }

    private void horizontalItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves the strip above each item; the height is recomputed, reloading the drawables,
        // for every item.
        outRect.top = getTimerShaftHeight();

    }

    private void verticalItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves the strip to the left of each item.
        outRect.left = getTimerShaftWidth();
    }

    /**
     * 设置时间轴宽度(如果时间轴内容大于设置值,则以时间轴内容宽度为准)
     * @param timerShaftWidth 时间轴宽度
     */
    public void setTimerShaftWidth(int timerShaftWidth) {
        // Zero or negative means wrap content; positive values are dp, converted later and never
        // allowed to fall below the largest dot.
        mTimerShaftWidth = timerShaftWidth <= 0 ? WHITE_WRAP_CONTENT : timerShaftWidth;
    }

    /**
     * 设置当前时间点图片
     *
     * @param currentTimeDotRes 当前时间点的背景图片
     */
    public void setCurrentTimeDotRes(int currentTimeDotRes) {
        // Validation comes first, so a rejected resource leaves the previous id in place.
        checkDrawable(currentTimeDotRes);
        this.mCurrentTimeDotResId = currentTimeDotRes;
    }

    /**
     * 设置默认时间点背景
     *
     * @param defaultTimeDotRes 默认时间点背景图片
     */
    public void setDefaultTimeDotRes(int defaultTimeDotRes) {
        checkDrawable(defaultTimeDotRes);
        this.mDefaultTimeDotResId = defaultTimeDotRes;
    }


    /**
     * A null gravity matches neither LEFT nor RIGHT, so drawing treats it as CENTER.
     */
    public void setGravity(Gravity gravity) {
        this.mGravity = gravity;
    }

    public  void  setTimerShaftLineColor(@ColorInt int color){
        mTimerShaftLineColor = color;
    }
    /**
     * 设置时间线偏移量
     * @param offset 线的偏移量,单位dp
     */
    public void setOffset(int offset) {
        // In LEFT or RIGHT mode a positive offset moves the dot inward from that edge; in CENTER
        // mode it moves the dot right in vertical lists and down in horizontal ones.
        mOffset = offset;
    }

    /**
     * 从第几个开始绘制
     * @param startDrawPosition 第几个开始绘制
     */
    public void setStartDrawPosition(int startDrawPosition) {
        // Compared with layout positions in onDraw and getItemOffsets; it also marks which item
        // counts as first for isLineExceedDot.
        this.startDrawPosition = startDrawPosition;
    }

    /**
     * 支持不同的背景颜色
     */
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        // This paint fills the strip through drawRect in both orientations.
        mBackgroundPaint.setColor(backgroundColor);
    }

    /**
     * 设置时间轴线size
     */
    public void setTimerShaftLineWidth(int timerShaftLineWidth) {
        // Value in dp, converted at draw time.
        mTimerShaftLineWidth = timerShaftLineWidth;
    }

    /**
     * 空白处时间轴是否画
     */
    public void setLineExceedDot(boolean lineExceedDot) {
        // When false, the first drawn item has no segment before its dot, the last adapter item
        // has none after it, and their backgrounds are trimmed to the item's edges.
        isLineExceedDot = lineExceedDot;
    }

    /**
     *  当前为第几个点
     * @param currentDotPosition  从0开始
     */
    public void setCurrentDotPosition(int currentDotPosition) {
        // The default of -1 matches no layout position, so every dot uses the default look.
        mCurrentDotPosition = currentDotPosition;
    }

    /**
     * 线与点的距离
     * @param lineAndDotInterval dp
     */
    public void setLineAndDotInterval(int lineAndDotInterval) {
        // The gap in dp is left between the dot and the line on both sides.
        mLineAndDotInterval = lineAndDotInterval;
    }

    /**
     * 设置参照View的id
     * @param aligningViewId id
     */
    public void setAligningViewId(int aligningViewId) {
        // 0 disables alignment; otherwise the view is looked up inside each item on every draw.
        mAligningViewId = aligningViewId;
    }

    /**
     * Example at density 2: 10dp gives 20px, but with a widest dot of 24px the result is 24; wrap
     * content also gives 24.
     */
    private int getTimerShaftWidth() {
        int maxTimeDotWidth = getMaxTimeDotWidth();
        if (WHITE_WRAP_CONTENT == mTimerShaftWidth) {
            return maxTimeDotWidth;
        } else {
            int timerShaftWidth = dp2px(mTimerShaftWidth);
            if (timerShaftWidth < maxTimeDotWidth) {
                return maxTimeDotWidth;
            }
            return dp2px(mTimerShaftWidth);
        }
    }

    /**
     * Same rules with dot heights; the width setting doubles as the height.
     */
    private int getTimerShaftHeight() {
        int maxTimeDotHeight = getMaxTimeDotHeight();
        if (WHITE_WRAP_CONTENT == mTimerShaftWidth) {
            return maxTimeDotHeight;
        } else {
            int timerShaftWidth = dp2px(mTimerShaftWidth);
            if (timerShaftWidth < maxTimeDotHeight) {
                return maxTimeDotHeight;
            }
            return dp2px(mTimerShaftWidth);
        }
    }

    /**
     * Either role counts as 8dp wide when its resource is unset, so with no resources the result
     * is dp2px(8); otherwise the larger width wins, e.g. 16 and 24 give 24.
     */
    private int getMaxTimeDotWidth() {
        Drawable defaultDot = getTimeDot(mDefaultTimeDotResId);
        Drawable currentDot = getTimeDot(mCurrentTimeDotResId);
        int defaultWidth = dp2px(mDefaultTimeDotWidth);
        int currentWidth = dp2px(mDefaultTimeDotWidth);
        if (null != defaultDot) {
            defaultWidth = defaultDot.getIntrinsicWidth();
        }
        if (null != currentDot) {
            currentWidth = currentDot.getIntrinsicWidth();
        }
        return defaultWidth <= currentWidth ? currentWidth : defaultWidth;
    }

    /**
     * Height counterpart of getMaxTimeDotWidth, with the same 8dp fallback.
     */
    private int getMaxTimeDotHeight() {
        Drawable defaultDot = getTimeDot(mDefaultTimeDotResId);
        Drawable currentDot = getTimeDot(mCurrentTimeDotResId);
        int defaultHeight = dp2px(mDefaultTimeDotWidth);
        int currentHeight = dp2px(mDefaultTimeDotWidth);
        if (null != defaultDot) {
            defaultHeight = defaultDot.getIntrinsicHeight();
        }
        if (null != currentDot) {
            currentHeight = currentDot.getIntrinsicHeight();
        }
        return defaultHeight <= currentHeight ? currentHeight : defaultHeight;
    }

    /**
     * 资源检测
     */
    private void checkDrawable(int res) {
        Drawable timeDot = getTimeDot(res);
        // A drawable without an intrinsic size reports -1, as a shape with no size does; it is
        // rejected because slot sizing and setBounds depend on intrinsic dimensions.
        if (timeDot.getIntrinsicWidth() <= 0 || timeDot.getIntrinsicHeight() <= 0) {
            String resourceName = mContext.getResources().getResourceName(res);
            throw new IllegalArgumentException("所设置资源(" + resourceName + ")没有设置size(width:" + timeDot.getIntrinsicWidth() + " height:" + timeDot.getIntrinsicHeight() + ")");
        }
    }

    /**
     * Returns null only for id 0 and loads a new Drawable on every call, using the context theme
     * on API 21 and above.
     */
    private Drawable getTimeDot(int res) {
        Resources resources = mContext.getResources();
        Drawable drawable = null;
        if (res != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = resources.getDrawable(res, mContext.getTheme());
            } else {
                drawable = resources.getDrawable(res);
            }
        }
        return drawable;
    }

    /**
     * Delegates to AutoSizeUtils; every dp-valued setting passes through here when it is used.
     */
    private int dp2px(int dp) {
        return AutoSizeUtils.dp2px(mContext, dp);
    }

    /**
     * LEFT and RIGHT name the strip's near and far edges in both orientations, which are its top
     * and bottom in horizontal lists; CENTER is the default.
     */
    public enum Gravity {
        LEFT,CENTER,RIGHT
    }

}
