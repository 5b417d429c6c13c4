/*
 * Stand-in for SwipeRecyclerView's SwipeMenuItemClickListener (not served in an androidx build):
 * a tap on a revealed menu item, with the adapter position of its row.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
