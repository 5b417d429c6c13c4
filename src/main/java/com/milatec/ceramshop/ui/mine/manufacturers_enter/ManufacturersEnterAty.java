/*
 * Screen where a logged-in user enters an invitation code to apply as a manufacturer. On load it
 * fetches the customer service phone number and keeps it as the tag of the contact view, from
 * which a tap opens the dialer. The next button checks login and a non-empty code, then posts both
 * with the user id. On success it opens the payment screen with the returned code and amount and
 * closes itself.
 */
package com.milatec.ceramshop.ui.mine.manufacturers_enter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.passport.ConfirmMoveInBean;
import com.milatec.ceramshop.bean.system.GetServicePhoneBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.payment.PaymentAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的 - 厂商入驻
 */
public class ManufacturersEnterAty extends BaseAty {

    @BindView(R.id.contact_service_tv)
    TextView contactServiceTv;
    @BindView(R.id.invitation_code_title_tv)
    TextView invitationCodeTitleTv;
    @BindView(R.id.invitation_code_edt)
    EditText invitationCodeEdt;
    @BindView(R.id.next_tv)
    TextView nextTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_manufacturers_enter;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void requestData() {
        showProgress();
        // The same request runs again from the contact tap while the phone number is still
        // missing.
        getServicePhone();
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_shop_enter);

        String invitationCode = getStr(R.string.str_invitation_code);
        // The "*" is appended to the localized label so that it can be colored on its own.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(invitationCode + "*");
        // The span covers only the last character, from length()-1 to length(). For a 4-character
        // label plus "*", that is the range 4 to 5, so only the asterisk turns red.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        invitationCodeTitleTv.setText(spannableStringBuilder);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.contact_service_tv, R.id.next_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact_service_tv:// 联系客服
                // 拨打电话
                // The number is read from the view tag that getServicePhone() sets. Until that
                // request succeeds, the tag is null, so the number is requested again instead.
                if (view.getTag() == null) {
                    getServicePhone();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does
                // not place the call.
                intent.setData(Uri.parse("tel:" + (String) view.getTag()));
                startActivity(intent);
                break;
            case R.id.next_tv:// 下一步
                // 检查登录状态
                if (!LoginStatusUtils.checkLoginStatus(this)) {
                    return;
                }
                String invitationCode = Commonly.getViewText(invitationCodeEdt);
                if (TextUtils.isEmpty(invitationCode)) {
                    // The field's hint text doubles as the message shown when the code is empty.
                    showToast(invitationCodeEdt.getHint().toString());
                    return;
                }

                confirmMoveIn(getUserId_2(), invitationCode);
                break;
        }
    }

    /**
     * 获取客服联系方式
     */
    private void getServicePhone() {
        new ApiTool<MilaTecResponse<GetServicePhoneBean>>().postApi("System/getServicePhone", null, new ApiListener<MilaTecResponse<GetServicePhoneBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetServicePhoneBean> data, Call call, Response response) {
                // Storing the phone number on the view's tag is what enables the dial branch of
                // onViewClicked().
                contactServiceTv.setTag(data.getData().getPhone());
            }
        });
    }

    /**
     * 厂商入驻
     */
    private void confirmMoveIn(String mId, String code) {
        // The request carries the user id as m_id and the invitation code as code.
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("code", code);
        new ApiTool<MilaTecResponse<ConfirmMoveInBean>>().postApi("Passport/confirmMoveIn", params, new ApiListener<MilaTecResponse<ConfirmMoveInBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ConfirmMoveInBean> data, Call call, Response response) {
                ConfirmMoveInBean confirmMoveInBean = data.getData();
                // The bundle carries a fixed type marker, the code returned by the server and its
                // pay_amounts value under the key "sum".
                Bundle bundle = new Bundle();
                bundle.putString("type", "manufacturersEnter");
                bundle.putString("code", confirmMoveInBean.getCode());
                bundle.putString("sum", confirmMoveInBean.getPay_amounts());
                startActivity(PaymentAty.class, bundle);
                // Finishing after the start removes this screen from the back stack, so going back
                // from payment does not return to the code entry.
                finish();
            }
        });
    }

}
