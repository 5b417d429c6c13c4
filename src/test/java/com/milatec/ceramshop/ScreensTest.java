/*
 * Opens every activity the app's manifest declares under com.milatec, with the merchant account
 * 13800000001 logged in. Each screen is built with an intent that carries a one-picture data
 * extra. A failure is recorded and the loop goes on, so a single assertion at the end lists every
 * screen that failed.
 */
package com.milatec.ceramshop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Every screen of the manifest opens with its layout, views and resources (a merchant logged in). */
public class ScreensTest extends AppTestCase {

    @Test
    public void everyDeclaredScreenOpens() throws Exception {
        loginAs("13800000001", "123456");
        ActivityInfo[] screens = app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo screen : screens) {
            // Skips the activities that libraries add to the manifest.
            if (!screen.name.startsWith("com.milatec")) continue;
            Intent intent = new Intent().setClassName(app(), screen.name)
                    // the photo viewer is always handed its pictures
                    .putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(server.baseUrl() + "img/a.png")));
            try {
                Robolectric.buildActivity(Class.forName(screen.name).asSubclass(Activity.class), intent).setup();
                settle();
            } catch (Throwable t) {
                // Catching Throwable also records errors such as failed layout inflation and
                // assertion errors.
                failed.add(screen.name + ": " + t);
            }
        }
        // Comparing with an empty list makes a failure message that names each broken screen and
        // its error.
        assertEquals(new ArrayList<String>(), failed);
    }
}
