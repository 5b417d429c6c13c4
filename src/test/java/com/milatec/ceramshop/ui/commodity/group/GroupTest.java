/*
 * Checks GroupListAty's list, which is an advert banner row, four goods rows and an end footer,
 * and the layout of JoinGroupAty. Row 1 is a goods whose group can be opened and row 3 is the
 * out-of-stock wood tile. Tapping a goods row and tapping a banner page each start
 * CommodityDetailsAty with a goodsId.
 */
package com.milatec.ceramshop.ui.commodity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.tab.control.banner.ConvenientBanner;

import org.junit.Test;

import java.util.Arrays;

/** The group-buying goods under their advert, paged; and the join screen opening. */
public class GroupTest extends CatalogTestCase {

    /**
     * Reads a TextView's text from inside one list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void groupGoodsListUnderTheAdvertAndLeadToDetails() {
        GroupListAty screen = launch(GroupListAty.class);
        RecyclerView list = screen.findViewById(R.id.group_list_rv_content);
        // the advert header, four goods and the end of the list
        waitFor(() -> list.getAdapter().getItemCount() == 6 && texts(row(list, 5)).contains("没有更多了"));
        assertEquals("拼团", screen.getTitle().toString());
        View open = row(list, 1);
        assertEquals(Arrays.asList("东鹏 600×1200 大理石瓷砖 鱼肚白", "¥108.00", "3人团 省20.00元", "去开团"),
                Arrays.asList(text(open, R.id.group_list_tv_name), text(open, R.id.group_list_tv_price),
                        text(open, R.id.group_list_tv_discounts), text(open, R.id.group_list_tv_function_btn)));
        // A selected button marks a goods whose group can still be opened.
        assertTrue(open.findViewById(R.id.group_list_tv_function_btn).isSelected());
        // the wood tile is out of stock
        View gone = row(list, 3);
        assertEquals("已抢光", text(gone, R.id.group_list_tv_function_btn));
        // Out of stock, the button reads 已抢光 and is not selected.
        assertFalse(gone.findViewById(R.id.group_list_tv_function_btn).isSelected());

        tapRow(list, 4);
        Intent details = startedIntent(screen);
        assertEquals(CommodityDetailsAty.class.getName(), details.getComponent().getClassName());
        // Row 4 holds goods 9, so tapping it passes that id.
        assertEquals("9", details.getStringExtra("goodsId"));
        RecyclerView pages = (RecyclerView) ((ConvenientBanner<?>) row(list, 0).findViewById(R.id.group_list_cb_head)).getChildAt(0);
        // The banner's paging RecyclerView needs a layout pass before its first page can be
        // tapped.
        layout(pages);
        tap(pages.getChildAt(0));
        // The first advert page leads to goods 2.
        assertEquals("2", startedIntent(screen).getStringExtra("goodsId"));
    }

    @Test
    public void joinScreenOpensWithItsParticipantStrip() {
        JoinGroupAty join = launch(JoinGroupAty.class);
        assertEquals("拼团详情", join.getTitle().toString());
        RecyclerView heads = join.findViewById(R.id.join_group_rv_participant_head);
        // The participant heads run horizontally.
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) heads.getLayoutManager()).getOrientation());
        assertEquals(View.VISIBLE, row(heads, 0).findViewById(R.id.participant_head_tv_head_tag).getVisibility());
        // Only the first head shows the tag; the others keep its space but hide it.
        assertEquals(View.INVISIBLE, row(heads, 1).findViewById(R.id.participant_head_tv_head_tag).getVisibility());
        click(join, R.id.join_group_tv_function_btn);
        // The join button starts no screen.
        assertNull(nextStarted(join));
    }
}
