package com.milatec.ceramshop.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * A Group that also takes the taps on the views it groups. A plain Group is laid out 0×0, so the
 * click listeners the screens bind to their filter groups never got a tap; after each layout this
 * one covers the bounds of its visible referenced views (as a Layer does) and stays a Group for
 * the code that reads its referenced ids.
 */
public class TapGroup extends Group {

    public TapGroup(Context context) {
        super(context);
    }

    public TapGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TapGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updatePostLayout(ConstraintLayout container) {
        super.updatePostLayout(container);
        Rect bounds = null;
        for (int id : getReferencedIds()) {
            View view = container.getViewById(id);
            if (view == null || view.getVisibility() == GONE) continue;
            Rect r = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            if (bounds == null) bounds = r;
            else bounds.union(r);
        }
        if (bounds != null) layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
