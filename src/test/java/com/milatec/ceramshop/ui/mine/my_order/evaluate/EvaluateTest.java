/*
 * Evaluates a received order's goods and its shop, then checks what the server keeps. received
 * logs in and fetches the first order of status "5" in full, and evaluateGoods opens the goods
 * evaluation for that order's first goods line. The shop evaluation is reached instead from the
 * order list's evaluate button. Each test waits for text loaded from the server before acting on
 * the screen.
 */
package com.milatec.ceramshop.ui.mine.my_order.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.TradeTestCase;
import com.milatec.ceramshop.ui.mine.my_order.MyOrderAty;

import org.junit.Test;

/** Evaluating an order's goods with photos, and its shop. */
public class EvaluateTest extends TradeTestCase {

    /** The received order of the member not yet evaluated (goods 6, shop 1). */
    private JsonObject received() {
        loginAs(MEMBER, "123456");
        return order(orders("5").get(0).get("order_id").getAsString());
    }

    private Activity evaluateGoods(JsonObject order) {
        // The goods evaluation needs both the order id and the order_goods_id of one goods line,
        // here the first.
        String orderGoodsId = order.getAsJsonArray("goods_list").get(0).getAsJsonObject().get("order_goods_id").getAsString();
        return open(OrderEvaluateAty.class, "orderId", order.get("order_id").getAsString(), "orderGoodsId", orderGoodsId);
    }

    @Test
    public void goodsWithPhotos() {
        JsonObject order = received();
        Activity evaluate = evaluateGoods(order);
        waitFor(() -> "九牧 实木浴室柜 80cm 含镜柜".equals(text(evaluate, R.id.evaluate_tv_commodity_name)));
        assertEquals("共1件", text(evaluate, R.id.evaluate_tv_commodity_number));

        // two photos through the "+" cell, then the first is taken out again
        grantPhotoPermissions();
        RecyclerView images = evaluate.findViewById(R.id.evaluate_rv_images);
        resetPicker();
        // Before any photo is added, position 0 is the add cell. Picking two photos gives three
        // rows, the two photos plus the add cell, and deleting the first photo leaves two.
        tapIn(images, 0, R.id.image_iv_content);
        pick(photo("tile"), photo("cabinet"));
        waitFor(() -> rows(images) == 3);
        assertEquals(View.VISIBLE, evaluate.findViewById(R.id.text2).getVisibility());
        tapIn(images, 0, R.id.image_iv_del);
        assertEquals(2, rows(images));

        ((RatingBar) evaluate.findViewById(R.id.evaluate_rb_star)).setRating(4);
        type(evaluate, R.id.evaluate_edt_input, "柜体结实，颜色和图片一致");
        menu(evaluate, R.id.menu_save);
        waitFor(evaluate::isFinishing);
        assertEquals("评价成功", toast());
        // The first entry of the member's comments is taken as the new one. It carries the rating
        // as level "4" and only the photo that was kept.
        JsonObject comment = data("Center/myComments", "m_id=10002").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("柜体结实，颜色和图片一致", comment.get("content").getAsString());
        assertEquals("4", comment.get("level").getAsString());
        assertEquals(1, comment.getAsJsonArray("pictures").size());
        assertEquals("u2", comment.getAsJsonArray("pictures").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void emptyEvaluationIsAskedFor() {
        Activity evaluate = evaluateGoods(received());
        waitFor(() -> !text(evaluate, R.id.evaluate_tv_commodity_name).isEmpty());
        // Saving with no text only shows a toast and keeps the screen open.
        menu(evaluate, R.id.menu_save);
        assertEquals("请输入评价内容", toast());
        assertFalse(evaluate.isFinishing());
    }

    @Test
    public void shopFromTheOrderList() {
        JsonObject order = received();
        MyOrderAty orders = open(MyOrderAty.class, "orderStatus", "5");
        RecyclerView list = orders.findViewById(R.id.my_order_rv_content);
        // Tab "5" lists two orders. The first order's evaluate button opens the shop evaluation,
        // whose service rating starts at five.
        waitFor(() -> rows(list) == 2);
        assertEquals("评价", ((TextView) row(list, 0).findViewById(R.id.my_order_tv_function_one)).getText().toString());
        tapIn(list, 0, R.id.my_order_tv_function_one);
        Activity evaluate = follow(orders);
        assertTrue(evaluate instanceof ShopEvaluateAty);
        waitFor(() -> "佛山瓷艺旗舰店".equals(text(evaluate, R.id.evaluate_tv_commodity_name)));
        assertEquals(5f, ((RatingBar) evaluate.findViewById(R.id.evaluate_rb_service)).getRating(), 0f);

        ((RatingBar) evaluate.findViewById(R.id.evaluate_rb_product)).setRating(4);
        // The shop evaluation saves through menu_confirm, not menu_save, and the server then sets
        // the order's is_comm to "1".
        menu(evaluate, R.id.menu_confirm);
        waitFor(evaluate::isFinishing);
        assertEquals("评价成功", toast());
        assertEquals("1", order(order.get("order_id").getAsString()).get("is_comm").getAsString());
    }
}
