/*
 * Drives CommodityDetailsAty against the test catalogue. Goods 5 covers the shown fields,
 * collecting, the quantity dialog for the cart and for buying now, evaluations, copying, the shop,
 * the service call and the photo banner. Goods 4 and 7 and a cleared user cover the refusals.
 * open() waits for the name, so later checks see loaded data. cartQuantity() sums member 10002's
 * stored lines, so cart changes are checked on the server.
 */
package com.milatec.ceramshop.ui.commodity.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.commodity_quantity.CommodityQuantityDialog;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.commodity.evaluate.CommodityEvaluateAty;
import com.milatec.ceramshop.ui.confirm_order.ConfirmOrderAty;
import com.milatec.ceramshop.ui.login.LoginAty;
import com.milatec.ceramshop.ui.photoview.PhotoViewAty;
import com.milatec.ceramshop.ui.shop.ShopAty;
import com.milatec.tab.control.banner.ConvenientBanner;

import org.junit.Test;

/** A goods' details; collecting it, adding it to the cart or buying it, copying, its shop and photos. */
public class CommodityDetailsTest extends CatalogTestCase {

    /**
     * The name is filled in only once the details reply arrives, so it marks the screen as loaded.
     */
    private CommodityDetailsAty open(String goodsId) {
        CommodityDetailsAty details = launch(CommodityDetailsAty.class, new Intent().putExtra("goodsId", goodsId));
        waitFor(() -> !text(details, R.id.commodity_details_tv_name).isEmpty());
        return details;
    }

    private int cartQuantity(String goodsId) {
        int n = 0;
        // post() returns the whole reply, so its data object is unwrapped before the list is read.
        for (JsonElement shop : post("Cart/cartList", "m_id=10002").getAsJsonObject("data").getAsJsonArray("list")) {
            for (JsonElement line : shop.getAsJsonObject().getAsJsonArray("goods_list")) {
                JsonObject l = line.getAsJsonObject();
                // Lines are summed, so a goods spread over several lines gives its total, and a
                // goods not in the cart gives 0.
                if (goodsId.equals(l.get("goods_id").getAsString())) n += l.get("quantity").getAsInt();
            }
        }
        return n;
    }

    private String clipboard() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip, which the copy button is expected
        // to have set.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void detailsShowTheGoodsAndItIsCollectedBoughtAndShared() {
        loginAs("13800000002", "123456");
        CommodityDetailsAty details = open("5");
        assertEquals("九牧 智能马桶 一体式 即热款", text(details, R.id.commodity_details_tv_name));
        assertEquals("¥2599.00", text(details, R.id.commodity_details_tv_price));
        assertEquals("佛山瓷艺旗舰店", text(details, R.id.commodity_details_tv_shop_name));
        assertEquals("在售商品 6 件", text(details, R.id.commodity_details_tv_commodity_number));
        assertTrue(rowTexts(details.findViewById(R.id.commodity_details_rv_basic_information)).contains("TC0005"));
        assertTrue(rowTexts(details.findViewById(R.id.commodity_details_rv_commodity_arguments)).contains("陶瓷"));

        // collected before: the tap takes it out of the member's collection
        assertTrue(details.findViewById(R.id.commodity_details_tv_collect).isSelected());
        // Goods 5 is already in the member's collection, so this tap removes it.
        click(details, R.id.commodity_details_tv_collect);
        assertEquals("已取消收藏", toast());
        // The selected state changes only after the server replies, so the test polls.
        waitFor(() -> !details.findViewById(R.id.commodity_details_tv_collect).isSelected());

