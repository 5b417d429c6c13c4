/*
 * Drives the commodity list screen for category 1 against the stub catalog server. It logs in,
 * launches the list, and narrows the six goods first with the supplier dialog and then with the
 * price and surface filter dialog, checking the row count after each step. Each applied filter
 * leaves its bar label selected, and a reopened filter dialog shows the choices already in force.
 * The second test launches the list with no category extra and expects the screen to finish at
 * once.
 */
package com.milatec.ceramshop.ui.commodity.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.commodity_list_filter.CommodityListFilterDialog;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceDialog;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;

import org.junit.Test;

/** A category's goods, narrowed by supplier and by the price and style filter. */
public class CommodityListTest extends CatalogTestCase {

    @Test
    public void categoryGoodsNarrowBySupplierPriceAndStyle() {
        loginAs("13800000002", "123456");
        // The category id is passed as a string extra under goodsCateId; without it the screen
        // closes, as the second test checks.
        CommodityListAty screen = launch(CommodityListAty.class, new Intent().putExtra("goodsCateId", "1"));
        RecyclerView list = screen.findViewById(R.id.commodity_list_rv_content);
        // Rows arrive asynchronously, so the count is polled rather than read once; the category
        // holds six goods before any filter.
        waitFor(() -> names(list).size() == 6);
        assertEquals("瓷砖", text(screen, R.id.commodity_list_tv_classify));
        // Row 0 carries the advert image, so goods rows begin at position 1, which the tap at the
        // end relies on.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.find_commodity_iv_advert).getVisibility());

        // the filter bar's labels take taps through their groups
        touch(screen.findViewById(R.id.commodity_list_tv_supplier));
        // Picking one supplier cuts the six goods to two.
        tapText(dialogView(screen, MultipleChoiceDialog.class), "景德镇陶韵工坊");
        waitFor(() -> names(list).size() == 2);
        assertTrue(screen.findViewById(R.id.commodity_list_tv_supplier).isSelected());

        touch(screen.findViewById(R.id.commodity_list_tv_filter));
        View filter = dialogView(screen, CommodityListFilterDialog.class);
        // The filter options load after the dialog opens, so the test waits for a surface option
        // to appear before tapping any.
        waitFor(() -> withText(filter, "亮光") != null);
        // tiles have a surface, not a material
        assertEquals(null, withText(filter, "材质"));
        tapText(filter, "0-50");
        tapText(filter, "亮光");
        // The choices apply only on finish; price band 0-50 combined with the gloss surface leaves
        // a single goods item.
        tap(filter.findViewById(R.id.finish_tv));
        waitFor(() -> names(list).size() == 1);
        assertEquals("诺贝尔 手工花砖 200×200 地中海", names(list).get(0));
        assertTrue(screen.findViewById(R.id.commodity_list_tv_filter).isSelected());

        // opened again, the filter shows the choices in force
        touch(screen.findViewById(R.id.commodity_list_tv_filter));
        View again = dialogView(screen, CommodityListFilterDialog.class);
        waitFor(() -> withText(again, "亮光") != null);
        // The reopened dialog is laid out by hand so its option views carry their selected state
        // before the checks.
        layout(again);
        // The selection may be marked on the label or on its container, so either one passes.
        assertTrue(((View) withText(again, "0-50").getParent()).isSelected() || withText(again, "0-50").isSelected());
        assertTrue(((View) withText(again, "亮光").getParent()).isSelected() || withText(again, "亮光").isSelected());
        // Cancelling keeps the applied filter, so the list still holds the one goods item tapped
        // below.
        tap(again.findViewById(R.id.cancel_tv));

        // Position 1 is that single item after the advert row; its id 9 reaches the details screen
        // as a string extra.
        tapRow(list, 1);
        Intent details = startedIntent(screen);
        assertEquals(CommodityDetailsAty.class.getName(), details.getComponent().getClassName());
        assertEquals("9", details.getStringExtra("goodsId"));
    }

    @Test
    public void listWithoutCategoryCloses() {
        // With no goodsCateId extra the screen is already finishing when launch returns.
        assertTrue(launch(CommodityListAty.class).isFinishing());
    }
}
