/*
 * Shows the about-us page. requestData shows a progress indicator and posts the flag "about" to
 * System/articleDetail, and the reply's HTML content is loaded into the bound MeasureWebView. The
 * view field is only filled by ButterKnife.bind in onCreate, so the callback relies on that
 * binding being in place when the reply arrives.
 */
package com.milatec.ceramshop.ui.mine.setting.about_us;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.ArticleDetailBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.view.MeasureWebView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description 关于我们
 */
public class AboutUsAty extends BaseAty {

    @BindView(R.id.about_us_mwv_content)
    MeasureWebView aboutUsMwvContent;

    /**
     * Fixed value sent as the "flag" parameter; it selects which article the server returns.
     */
    private final String flag = "about";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_about_us;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_about_us);
    }

    @Override
    protected void requestData() {
        showProgress();
        articleDetail(flag);
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view and requires about_us_mwv_content to exist, so
        // the layout must already be attached when this runs.
        ButterKnife.bind(this);

    }

    /**
     * 文章详情
     */
    private void articleDetail(String flag) {
        HttpParams params = new HttpParams();
        params.put("flag", flag);
        new ApiTool<MilaTecResponse<ArticleDetailBean>>().postApi("System/articleDetail", params, new ApiListener<MilaTecResponse<ArticleDetailBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ArticleDetailBean> response, Call call, Response ss) {
                ArticleDetailBean detailBean = response.getData();
                // Renders the content as UTF-8 HTML, with an empty base URL and a null history
                // URL.
                aboutUsMwvContent.loadDataWithBaseURL("", detailBean.getContent(), "text/html", "UTF-8", null);
            }
        });
    }

}
