/*
 * Stand-in for SwipeRecyclerView's SwipeItemClickListener (not served in an androidx build): a tap
 * on a row whose menu is closed, with the row view made by the user's adapter and its adapter
 * position.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
