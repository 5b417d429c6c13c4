/*
 * Walks a shop's coupon centre through three cases: a member claims a coupon not yet held, which
 * the server then reports as received; a tap on a coupon already held shows no toast; and a
 * logged-out visitor is sent to the login screen. The server's coupon centre answer is read
 * directly to confirm that the claim was stored.
 */
package com.milatec.ceramshop.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.login.LoginAty;
import com.milatec.tab.toolkit.configs.LoginStatus;

import org.junit.Test;

import java.util.Arrays;

/** A shop's coupon centre: claiming a coupon once. */
public class GetCouponTest extends CatalogTestCase {

    private static GetCouponAty centre(String shopId) {
        return launch(GetCouponAty.class, new Intent().putExtra("shopId", shopId));
    }

    /**
     * Reads is_receive of the first coupon in the shop's centre for member 10002, where "1" means
     * held.
     */
    private boolean received(String shopId) {
        return "1".equals(post("Index/couponCenter", "m_id=10002&shop_id=" + shopId).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("is_receive").getAsString());
    }

    @Test
    public void aCouponIsClaimedOnceAndOnlyByAMember() {
        loginAs("13800000002", "123456");
        GetCouponAty screen = centre("2");
        RecyclerView list = screen.findViewById(R.id.get_coupon_rv_content);
        waitFor(() -> texts(row(list, 0)).contains("陶韵工坊满减券"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("¥20.00", "满200元可用")));
        View get = row(list, 0).findViewById(R.id.get_coupon_tv_get);
        // A selected button marks a coupon still to be claimed; after the claim it turns
        // unselected.
        assertTrue(get.isSelected());
        tap(get);
        waitFor(() -> !row(list, 0).findViewById(R.id.get_coupon_tv_get).isSelected());
        assertTrue(received("2"));

        // a coupon already held is not claimed again
        GetCouponAty shop1 = centre("1");
        RecyclerView held = shop1.findViewById(R.id.get_coupon_rv_content);
        waitFor(() -> texts(row(held, 0)).contains("瓷艺旗舰店满减券"));
        // Shop 1's coupon is already held by this member, so the tap must produce no toast.
        tap(row(held, 0).findViewById(R.id.get_coupon_tv_get));
        assertNull(toast());

        // logged out, the claim asks for the login first
        LoginStatus.setLogin(false);
        GetCouponAty guest = centre("2");
        RecyclerView offer = guest.findViewById(R.id.get_coupon_rv_content);
        waitFor(() -> texts(row(offer, 0)).contains("陶韵工坊满减券"));
        tap(row(offer, 0).findViewById(R.id.get_coupon_tv_get));
        // The guest's tap starts the login screen instead of claiming the coupon.
        assertEquals(LoginAty.class.getName(), nextStarted(guest));
    }
}
