/*
 * Checks member 10002's three coupons: the two usable ones come first and show as selected, and
 * the expired one comes last and is not selected.
 */
package com.milatec.ceramshop.ui.mine.my_coupon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;

import org.junit.Test;

import java.util.Arrays;

/** My coupons, the usable ones first and the others marked unusable. */
public class MyCouponTest extends CatalogTestCase {

    @Test
    public void listsUsableCouponsBeforeUnusableOnes() {
        loginAs("13800000002", "123456");
        MyCouponAty coupons = launch(MyCouponAty.class);
        RecyclerView list = coupons.findViewById(R.id.my_coupon_rv_content);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("瓷艺旗舰店满减券", "满1000元可用")));
        // The row's selected state is what marks a coupon usable in this list.
        assertTrue(row(list, 0).isSelected());
        assertTrue(texts(row(list, 1)).contains("平台通用券"));
        assertTrue(row(list, 1).isSelected());
        // the spring coupon ran out a month ago
        assertTrue(texts(row(list, 2)).contains("春季促销券"));
        assertFalse(row(list, 2).isSelected());
    }
}
