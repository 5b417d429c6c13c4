/*
 * Shows a withdrawal form: the user picks a receiving bank card through a result contract, types a
 * sum, and on every edit the screen asks the server for the maximum withdrawable amount and the
 * fee. The amounts field holds the latest server maximum and is shared by the withdraw-all button
 * and the submit checks, while accountId is set only by the card picker. Submitting checks the
 * card, the balance and the sum, then either stops at the payment password check or opens the
 * password pad, whose entered password is sent with the sum to the withdraw call. A successful
 * withdrawal clears the sum, and through the text watcher that fetches the page data again.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.withdraw_deposit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.activity_result_contracts.BankCardListAtyActivityResultContract;
import com.milatec.ceramshop.bean.center.MyAccountBean;
import com.milatec.ceramshop.bean.center.WithdrawPageBean;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.my_wallet.wallet_password.WalletPasswordAty;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.control.payui.PayUI;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 提现
 */
public class WithdrawDepositAty extends BaseAty {

    @BindView(R.id.select_bank_card_tv)
    TextView selectBankCardTv;
    @BindView(R.id.bank_card_name_tv)
    TextView bankCardNameTv;
    @BindView(R.id.bank_card_number_tv)
    TextView bankCardNumberTv;
    @BindView(R.id.max_withdraw_deposit_sum_tv)
    TextView maxWithdrawDepositSumTv;
    @BindView(R.id.sum_edt)
    EditText sumEdt;
    @BindView(R.id.all_withdraw_deposit_tv)
    TextView allWithdrawDepositTv;
    @BindView(R.id.service_charge_tv)
    TextView serviceChargeTv;
    @BindView(R.id.withdraw_deposit_tv)
    TextView withdrawDepositTv;

    /**
     * Launches the bank card list with the argument true; its result arrives in the callback
     * registered in onCreateActivity.
     */
    private ActivityResultLauncher<Boolean> bankCardListAtyResultLauncher;

