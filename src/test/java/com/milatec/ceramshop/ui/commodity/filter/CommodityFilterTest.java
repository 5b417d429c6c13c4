/*
 * Searches for "砖" and narrows the five results with the filter drawer. The drawer's first row
 * starts CommodityFilterAty to pick a brand, and Robolectric does not deliver that screen's result
 * on its own, so the test hands it back. A minimum price is then typed in. Clearing the drawer
 * restores all five results and unselects the filter button.
 */
package com.milatec.ceramshop.ui.commodity.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.commodity_filter.CommodityFilterDialog;
import com.milatec.ceramshop.ui.search.SearchResultAty;

import org.junit.Test;

import java.util.Arrays;

/** The results' filter drawer, with the brand chosen on its own screen and a price range. */
public class CommodityFilterTest extends CatalogTestCase {

    @Test
    public void brandAndPriceNarrowTheResultsAndClearWidensThem() {
        SearchResultAty results = launch(SearchResultAty.class, new Intent().putExtra("keywords", "砖"));
        RecyclerView list = results.findViewById(R.id.search_result_rv_content);
        waitFor(() -> names(list).size() == 5);

        click(results, R.id.search_result_tv_filter);
        View drawer = dialogView(results, CommodityFilterDialog.class);
        tapRow(drawer.findViewById(R.id.filter_rv_content), 0);
        // The drawer starts the brand screen for a result, and the intent is kept so that the
        // result can be returned against the same request.
        Intent pick = startedIntent(results);
        // The brand screen is launched from a copy of that intent, so it sees the same extras.
        CommodityFilterAty brands = launch(CommodityFilterAty.class, new Intent(pick));
        RecyclerView brandList = brands.findViewById(R.id.commodity_filter_rv_content);
        assertEquals(Arrays.asList("马可波罗", "东鹏", "诺贝尔", "九牧"), texts(brandList));
        // one brand at most: the second tap moves the choice
        tapRow(brandList, 2);
        // Only one brand can be chosen, so this tap moves the choice from the third brand to the
        // first.
        tapRow(brandList, 0);
        shadowOf(brands).clickMenuItem(R.id.menu_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(brands).getResultCode());
        // The result carries the chosen brand's id, "1" for 马可波罗.
        assertEquals("1", shadowOf(brands).getResultIntent().getStringExtra("result"));
        shadowOf(results).receiveResult(pick, Activity.RESULT_OK, shadowOf(brands).getResultIntent());

        ((EditText) drawer.findViewById(R.id.filter_edt_min_price)).setText("60");
        tap(drawer.findViewById(R.id.filter_tv_confirm));
        // Brand 1 together with a minimum price of 60 leaves one goods.
        waitFor(() -> names(list).size() == 1);
        assertEquals("马可波罗 800×800 通体抛光砖 雅士白", names(list).get(0));
        // A selected filter button marks that conditions are applied.
        assertTrue(results.findViewById(R.id.search_result_tv_filter).isSelected());

        // opened again it keeps the price; clearing drops every condition
        click(results, R.id.search_result_tv_filter);
        View again = dialogView(results, CommodityFilterDialog.class);
        // Opened again, the drawer keeps the price typed earlier.
        assertEquals("60", ((EditText) again.findViewById(R.id.filter_edt_min_price)).getText().toString());
        tap(again.findViewById(R.id.filter_tv_clear));
        waitFor(() -> names(list).size() == 5);
        assertFalse(results.findViewById(R.id.search_result_tv_filter).isSelected());
    }
}
