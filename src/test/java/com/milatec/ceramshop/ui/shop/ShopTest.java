/*
 * Walks a shop's pages as a logged-in member. ShopAty hosts ShopIndexFgt, AllCommodityFgt and
 * FactoryInfoFgt, and each fragment is looked up once its tab has been chosen. The collect state
 * is checked both on the icon and on the server through collected(). Most taps that leave the shop
 * are checked only by the intent they start, but the factory environment screen is followed so
 * that its photo list can be tapped.
 */
package com.milatec.ceramshop.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceDialog;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.coupon.GetCouponAty;
import com.milatec.ceramshop.ui.photoview.PhotoViewAty;
import com.milatec.ceramshop.ui.shop.context.FactoryContextAty;
import com.milatec.ceramshop.ui.shop.fgt.AllCommodityFgt;
import com.milatec.ceramshop.ui.shop.fgt.FactoryInfoFgt;
import com.milatec.ceramshop.ui.shop.fgt.ShopIndexFgt;

import org.junit.Test;

/** A shop's page: its goods, all goods with sorts and search, its factory info, collecting and calling it. */
public class ShopTest extends CatalogTestCase {

    private boolean collected() {
        // Asks the server about shop 1 for member 10002 and compares is_coll with "1", the value
        // it gives once the shop has been collected.
        return "1".equals(post("Shop/shopAddressInfo", "shop_id=1&m_id=10002").getAsJsonObject("data").get("is_coll").getAsString());
    }

    @Test
    public void shopGoodsFactoryInfoCollectAndCall() {
        loginAs("13800000002", "123456");
        ShopAty shop = launch(ShopAty.class, new Intent().putExtra("shopId", "1"));
        // The fragment is attached after the activity starts, so the lookup has to wait for it.
        waitFor(() -> fragment(shop, ShopIndexFgt.class) != null);
        RecyclerView index = fragment(shop, ShopIndexFgt.class).getView().findViewById(R.id.shop_index_rv_content);
        waitFor(() -> names(index).size() == 6);
        tapRow(index, 0);
        assertEquals(CommodityDetailsAty.class.getName(), nextStarted(shop));
        // The coupon link passes the shop id on to GetCouponAty.
        tap(fragment(shop, ShopIndexFgt.class).getView().findViewById(R.id.shop_index_tv_coupon));
        Intent coupons = startedIntent(shop);
        assertEquals(GetCouponAty.class.getName(), coupons.getComponent().getClassName());
        assertEquals("1", coupons.getStringExtra("shopId"));

        click(shop, R.id.all_commodity_tv);
        View all = fragment(shop, AllCommodityFgt.class).getView();
        RecyclerView goods = all.findViewById(R.id.all_commodity_rv_content);
        waitFor(() -> names(goods).size() == 6);
        touch(all.findViewById(R.id.all_commodity_tv_sort));
        // Choosing ascending price in the MultipleChoiceDialog reorders the goods and puts the red
        // antique tile first.
        tapText(dialogView(shop, MultipleChoiceDialog.class), "价格从低到高");
        waitFor(() -> names(goods).indexOf("诺贝尔 仿古砖 300×300 哑光 复古红") == 0);
        ((TextView) all.findViewById(R.id.all_commodity_edt_search)).setText("马桶");
        // The search text is set directly on the field and sent with the search button; only one
        // of the shop's goods matches "马桶".
        tap(all.findViewById(R.id.all_commodity_tv_search));
        waitFor(() -> names(goods).size() == 1);

        click(shop, R.id.factory_info_tv);
        View info = fragment(shop, FactoryInfoFgt.class).getView();
        waitFor(() -> "佛山瓷艺旗舰店".equals(((TextView) info.findViewById(R.id.shop_name_tv)).getText().toString()));
        assertEquals("广东省佛山市禅城区季华五路陶瓷城A区12号", ((TextView) info.findViewById(R.id.address_tv)).getText().toString());
        assertEquals("月销量 3231", ((TextView) info.findViewById(R.id.sales_volume_tv)).getText().toString());
        assertEquals("4.9", ((TextView) info.findViewById(R.id.service_star_tv)).getText().toString());

        assertFalse(info.findViewById(R.id.collect_iv).isSelected());
        tap(info.findViewById(R.id.collect_iv));
        assertEquals("收藏成功", toast());
        // The toast appears at once, but the icon changes only after the server answers, so the
        // test waits for it.
        waitFor(() -> info.findViewById(R.id.collect_iv).isSelected());
        assertTrue(collected());
        tap(info.findViewById(R.id.collect_iv));
        waitFor(() -> !info.findViewById(R.id.collect_iv).isSelected());
        assertFalse(collected());

        tap(info.findViewById(R.id.phone_code_tv));
        Intent dial = startedIntent(shop);
        // ACTION_DIAL only opens the dialler with the number filled in; it does not place the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0757-82000001", dial.getDataString());

        tap(info.findViewById(R.id.factory_context_tv));
        // Following enters FactoryContextAty so that its own list can be tapped.
        Activity environment = follow(shop);
        assertTrue(environment instanceof FactoryContextAty);
        RecyclerView photos = environment.findViewById(R.id.content_rv);
        assertEquals(3, photos.getAdapter().getItemCount());
        tapRow(photos, 2);
        Intent viewer = startedIntent(environment);
        assertEquals(PhotoViewAty.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the tapped position and the whole list of three photos, so it can page
        // through all of them.
        assertEquals(2, viewer.getIntExtra("pos", -1));
        assertEquals(3, viewer.getStringArrayListExtra("data").size());
    }
}
