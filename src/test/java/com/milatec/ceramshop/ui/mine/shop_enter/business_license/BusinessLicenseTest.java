/*
 * Tests the business licence screen. A merchant opens it from the shop manage screen, picks a
 * photo, confirms, and the shop record's license then holds an uploaded file id. A screen launched
 * directly, with no licence chosen, refuses to confirm and stays open.
 */
package com.milatec.ceramshop.ui.mine.shop_enter.business_license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.mine.ShopJobTestCase;

import org.junit.Test;

/** The shop's business licence, from the shop manage screen. */
public class BusinessLicenseTest extends ShopJobTestCase {

    @Test
    public void merchantUploadsANewLicence() {
        Activity manage = openRow(mine(MERCHANT), "店铺管理");
        click(manage, R.id.business_license_tv);
        Activity licence = openForResult(manage);
        assertTrue(licence instanceof BusinessLicenseAty);

        grantPhotoPermissions();
        resetPicker();
        click(licence, R.id.business_license_iv_image);
        // The image view is disabled while the picker is open and enabled again once pick delivers
        // the photo, so a second tap cannot start another pick meanwhile.
        assertFalse(licence.findViewById(R.id.business_license_iv_image).isEnabled());
        pick(photo("licence"));
        assertTrue(licence.findViewById(R.id.business_license_iv_image).isEnabled());
        click(licence, R.id.business_license_tv_confirm);
        giveBack();

        assertEquals("保存成功", toast());
        // Uploaded files are stored with ids of the form u followed by digits, so the match shows
        // the record now holds the new upload.
        assertTrue(shop("1").get("license").getAsString().matches("u\\d+"));
    }

    @Test
    public void aShopWithoutLicenceMustUploadOne() {
        loginAs(MERCHANT, "123456");
        // Launched directly, with no existing licence, so confirming before any pick must be
        // refused.
        Activity licence = launch(BusinessLicenseAty.class);
        click(licence, R.id.business_license_tv_confirm);
        assertEquals("请上传营业执照", toast());
        assertFalse(licence.isFinishing());
    }
}
