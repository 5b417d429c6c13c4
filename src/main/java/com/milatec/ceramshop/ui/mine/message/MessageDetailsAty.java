/*
 * Shows one message. initialized() reads the message id from the intent and closes the screen when
 * it is empty. onCreateActivity() prepares the web view. requestData() then posts the user id and
 * message id, and msgDetail() puts the returned subject in the title view and the returned HTML
 * content in the web view. MessageAty passes the id under KEY_HOME_MSG_ID.
 */
package com.milatec.ceramshop.ui.mine.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.home_message.MessageDetailsBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的 - 消息 - 消息详情
 */
public class MessageDetailsAty extends BaseAty {
    // ------------------------Constants------------------------
    public static final String KEY_HOME_MSG_ID = "homeMsgId";

    // ------------------------Views------------------------
    @BindView(R.id.message_tv_title)
    TextView messageTvTitle;
    @BindView(R.id.message_wv_content)
    WebView messageWvContent;

    // ------------------------Values------------------------
    /**
     * 消息 ID
     */
    private String homeMsgId;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_message_details;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        homeMsgId = getIntent().getStringExtra(KEY_HOME_MSG_ID);

        if (TextUtils.isEmpty(homeMsgId)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        showProgress();
        // Uses the id that initialized() read from the intent.
        msgDetail(getUserId_2(), homeMsgId);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_message_details);

        // A plain WebViewClient keeps link navigation inside this web view rather than handing it
        // to an outside browser.
        messageWvContent.setWebViewClient(new WebViewClient());
        WebSettings webSettings = messageWvContent.getSettings();
        // Lets scripts in the message HTML run; zoom and its on-screen controls are turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 加载消息详情
     */
    private void msgDetail(String mId, String homeMsgId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("home_msg_id", homeMsgId);
        new ApiTool<MilaTecResponse<MessageDetailsBean>>().postApi("HomeMessage/msgDetail", params, new ApiListener<MilaTecResponse<MessageDetailsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<MessageDetailsBean> data, Call call, Response response) {
                messageTvTitle.setText(data.getData().getSubject());
                // Loads the content string as HTML in UTF-8, with an empty base URL and no history
                // URL.
                messageWvContent.loadDataWithBaseURL("", data.getData().getContent(), "text/html", "UTF-8", null);
            }
        });
    }

}
