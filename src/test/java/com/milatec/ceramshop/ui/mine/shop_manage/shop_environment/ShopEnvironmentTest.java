/*
 * Tests the grid of shop environment pictures reached from the shop manage screen. The grid shows
 * the shop's pictures plus one add slot; deleting and picking change its count, and saving stores
 * the remaining picture ids followed by the new uploads. A grid with only the add slot left is
 * refused and the screen stays open.
 */
package com.milatec.ceramshop.ui.mine.shop_manage.shop_environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.mine.ShopJobTestCase;

import org.junit.Test;

/** The shop's environment pictures, from the shop manage screen. */
public class ShopEnvironmentTest extends ShopJobTestCase {

    @Test
    public void merchantReplacesAPictureOfTheShop() {
        Activity manage = openRow(mine(MERCHANT), "店铺管理");
        click(manage, R.id.shop_environment_tv);
        Activity env = openForResult(manage);
        RecyclerView grid = env.findViewById(R.id.content_rv);
        assertEquals(4, grid.getAdapter().getItemCount());      // the shop's three and the add slot

        // Deleting position 0 removes the shop's first picture, leaving the other two, which lead
        // the saved list.
        tap(row(grid, 0).findViewById(R.id.delete_iv));
        grantPhotoPermissions();
        resetPicker();
        // After the deletion, position 2 is the add slot; tapping its cover opens the picker.
        tap(row(grid, 2).findViewById(R.id.cover_iv));
        pick(photo("hall"), photo("kiln"));
        // Two remaining seed pictures, two picks and the add slot give 5.
        assertEquals(5, grid.getAdapter().getItemCount());
        menu(env, R.id.menu_finish);
        giveBack();

        assertEquals("保存成功", toast());
        String envIds = shop("1").get("env_ids").getAsString();
        // The saved ids keep the remaining seed pictures first, followed by the two uploads.
        assertTrue(envIds, envIds.matches("env_1b,env_1c,u\\d+,u\\d+"));
    }

    @Test
    public void noPictureLeftIsNotSaved() {
        Activity manage = openRow(mine(MERCHANT), "店铺管理");
        click(manage, R.id.shop_environment_tv);
        Activity env = openForResult(manage);
        RecyclerView grid = env.findViewById(R.id.content_rv);
        // Each tap removes whatever is at position 0 at that moment, so three taps clear all three
        // pictures and leave only the add slot.
        for (int i = 0; i < 3; i++) tap(row(grid, 0).findViewById(R.id.delete_iv));
        assertEquals(1, grid.getAdapter().getItemCount());
        menu(env, R.id.menu_finish);
        assertEquals("请添加商铺环境", toast());
        assertFalse(env.isFinishing());
    }
}
