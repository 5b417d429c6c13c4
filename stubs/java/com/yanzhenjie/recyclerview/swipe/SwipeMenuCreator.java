/*
 * Stand-in for SwipeRecyclerView's SwipeMenuCreator (not served in an androidx build): fills the
 * menus of the row at the given adapter position each time SwipeMenuRecyclerView binds it. Only
 * the right-hand menu is shown.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
