/*
 * A message dialog 80% of the screen width with wrapped height. It shows the text set through
 * setContent and a confirm button that only dismisses. setContent just stores the text, so it must
 * be called before the content is bound.
 */
package com.milatec.ceramshop.dialog.prompt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.BaseDialog;

public class PromptDialog extends BaseDialog<PromptDialog.ViewHolder> {

    private CharSequence content;

    @Override
    protected int width() {
        // For example, a 1080-pixel-wide screen gives a width of (int)(1080 * 0.8f) = 864.
        return (int) (screenWidth * 0.8f);
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void bindContent(ViewHolder holder) {
        holder.contentTv.setText(content);
        // Confirming only closes the dialog; no result is reported.
        holder.confirmTv.setOnClickListener(v -> dismiss());
    }

    public PromptDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    @Override
    protected ViewHolder createDialogHolder(LayoutInflater inflater, ViewGroup container) {
        return new ViewHolder(inflater.inflate(R.layout.dialog_prompt, container, false));
    }

    public static class ViewHolder extends DialogHolder {

        private TextView contentTv;
        private TextView confirmTv;

        public ViewHolder(View rootView) {
            super(rootView);
            contentTv = rootView.findViewById(R.id.content_tv);
            confirmTv = rootView.findViewById(R.id.confirm_tv);
        }
    }
}
