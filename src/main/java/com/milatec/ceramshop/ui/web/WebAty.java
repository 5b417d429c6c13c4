/*
 * Shows a web page in a WebView, with the URL taken from the intent extra KEY_URL, JavaScript
 * enabled and zoom turned off. The screen title starts as a fixed string and is then replaced by
 * the loaded page's title. The url field is read in initialized and loaded in onCreateActivity, so
 * initialized has to run first for the page to load.
 */
package com.milatec.ceramshop.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.tab.ui.BasePresenter;

public class WebAty extends BaseAty {

    public static final String KEY_URL = "url";

    @BindView(R.id.web_wv_content)
    WebView webWvContent;

    private String url;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_webpage);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        webWvContent.setWebViewClient(new WebViewClient());
        webWvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Replaces the fixed title set above with the page's own title once the page
                // reports one.
                setTitle(title);
            }
        });
        WebSettings webSettings = webWvContent.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webWvContent.loadUrl(url);
    }

    @Override
    protected void initialized() {
        url = getIntent().getStringExtra(KEY_URL);
        // A missing or empty URL extra closes the screen.
        if (TextUtils.isEmpty(url)) finish();
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, including webWvContent, from this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_web;
    }

    @Override
    protected void requestData() {

    }
}
