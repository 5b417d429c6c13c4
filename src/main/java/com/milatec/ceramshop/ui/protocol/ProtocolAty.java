/*
 * Shows one of several agreement texts in a WebView, chosen by the string extra under KEY_FLAG,
 * with the user agreement as the fallback. requestData shows a progress indicator and posts the
 * flag to "System/articleDetail". On completion, the response's title replaces the initial title
 * and its HTML content is loaded into the WebView.
 */
package com.milatec.ceramshop.ui.protocol;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.ArticleDetailBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class ProtocolAty extends BaseAty {

    /**
     * Intent extra key whose value should be one of the PARAM_ constants below; the value is sent
     * unchanged as the request's "flag" parameter.
     */
    public static final String KEY_FLAG = "flag";
    public static final String PARAM_USER_AGREEMENT = "user_agreement";
    public static final String PARAM_PRICE_AGREEMENT = "price_agreement";
    public static final String PARAM_CLAIM_SETTLEMENT_RULES = "claim_settlement_rules";
    public static final String PARAM_SUPPLIER_AGREEMENT = "supplier_agreement";
    public static final String PARAM_TRADER_AGREEMENT = "trader_agreement";
    @BindView(R.id.protocol_wv_content)
    WebView protocolWvContent;

    private String flag;


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_protocol;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // Placeholder title that is shown until the article's own title arrives.
        setTitle(R.string.str_user_protocol);
        WebSettings webSettings = protocolWvContent.getSettings();
        // JavaScript is enabled so scripts inside the loaded HTML run, and zoom is turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        protocolWvContent.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initialized() {
        flag = getIntent().getStringExtra(KEY_FLAG);
        // TextUtils.isEmpty treats null and "" alike, so a missing extra also falls back to the
        // user agreement.
        if (TextUtils.isEmpty(flag)) {
            flag = PARAM_USER_AGREEMENT;
        }
    }

    @Override
    protected void requestData() {
        showProgress();
        articleDetail(flag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView field once the base class's onCreate has returned.
        ButterKnife.bind(this);
    }

    // 获取协议内容
    private void articleDetail(String flag) {
        HttpParams params = new HttpParams();
        params.put("flag", flag);
        new ApiTool<MilaTecResponse<ArticleDetailBean>>()
                .postApi("System/articleDetail", params, new ApiListener<MilaTecResponse<ArticleDetailBean>>() {

                    @Override
                    public void onComplete(MilaTecResponse<ArticleDetailBean> response, Call call, Response r) {
                        setTitle(response.getData().getTitle());
                        // The content is loaded as an HTML string in UTF-8 rather than from a URL,
                        // with no history URL.
                        protocolWvContent.loadDataWithBaseURL("", response.getData().getContent(), "text/html", "UTF-8", null);
                    }
                });
    }
}
