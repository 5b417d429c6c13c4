package com.milatec.ceramshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.milatec.ceramshop.dialog.hint.HintDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Helpers for the buyer's trade jobs: cart, orders, payment, invoices, group buys. */
public abstract class TradeTestCase extends CatalogTestCase {

    /** Member 10002: an address, a cart, coupons, orders in statuses 1..5 and group buys. */
    protected static final String MEMBER = "13800000002";

    /** Logs the member in and opens the screen with these extras, as the screen before it does. */
    protected <A extends Activity> A open(Class<A> cls, String... extras) {
        loginAs(MEMBER, "123456");
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return launch(cls, intent);
    }

    /** The data of a server answer. */
    protected JsonObject data(String api, String form) {
        return post(api, form).getAsJsonObject("data");
    }

    /** The member's orders of a status ("-1" all), newest first, from the server. */
    protected List<JsonObject> orders(String status) {
        List<JsonObject> out = new ArrayList<>();
        for (int p = 1; ; p++) {
            JsonArray page = data("OrderInfo/orderList", "m_id=10002&status=" + status + "&p=" + p).getAsJsonArray("list");
            if (page.size() == 0) return out;
            page.forEach(o -> out.add(o.getAsJsonObject()));
        }
    }

    protected JsonObject order(String orderId) {
        return data("OrderInfo/orderDetail", "m_id=10002&order_id=" + orderId);
    }

    /** Items of a list's data (no header, empty view or load-more row), once laid out. */
    protected static int rows(RecyclerView list) {
        layout(list);
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Taps the confirm button of the hint dialog the screen (or one of its fragments) shows. */
    protected static void confirmHint(FragmentActivity activity) {
        tap(dialogView(activity, HintDialog.class).findViewById(R.id.hint_tv_positive));
    }

    protected static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        settle();
    }

    private static Intent lastRequest;
    private static Activity lastCaller;

    /** Opens the screen `caller` started for a result. */
    protected static Activity openForResult(Activity caller) {
        lastRequest = shadowOf(caller).peekNextStartedActivity();
        lastCaller = caller;
        return follow(caller);
    }

    /** Hands the result the screen opened by {@link #openForResult} finished with back to its caller. */
    protected static void giveBack(Activity opened) {
        if (!opened.isFinishing()) throw new AssertionError(opened.getClass().getSimpleName() + " did not finish");
        shadowOf(lastCaller).receiveResult(lastRequest, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        settle();
    }

    // ---------------------------------------------------------------- photos

    protected void grantPhotoPermissions() {
        shadowOf((Application) app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets the picker open again (it ignores a second opening within 800 ms) and forgets the last listener. */
    protected static void resetPicker() {
        try {
            Field f = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        PictureSelectionConfig.listener = null;
    }

    /** Hands the picker's listener these files, as the picker does when the user picks them. */
    protected static void pick(File... files) {
        OnResultCallbackListener<LocalMedia> listener = PictureSelectionConfig.listener;
        if (listener == null) throw new AssertionError("no picker open");
        List<LocalMedia> result = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setAndroidQToPath(file.getPath());
            media.setCutPath(file.getPath());
            result.add(media);
        }
        PictureSelectionConfig.listener = null;
        listener.onResult(result);
        settle();
    }

    /** A small real PNG file. */
    protected static File photo(String name) {
        try {
            File file = File.createTempFile(name, ".png");
            file.deleteOnExit();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
