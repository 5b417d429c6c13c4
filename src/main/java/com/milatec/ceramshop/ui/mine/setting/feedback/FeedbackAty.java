/*
 * Collects user feedback. Tapping the confirm view reads both EditTexts; if either is empty, that
 * field's hint is shown as a toast and nothing is sent. Otherwise content and contact are posted
 * to System/feedBack. On completion the server's message is toasted and the screen closes. Nothing
 * loads on open, so requestData and initialized are empty.
 */
package com.milatec.ceramshop.ui.mine.setting.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description 意见反馈
 */
public class FeedbackAty extends BaseAty {

    @BindView(R.id.feedback_edt_content)
    EditText feedbackEdtContent;
    @BindView(R.id.feedback_edt_contact)
    EditText feedbackEdtContact;
    @BindView(R.id.feedback_tv_confirm)
    TextView feedbackTvConfirm;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_feedback;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_feedback);
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.feedback_tv_confirm)
    public void onViewClicked() {

        String content = Commonly.getViewText(feedbackEdtContent);
        String contact = Commonly.getViewText(feedbackEdtContact);

        // Content is checked before contact, so when both are empty only the content hint appears.
        // Example: content "" and contact "x" gives the content hint toast and sends no request.
        if (TextUtils.isEmpty(content)) {
            // The field's hint text doubles as the prompt message.
            showToast(feedbackEdtContent.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(contact)) {
            showToast(feedbackEdtContact.getHint().toString());
            return;
        }

        feedBack(content, contact);
    }

    /**
     * 提交意见反馈
     *
     * @param content 内容
     * @param contact 联系方式
     */
    private void feedBack(String content, String contact) {
        HttpParams params = new HttpParams();
        params.put("content", content);
        params.put("contact", contact);
        new ApiTool<MilaTecResponse<Void>>().postApi("System/feedBack", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response ss) {
                // The success text comes from the server reply; finish then leaves the screen.
                showToast(response.getMessage());
                finish();
            }
        });
    }

}
