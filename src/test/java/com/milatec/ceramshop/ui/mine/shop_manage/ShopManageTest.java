/*
 * Tests shop editing from the shop manage screen. The form starts filled with shop 1's seed data;
 * a merchant picks a new cover, renames the shop and saves, and the server record then holds both
 * the new name and an uploaded cover id. An emptied name is refused and leaves the record
 * unchanged.
 */
package com.milatec.ceramshop.ui.mine.shop_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.mine.ShopJobTestCase;

import org.junit.Test;

/** The merchant edits the shop's data and cover. */
public class ShopManageTest extends ShopJobTestCase {

    @Test
    public void merchantChangesNameAndCover() {
        Activity manage = openRow(mine(MERCHANT), "店铺管理");
        assertTrue(manage instanceof ShopManageAty);
        // The fields start filled from shop 1's seed record.
        assertEquals("佛山瓷艺旗舰店", text(manage, R.id.shop_name_edt));
        assertEquals("李明", text(manage, R.id.shop_rincipal_edt));
        assertEquals("季华五路陶瓷城A区12号", text(manage, R.id.shop_address_value_tv));

        grantPhotoPermissions();
        resetPicker();
        click(manage, R.id.shop_header_iv);
        pick(photo("cover"));
        type(manage, R.id.shop_name_edt, "佛山瓷艺总店");
        // The finish menu item saves the new name and the picked cover together.
        menu(manage, R.id.menu_finish);

        assertEquals("保存成功", toast());
        assertTrue(manage.isFinishing());
        JsonObject shop = shop("1");
        assertEquals("佛山瓷艺总店", shop.get("shop_name").getAsString());
        assertTrue(shop.get("cover").getAsString().matches("u\\d+"));      // the uploaded picture
    }

    @Test
    public void anEmptyNameIsRefused() {
        Activity manage = openRow(mine(MERCHANT), "店铺管理");
        // Clearing the name must block the save.
        type(manage, R.id.shop_name_edt, "");
        menu(manage, R.id.menu_finish);
        assertEquals("请输入店铺名称", toast());
        assertFalse(manage.isFinishing());
        // The server still holds the original name, so nothing was saved.
        assertEquals("佛山瓷艺旗舰店", shop("1").get("shop_name").getAsString());
    }
}
