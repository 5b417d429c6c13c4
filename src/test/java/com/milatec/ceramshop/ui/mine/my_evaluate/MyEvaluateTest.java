/*
 * Checks member 10002's evaluation list: the first entry's text, its five-star rating and its
 * single picture, and that another member's evaluation is not listed.
 */
package com.milatec.ceramshop.ui.mine.my_evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;

import org.junit.Test;

/** My evaluations with their stars and pictures. */
public class MyEvaluateTest extends CatalogTestCase {

    @Test
    public void listsOwnEvaluations() {
        loginAs("13800000002", "123456");
        MyEvaluateAty evaluations = launch(MyEvaluateAty.class);
        RecyclerView list = evaluations.findViewById(R.id.my_evaluate_rv_content);
        waitFor(() -> list.getAdapter().getItemCount() >= 1);
        assertTrue(texts(row(list, 0)).contains("花色很正，铺出来效果很好。"));
        // The rating is compared with delta 0, so it must be exactly 5.
        assertEquals(5f, ((RatingBar) row(list, 0).findViewById(R.id.evaluate_rb_star)).getRating(), 0f);
        // Each evaluation row holds its own nested list of pictures.
        RecyclerView pictures = row(list, 0).findViewById(R.id.evaluate_rv_images);
        assertEquals(1, pictures.getAdapter().getItemCount());
        // only 10002's own: 10004's evaluation is not among them
        assertTrue(!rowTexts(list).contains("砖面平整，个别边角有磕碰。"));
    }
}
