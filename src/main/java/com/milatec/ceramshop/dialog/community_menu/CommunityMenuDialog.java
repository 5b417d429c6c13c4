/*
 * Small menu dialog pinned to the top-right corner, offering shield and report actions for a post
 * preview. config moves the window inward by fixed offsets, one of them derived from the
 * action_height_size dimension. Each action passes the dialog tag to an optional Callback and then
 * closes the dialog.
 */
package com.milatec.ceramshop.dialog.community_menu;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.BaseDialog;
import com.milatec.ceramshop.utils.ResourceUtils;

/**
 * 帖子预览菜单弹窗
 */
public class CommunityMenuDialog extends BaseDialog<CommunityMenuDialog.Holder> {

    /**
     * Optional; both actions still dismiss the dialog when it is null.
     */
    private Callback mCallback;

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int gravity() {
        return Gravity.TOP | Gravity.RIGHT;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void config(Window window) {
        // Runs the base window setup first, then changes only the x and y offsets on the same
        // attributes.
        super.config(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // With RIGHT gravity, x counts inward from the right edge, so the menu keeps a 10dp gap
        // from that edge.
        params.x = dp2px(10);
        // With TOP gravity, y counts down from the top: the action_height_size dimension minus
        // 5dp, so the menu starts 5dp above that height.
        params.y = ResourceUtils.getDimen(getContext(), R.dimen.action_height_size) - dp2px(5);
        // The attributes have to be written back for the changed offsets to apply to the window.
        window.setAttributes(params);
    }

    public CommunityMenuDialog setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    protected void bindContent(Holder holder) {
        holder.communityTvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the listener is notified while the dialog
                // is still showing.
                if (null != mCallback) {
                    mCallback.onReport(getTag());
                }
                dismiss();
            }
        });
        holder.communityTvShield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mCallback) {
                    mCallback.onShield(getTag());
                }
                dismiss();
            }
        });
    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.dialog_community_menu, parent, false));
    }

    public static class Holder extends DialogHolder {

        TextView communityTvShield;
        TextView communityTvReport;

        public Holder(@NonNull View itemView) {
            super(itemView);

            communityTvShield = itemView.findViewById(R.id.community_tv_shield);
            communityTvReport = itemView.findViewById(R.id.community_tv_report);
        }
    }
    
    /**
     * Each method receives the dialog tag, so one callback can tell which post's menu was used.
     */
    public interface Callback {

        void onShield(String tag);

        void onReport(String tag);
    }
}
