/*
 * Checks the seckill screen against the stub server's sessions of the day. The server's own
 * session list is fetched first, so assertions that depend on the clock, such as the countdown
 * label and whether the buy button is lit, compare against the status the server reports rather
 * than a fixed value. The screen is then driven from the first session's goods to the second
 * session's goods, and on to the details screen of one of them.
 */
package com.milatec.ceramshop.ui.commodity.seckill;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;

import org.junit.Test;

import java.util.Arrays;

/** The seckill sessions of the day and each session's goods. */
public class SeckillTest extends CatalogTestCase {

    /**
     * Reads the text of a view inside a row; the view must be a TextView or the cast fails.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sessionsShowTheirGoodsSoldOutOrOnOffer() {
        // the sessions' states follow the time of day; the server says which is on
        JsonArray sessions = post("Seckill/getSeckillList", "").getAsJsonObject("data").getAsJsonArray("list");
        // The assertions below read status 3 as a session not yet begun and status 2 as a running
        // one.
        String first = sessions.get(0).getAsJsonObject().get("status").getAsString();
        String second = sessions.get(1).getAsJsonObject().get("status").getAsString();

        SeckillCommodityAty screen = launch(SeckillCommodityAty.class);
        RecyclerView sessionList = screen.findViewById(R.id.seckill_commodity_rv_session);
        RecyclerView goods = screen.findViewById(R.id.seckill_commodity_rv_content);
        // Both lists fill asynchronously, so the test waits for four sessions, at least two goods
        // rows, and a bound name view in row 1, so the tile checks never read an empty holder.
        waitFor(() -> sessionList.getAdapter().getItemCount() == 4 && goods.getAdapter().getItemCount() >= 2
                && row(goods, 1).findViewById(R.id.seckill_commodity_tv_name) != null);
        assertEquals("08:00", text(row(sessionList, 1), R.id.seckill_session_tv_time));
        // The session row's status text must equal the server's status_msg, whatever the time of
        // day.
        assertEquals(sessions.get(1).getAsJsonObject().get("status_msg").getAsString(), text(row(sessionList, 1), R.id.seckill_session_tv_status));

        // the first session's tile is sold out
        View header = row(goods, 0);
        // The label shows the time until start for a status 3 session and the time until end for
        // any other status.
        assertEquals("3".equals(first) ? "距活动开始还有" : "距活动结束还有", text(header, R.id.seckill_commodity_tv_status));
        View soldOut = row(goods, 1);
        assertEquals("诺贝尔 仿古砖 300×300 哑光 复古红", text(soldOut, R.id.seckill_commodity_tv_name));
        assertEquals("已抢光", text(soldOut, R.id.seckill_commodity_tv_function));
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.seckill_commodity_iv_sold_out).getVisibility());

        // Tapping the second session reloads the goods list with that session's goods, so the wait
        // needs a third row bound before reading.
        tapRow(sessionList, 1);
        waitFor(() -> goods.getAdapter().getItemCount() >= 3 && row(goods, 2).findViewById(R.id.seckill_commodity_tv_name) != null);
        View tile = row(goods, 1);
        assertEquals(Arrays.asList("马可波罗 800×800 通体抛光砖 雅士白", "限量200件，已抢37件", "¥49.00", "去抢购"),
                Arrays.asList(text(tile, R.id.seckill_commodity_tv_name), text(tile, R.id.seckill_commodity_tv_limit),
                        text(tile, R.id.seckill_commodity_tv_price), text(tile, R.id.seckill_commodity_tv_function)));
        // only a running session's button is lit
        assertEquals("2".equals(second), tile.findViewById(R.id.seckill_commodity_tv_function).isSelected());
        assertEquals("九牧 抽拉式厨房龙头", text(row(goods, 2), R.id.seckill_commodity_tv_name));

        // Row 2 holds goods id 11, which reaches the details screen as a string extra.
        tapRow(goods, 2);
        Intent details = startedIntent(screen);
        assertEquals(CommodityDetailsAty.class.getName(), details.getComponent().getClassName());
        assertEquals("11", details.getStringExtra("goodsId"));
    }
}
