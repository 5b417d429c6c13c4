/*
 * Takes the server's real System/checkVersion answer, raises its version and feeds it to
 * UpdateManager.handleResponse while SettingAty is in front. It then checks the dialog that
 * appears and the download intent its positive button starts.
 */
package com.milatec.tab.control.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.ui.mine.setting.SettingAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A version newer than the app's (versionCode 20211018) is offered for download. */
public class UpdateManagerTest extends AppTestCase {

    @Test
    public void newerVersionIsOffered() {
        // SettingAty is the foreground activity that shows the dialog and starts the download
        // intent.
        SettingAty top = launch(SettingAty.class);
        // the server's answer to System/checkVersion, as a later release would give it
        JsonObject answer = post("System/checkVersion", "");
        JsonObject version = answer.getAsJsonObject("data");
        // One above the app's versionCode, so the answer counts as a newer version.
        version.addProperty("version_code", "20211019");
        version.addProperty("version_name", "2.0.2");
        version.addProperty("url", "https://example.com/ceramshop.apk");
        UpdateManager.handleResponse(answer.toString());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 2.0.2", shadowOf(dialog).getTitle().toString());
        // The dialog shows the server's content text unchanged as its message.
        assertEquals(version.get("content").getAsString(), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The positive button hands the APK address to a viewer with ACTION_VIEW; the app does not
        // download it itself.
        Intent download = shadowOf(top).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://example.com/ceramshop.apk", download.getDataString());
    }
}
