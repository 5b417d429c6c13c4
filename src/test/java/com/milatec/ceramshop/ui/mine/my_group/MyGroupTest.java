/*
 * Covers the member's group buys: status text and buttons per row, the status tabs, deleting a
 * failed group, and the details page of a succeeded group leading to its order. myGroups fills the
 * shared screen and list fields and waits for the two rows. tab switches the status filter, textIn
 * reads a view's text in a row, and the tests use these after myGroups.
 */
package com.milatec.ceramshop.ui.mine.my_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.TradeTestCase;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.mine.my_order.details.OrderDetailsAty;

import org.junit.Test;

/** My group buys by status, deleting a failed one, and a group's details. */
public class MyGroupTest extends TradeTestCase {

    /**
     * Set by myGroups and null until it runs. tab and textIn depend on them.
     */
    private FragmentActivity groups;
    private RecyclerView list;

    /** The member's group buys: team 3 (led, failed once its time ran out) and team 2 (joined, succeeded). */
    private void myGroups() {
        groups = open(MyGroupAty.class);
        list = groups.findViewById(R.id.my_group_rv_content);
        waitFor(() -> rows(list) == 2);
    }

    /**
     * Reads the text of view id inside the row at that adapter position.
     */
    private String textIn(int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * settle runs after the tab is selected, so the list can react before the caller waits on its
     * data.
     */
    private void tab(int index) {
        ((TabLayout) groups.findViewById(R.id.my_group_tl_status)).getTabAt(index).select();
        settle();
    }

    @Test
    public void listByStatusAndDeleteAFailedGroup() {
        myGroups();
        assertEquals("拼团失败", textIn(0, R.id.my_group_tv_status));
        assertEquals("删除订单", textIn(0, R.id.my_group_tv_function_two));
        assertEquals("再次购买", textIn(0, R.id.my_group_tv_function_one));
        assertEquals("拼团成功", textIn(1, R.id.my_group_tv_status));
        assertEquals("¥2299.00", textIn(1, R.id.my_group_tv_total));
        // The succeeded group has no delete button.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.my_group_tv_function_two).getVisibility());

        tab(1);
        // Tab 1 shows neither of the two groups.
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        tab(3);
        // Tab 3 holds one group. Its buy-again leads to goods 9 and it can be deleted, matching
        // the failed group in row 0.
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        tapIn(list, 0, R.id.my_group_tv_function_one);
        Intent again = shadowOf(groups).getNextStartedActivity();
        assertEquals(CommodityDetailsAty.class.getName(), again.getComponent().getClassName());
        assertEquals("9", again.getStringExtra("goodsId"));

        tapIn(list, 0, R.id.my_group_tv_function_two);
        confirmHint(groups);
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertEquals("删除成功", toast());
        // After the deletion the server returns one group for status -1.
        assertEquals(1, data("ActivityGroup/myGroup", "m_id=10002&status=-1").getAsJsonArray("list").size());
    }

    @Test
    public void detailsOfASucceededGroupLeadToItsOrder() {
        myGroups();
        tapRow(list, 1);
        Activity details = follow(groups);
        assertTrue(details instanceof MyGroupDetailsAty);
        // The details fill in after opening, so the test waits for the result view to be shown.
        waitFor(() -> shown(details.findViewById(R.id.my_group_details_tv_result)));
        assertEquals("拼团成功", text(details, R.id.my_group_details_tv_result));
        assertEquals("九牧 智能马桶 一体式 即热款", text(details, R.id.my_group_details_tv_commodity_name));
        // The time block is hidden on this succeeded group's details page.
        assertEquals(View.GONE, details.findViewById(R.id.my_group_details_include_time).getVisibility());
        assertEquals("查看订单", text(details, R.id.my_group_details_tv_function_one));
        click(details, R.id.my_group_details_tv_function_one);
        Intent order = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderDetailsAty.class.getName(), order.getComponent().getClassName());
        // The order id passed on equals that of the first order from orders("3").
        assertEquals(orders("3").get(0).get("order_id").getAsString(), order.getStringExtra("orderId"));
    }
}
