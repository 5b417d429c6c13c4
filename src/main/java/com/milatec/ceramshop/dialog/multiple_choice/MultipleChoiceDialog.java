/*
 * A choice list shown as an undimmed window at a caller-given x and y offset, sized to run from
 * that offset to the screen's right and bottom edges. config applies the offsets and width and
 * height subtract them, so setXY has to come before the window is configured. Tapping a row
 * toggles its selection, reports the selected item (or null) with the tag, and dismisses. Tapping
 * the holder's content view outside the rows also dismisses.
 */
package com.milatec.ceramshop.dialog.multiple_choice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.BaseDialog;
import com.milatec.ceramshop.dialog.multiple_choice.adt.MultipleChoiceAdt;

import java.util.List;

/**
 * 多选框
 */
public class MultipleChoiceDialog extends BaseDialog<MultipleChoiceDialog.Holder> {

    /**
     * Window offsets, 0 by default. They are written into the window attributes and also taken off
     * the screen size.
     */
    private int x = 0;
    private int y = 0;

    private OnMultipleChoiceSelectedListener mListener;
    private List<MultipleChoiceItem> items;


    @Override
    protected void config(Window window) {
        super.config(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A dim amount of zero leaves the screen behind the dialog fully visible.
        attributes.dimAmount = 0f;
        attributes.x = x;
        attributes.y = y;
    }

    @Override
    protected int width() {
        // For example, with screenWidth 1080 and x 200 the width is 880, so a window shifted by x
        // still fits across the screen.
        return screenWidth - x;
    }

    @Override
    protected int height() {
        return screenHeight - y;
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void bindContent(Holder holder) {
        holder.mMultipleChoiceAdt.setNewData(items);
        holder.mMultipleChoiceAdt.setOnItemClickListener((adapter, view, position) -> {
            holder.mMultipleChoiceAdt.setSelectItem(position);
            if (mListener != null) {
                mListener.onMultipleChoice(holder.mMultipleChoiceAdt.getSelectedItem(), getTag());
            }
            dismiss();
        });
        // A tap on the content view outside the list rows closes the dialog without a selection.
        holder.mContentView.setOnClickListener(v -> dismiss());
    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup container) {
        return new Holder(inflater.inflate(R.layout.dialog_multiple_choice, container, false));
    }


    /**
     * If the holder already exists, the dialog rebinds at once so the adapter shows the new list.
     * Otherwise the list waits for the first bindContent.
     */
    public MultipleChoiceDialog setMultipleChoiceItems(List<MultipleChoiceItem> items) {
        this.items = items;
        Holder holder = getHolder();
        if (holder != null) {
            bindContent(holder);
        }
        return this;
    }

    public MultipleChoiceDialog setOnMultipleChoiceSelectedListener(OnMultipleChoiceSelectedListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Only stores the offsets; they take effect the next time config, width and height run.
     */
    public MultipleChoiceDialog setXY(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public static class Holder extends DialogHolder {

        private RecyclerView contentRv;
        private MultipleChoiceAdt mMultipleChoiceAdt;

        public Holder(View rootView) {
            super(rootView);
            contentRv = rootView.findViewById(R.id.content_rv);
            contentRv.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
            mMultipleChoiceAdt = new MultipleChoiceAdt(null);
            contentRv.setAdapter(mMultipleChoiceAdt);
        }
    }
}
