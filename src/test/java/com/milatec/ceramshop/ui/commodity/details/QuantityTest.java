/*
 * Checks both ends of the quantity dialog on goods 2's page. The cart button stores the chosen
 * quantity and marks the cart tab for reloading through CartUtils. The buy button starts
 * ConfirmOrderAty with that quantity. chooseThree() opens the page, waits for its name and sets
 * the quantity before confirming.
 */
package com.milatec.ceramshop.ui.commodity.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.TradeTestCase;
import com.milatec.ceramshop.dialog.commodity_quantity.CommodityQuantityDialog;
import com.milatec.ceramshop.ui.confirm_order.ConfirmOrderAty;
import com.milatec.ceramshop.utils.CartUtils;

import org.junit.Test;

/** The quantity dialog of a goods' page puts it in the cart, or buys it now. */
public class QuantityTest extends TradeTestCase {

    private CommodityDetailsAty details;

    /** Goods 2's page, its quantity dialog opened by the button, set to 3. */
    private void chooseThree(int button) {
        details = open(CommodityDetailsAty.class, "goodsId", "2");
        // Waiting for goods 2's name makes sure the dialog opens on loaded details.
        waitFor(() -> "东鹏 600×1200 大理石瓷砖 鱼肚白".equals(text(details, R.id.commodity_details_tv_name)));
        click(details, button);
        View dialog = dialogView(details, CommodityQuantityDialog.class);
        tap(dialog.findViewById(R.id.addition_tv));
        tap(dialog.findViewById(R.id.addition_tv));
        tap(dialog.findViewById(R.id.addition_tv));
        // From the starting 1, three additions and one subtraction give 3.
        tap(dialog.findViewById(R.id.minus_tv));
        tap(dialog.findViewById(R.id.confirm_tv));
    }

    @Test
    public void joinTheCart() {
        // The refresh flag is cleared first, so only the cart addition can set it.
        CartUtils.getInstance().setRefresh(false);
        chooseThree(R.id.commodity_details_tv_function_one);
        waitFor(() -> "已加入购物车".equals(toast()));
        String line = null;
        for (JsonElement shop : data("Cart/cartList", "m_id=10002").getAsJsonArray("list")) {
            for (JsonElement g : shop.getAsJsonObject().getAsJsonArray("goods_list")) {
                // If goods 2 appeared on several lines, only the last one found would be kept.
                if ("2".equals(g.getAsJsonObject().get("goods_id").getAsString())) line = g.getAsJsonObject().get("quantity").getAsString();
            }
        }
        assertEquals("3", line);
        // the cart tab reloads when shown again
        assertEquals(true, CartUtils.getInstance().isRefresh());
    }

    @Test
    public void buyNow() {
        chooseThree(R.id.commodity_details_tv_function_two);
        Intent confirm = shadowOf(details).getNextStartedActivity();
        assertEquals(ConfirmOrderAty.class.getName(), confirm.getComponent().getClassName());
        assertEquals("commodity", confirm.getStringExtra("where"));
        assertEquals("2", confirm.getStringExtra("goodsId"));
        // The quantity travels as a string extra, so 3 arrives as "3".
        assertEquals("3", confirm.getStringExtra("quantity"));
    }
}
