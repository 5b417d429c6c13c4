/*
 * Tests the shop's map screen reached from shop management. It must open at the shop's stored
 * coordinates, its keyword search must end with only the empty view, and backing out without a
 * choice must leave the map open and the shop address unchanged. Screens opened for a result are
 * driven by hand with openForResult and giveBack.
 */
package com.milatec.ceramshop.ui.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.model.LatLng;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.mine.ShopJobTestCase;

import org.junit.Test;

/**
 * The shop's place, from the shop manage screen. AMap's cloud can't be reached
 * here, so its searches find nothing and the shop keeps its address.
 */
public class LocationTest extends ShopJobTestCase {

    @Test
    public void theMapOpensAtTheShopAndItsSearchesFindNothingHere() {
        Activity manage = openRow(mine(MERCHANT), "店铺管理");
        click(manage, R.id.shop_address_tv);
        Activity map = openForResult(manage);
        LatLng at = map.getIntent().getParcelableExtra(LocationMapAty.KEY_LAT_LNG);
        // The tolerance of 1e-4 degrees absorbs floating-point rounding of the coordinates carried
        // in the intent extra.
        assertEquals(23.0215, at.latitude, 1e-4);
        assertEquals(113.1214, at.longitude, 1e-4);

        click(map, R.id.location_map_tv_search);
        Activity search = openForResult(map);
        type(search, R.id.location_search_edt_input, "陶瓷城");
        // Several settle rounds give the search's asynchronous callbacks time to report their
        // empty outcome before the list is read.
        for (int i = 0; i < 8; i++) settle();
        RecyclerView found = search.findViewById(R.id.location_search_rv_content);
        assertEquals(1, found.getAdapter().getItemCount());     // the empty view alone
        assertTrue(texts(found).contains("暂无数据"));
        click(search, R.id.location_search_iv_back);
        // giveBack requires the search screen to be finishing and hands its result code and intent
        // to the map screen, so the asserts below see the map after it handled the return.
        giveBack();

        assertFalse(map.isFinishing());
        assertEquals(0, ((RecyclerView) map.findViewById(R.id.location_map_rv_nearby)).getAdapter().getItemCount());
        assertEquals("季华五路陶瓷城A区12号", text(manage, R.id.shop_address_value_tv));
    }
}
