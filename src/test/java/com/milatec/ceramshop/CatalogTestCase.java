package com.milatec.ceramshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the catalogue screens' tests: lists, rows, fragments and dialogs. */
public abstract class CatalogTestCase extends AppTestCase {

    /** The shown fragment of this class in the activity (or one of its fragments), or null. */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        return find(activity.getSupportFragmentManager(), cls);
    }

    private static <F extends Fragment> F find(FragmentManager fm, Class<F> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            if (f.isAdded()) {
                F inner = find(f.getChildFragmentManager(), cls);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Lays the list out with this adapter position on screen and returns its row. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        return holder.itemView;
    }

    protected static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** Taps a row of a list (an adapter position) and lets the answers come. */
    protected static void tapRow(RecyclerView list, int position) {
        tap(row(list, position));
    }

    /** Taps a view of a list's row. */
    protected static void tapIn(RecyclerView list, int position, int id) {
        tap(row(list, position).findViewById(id));
    }

    protected static void tap(View view) {
        if (view == null) throw new AssertionError("nothing to tap");
        if (!view.performClick()) throw new AssertionError("view took no click: " + view);
        settle();
    }

    /**
     * Touches the middle of a view on its window as a finger would (down and up), so the tap goes
     * to whichever view lies on top there.
     */
    protected static void touch(View target) {
        layout(target);
        target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), true);
        layout(target);
        int[] xy = new int[2];
        target.getLocationInWindow(xy);
        float x = xy[0] + target.getWidth() / 2f, y = xy[1] + target.getHeight() / 2f;
        View root = target.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Taps the view showing this text, or the nearest of its parents that listens for taps. */
    protected static void tapText(View root, String text) {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" shown");
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
    }

    /** The first visible view under root showing exactly this text. */
    protected static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The window of the dialog fragment of this class the activity shows. */
    protected static View dialogView(FragmentActivity activity, Class<? extends DialogFragment> cls) {
        DialogFragment f = fragment(activity, cls);
        if (f == null || f.getDialog() == null || !f.getDialog().isShowing()) throw new AssertionError(cls.getSimpleName() + " not shown");
        return f.getDialog().getWindow().getDecorView();
    }

    /** The latest plain dialog shown (not a fragment), e.g. a popup's. */
    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String started(Activity from) {
        return nextStarted(from);
    }

    /** All texts of a list's rows now on screen. */
    protected static List<String> rowTexts(RecyclerView list) {
        layout(list);
        return texts(list);
    }

    /** The text of this view in each row of a list that has one. */
    protected static List<String> names(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(id);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /** The goods names a list shows. */
    protected static List<String> names(RecyclerView list) {
        return names(list, R.id.commodity_tv_name);
    }

    /** The intent of the activity started last (taken off the record), or null. */
    protected static Intent startedIntent(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
