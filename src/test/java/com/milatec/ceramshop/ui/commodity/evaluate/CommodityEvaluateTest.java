/*
 * Opens CommodityEvaluateAty for a goods and reads its list. Goods 9 has one evaluation followed
 * by the "没有更多了" footer, and goods 4 has none and shows the "暂无数据" row.
 */
package com.milatec.ceramshop.ui.commodity.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;

import org.junit.Test;

/** A goods' evaluations, paged, with their pictures. */
public class CommodityEvaluateTest extends CatalogTestCase {

    private static RecyclerView evaluations(String goodsId) {
        CommodityEvaluateAty screen = launch(CommodityEvaluateAty.class, new Intent().putExtra("goodsId", goodsId));
        return screen.findViewById(R.id.commodity_evaluate_rv_content);
    }

    @Test
    public void evaluationsShowWithPicturesUntilThereAreNoMore() {
        RecyclerView list = evaluations("9");
        // The footer is the last row, so once it appears loading has finished.
        waitFor(() -> texts(row(list, list.getAdapter().getItemCount() - 1)).contains("没有更多了"));
        // Two rows: the one evaluation and the footer.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertTrue(texts(first).containsAll(java.util.Arrays.asList("王芳", "花色很正，铺出来效果很好。")));
        // The rating bar shows the evaluation's five stars exactly, with no tolerance.
        assertEquals(5f, ((RatingBar) first.findViewById(R.id.evaluate_rb_star)).getRating(), 0f);
        // The evaluation carries one picture in its nested list.
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.evaluate_rv_images)).getAdapter().getItemCount());

        // a goods nobody evaluated shows the empty hint
        RecyclerView none = evaluations("4");
        // With no evaluations, the empty hint takes the first row.
        waitFor(() -> texts(row(none, 0)).contains("暂无数据"));
    }
}
