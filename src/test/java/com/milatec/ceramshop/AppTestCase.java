/*
 * Base of the app's Robolectric tests. Before each test it starts a ShopServer and puts its
 * address in the system property ceramshop.baseUrl, and after each test it stops that server. The
 * helpers launch screens, click and read views, and call settle() after each step so answers from
 * other threads reach the main looper. post() calls the server directly over HTTP, and loginAs()
 * uses it to put a logged-in user into MyApp without opening the login screen.
 */
package com.milatec.ceramshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.milatec.ceramshop.config.MyApp;
import com.milatec.ceramshop.config.User;
import com.milatec.ceramshop.stub.server.ShopServer;
import com.milatec.tab.toolkit.configs.LoginStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against a fresh stand-in server per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected ShopServer server;

    @Before
    public void startServer() {
        // The server is started with 0 as its port, so its real address is always read back
        // through baseUrl().
        server = ShopServer.start(0);
        // Set in @Before so the property already holds this test's server address before any test
        // body launches a screen.
        System.setProperty("ceramshop.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    /** Lets the app's network answers come back and reach the screens. */
    protected static void settle() {
        // Twelve rounds of a 25 ms sleep followed by an idle take about 300 ms. Sleeping gives
        // other threads time to finish, and idling then runs what they posted to the main thread.
        for (int i = 0; i < 12; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void waitFor(BooleanSupplier condition) {
        // Calls settle() at most 200 times, which is about 60 s of sleeping in all. The condition
        // is checked once more after the loop, so a last-round success still counts.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) settle();
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met in time");
    }

    protected static <A extends Activity> A launch(Class<A> cls) {
        return launch(cls, new Intent());
    }

    protected static <A extends Activity> A launch(Class<A> cls, Intent intent) {
        // Gives the intent a component in the app's package, as the system would. follow() reads
        // the class back from that component.
        intent.setClassName("com.milatec.ceramshop", cls.getName());
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests have been sent.
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected static Activity follow(Activity from) {
        // Takes the latest started intent off the shadow's record, so it is consumed here and in
        // nextStarted().
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        try {
            // asSubclass throws ClassCastException if the started class is not an Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + id);
        // The click listener runs synchronously, and settle() then lets any request it sent come
        // back.
        view.performClick();
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text on the screen, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts are TextViews too, so their texts are collected as well.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Posts to the stand-in server as the app does and returns the answer. */
    protected JsonObject post(String api, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + api).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            // For status codes of 400 and above the body comes from the error stream, so error
            // answers are still parsed as JSON.
            java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Logs a member in the way LoginAty does on success (its own test covers the screen): the user from Passport/login is
     * kept by MyApp and the login state set.
     */
    protected User loginAs(String account, String password) {
        JsonObject answer = post("Passport/login", "login_way=1&account=" + account + "&password=" + password);
        // Only the answer's data member becomes the User.
        User user = new Gson().fromJson(answer.get("data"), User.class);
        app().setUserInfo(user);
        LoginStatus.setLogin(true);
        return user;
    }
}
