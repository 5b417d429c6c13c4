/*
 * The app's start here: Robolectric stands in for the device that hosts the app. It starts the stand-in shop server,
 * points config.Urls at it (system property ceramshop.baseUrl), launches the manifest's launcher activity (LoadingAty)
 * with the real MyApp, follows the activities the app starts, and for each screen prints its title and visible texts and
 * saves a picture of it under target/screens/. It does the host's part and no more.
 * Run: mvn -B test -Dtest=AppStart   (the README; -Dstart.screens=N caps how many screens it follows)
 */
package com.milatec.ceramshop.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milatec.ceramshop.stub.server.ShopServer;
import com.milatec.ceramshop.ui.loading.LoadingAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start(0);
        System.setProperty("ceramshop.baseUrl", server.baseUrl());
        System.out.println("stand-in server: " + server.baseUrl());
        File dir = new File("target/screens");
        dir.mkdirs();
        int max = Integer.getInteger("start.screens", 8);
        try {
            Intent next = new Intent(Intent.ACTION_MAIN).setClassName("com.milatec.ceramshop", LoadingAty.class.getName());
            for (int i = 1; next != null && i <= max; i++) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
                Activity activity = controller.get();
                settle();
                show(i, activity, dir);
                next = shadowOf(activity).getNextStartedActivity();
                // a screen that waits (countdowns, adverts) gets a few seconds before the next one is looked for
                for (int s = 0; next == null && s < 10 && !activity.isFinishing(); s++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    settle();
                    next = shadowOf(activity).getNextStartedActivity();
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the app's network calls come back and their answers reach the screen. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void show(int index, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== screen " + index + ": " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        System.out.println("   " + String.join(" | ", texts));
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", index, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
