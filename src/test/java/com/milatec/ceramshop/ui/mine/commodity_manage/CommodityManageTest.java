/*
 * Drives the merchant's goods-management screen, reached from the Mine tab. The tests cover
 * deleting ticked rows, narrowing the list with category, sort, status and extra filters, taking a
 * goods off sale from its details page, and the selection rules of edit mode. Each test opens the
 * screen as the merchant and compares goods serial numbers in display order, read through sns. The
 * seeded shop starts with seven goods, TC0001 to TC0007. Each assertion depends on that starting
 * set and on the server state the earlier steps in the same test leave behind.
 */
package com.milatec.ceramshop.ui.mine.commodity_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.ceramshop.dialog.classify.ClassifyDialog;
import com.milatec.ceramshop.dialog.commodity_list_filter.CommodityListFilterDialog;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.dialog.multiple_choice.BottomChoiceDialog;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceDialog;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.mine.ShopJobTestCase;
import com.milatec.ceramshop.ui.mine.commodity_manage.adt.CommodityManageAdt;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The merchant manages the shop's goods. */
public class CommodityManageTest extends ShopJobTestCase {

    /**
     * Reads the serial numbers from the adapter's data list rather than from row views, so goods
     * not laid out on screen still count. The cast assumes content_rv is backed by
     * CommodityManageAdt.
     */
    private static List<String> sns(Activity manage) {
        RecyclerView list = manage.findViewById(R.id.content_rv);
        List<String> out = new ArrayList<>();
        for (ListCommodityBean bean : ((CommodityManageAdt) list.getAdapter()).getData()) out.add(bean.getGoods_sn());
        return out;
    }

    /**
     * Looks up the screen's content list and hands it to the inherited row helper, giving the view
     * at that adapter position.
     */
    private static View row(Activity manage, int position) {
        return row((RecyclerView) manage.findViewById(R.id.content_rv), position);
    }

