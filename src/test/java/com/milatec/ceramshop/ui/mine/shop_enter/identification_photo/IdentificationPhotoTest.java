/*
 * Tests the screen for the ID card photos of a shop's principal. A merchant replaces only the back
 * photo, confirms in a HintDialog, and the shop record changes only that field. A missing photo is
 * named in a toast and keeps the screen open. The last test feeds permission results straight to
 * the screen to show that the picker opens only when every asked permission is granted.
 */
package com.milatec.ceramshop.ui.mine.shop_enter.identification_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.mine.ShopJobTestCase;

import org.junit.Test;

/** The ID card photos of the shop's principal, from the shop manage screen. */
public class IdentificationPhotoTest extends ShopJobTestCase {

    @Test
    public void merchantReplacesTheBackOfTheCard() {
        Activity manage = openRow(mine(MERCHANT), "店铺管理");
        click(manage, R.id.rincipal_certificate_tv);
        IdentificationPhotoAty photos = (IdentificationPhotoAty) openForResult(manage);

        grantPhotoPermissions();
        resetPicker();
        click(photos, R.id.identification_photo_iv_verso);
        pick(photo("back"));
        menu(photos, R.id.menu_finish);
        // Finishing asks for confirmation in a HintDialog; the save happens only after its
        // positive button is tapped.
        tap(dialog(photos, HintDialog.class).findViewById(R.id.hint_tv_positive));
        giveBack();

        assertEquals("保存成功", toast());
        JsonObject shop = shop("1");
        // Only id_card_opposite changes: the front and held-card ids keep their seed values, while
        // the back now holds a new u-number upload id.
        assertEquals("idcard_1f", shop.get("id_card_positive").getAsString());
        assertTrue(shop.get("id_card_opposite").getAsString().matches("u\\d+"));
        assertEquals("idcard_1h", shop.get("id_card_hold").getAsString());
    }

    @Test
    public void aMissingPhotoIsNamedAndNothingIsReturned() {
        loginAs(MERCHANT, "123456");
        // Only the front photo is passed in, through the "cardFacede" extra, so the back is the
        // first missing photo and is the one the toast names.
        Intent intent = new Intent().putExtra("cardFacede", "idcard_1f");
        Activity photos = launch(IdentificationPhotoAty.class, intent);
        menu(photos, R.id.menu_finish);
        assertEquals("请上传身份证反面照", toast());
        assertFalse(photos.isFinishing());
    }

    @Test
    public void thePermissionAnswerDecidesWhetherThePickerOpens() {
        // BaseActivity.requestPermissions asks the system and hands its answer to the screen's
        // @PermissionFail or @PermissionSuccess method of the same request code
        loginAs(MERCHANT, "123456");
        IdentificationPhotoAty photos = launch(IdentificationPhotoAty.class);
        // The permissions the screen asks for, in the order that the grant arrays below follow.
        String[] asked = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
        resetPicker();
        click(photos, R.id.identification_photo_iv_front);
        // 288 is the request code of this permission request; the results below must use the same
        // code to reach the screen's handlers.
        assertEquals(288, shadowOf(photos).getLastRequestedPermission().requestCode);
        // The front image view stays disabled while the request is pending.
        assertFalse(photos.findViewById(R.id.identification_photo_iv_front).isEnabled());
        // One denial out of two is enough to fail: the fail handler shows the toast and re-enables
        // the view, and no picker is opened.
        photos.onRequestPermissionsResult(288, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("请求【存储空间】/【拍照】权限失败，无法打开图片选择器！", toast());
        assertTrue(photos.findViewById(R.id.identification_photo_iv_front).isEnabled());
        // A null listener means the denied request set up no picker.
        assertNull(PictureSelectionConfig.listener);

        click(photos, R.id.identification_photo_iv_front);
        // With both permissions granted the success handler opens the picker, which sets the
        // listener.
        photos.onRequestPermissionsResult(288, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNotNull(PictureSelectionConfig.listener);
    }
}
