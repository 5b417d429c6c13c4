/*
 * Shows one help answer. initialized reads the question id from the intent under KEY_F_ID and
 * finishes the screen when the id is null or empty. requestData posts the id as f_id to
 * System/getFaqDetail. The reply's question goes into the title TextView, and its answer goes into
 * the MeasureWebView as HTML.
 */
package com.milatec.ceramshop.ui.mine.setting.faq;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.GetFaqDetailBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.view.MeasureWebView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description 常见问题详情
 */
public class FAQDetailsAty extends BaseAty {

    /**
     * Intent extra key; FAQAty writes the selected row's f_id under it.
     */
    public static final String KEY_F_ID = "fId";

    @BindView(R.id.faq_tv_title)
    TextView faqTvTitle;
    @BindView(R.id.faq_tv_content)
    MeasureWebView faqTvContent;

    /**
     * Set in initialized and sent by requestData.
     */
    private String fId;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_faq_details;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_help_document);
    }

    @Override
    protected void initialized() {
        fId = getIntent().getStringExtra(KEY_F_ID);
        // TextUtils.isEmpty is true for both null and "", so either case closes the screen.
        if (TextUtils.isEmpty(fId)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        showProgress();
        getFaqDetail(fId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 常见问题详情
     */
    private void getFaqDetail(String fId) {
        HttpParams params = new HttpParams();
        params.put("f_id", fId);
        new ApiTool<MilaTecResponse<GetFaqDetailBean>>().postApi("System/getFaqDetail", params, new ApiListener<MilaTecResponse<GetFaqDetailBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetFaqDetailBean> response, Call call, Response ss) {
                GetFaqDetailBean detailBean = response.getData();

                faqTvTitle.setText(detailBean.getQuestion());
                // Treats the answer as HTML text, with an empty base URL and a null history URL.
                faqTvContent.loadDataWithBaseURL("", detailBean.getAnswer(), "text/html", "UTF-8", null);
            }
        });
    }

}
