/*
 * Opens the message list for account 13800000001 and checks the first two messages. It then checks
 * the two ways the view button leads: an order message starts the order details with that order's
 * id, and any other message opens message details, which load HTML into a WebView.
 */
package com.milatec.ceramshop.ui.mine.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.mine.shop_order.details.ShopOrderDetailsAty;

import org.junit.Test;

import java.util.List;

/** The messages (reached from the Mine tab's message icon) and where "view" leads. */
public class MessageTest extends CatalogTestCase {

    @Test
    public void listsMessagesAndOpensOrderOrDetails() {
        loginAs("13800000001", "123456");
        MessageAty messages = launch(MessageAty.class);
        RecyclerView list = messages.findViewById(R.id.message_rv_content);
        // The list fills after launch, so the test waits for at least two rows.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        List<String> order = texts(row(list, 0));
        assertEquals("您有一笔新订单", order.get(0));
        // The text is trimmed so whitespace around the rendered body does not affect the
        // comparison.
        assertEquals("买家王芳已选择线下支付，请确认收款后接单。", order.get(1).trim());
        assertEquals("欢迎来到陶瓷商城", texts(row(list, 1)).get(0));

        // a message about an order opens that order
        tapIn(list, 0, R.id.message_tv_view);
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(ShopOrderDetailsAty.class.getName(), next.getComponent().getClassName());
        // The order id travels as the string extra "2".
        assertEquals("2", next.getStringExtra("orderId"));
        // any other opens its details
        tapIn(list, 1, R.id.message_tv_view);
        // follow starts the queued details screen. Its title is filled later, hence the wait
        // before the WebView data is read.
        MessageDetailsAty details = (MessageDetailsAty) follow(messages);
        waitFor(() -> "欢迎来到陶瓷商城".equals(text(details, R.id.message_tv_title)));
        String html = shadowOf((WebView) details.findViewById(R.id.message_wv_content)).getLastLoadDataWithBaseURL().data;
        assertEquals("<p>新人专享：领券中心领取平台通用券，满100减10。</p>", html);
    }
}
