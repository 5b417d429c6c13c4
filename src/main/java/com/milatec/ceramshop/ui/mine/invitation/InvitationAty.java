/*
 * Shows the invitation screen with a banner image and rules rendered as HTML. Users who are not
 * logged in have the screen closed in initialized. For logged-in users, requestData shows progress
 * and posts the user id to Center/recommend. The response callback then loads the picture into the
 * banner ImageView and the content HTML into the MeasureWebView. The view fields are filled by
 * ButterKnife in onCreate, and the callback writes into them, so binding must happen before a
 * response can arrive.
 */
package com.milatec.ceramshop.ui.mine.invitation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.RecommendBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.view.MeasureWebView;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 邀请有礼
 */
public class InvitationAty extends BaseAty {

    @BindView(R.id.invitation_iv_advert)
    ImageView invitationIvAdvert;
    @BindView(R.id.invitation_mwv_regulation)
    MeasureWebView invitationMwvRegulation;
    @BindView(R.id.invitation_tv_qq)
    TextView invitationTvQq;
    @BindView(R.id.invitation_tv_wechat)
    TextView invitationTvWechat;
    @BindView(R.id.invitation_tv_moments)
    TextView invitationTvMoments;

    /**
     * Holds the most recent response data; it is set only in the recommend callback.
     */
    private RecommendBean recommendBean;

    @Override
    public boolean isChangeStatusBar() {
        return false;
    }

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_invitation;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_invitation_have_gift);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the network request is made directly from this activity.
        return null;
    }

    @Override
    protected void initialized() {
        // checkLoginStatus receives this activity as its context. On failure the screen is
        // finished.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        // Progress is shown before the request is sent.
        showProgress();
        recommend(getUserId_2());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call, and the recommend callback dereferences
        // them.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.invitation_tv_qq, R.id.invitation_tv_wechat, R.id.invitation_tv_moments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invitation_tv_qq:
                break;
            case R.id.invitation_tv_wechat:
                break;
            case R.id.invitation_tv_moments:
                break;
        }
    }

    // 邀请好友
    private void recommend(String m_id) {
        HttpParams params = new HttpParams();
        // The server reads the user id from the "m_id" parameter.
        params.put("m_id", m_id);
        new ApiTool<>().postApi("Center/recommend", params, new ApiListener<MilaTecResponse<RecommendBean>>() {
            @Override
            public void onComplete(MilaTecResponse<RecommendBean> response, Call call, Response Response) {
                // getData is used without a null check, so a response without data fails in the
                // lines that follow.
                recommendBean = response.getData();
                ImageLoader.loadUrl2Image(recommendBean.getPicture(), invitationIvAdvert, R.drawable.img_default);
                // The rule content is loaded as UTF-8 "text/html" data rather than from a URL; no
                // history URL is given.
                invitationMwvRegulation.loadDataWithBaseURL("", recommendBean.getContent(), "text/html", "UTF-8", null);
            }
        });
    }
}
