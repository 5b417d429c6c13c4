/*
 * A full-width dialog pinned to the bottom of the screen that lists choice items and reports the
 * row the user taps. The caller chains setChoiceItems and setOnMultipleChoiceSelectedListener, and
 * bindContent then gives the list to the adapter and wires the clicks. A tap toggles that row in
 * the adapter and passes the resulting selected item, or null, to the listener with the dialog
 * tag, then dismisses. The cancel text only dismisses.
 */
package com.milatec.ceramshop.dialog.multiple_choice;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.BaseDialog;
import com.milatec.ceramshop.dialog.multiple_choice.adt.MultipleChoiceAdt;

import java.util.List;

/**
 * 多选框
 */
public class BottomChoiceDialog extends BaseDialog<BottomChoiceDialog.ViewHolder> {

    /**
     * Read only in bindContent, so it must be set before the content is bound.
     */
    private List<MultipleChoiceItem> choiceItems;

    private OnMultipleChoiceSelectedListener mOnMultipleChoiceSelectedListener;

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void bindContent(ViewHolder viewHolder) {
        // Cancel closes the dialog without calling the listener.
        viewHolder.cancelTv.setOnClickListener(v -> dismiss());

        viewHolder.choiceAdt.setNewData(choiceItems);
        viewHolder.choiceAdt.setOnItemClickListener((adapter, view, position) -> {
            // setSelectItem toggles, so tapping a row that is already selected clears it, and
            // getSelectedItem then returns null to the listener.
            viewHolder.choiceAdt.setSelectItem(position);
            if (mOnMultipleChoiceSelectedListener != null) {
                mOnMultipleChoiceSelectedListener.onMultipleChoice(viewHolder.choiceAdt.getSelectedItem(),getTag());
            }
            // The dialog closes after every row tap, so each showing yields at most one callback.
            dismiss();
        });
    }

    @Override
    protected ViewHolder createDialogHolder(LayoutInflater inflater, ViewGroup container) {
        return new ViewHolder(inflater.inflate(R.layout.dialog_bottom_choice, container, false));
    }


    public static class ViewHolder extends DialogHolder {
        public RecyclerView contentRv;
        public MultipleChoiceAdt choiceAdt;
        public TextView cancelTv;

        public ViewHolder(View rootView) {
            super(rootView);
            contentRv = rootView.findViewById(R.id.content_rv);
            contentRv.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
            DpLinearLayoutDecoration decoration = new DpLinearLayoutDecoration(rootView.getContext(), 1, 1);
            decoration.setButtcockLineWidth(1);
            decoration.setLeftOffset(15);
            decoration.setRightOffset(15);
            decoration.setButtcockLine(true);
            contentRv.addItemDecoration(decoration);
            // Starts with no data; the real list arrives through setNewData in bindContent.
            choiceAdt = new MultipleChoiceAdt(null);
            contentRv.setAdapter(choiceAdt);

            cancelTv = rootView.findViewById(R.id.cancel_tv);
        }
    }

    /**
     * Only stores the list. Unlike the other choice dialog, it does not rebind a holder that
     * already exists.
     */
    public BottomChoiceDialog setChoiceItems(List<MultipleChoiceItem> choiceItems) {
        this.choiceItems = choiceItems;
        return this;
    }

    public BottomChoiceDialog setOnMultipleChoiceSelectedListener(OnMultipleChoiceSelectedListener onMultipleChoiceSelectedListener) {
        mOnMultipleChoiceSelectedListener = onMultipleChoiceSelectedListener;
        return this;
    }
}
