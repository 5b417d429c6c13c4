/*
 * Drives the find-commodity tab of the main screen: sorting and category narrowing of the goods
 * under the advert, and the paged list's load-more row. openTab logs in, waits for the home tab to
 * be selected, switches to the classify tab and keeps the fragment's root and list in fields that
 * both tests share. The paging test stops the stub server to make the page 2 request fail, then
 * restarts it on the same port so the retry succeeds.
 */
package com.milatec.ceramshop.ui.find_commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.classify.ClassifyDialog;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceDialog;
import com.milatec.ceramshop.stub.server.ShopServer;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.shop.ShopAty;

import org.junit.Test;

import java.net.URI;

/** The find-commodity tab; and the paged list rules through it. */
public class FindCommodityTest extends CatalogTestCase {

    /**
     * Set by openTab, which each test calls first.
     */
    private MainAty main;
    private View root;
    private RecyclerView list;

    private void openTab() {
        loginAs("13800000002", "123456");
        main = launch(MainAty.class);
        waitFor(() -> main.findViewById(R.id.main_tv_index).isSelected());
        click(main, R.id.main_tv_classify);
        root = fragment(main, FindCommodityFgt.class).getView();
        list = root.findViewById(R.id.find_commodity_rv_content);
        // More than two items means goods have arrived beyond the advert header and the load-more
        // row.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
    }

    private String name(int position) {
        // Reads a goods name at an adapter position, where position 0 is the advert header.
        return ((TextView) row(list, position).findViewById(R.id.commodity_tv_name)).getText().toString();
    }

    @Test
    public void goodsUnderTheAdvertAreSortedAndNarrowedByCategory() {
        openTab();
        assertEquals(View.VISIBLE, root.findViewById(R.id.find_commodity_iv_advert).getVisibility());
        touch(root.findViewById(R.id.find_commodity_tv_sort));
        tapText(dialogView(main, MultipleChoiceDialog.class), "价格从低到高");
        // Sorting by price ascending puts the cheapest goods at position 1, just after the header.
        waitFor(() -> name(1).equals("诺贝尔 手工花砖 200×200 地中海"));
        assertTrue(root.findViewById(R.id.find_commodity_tv_sort).isSelected());

        touch(root.findViewById(R.id.find_commodity_tv_classify));
        View dialog = dialogView(main, ClassifyDialog.class);
        waitFor(() -> withText(dialog, "卫浴") != null);
        // A top category and then its subcategory narrow the list; the four items are the header,
        // two goods and the load-more row.
        tapText(dialog, "卫浴");
        tapText(dialog, "智能马桶");
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("智能马桶", text(main, R.id.find_commodity_tv_classify));
        // still cheapest first
        assertEquals("壁挂式智能马桶 隐藏水箱", name(1));
        assertEquals("九牧 智能马桶 一体式 即热款", name(2));
        // Position 2 is the second goods under the header; its id 5 reaches the details screen.
        tapRow(list, 2);
        Intent details = startedIntent(main);
        assertEquals(CommodityDetailsAty.class.getName(), details.getComponent().getClassName());
        assertEquals("5", details.getStringExtra("goodsId"));
    }

    @Test
    public void pagesLoadOnToTheEndAndAFailedPageIsTriedAgain() {
        openTab();
        // the advert header, ten goods and the load-more row; 11 goods are on sale
        assertEquals(12, list.getAdapter().getItemCount());
        // positions leave out the header: the first row's shop opens its shop
        tapIn(list, 1, R.id.commodity_tv_shop);
        Intent shop = startedIntent(main);
        assertEquals(ShopAty.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shopId"));

        // The port is kept so the restarted server answers at the base URL the app already uses.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        // With the server stopped, the next page request fails, and position 11, after the ten
        // goods, becomes the retry row.
        waitFor(() -> "加载失败，点击重试".equals(((TextView) row(list, 11)).getText().toString()));
        // Reassigns the shared server field to the new instance, since the old one is stopped.
        server = ShopServer.start(port);
        tap(row(list, 11));
        // The retry adds one goods row, so the count goes from 12 to 13.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // page 2 came (not page 3): its one goods follows the ten, then the list ends
        assertEquals("九牧 实木浴室柜 80cm 含镜柜", name(11));
        // Once the last page is in, the footer shows the end-of-list text and the count stays at
        // 13.
        waitFor(() -> "没有更多了".equals(((TextView) row(list, 12)).getText().toString()));
        assertEquals(13, list.getAdapter().getItemCount());
    }
}
