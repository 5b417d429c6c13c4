/*
 * Walks the cart tab of MainAty against the test server. Shop 1 holds goods 1 (quantity 20) and
 * the off-sale goods 7, and shop 2 holds goods 9 (quantity 40). cartTab() logs in and opens the
 * tab. The helpers read rows, the total text and the server's own quantities from Cart/cartList,
 * so each UI action is checked against the stored cart. Edit mode turns the function button from
 * settling into deleting.
 */
package com.milatec.ceramshop.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.TradeTestCase;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.confirm_order.ConfirmOrderAty;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cart tab, grouped by shop; selection, totals, quantity, deletion and settlement. */
public class CartTest extends TradeTestCase {

    /**
     * Set by cartTab(), which each test calls before using any helper.
     */
    private MainAty main;
    /**
     * The cart fragment's root view, in which the shop list, the total and the edit buttons are
     * found.
     */
    private View cart;

    /** The member's cart tab, loaded: shop 1 with goods 1 (20) and the off-sale goods 7, shop 2 with goods 9 (40). */
    private void cartTab() {
        loginAs(MEMBER, "123456");
        main = launch(MainAty.class);
        click(main, R.id.main_tv_cart);
        // The fragment is created on the tab click and its view only later, so both must exist
        // before the view is taken.
        waitFor(() -> fragment(main, CartFgt.class) != null && fragment(main, CartFgt.class).getView() != null);
        cart = fragment(main, CartFgt.class).getView();
        // Two shop rows mean the cart has loaded from the server.
        waitFor(() -> rows(shops()) == 2);
    }

    private RecyclerView shops() {
        return cart.findViewById(R.id.cart_rv_content);
    }

    /** The goods list of the shop at this position. */
    private RecyclerView goods(int shop) {
        // Each shop row holds its own nested RecyclerView of goods lines.
        return row(shops(), shop).findViewById(R.id.cart_rv_commodity);
    }

    private String total() {
        return ((TextView) cart.findViewById(R.id.cart_tv_total)).getText().toString();
    }

    private List<String> quantities() {
        List<String> out = new ArrayList<>();
        // Flattens every shop's lines for member 10002 into "goodsIdxquantity" strings such as
        // "1x20", in the server's shop and line order.
        data("Cart/cartList", "m_id=10002").getAsJsonArray("list").forEach(shop ->
                shop.getAsJsonObject().getAsJsonArray("goods_list").forEach(g -> {
                    JsonObject line = g.getAsJsonObject();
                    out.add(line.get("goods_id").getAsString() + "x" + line.get("quantity").getAsString());
                }));
        return out;
    }

    @Test
    public void selectChangeQuantityDeleteAndSettle() {
        cartTab();
        assertEquals("佛山瓷艺旗舰店", ((TextView) row(shops(), 0).findViewById(R.id.cart_tv_shop)).getText().toString());
        assertEquals("景德镇陶韵工坊", ((TextView) row(shops(), 1).findViewById(R.id.cart_tv_shop)).getText().toString());
        assertEquals(2, rows(goods(0)));
        assertTrue(rowTexts(goods(0)).contains("x20"));

        // selecting a line asks the server for the total
        tapIn(goods(0), 0, R.id.cart_iv_select);
        // The total is asked of the server rather than summed on the device, so the test waits for
        // the text to change.
        waitFor(() -> "¥1360.00".equals(total()));

        // in edit mode "+" adds one through Cart/addToCart
        click(main, R.id.cart_tv_edit);
        assertEquals("删除", ((TextView) cart.findViewById(R.id.cart_tv_function_btn)).getText().toString());
        tapIn(goods(0), 0, R.id.cart_tv_add);
        // The row shows 21 only after Cart/addToCart replies.
        waitFor(() -> "21".equals(((TextView) row(goods(0), 0).findViewById(R.id.cart_tv_number)).getText().toString()));
        assertEquals("修改成功", toast());
        // The server now stores 21 of goods 1, and the other lines are unchanged.
        assertEquals(Arrays.asList("1x21", "7x1", "9x40"), quantities());

        // delete the shop 2 line after confirming
        tapIn(goods(0), 0, R.id.cart_iv_select);
        tapIn(goods(1), 0, R.id.cart_iv_select);
        click(main, R.id.cart_tv_function_btn);
        // The deletion runs only once the hint dialog is confirmed.
        confirmHint(main);
        // With its only line gone, shop 2's whole row disappears.
        waitFor(() -> rows(shops()) == 1);
        assertEquals("删除成功", toast());
        assertEquals(Arrays.asList("1x21", "7x1"), quantities());

        // settle the selected line
        click(main, R.id.cart_tv_edit);
        tapIn(goods(0), 0, R.id.cart_iv_select);
        // 21 pieces give ¥1428.00, which is ¥68.00 more than the ¥1360.00 for 20, so the total
        // follows the changed quantity.
        waitFor(() -> "¥1428.00".equals(total()));
        click(main, R.id.cart_tv_function_btn);
        Intent settle = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderAty.class.getName(), settle.getComponent().getClassName());
        assertEquals("cart", settle.getStringExtra("where"));
        // cartIds carries the id of the single selected cart line.
        assertEquals("1", settle.getStringExtra("cartIds"));
    }

    @Test
    public void offSaleGoodsCanBeSelectedOnlyForDeletion() {
        cartTab();
        // goods 7 is off sale
        tapIn(goods(0), 1, R.id.cart_iv_select);
        // Outside edit mode an off-sale line cannot be selected, and the toast is shown instead.
        assertEquals("该商品已失效", toast());
        assertFalse(row(goods(0), 1).isSelected());
        click(main, R.id.cart_tv_function_btn);
        // With nothing selected, settling is refused and no activity starts.
        assertEquals("请选择要结算的商品", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main, R.id.cart_tv_edit);
        // Even in edit mode, the quantity of the off-sale line cannot be changed.
        tapIn(goods(0), 1, R.id.cart_tv_add);
        assertEquals("该商品已失效", toast());
        // In edit mode, select-all also takes the off-sale line, since deleting it is allowed.
        click(main, R.id.cart_tv_all_select);
        assertTrue(row(goods(0), 1).isSelected());
        assertTrue(cart.findViewById(R.id.cart_tv_all_select).isSelected());
        // leaving edit mode drops the off-sale line from the selection, and from the total
        click(main, R.id.cart_tv_edit);
        assertFalse(row(goods(0), 1).isSelected());
        assertTrue(row(goods(0), 0).isSelected());
        assertFalse(cart.findViewById(R.id.cart_tv_all_select).isSelected());
        // ¥2240.00 is ¥1360.00 for goods 1's 20 pieces plus ¥880.00 for goods 9's 40, with nothing
        // for goods 7.
        waitFor(() -> "¥2240.00".equals(total()));
        // None of these steps changed the stored quantities.
        assertEquals(Arrays.asList("1x20", "7x1", "9x40"), quantities());
    }
}
