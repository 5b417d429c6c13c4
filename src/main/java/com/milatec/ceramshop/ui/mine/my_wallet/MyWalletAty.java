/*
 * Wallet screen that shows the member's balance and links to the withdrawal, transaction record
 * and wallet password screens. ButterKnife binds the views in onCreate. onResume then posts
 * Center/getInfo with the member id and a fields identifier, and writes the balance from the
 * returned User into sumTv. The request runs on every resume, so the balance is read again each
 * time the user comes back from one of the linked screens.
 */
package com.milatec.ceramshop.ui.mine.my_wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.config.User;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.my_wallet.deal_record.DealRecordAty;
import com.milatec.ceramshop.ui.mine.my_wallet.wallet_password.WalletPasswordAty;
import com.milatec.ceramshop.ui.mine.my_wallet.withdraw_deposit.WithdrawDepositAty;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：我的钱包
 */
public class MyWalletAty extends BaseAty {

    @BindView(R.id.sum_tv)
    TextView sumTv;

    /**
     * Sent unchanged as fields_identify to Center/getInfo.
     */
    private final String fieldsIdentify = "10";

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_my_wallet);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_wallet;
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

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in requestData means the balance is read again on each return
        // to this screen, for example after coming back from withdrawal.
        getInfo(getUserId_2(), fieldsIdentify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds sumTv and the three click targets to this activity. The getInfo response writes
        // into sumTv, so the view must already be bound by then.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all three entries. Each starts its screen with no extras, and any other
     * id is ignored.
     */
    @OnClick({R.id.withdraw_deposit_tv, R.id.deal_record_tv, R.id.wallet_password_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw_deposit_tv:
                startActivity(WithdrawDepositAty.class, null);
                break;
            case R.id.deal_record_tv:
                startActivity(DealRecordAty.class, null);
                break;
            case R.id.wallet_password_tv:
                startActivity(WalletPasswordAty.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * 余额信息
     */
    private void getInfo(String mId, String fieldsIdentify) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("fields_identify", fieldsIdentify);
        // Only onComplete is overridden, so sumTv keeps its previous text when no completed
        // response arrives.
        new ApiTool<String>().postApi("Center/getInfo", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response response1) {
                User data = response.getData();
                sumTv.setText(data.getBalance());

            }
        });
    }

}
