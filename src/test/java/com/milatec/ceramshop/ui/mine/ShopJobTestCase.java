package com.milatec.ceramshop.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milatec.ceramshop.TradeTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.MainAty;

/**
 * Helpers for the shop owner's jobs: the Mine tab of the main screen, its rows, screens
 * that answer with a result, dialogs and the photo picker.
 */
public abstract class ShopJobTestCase extends TradeTestCase {

    protected static final String MERCHANT = "13800000001";
    protected static final String MEMBER = "13800000002";

    /** Logs the account in, starts the main screen and turns to its Mine tab. */
    protected MainAty mine(String account) {
        loginAs(account, "123456");
        MainAty main = launch(MainAty.class);
        click(main, R.id.main_tv_mine);
        waitFor(() -> list(main) != null && list(main).getAdapter().getItemCount() > 0);
        return main;
    }

    protected static RecyclerView list(MainAty main) {
        return main.findViewById(R.id.mine_rv_content);
    }

    /** Taps the Mine tab's row with this name and opens the screen it starts. */
    protected static Activity openRow(MainAty main, String name) {
        RecyclerView rows = list(main);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            if (withText(row, name) != null) {
                tap(row);
                return open(main);
            }
        }
        throw new AssertionError("no row " + name + " in " + texts(rows));
    }

    /** Starts the activity the given one started last and returns it. */
    protected static Activity open(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return follow(from);
    }

    private static Activity last;
    private static Intent lastRequest;
    private static Activity lastCaller;

    /** The started intent of `caller` opened as an activity, remembered for {@link #giveBack}. */
    protected static Activity openForResult(Activity caller) {
        Intent request = shadowOf(caller).getNextStartedActivity();
        if (request == null) throw new AssertionError(caller.getClass().getSimpleName() + " started nothing");
        try {
            Class<? extends Activity> cls = Class.forName(request.getComponent().getClassName()).asSubclass(Activity.class);
            last = launch(cls, new Intent(request));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        lastRequest = request;
        lastCaller = caller;
        return last;
    }

    /** The screen last opened by {@link #openForResult}. */
    protected static Activity last() {
        return last;
    }

    /** Hands the result the last opened screen finished with back to its caller. */
    protected static void giveBack() {
        if (!last.isFinishing()) throw new AssertionError(last.getClass().getSimpleName() + " did not finish");
        shadowOf(lastCaller).receiveResult(lastRequest, shadowOf(last).getResultCode(), shadowOf(last).getResultIntent());
        settle();
    }

    protected static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        settle();
    }

    /** Lays the list out with this adapter position on screen and returns its row. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        return holder.itemView;
    }

    protected static void tap(View view) {
        if (view == null) throw new AssertionError("nothing to tap");
        view.performClick();
        settle();
    }

    /** Taps the list row (or else the view) showing this text under root. */
    protected static void tapText(View root, String text) {
        layout(root);
        settle();
        layout(root);
        TextView view = withText(root, text);
        if (view == null) throw new AssertionError("no " + text + " in " + texts(root));
        View target = view;
        while (target.getParent() instanceof View && !(target.getParent() instanceof RecyclerView)) target = (View) target.getParent();
        tap(target.getParent() instanceof RecyclerView ? target : view);
    }

    /** The first visible view under root showing exactly this text. */
    protected static TextView withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    /** The content of the dialog of this class the activity shows. */
    protected static View dialog(FragmentActivity activity, Class<? extends DialogFragment> cls) {
        DialogFragment d = fragment(activity, cls);
        if (d == null || d.getDialog() == null || !d.getDialog().isShowing()) throw new AssertionError("no " + cls.getSimpleName());
        return d.getDialog().getWindow().getDecorView();
    }

    /** Shop/getData of a shop, from the server. */
    protected JsonObject shop(String shopId) {
        return post("Shop/getData", "shop_id=" + shopId).getAsJsonObject("data");
    }
}
