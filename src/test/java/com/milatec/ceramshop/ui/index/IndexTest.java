/*
 * Drives the home tab of the main screen against the stub catalog server and checks where each tap
 * leads by reading the intent of the next started activity. The home helper logs in, launches the
 * main screen and waits for the index fragment and its list before returning the fragment's root;
 * it also stores main and index in fields that the assertion helper reads. Banners are tapped on
 * the page currently at the left edge, and the looper is advanced by whole seconds to let a banner
 * turn. The last test checks that the search box routes back into the running main screen.
 */
package com.milatec.ceramshop.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.shop_edit.ShopEditDialog;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.commodity.group.GroupListAty;
import com.milatec.ceramshop.ui.commodity.list.CommodityListAty;
import com.milatec.ceramshop.ui.commodity.seckill.SeckillCommodityAty;
import com.milatec.ceramshop.ui.find_commodity.FindCommodityFgt;
import com.milatec.ceramshop.ui.shop.ShopAty;
import com.milatec.ceramshop.ui.web.WebAty;
import com.milatec.tab.control.banner.ConvenientBanner;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The home tab's blocks and where their taps lead. */
public class IndexTest extends CatalogTestCase {

    private MainAty main;
    private IndexFgt index;

    private View home(String account) {
        loginAs(account, "123456");
        main = launch(MainAty.class);
        // The fragment is looked up again on each poll, since it may attach after launch returns;
        // the assignment keeps the found instance in the field.
        waitFor(() -> (index = fragment(main, IndexFgt.class)) != null && index.getView() != null);
        RecyclerView list = index.getView().findViewById(R.id.index_rv_content);
        // More than one item means rows beyond the header have loaded.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return index.getView();
    }

    private static RecyclerView pages(View root, int bannerId) {
        // The banner's first child is taken as its paging RecyclerView; the cast fails if the
        // banner holds anything else there.
        return (RecyclerView) ((ConvenientBanner<?>) root.findViewById(bannerId)).getChildAt(0);
    }

    /** Taps the page a banner shows now. */
    private static void tapBanner(View root, int bannerId) {
        RecyclerView pages = pages(root, bannerId);
        // Layout first so child positions are current; the page on screen is the child whose left
        // edge is at 0.
        layout(pages);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == 0) {
                tap(pages.getChildAt(i));
                return;
            }
        }
        // Reached when no child sits at x 0, for example while a page is scrolling.
        throw new AssertionError("no page in place");
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock, running the timed callbacks due in that span, such as
        // banner turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void assertStarted(Class<?> cls, String key, String value) {
        // Reads the intent last started from the main screen; the extra under the key is compared
        // as a string.
        Intent next = startedIntent(main);
        assertNotNull("nothing started for " + cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(key));
    }

    @Test
    public void homeShowsItsBlocksAndTapsLeadToTheirTargets() {
        View root = home("13800000001");
        RecyclerView list = root.findViewById(R.id.index_rv_content);
        RecyclerView modules = root.findViewById(R.id.index_rv_module);
        assertEquals(View.VISIBLE, root.findViewById(R.id.index_cb_advert0).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.index_cb_advert1).getVisibility());
        // The module list holds four sections.
        assertEquals(4, modules.getAdapter().getItemCount());
        // header plus the ten best sellers, the first being the flower tile sold 2300 times
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 1)).contains("诺贝尔 手工花砖 200×200 地中海"));

        // The first banner's page leads to the list of category 101.
        tapBanner(root, R.id.index_cb_advert0);
        assertStarted(CommodityListAty.class, "goodsCateId", "101");
        tapText(root, "旗舰店");
        assertStarted(ShopAty.class, "shopId", "1");
        tapText(root, "岩板");
        assertStarted(CommodityDetailsAty.class, "goodsId", "8");
        tapBanner(root, R.id.index_cb_advert1);
        assertStarted(ShopAty.class, "shopId", "2");
        // the second section's third picture is goods 3
        tapIn(modules, 1, R.id.index_module_iv_image2);
        assertStarted(CommodityDetailsAty.class, "goodsId", "3");
        // Row 1 of the list is the top seller, goods 9, and its shop link opens shop 2.
        tapRow(list, 1);
        assertStarted(CommodityDetailsAty.class, "goodsId", "9");
        tapIn(list, 1, R.id.commodity_tv_shop);
        assertStarted(ShopAty.class, "shopId", "2");
        tap(root.findViewById(R.id.index_tv_seckill));
        assertEquals(SeckillCommodityAty.class.getName(), nextStarted(main));
        tap(root.findViewById(R.id.index_tv_group));
        assertEquals(GroupListAty.class.getName(), nextStarted(main));

        // a member who moved in has the shop edit bubble
        View edit = root.findViewById(R.id.shop_edit_iv);
        assertEquals(View.VISIBLE, edit.getVisibility());
        tap(edit);
        View dialog = dialogView(main, ShopEditDialog.class);
        tap(dialog.findViewById(R.id.commodity_manage_tv));
        assertEquals("com.milatec.ceramshop.ui.mine.commodity_manage.CommodityManageAty", nextStarted(main));
    }

    @Test
    public void webAdvertOpensThePageAndAnOffSaleSlotLeadsNowhere() {
        // the merchant takes today's pick off sale; a plain member has no edit bubble
        assertEquals("success", post("Goods/setonsale", "shop_id=1&goods_id=5&status=0").get("flag").getAsString());
        View root = home("13800000002");
        assertEquals(View.GONE, root.findViewById(R.id.shop_edit_iv).getVisibility());
        // Row 0's first picture is the goods just taken off sale, so the tap must start no screen.
        tapIn(root.findViewById(R.id.index_rv_module), 0, R.id.index_module_iv_image0);
        assertNull(nextStarted(main));

        // the second banner turns every 5 s to its next page, the web advert, and from there back to the first
        idle(5);
        // A tap is made after each turn, so each check covers the page in place rather than the
        // first page.
        tapBanner(root, R.id.index_cb_advert1);
        assertStarted(WebAty.class, "url", "https://example.com/tiling-guide.html");
        idle(5);
        tapBanner(root, R.id.index_cb_advert1);
        assertStarted(ShopAty.class, "shopId", "2");
    }

    @Test
    public void searchBoxShowsTheFindTabOfTheRunningMainScreen() throws Exception {
        View root = home("13800000002");
        tap(root.findViewById(R.id.index_tv_search));
        Intent search = startedIntent(main);
        // MainAty is single-task, so the system hands the intent to the running one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(search.getComponent(), 0).launchMode);
        // The started intent is handed to onNewIntent by reflection, as the system does for a
        // single-task activity, and the looper is then settled.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, search));
        settle();
        // The classify tab is selected and its find fragment is attached.
        assertTrue(main.findViewById(R.id.main_tv_classify).isSelected());
        assertNotNull(fragment(main, FindCommodityFgt.class));
    }
}
