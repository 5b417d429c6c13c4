/*
 * Shows a full-screen launch advert fetched from the server and always ends by opening MainAty and
 * closing itself. requestData calls loadPage. When the response carries an advert, it loads the
 * image, shows the skip label and starts an 8.5 second countdown; otherwise it opens MainAty at
 * once. Tapping the image or the label, the countdown finishing, or a failed request all take the
 * same exit. The one Timer is kept in a field so it can be cancelled when the screen stops or
 * before a new one starts.
 */
package com.milatec.ceramshop.ui.loading;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.index.GetLoadingAdvertBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class AdvertAty extends BaseAty {

    @BindView(R.id.advert_iv_content)
    ImageView advertIvContent;
    @BindView(R.id.advert_tv_time)
    TextView advertTvTime;

    private GetLoadingAdvertBean advertBean;
    /**
     * Null while no countdown runs; at most one instance is live, because loadPage and onStop
     * cancel the old one first.
     */
    private Timer                timer;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        mActionBar.hide();
    }

    @Override
    protected void requestData() {
        loadPage();
    }

    @Override
    protected void initialized() {

    }

    @Override
    public boolean isChangeStatusBar() {
        return false;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_advert;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);                       // 全屏
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here keeps onFinish from opening MainAty after the user has left this screen.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    @OnClick({R.id.advert_iv_content, R.id.advert_tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advert_iv_content:
                autoStartAty();
                break;
            case R.id.advert_tv_time:
                autoStartAty();
                break;
            default:
                break;
        }
        // Runs for every click, so the advert screen closes after MainAty is started.
        finish();
    }

    /**
     * 启动主界面
     */
    private void autoStartAty() {
        startActivity(MainAty.class, null);
    }

    /**
     * 加载广告
     */
    private void loadPage() {
        new ApiTool<MilaTecResponse<GetLoadingAdvertBean>>().postApi("Index/getLoadingAdvert", null, new ApiListener<MilaTecResponse<GetLoadingAdvertBean>>() {

            @Override
            public void onComplete(MilaTecResponse<GetLoadingAdvertBean> response, Call call, okhttp3.Response response1) {
                advertBean = response.getData();
                // No advert means no countdown: go straight to MainAty.
                if (null != advertBean.getAdverts()) {
                    ImageLoader.loadUrl2Image(advertBean.getAdverts().getAbs_url(), advertIvContent, 0);
                    advertTvTime.setVisibility(View.VISIBLE);
                    // Any earlier countdown is cancelled first so two timers can't both fire
                    // onFinish.
                    if (null != timer) {
                        timer.cancel();
                        timer = null;
                    }
                    timer = new Timer();
                    timer.start();
                } else {
                    autoStartAty();
                    finish();
                }
            }

            @Override
            public void onError(String message, Call call, okhttp3.Response response) {
                // A failed request never blocks startup; it falls through to MainAty.
                autoStartAty();
                finish();
            }

        });
    }

    private class Timer extends CountDownTimer {
        public Timer() {
            // 8500 ms in total, ticking every 500 ms, so each whole-second value is shown on two
            // ticks.
            super(8500, 500);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds: 8499 ms shows 8s, and 999 ms shows 0s.
            advertTvTime.setText(millisUntilFinished / 1000 + "s跳过");
        }

        @Override
        public void onFinish() {
            autoStartAty();
            finish();
        }
    }

}
