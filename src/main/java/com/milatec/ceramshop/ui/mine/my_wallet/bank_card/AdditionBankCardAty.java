/*
 * Form for binding a bank account from a cardholder name, card number and phone. A watcher on the
 * card number looks the number up through Center/retCard once it has at least ten characters, and
 * shows the returned agency name in cardTypeTv. The label is cleared when the input is shorter or
 * the lookup fails. The save menu item posts all three fields with the member id to
 * Center/bindAccount, shows the server message and closes the screen.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.bank_card;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.RetCardBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * ClassName: AdditionBankCardAty
 */
public class AdditionBankCardAty extends BaseAty {

    @BindView(R.id.cardholder_edt)
    EditText cardholderEdt;
    @BindView(R.id.card_number_edt)
    EditText cardNumberEdt;
    @BindView(R.id.phone_number_edt)
    EditText phoneNumberEdt;
    @BindView(R.id.card_type_tv)
    TextView cardTypeTv;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_bank_card);
        // Every edit at or above the length threshold sends a new lookup. Typing a 16-digit number
        // one digit at a time issues seven requests, one for each length from 10 to 16.
        cardNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Under ten characters, for example a 9-digit prefix, no request is sent. Any
                // earlier bank name is removed so it cannot describe the shorter number.
                if (TextUtils.isEmpty(s) || 10 > s.length()) {
                    cardTypeTv.setText(null);
                    return;
                }
                retCard(s.toString());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_addition_bank_card;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // The three fields are read as text at tap time and passed straight into the
                // request, in the order name, phone, card number.
                bindAccount(getUserId_2(), Commonly.getViewText(cardholderEdt), Commonly.getViewText(phoneNumberEdt), Commonly.getViewText(cardNumberEdt));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 绑定用户账号
     */
    private void bindAccount(String mId, String openName, String phone, String account_number) {
        HttpParams paramas = new HttpParams();
        paramas.put("m_id", mId);
        paramas.put("open_name", openName);
        paramas.put("phone", phone);
        paramas.put("account_number", account_number);
        // Only success is handled here. The toast shows the server message and finish returns to
        // BankCardListAty, which reloads its list in onRestart.
        new ApiTool<String>().postApi("Center/bindAccount", paramas, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                showToast(response.getMessage());
                finish();
            }
        });
    }

    /**
     * 查看银行卡
     */
    private void retCard(final String accountNumber) {
        HttpParams paramas = new HttpParams();
        paramas.put("account_number", accountNumber);
        // Clearing the label on error means a rejected or unknown number leaves no stale bank name
        // on screen.
        new ApiTool<String>().postApi("Center/retCard", paramas, new ApiListener<MilaTecResponse<RetCardBean>>() {
            @Override
            public void onError(String message, Call call, Response response) {
                cardTypeTv.setText(null);
            }

            @Override
            public void onComplete(MilaTecResponse<RetCardBean> response, Call call, Response response2) {
                // Only agency_name is taken from the lookup result and shown.
                if (!accountNumber.equals(cardNumberEdt.getText().toString())) {
                    return;
                }
                cardTypeTv.setText(response.getData().getAgency_name());
            }
        });
    }

}
