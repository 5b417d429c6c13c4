/*
 * Stand-in for SwipeRecyclerView's SwipeMenuRecyclerView (the served 1.1.4 is built on the support
 * library): an androidx RecyclerView whose rows reveal their right-hand menu on a horizontal swipe.
 * setAdapter wraps the user's adapter: each row it creates is put into a container that holds the
 * row and, to its right, the menu buttons built from SwipeMenuCreator; swiping scrolls the
 * container. Releasing past half the menu width leaves the menu open, otherwise it closes. A tap
 * on a menu button closes the menu and calls SwipeMenuItemClickListener with the row's adapter
 * position; a tap on a row calls SwipeItemClickListener, or only closes the row's menu if it is
 * open. A touch on another row closes the open menu. Left-hand menus are not shown.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeMenuCreator mMenuCreator;
    private SwipeMenuItemClickListener mMenuItemClickListener;
    private SwipeItemClickListener mItemClickListener;

    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mStartScrollX;
    private boolean mSwiping;
    /**
     * 按下时手指下的行
     */
    private SwipeRow mTouchedRow;
    /**
     * 菜单展开着的行
     */
    private SwipeRow mOpenRow;

    public SwipeMenuRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SwipeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public void setSwipeItemClickListener(SwipeItemClickListener listener) {
        mItemClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter == null ? null : new RowAdapter((Adapter<ViewHolder>) adapter));
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercept = super.onInterceptTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSwiping = false;
                mDownX = e.getX();
                mDownY = e.getY();
                View child = findChildViewUnder(e.getX(), e.getY());
                mTouchedRow = child instanceof SwipeRow ? (SwipeRow) child : null;
                if (mOpenRow != null && mOpenRow != mTouchedRow) {
                    closeRow(mOpenRow);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!intercept) {
                    startSwipe(e);
                }
                break;
        }
        return intercept || mSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mSwiping && !(e.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(e))) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int x = mStartScrollX + (int) (mDownX - e.getX());
                mTouchedRow.scrollTo(Math.max(0, Math.min(x, mTouchedRow.menuWidth())), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSwiping = false;
                if (mTouchedRow.getScrollX() > mTouchedRow.menuWidth() / 2) {
                    // The row jumps straight to fully open here, and closeRow jumps straight back
                    // to zero. The library animates both opening and closing with a scroller.
                    mTouchedRow.scrollTo(mTouchedRow.menuWidth(), 0);
                    mOpenRow = mTouchedRow;
                } else {
                    closeRow(mTouchedRow);
                }
                break;
        }
        return true;
    }

    /**
     * 横向移动超过 touch slop 且大于纵向移动时开始拖动手指下的行
     */
    private boolean startSwipe(MotionEvent e) {
        if (mSwiping || mTouchedRow == null || mTouchedRow.menuWidth() == 0) {
            return mSwiping;
        }
        float dx = e.getX() - mDownX;
        float dy = e.getY() - mDownY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mSwiping = true;
            mStartScrollX = mTouchedRow.getScrollX();
            ViewParent parent = getParent();
            if (parent != null) {
                // 不让外层（如 SwipeRefreshLayout）抢走这次拖动
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return mSwiping;
    }

    private void closeRow(SwipeRow row) {
        row.scrollTo(0, 0);
        if (mOpenRow == row) {
            mOpenRow = null;
        }
    }

    // ---------------------------------------------------------------- rows

    /**
     * 一行的容器：用户的行占满宽度，菜单排在它右边，靠 scrollX 露出
     */
    private static final class SwipeRow extends ViewGroup {
        final View content;
        final LinearLayout menu;

        SwipeRow(Context context, View content) {
            super(context);
            this.content = content;
            // 行原来的外边距给容器，内容保留原来的高度
            ViewGroup.LayoutParams params = content.getLayoutParams();
            RecyclerView.LayoutParams rowParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (params instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) params;
                rowParams.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            if (params != null) {
                height = params.height;
            }
            setLayoutParams(rowParams);
            addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            menu = new LinearLayout(context);
            menu.setOrientation(LinearLayout.HORIZONTAL);
            addView(menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        int menuWidth() {
            return menu.getWidth();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            int height = content.getMeasuredHeight();
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    private static final class RowHolder extends ViewHolder {
        final SwipeRow row;
        final ViewHolder inner;

        RowHolder(SwipeRow row, ViewHolder inner) {
            super(row);
            this.row = row;
            this.inner = inner;
        }
    }

    /**
     * 包住用户的适配器：位置、数量和 viewType 与它相同，数据变化原样转发
     */
    private final class RowAdapter extends Adapter<RowHolder> {
        private final Adapter<ViewHolder> mInner;

        RowAdapter(Adapter<ViewHolder> inner) {
            mInner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    if (itemCount == 1) {
                        notifyItemMoved(fromPosition, toPosition);
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mInner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mInner.getItemViewType(position);
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder inner = mInner.createViewHolder(parent, viewType);
            final RowHolder holder = new RowHolder(new SwipeRow(parent.getContext(), inner.itemView), inner);
            inner.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOpenRow == holder.row) {
                        closeRow(holder.row);
                        return;
                    }
                    int position = holder.getBindingAdapterPosition();
                    if (mItemClickListener != null && position != NO_POSITION) {
                        mItemClickListener.onItemClick(v, position);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final RowHolder holder, int position) {
            mInner.onBindViewHolder(holder.inner, position);
            closeRow(holder.row);
            holder.row.menu.removeAllViews();
            if (mMenuCreator == null) {
                return;
            }
            // The creator is handed a left menu as well, but its items are never read, so a swipe
            // to the right reveals nothing. The library lays left-menu items out on the row's left
            // edge and shows them on that swipe.
            SwipeMenu leftMenu = new SwipeMenu();
            SwipeMenu rightMenu = new SwipeMenu();
            mMenuCreator.onCreateMenu(leftMenu, rightMenu, position);
            List<SwipeMenuItem> items = rightMenu.items;
            for (SwipeMenuItem item : items) {
                TextView button = new TextView(item.context);
                button.setGravity(Gravity.CENTER);
                if (item.background != 0) {
                    button.setBackgroundResource(item.background);
                }
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeRow(holder.row);
                        int adapterPosition = holder.getBindingAdapterPosition();
                        if (mMenuItemClickListener != null && adapterPosition != NO_POSITION) {
                            mMenuItemClickListener.onItemClick(new SwipeMenuBridge(), adapterPosition);
                        }
                    }
                });
                holder.row.menu.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
