/*
 * Walks the merchant through issuing a new commodity. The steps are: choosing a classification,
 * setting attributes on follow-up screens, quick-filling the name and share text, picking photos,
 * then price, stock and shipping time. The server's goods lists are then expected to show it first
 * in the shop and in a keyword-and-style search. A second test edits an existing goods from its
 * details page and checks the new price on screen and on the server. A third shows that an empty
 * form is refused and the screen stays open.
 */
package com.milatec.ceramshop.ui.mine.issue_commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.multiple_choice.BottomChoiceDialog;
import com.milatec.ceramshop.ui.mine.ShopJobTestCase;
import com.milatec.ceramshop.ui.mine.issue_commodity.classify.CommodityClassifyAty;
import com.milatec.ceramshop.ui.mine.issue_commodity.style.IssueCommodityStyleAty;

import org.junit.Test;

/** The merchant issues a new commodity, which then shows in the shop and in search. */
public class IssueCommodityTest extends ShopJobTestCase {

    @Test
    public void merchantIssuesACommodity() {
        FragmentActivity issue = (FragmentActivity) openRow(mine(MERCHANT), "发布商品");
        assertTrue(issue.findViewById(R.id.show_app_tv).isSelected());    // the deposit is paid

        // The classification is chosen on a separate screen opened for a result. The chosen pair
        // comes back as "top-sub" text.
        click(issue, R.id.classify_hint_tv);
        Activity classify = openForResult(issue);
        assertTrue(classify instanceof CommodityClassifyAty);
        tapText(classify.findViewById(R.id.big_classify_rv), "卫浴");
        tapText(classify.findViewById(R.id.small_classify_rv), "智能马桶");
        giveBack();
        assertEquals("卫浴-智能马桶", text(issue, R.id.classify_tv));
        RecyclerView attrs = issue.findViewById(R.id.attrs_rv);
        // The attribute list follows the chosen classification, which gives three entries here.
        assertEquals(3, attrs.getAdapter().getItemCount());            // 款式, 单位, 材质

        tapText(attrs, "款式");
        Activity style = openForResult(issue);
        assertTrue(style instanceof IssueCommodityStyleAty);
        tapText(style.findViewById(R.id.content_rv), "新款");
        giveBack();
        // This attribute screen is reached through last(), since only its list is needed.
        tapText(attrs, "材质");
        openForResult(issue);
        tapText(last().findViewById(R.id.content_rv), "陶瓷");
        giveBack();

        // The hint labels are checked only after the classification and attributes are set.
        assertEquals("长度（厘米）", text(issue, R.id.length_hint_tv));
        assertEquals("批发价（元）", text(issue, R.id.trade_price_hint_tv));
        click(issue, R.id.name_celerity_input_tv);
        // Name quick-fill ends with the chosen style followed by the sub-classification.
        assertTrue(text(issue, R.id.name_edt).endsWith("新款 智能马桶"));
        type(issue, R.id.length_edt, "700");
        type(issue, R.id.width_edt, "400");
        type(issue, R.id.height_edt, "500");
        click(issue, R.id.share_text_celerity_input_tv);
        // Share-text quick-fill joins the three dimensions typed above as 700×400×500 with the
        // chosen style and material. On failure the message argument prints the actual text.
        assertTrue(text(issue, R.id.share_text_edt), text(issue, R.id.share_text_edt).contains("规格700×400×500厘米；款式：新款；材质：陶瓷；"));

        // Permissions and the picker are prepared before the add slot is tapped, so that pick
        // answers this request.
        grantPhotoPermissions();
        resetPicker();
        RecyclerView images = issue.findViewById(R.id.images_rv);
        tap(row(images, 0).findViewById(R.id.content_iv));
        pick(photo("front"), photo("side"));
        // The two picked photos plus the add slot give 3 entries.
        assertEquals(3, images.getAdapter().getItemCount());          // two and the add slot

        type(issue, R.id.trade_price_edt, "3299");
        type(issue, R.id.stock_edt, "12");
        click(issue, R.id.shipments_aging_hint_tv);
        tapText(dialog(issue, BottomChoiceDialog.class), "7天内");
        click(issue, R.id.confirm_issue_tv);

        assertEquals("发布成功", toast());
        assertTrue(issue.isFinishing());
        // The first entry of the shop's list under sort=5 is taken as the newly issued goods.
        JsonArray shopGoods = post("Goods/goodsList", "shop_id=1&sort=5").getAsJsonObject("data").getAsJsonArray("list");
        JsonObject issued = shopGoods.get(0).getAsJsonObject();
        assertTrue(issued.get("goods_name").getAsString().endsWith("新款 智能马桶"));
        assertEquals("3299.00", issued.get("price").getAsString());
        // Searching by keyword and style must return that same goods id first.
        JsonArray found = post("Goods/goodsList", "keywords=智能马桶&style=款式:新款,").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(issued.get("goods_id"), found.get(0).getAsJsonObject().get("goods_id"));
    }

    @Test
    public void merchantEditsACommodityFromItsDetails() {
        Activity manage = openRow(mine(MERCHANT), "商品管理");
        tap(row((RecyclerView) manage.findViewById(R.id.content_rv), 0));
        FragmentActivity details = (FragmentActivity) openForResult(manage);
        click(details, R.id.edit_tv);
        tapText(dialog(details, BottomChoiceDialog.class), "修改");
        FragmentActivity edit = (FragmentActivity) openForResult(details);
        // The edit screen opens prefilled from goods TC0001: name, classification, price, shipping
        // time, images and attributes.
        assertEquals("马可波罗 800×800 通体抛光砖 雅士白", text(edit, R.id.name_edt));
        assertEquals("瓷砖-抛光砖", text(edit, R.id.classify_tv));
        assertEquals("68.00", text(edit, R.id.trade_price_edt));
        assertEquals("现货", text(edit, R.id.shipments_aging_tv));
        assertEquals(4, ((RecyclerView) edit.findViewById(R.id.images_rv)).getAdapter().getItemCount());
        assertTrue(texts(edit.findViewById(R.id.attrs_rv)).containsAll(java.util.Arrays.asList("爆款", "片", "亮光")));

        type(edit, R.id.trade_price_edt, "72");
        click(edit, R.id.confirm_issue_tv);
        assertEquals("修改成功", toast());
        giveBack();
        // After returning, the details page shows the edited price.
        assertEquals("¥72.00", text(details, R.id.commodity_details_tv_price));
        // Goods 1 still has serial TC0001 and now costs 72.00, so the edit changed the existing
        // goods rather than adding one.
        JsonObject goods = post("Goods/updatePage", "shop_id=1&goods_id=1").getAsJsonObject("data");
        assertEquals("TC0001", goods.get("goods_sn").getAsString());
        assertEquals("72.00", goods.get("price").getAsString());
    }

    @Test
    public void aCommodityWithoutNameIsRefused() {
        FragmentActivity issue = (FragmentActivity) openRow(mine(MERCHANT), "发布商品");
        click(issue, R.id.confirm_issue_tv);
        assertEquals("请输入商品名称", toast());
        assertFalse(issue.isFinishing());
    }
}