    @Test
    public void merchantDeletesTwoSelectedGoods() {
        // Before any change the list holds all seven seeded goods in serial order.
        Activity manage = openRow(mine(MERCHANT), "商品管理");
        assertEquals(Arrays.asList("TC0001", "TC0002", "TC0003", "TC0004", "TC0005", "TC0006", "TC0007"), sns(manage));

        // Edit mode shows the console bar, which holds the delete and select-all controls used
        // below.
        menu(manage, R.id.menu_edit);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.console_cl).getVisibility());
        // Positions 1 and 3 are TC0002 and TC0004. After the deletion those two are gone and the
        // other five keep their order.
        tap(row(manage, 1));
        tap(row(manage, 3));
        click(manage, R.id.delete_tv);
        View ask = dialog((FragmentActivity) manage, HintDialog.class);
        assertEquals("确定删除所选商品吗?", ((TextView) ask.findViewById(R.id.hint_tv_content)).getText().toString());
        assertEquals("取消", ((TextView) ask.findViewById(R.id.hint_tv_passive)).getText().toString());
        tap(ask.findViewById(R.id.hint_tv_positive));

        assertEquals("删除成功", toast());
        assertEquals(Arrays.asList("TC0001", "TC0003", "TC0005", "TC0006", "TC0007"), sns(manage));
        // Goods id 2 is asked for on the server as well, so the check covers more than a removal
        // from the adapter.
        assertEquals("商品不存在或已删除", post("Goods/goodsDetail", "goods_id=2").get("message").getAsString());
    }

    @Test
    public void theFiltersNarrowTheList() {
        FragmentActivity manage = (FragmentActivity) openRow(mine(MERCHANT), "商品管理");
        click(manage, R.id.category_fl);
        // Two taps are made in the classify dialog. After the second, only TC0005 to TC0007
        // remain.
        tapText(dialog(manage, ClassifyDialog.class), "卫浴");
        tapText(dialog(manage, ClassifyDialog.class), "全部");
        assertEquals(Arrays.asList("TC0005", "TC0006", "TC0007"), sns(manage));

        click(manage, R.id.sort_fl);
        // Sorting by ascending price reverses these three, so in the seed TC0007 is the cheapest
        // and TC0005 the dearest.
        tapText(dialog(manage, MultipleChoiceDialog.class), "价格从低到高");
        assertEquals(Arrays.asList("TC0007", "TC0006", "TC0005"), sns(manage));

        click(manage, R.id.status_fl);
        // The status choice narrows the list that is already sorted: TC0007 drops out and the
        // price order of the rest is kept.
        tapText(dialog(manage, MultipleChoiceDialog.class), "上架");
        assertEquals(Arrays.asList("TC0006", "TC0005"), sns(manage));

        click(manage, R.id.filter_fl);
        View filter = dialog(manage, CommodityListFilterDialog.class);
        // The extra filter combines a price band with a style, and only TC0006 passes both on top
        // of the earlier choices.
        tapText(filter, "1000以上");
        tapText(filter, "新款");
        tap(filter.findViewById(R.id.finish_tv));
        assertEquals(Arrays.asList("TC0006"), sns(manage));
        // After the filter dialog closes, the status control is still marked as selected.
        assertTrue(manage.findViewById(R.id.status_fl).isSelected());
    }

    @Test
    public void merchantTakesAGoodsOffSaleFromItsDetails() {
        Activity manage = openRow(mine(MERCHANT), "商品管理");
        // Outside edit mode, tapping a row opens the goods details for a result instead of ticking
        // it.
        tap(row(manage, 0));
        FragmentActivity details = (FragmentActivity) openForResult(manage);
        assertTrue(details instanceof CommodityDetailsAty);
        click(details, R.id.edit_tv);
        tapText(dialog(details, BottomChoiceDialog.class), "删除");
        View delete = dialog(details, HintDialog.class);
        assertEquals("取消", ((TextView) delete.findViewById(R.id.hint_tv_passive)).getText().toString());
        // The delete confirmation is cancelled so the goods stays, and the next steps can take it
        // off sale instead.
        tap(delete.findViewById(R.id.hint_tv_passive));
        click(details, R.id.edit_tv);
        tapText(dialog(details, BottomChoiceDialog.class), "下架");
        assertEquals("下架成功", toast());
        // Back on the management screen, the off-sale filter lists TC0001 together with TC0007.
        // TC0007 was already absent from the on-sale list in the filter test.
        giveBack();

        click(manage, R.id.status_fl);
        tapText(dialog((FragmentActivity) manage, MultipleChoiceDialog.class), "下架");
        assertEquals(Arrays.asList("TC0001", "TC0007"), sns(manage));
    }

    @Test
    public void selectionRules() {
        Activity manage = openRow(mine(MERCHANT), "商品管理");
        menu(manage, R.id.menu_edit);
        // With nothing ticked, delete only shows a toast.
        click(manage, R.id.delete_tv);
        assertEquals("请选择商品", toast());

        View allSelect = manage.findViewById(R.id.all_select_tv);
        tap(allSelect);
        assertTrue(allSelect.isSelected());
        // Select-all follows the rows: unticking any single row clears it.
        tap(row(manage, 2));                     // one row less: no longer all
        assertFalse(allSelect.isSelected());
        menu(manage, R.id.menu_finish);           // leaving edit mode clears the selection
        assertEquals(View.GONE, manage.findViewById(R.id.console_cl).getVisibility());
        tap(row(manage, 0).findViewById(R.id.cart_iv_select));   // ticking a row enters edit mode again
        assertEquals(View.VISIBLE, manage.findViewById(R.id.console_cl).getVisibility());
        click(manage, R.id.delete_tv);
        dialog((FragmentActivity) manage, HintDialog.class);
        // Only row 0 is ticked here, so the tag holds the single id 1. That shows the select-all
        // from before was cleared when edit mode was left.
        assertEquals("1", fragment((FragmentActivity) manage, HintDialog.class).getTag());   // the ids to delete
    }
}
