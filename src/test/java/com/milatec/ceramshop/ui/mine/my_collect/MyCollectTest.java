/*
 * Logs in as a member with two collected goods. It checks the newest-first order, that a row tap
 * opens goods details with its id, and that the shop label opens that shop. It then removes one
 * goods by a long press and confirmation, and checks the server list is down to one entry.
 */
package com.milatec.ceramshop.ui.mine.my_collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.shop.ShopAty;

import org.junit.Test;

/** The collected goods (reached from the Mine tab), where they lead, and removing one by a long press. */
public class MyCollectTest extends CatalogTestCase {

    @Test
    public void listsCollectedGoodsAndLongPressRemovesOne() {
        loginAs("13800000002", "123456");
        MyCollectAty collect = launch(MyCollectAty.class);
        RecyclerView list = collect.findViewById(R.id.my_collect_rv_content);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // newest collected first
        assertTrue(texts(row(list, 0)).contains("东鹏 750×1500 岩板 柔光 雪山白"));
        assertTrue(texts(row(list, 1)).contains("九牧 智能马桶 一体式 即热款"));

        tapRow(list, 0);
        Intent goods = shadowOf(collect).getNextStartedActivity();
        assertEquals(CommodityDetailsAty.class.getName(), goods.getComponent().getClassName());
        assertEquals("8", goods.getStringExtra("goodsId"));
        tapIn(list, 1, R.id.commodity_tv_shop);
        Intent shop = shadowOf(collect).getNextStartedActivity();
        assertEquals(ShopAty.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shopId"));

        // performLongClick returns true only when a listener handles it, so the assertion shows
        // that rows react to a long press.
        assertTrue(row(list, 1).performLongClick());
        settle();
        View hint = dialogView(collect, HintDialog.class);
        tap(hint.findViewById(R.id.hint_tv_positive));
        // The toast and the list refresh both come after the confirmation, so each one is awaited.
        waitFor(() -> "已取消收藏".equals(toast()));
        waitFor(() -> !rowTexts(list).contains("九牧 智能马桶 一体式 即热款"));
        assertTrue(rowTexts(list).contains("东鹏 750×1500 岩板 柔光 雪山白"));
        // The server's first page of collected goods now holds one entry.
        assertEquals(1, post("Center/myCollGoods", "m_id=10002&p=1").getAsJsonObject("data").getAsJsonArray("list").size());
    }
}
