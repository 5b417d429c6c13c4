package com.milatec.ceramshop.ui.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.commodity.list.CommodityListAty;
import com.milatec.ceramshop.ui.search.SearchAty;

import org.junit.Test;

import java.util.Arrays;

/**
 * The category screen (big categories, their small ones under the category's advert). No screen of
 * the app shows ClassifyFgt any more, so it is put where MainAty shows its tabs.
 */
public class ClassifyTest extends CatalogTestCase {

    @Test
    public void bigCategoryShowsItsSmallOnesUnderItsAdvert() {
        loginAs("13800000002", "123456");
        MainAty main = launch(MainAty.class);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_fralay_content, new ClassifyFgt()).commitNow();
        View root = fragment(main, ClassifyFgt.class).getView();
        RecyclerView big = root.findViewById(R.id.classify_rv_big);
        RecyclerView small = root.findViewById(R.id.classify_rv_small);
        waitFor(() -> small.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("瓷砖", "卫浴", "厨房"), rowTexts(big));
        assertTrue(row(big, 0).isSelected());
        // the advert heads the grid, then the whole category and its small ones
        assertEquals(Arrays.asList("全部", "抛光砖", "仿古砖", "木纹砖"), rowTexts(small));

        tapRow(big, 1);
        waitFor(() -> rowTexts(small).contains("智能马桶"));
        assertEquals(Arrays.asList("全部", "智能马桶", "浴室柜", "花洒"), rowTexts(small));
        assertTrue(row(big, 1).isSelected());
        tapText(small, "浴室柜");
        Intent list = startedIntent(main);
        assertEquals(CommodityListAty.class.getName(), list.getComponent().getClassName());
        assertEquals("202", list.getStringExtra("goodsCateId"));
        tap(row(small, 0).findViewById(R.id.classify_small_iv_head));
        assertEquals("2", startedIntent(main).getStringExtra("goodsCateId"));
        tap(root.findViewById(R.id.classify_iv_search));
        assertEquals(SearchAty.class.getName(), nextStarted(main));
    }
}