        click(details, R.id.commodity_details_tv_function_one);
        View quantity = dialogView(details, CommodityQuantityDialog.class);
        tap(quantity.findViewById(R.id.addition_tv));
        tap(quantity.findViewById(R.id.addition_tv));
        // From the starting 1, two additions and one subtraction give 2, the quantity checked in
        // the cart below.
        tap(quantity.findViewById(R.id.minus_tv));
        tap(quantity.findViewById(R.id.confirm_tv));
        waitFor(() -> "已加入购物车".equals(toast()));
        assertEquals(2, cartQuantity("5"));
        click(details, R.id.commodity_details_tv_function_two);
        // Confirming without changes buys the default quantity of 1, which the intent carries as a
        // string.
        tap(dialogView(details, CommodityQuantityDialog.class).findViewById(R.id.confirm_tv));
        Intent buy = startedIntent(details);
        assertEquals(ConfirmOrderAty.class.getName(), buy.getComponent().getClassName());
        assertEquals("commodity", buy.getStringExtra("where"));
        assertEquals("5", buy.getStringExtra("goodsId"));
        assertEquals("1", buy.getStringExtra("quantity"));

        click(details, R.id.commodity_details_tv_evaluate);
        Intent evaluations = startedIntent(details);
        assertEquals(CommodityEvaluateAty.class.getName(), evaluations.getComponent().getClassName());
        assertEquals("5", evaluations.getStringExtra("goodsId"));

        click(details, R.id.share_content_tv);
        assertEquals("即热恒温，自动翻盖。", clipboard());
        assertEquals("复制成功", toast());

        // the whole shop block, "进店" included, leads to the shop
        touch(details.findViewById(R.id.commodity_details_tv_enter_shop));
        Intent shop = startedIntent(details);
        assertEquals(ShopAty.class.getName(), shop.getComponent().getClassName());
        // Goods 5 belongs to shop 1, whose id is passed on to ShopAty.
        assertEquals("1", shop.getStringExtra("shopId"));

        // calling the factory counts a click for the shop and dials its number
        click(details, R.id.commodity_details_tv_service);
        View call = dialogView(details, HintDialog.class);
        // The hint dialog shows the shop's number before anything is dialled.
        assertEquals("0757-82000001", ((TextView) call.findViewById(R.id.hint_tv_content)).getText().toString());
        tap(call.findViewById(R.id.hint_tv_positive));
        Intent dial = startedIntent(details);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialler with the number; it does not place the call.
        assertEquals("tel:0757-82000001", dial.getDataString());

        // The banner's first child is its paging RecyclerView, which needs a layout pass before it
        // has page views to tap.
        RecyclerView pages = (RecyclerView) ((ConvenientBanner<?>) details.findViewById(R.id.commodity_details_cb_about)).getChildAt(0);
        layout(pages);
        tap(pages.getChildAt(0));
        Activity photos = follow(details);
        assertTrue(photos instanceof PhotoViewAty);
        // The first photo opens as page 1 of 3.
        assertEquals("1/3", text(photos, R.id.photoview_tv_number));
    }

    @Test
    public void outOfStockOffSaleAndLoggedOutAreRefused() {
        loginAs("13800000002", "123456");
        CommodityDetailsAty woodTile = open("4");
        click(woodTile, R.id.commodity_details_tv_function_one);
        tap(dialogView(woodTile, CommodityQuantityDialog.class).findViewById(R.id.confirm_tv));
        // Goods 4 is out of stock, so the server refuses the addition and its cart total stays 0.
        waitFor(() -> "库存不足".equals(toast()));
        assertEquals(0, cartQuantity("4"));

        // Goods 7 is off sale, so its page only shows the toast.
        launch(CommodityDetailsAty.class, new Intent().putExtra("goodsId", "7"));
        waitFor(() -> "该商品已下架".equals(toast()));

        // With the user info cleared, the collect tap sends the member to login and leaves the
        // button unselected.
        app().setUserInfo(null);
        click(woodTile, R.id.commodity_details_tv_collect);
        assertEquals(LoginAty.class.getName(), nextStarted(woodTile));
        assertFalse(woodTile.findViewById(R.id.commodity_details_tv_collect).isSelected());
    }
}