    /**
     * Stays null until the picker returns a card with a non-empty account id; submit refuses while
     * it is empty.
     */
    private String accountId;//收款账号id.
    /**
     * Overwritten by every withdrawPage response and null until the first one arrives.
     */
    private String amounts;//最大提现金额.

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_withdraw_deposit;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.str_withdraw_deposit);

        // Registered during creation because androidx result launchers must be registered before
        // the activity starts; a null result, or one without an account id, leaves the previous
        // selection and texts untouched.
        bankCardListAtyResultLauncher = registerForActivityResult(new BankCardListAtyActivityResultContract(), new ActivityResultCallback<MyAccountBean.AccountItemBean>() {
            @Override
            public void onActivityResult(MyAccountBean.AccountItemBean result) {
                if (null != result && !TextUtils.isEmpty(result.getAccount_id())) {
                    accountId = result.getAccount_id();
                    bankCardNameTv.setText(result.getAgency_name());
                    bankCardNumberTv.setText(result.getAccount_number());
                }
            }
        });

        sumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-posts the typed sum, including the text set by the withdraw-all
                // button and the clearing after a successful withdrawal, so the shown fee follows
                // the field.
                refreshPageData(s.toString());
            }
        });

    }

    @Override
    protected void requestData() {
        // The first load sends no sum; refreshPageData turns null into "0", so it fetches the
        // maximum and the fee for a zero sum.
        refreshPageData(null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the click handlers through
        // WithdrawDepositAty_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_withdraw_deposit_record, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_withdraw_deposit_record)
            startActivity(WithdrawDepositRecordAty.class, null);

        // Called for every item, so items other than the record entry still get the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.select_bank_card_tv, R.id.all_withdraw_deposit_tv, R.id.withdraw_deposit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_bank_card_tv:
                bankCardListAtyResultLauncher.launch(true);
                break;
            case R.id.all_withdraw_deposit_tv:
                // Copies the last server maximum into the field, and the text watcher then fetches
                // the fee for that sum.
                sumEdt.setText(amounts);
                break;
            case R.id.withdraw_deposit_tv:
                if (TextUtils.isEmpty(accountId)) {
                    showToast("请选择提现银行卡");
                    return;
                }
                // A missing or zero balance stops here, before the typed sum is parsed.
                if (TextUtils.isEmpty(amounts) || 0f == Float.parseFloat(amounts)) {
                    showToast("您的余额为" + amounts);
                    return;
                }
                String sumStr = Commonly.getViewText(sumEdt);
                // Accepts only 0 < sum ≤ amounts, compared as floats; with amounts "100", the
                // inputs "0" and "150" are rejected and "50" and "100" pass.
                if (TextUtils.isEmpty(sumStr) || 0f >= Float.parseFloat(sumStr) || Float.parseFloat(amounts) < Float.parseFloat(sumStr)) {
                    showToast("请输入正确的提现金额（0~" + amounts + "）");
                    return;
                }
                // 密码是否为空 (is_pay_pass 为 "1" 表示已设置，见 WalletPasswordAty、PaymentPasswordAty)
                if (!"1".equals(UserUtils.getUser().getIs_pay_pass())) {
                    // Without a payment password a hint dialog is shown whose confirm opens
                    // WalletPasswordAty, and the return below keeps the payment pad from opening.
                    new HintDialog()
                            // 去设置
                            .setTitle(getStr(R.string.str_hint))
                            .setHintContent(getStr(R.string.str_no_setting_payment_password_hint))
                            .setCancelHint(getStr(R.string.str_cancel))
                            .setCallback(new HintDialog.Callback() {
                                @Override
                                public void onConfirm(View v, String hint) {
                                    startActivity(WalletPasswordAty.class, null);
                                }

                                @Override
                                public void onCancel(View v, String hint) {

                                }
                            })
                            .setConfirmHint(getStr(R.string.str_confirm))
                            .show(getSupportFragmentManager(), null);
                    return;
                }
                // 支付弹窗
                PayUI.showPayUI(getStr(R.string.str_wallet_password), getStr(R.string.str_no_input_wallet_password_hint), psd -> {
                    // 提现
                    withdraw(UserUtils.getUserId(), accountId, sumStr, psd);
                });
                break;
        }
    }

    /**
     * 刷新页面数据
     *
     * @param sum 提现金额.
     */
    private void refreshPageData(String sum) {
        // An empty or null sum becomes "0", so the server always receives a number.
        if (TextUtils.isEmpty(sum)) sum = "0";

        withdrawPage(getUserId_2(), sum);
    }

    /**
     * The parameter amounts is the sum being typed and is sent as is; the maximum from the
     * response goes into the field of the same name, reached through WithdrawDepositAty.this.
     */
    private void withdrawPage(String m_id, String amounts) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id, new boolean[0]);
        params.put("amounts", amounts, new boolean[0]);

        new ApiTool<MilaTecResponse<WithdrawPageBean>>().postApi("Center/withdrawPage", params, new ApiListener<MilaTecResponse<WithdrawPageBean>>() {
            @Override
            public void onComplete(MilaTecResponse<WithdrawPageBean> response, Call call, Response response2) {
                WithdrawPageBean withdrawPageBean = response.getData();

                // Kept for the withdraw-all button and the submit checks; the label shows getProp,
                // not this value.
                WithdrawDepositAty.this.amounts = withdrawPageBean.getAmounts();
                maxWithdrawDepositSumTv.setText(withdrawPageBean.getProp());// 最大可提现金额
                serviceChargeTv.setText("￥" + withdrawPageBean.getFee());// 服务费
            }
        });
    }

    /**
     * 提现
     *
     * @param m_id      接口要求传
     * @param account_id 账户id
     * @param amounts   金额
     * @param paypass   支付密码
     */
    private void withdraw(String m_id, String account_id, String amounts, String paypass) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id, new boolean[0]);
        params.put("account_id", account_id, new boolean[0]);
        params.put("amounts", amounts, new boolean[0]);
        params.put("paypass", paypass, new boolean[0]);

        new ApiTool<MilaTecResponse<Void>>().postApi("Center/withdraw", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                showToast(response.getMessage());
                // Clearing the sum fires the text watcher, which requests the page data with "0"
                // and so refreshes the maximum after the withdrawal.
                sumEdt.setText(null);
            }
        });
    }

}
