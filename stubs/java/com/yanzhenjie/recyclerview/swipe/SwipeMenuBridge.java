/*
 * Stand-in for SwipeRecyclerView's SwipeMenuBridge (not served in an androidx build): passed to
 * SwipeMenuItemClickListener with each menu tap. The app reads nothing from it.
 */
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {

    SwipeMenuBridge() {
    }
}
