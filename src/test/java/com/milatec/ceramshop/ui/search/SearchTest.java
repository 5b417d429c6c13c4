/*
 * Covers SearchAty and SearchResultAty. SearchAty's list holds the hot words in row 0, the history
 * rows after it and then a clear row. Each search starts SearchResultAty with the word as
 * "keywords", and keywordsOfNext reads that back. The result test waits for the last page before
 * changing the sort, then checks the order of names and the ids that taps pass on.
 */
package com.milatec.ceramshop.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.shop.ShopAty;

import org.junit.Test;

import java.util.Arrays;

/** Searching by hot word or typed word, the local history, and the results' sorts and shops. */
public class SearchTest extends CatalogTestCase {

    /**
     * Asserts that the next started activity is SearchResultAty and returns its keyword extra.
     */
    private static String keywordsOfNext(SearchAty search) {
        Intent next = startedIntent(search);
        assertEquals(SearchResultAty.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("keywords");
    }

    @Test
    public void hotWordsAndTypedWordsSearchAndAreKeptUntilCleared() {
        SearchAty search = launch(SearchAty.class);
        RecyclerView list = search.findViewById(R.id.search_rv_content);
        View hot = row(list, 0).findViewById(R.id.search_tfl_hot);
        // The hot words come from the server, so the row stays empty until all six arrive.
        waitFor(() -> texts(hot).size() == 6);
        // most searched first
        assertEquals(Arrays.asList("抛光砖", "智能马桶", "仿古砖", "岩板", "花洒", "水槽"), texts(hot));
        // The hint shows while there is no history yet.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_tv_hint).getVisibility());

        click(search, R.id.search_tv_search);
        // An empty input is refused with a toast.
        assertEquals("请输入搜索内容", toast());
        tapText(hot, "岩板");
        assertEquals("岩板", keywordsOfNext(search));
        type(search, R.id.search_edt_input, "花砖");
        click(search, R.id.search_tv_search);
        assertEquals("花砖", keywordsOfNext(search));
        // The newest search comes first, and tapping a hot word counts as a search too.
        assertEquals(Arrays.asList("花砖", "岩板"), names(list, R.id.search_tv_history));

        // a history row searches again and comes first
        tapRow(list, 2);
        // Row 2 is the second history entry, "岩板", because row 0 holds the hot words and row 1
        // holds "花砖".
        assertEquals("岩板", keywordsOfNext(search));
        assertEquals(Arrays.asList("岩板", "花砖"), names(list, R.id.search_tv_history));
        // With two history rows at 1 and 2, row 3 holds the clear button.
        tapText(row(list, 3), "清除搜索历史");
        assertTrue(names(list, R.id.search_tv_history).isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_tv_hint).getVisibility());
    }

    @Test
    public void resultsSortByPriceBothWaysAndShopsAreFoundByName() {
        SearchResultAty results = launch(SearchResultAty.class, new Intent().putExtra("keywords", "九牧"));
        RecyclerView list = results.findViewById(R.id.search_result_rv_content);
        // Four goods match "九牧".
        waitFor(() -> names(list, R.id.commodity_tv_name).size() == 4);
        assertEquals("九牧 304不锈钢水槽 双槽", names(list, R.id.commodity_tv_name).get(0));
        // (a sort tapped while the next page is still coming would be appended to the list as that page)
        waitFor(() -> texts(row(list, 4)).contains("没有更多了"));
        click(results, R.id.search_result_tv_price);
        // The first price tap puts the smart toilet on top.
        waitFor(() -> names(list, R.id.commodity_tv_name).indexOf("九牧 智能马桶 一体式 即热款") == 0);
        click(results, R.id.search_result_tv_price);
        // A second tap on the same control reverses the order and puts the kitchen faucet on top.
        waitFor(() -> names(list, R.id.commodity_tv_name).indexOf("九牧 抽拉式厨房龙头") == 0);
        tapRow(list, 0);
        // The top row after sorting opens goods id "11".
        assertEquals("11", startedIntent(results).getStringExtra("goodsId"));

        SearchResultAty shops = launch(SearchResultAty.class, new Intent().putExtra("keywords", "瓷"));
        RecyclerView shopList = shops.findViewById(R.id.search_result_rv_content);
        // Only one goods name matches "瓷", and the footer in row 1 shows that no more pages
        // follow.
        waitFor(() -> names(shopList, R.id.commodity_tv_name).size() == 1 && texts(row(shopList, 1)).contains("没有更多了"));
        click(shops, R.id.search_result_tv_shop);
        // Switching to shops hides the filter control.
        assertEquals(View.GONE, shops.findViewById(R.id.search_result_tv_filter).getVisibility());
        waitFor(() -> names(shopList, R.id.shop_tv_name).equals(Arrays.asList("佛山瓷艺旗舰店")));
        tapRow(shopList, 0);
        Intent shop = startedIntent(shops);
        assertEquals(ShopAty.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shopId"));
    }
}
