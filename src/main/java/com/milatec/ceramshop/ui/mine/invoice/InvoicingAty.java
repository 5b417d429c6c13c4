/*
 * Collects invoice title details for the comma-joined order ids passed in under KEY_ORDER_IDS, and
 * posts them to Invoice/submitInvoice. A personal or company title is chosen by two mutually
 * exclusive tabs. The company tab reveals the tax number, bank and contact fields. The commit menu
 * item runs checkParam, which copies every field into the instance strings and validates them.
 * submitInvoice then sends those strings. On success the screen returns RESULT_OK so the caller
 * reloads its list.
 */
package com.milatec.ceramshop.ui.mine.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 开具发票
 */
public class InvoicingAty extends BaseAty {
    /**
     * Extra key holding the comma-separated order ids built by InvoiceAty.
     */
    public static final String KEY_ORDER_IDS = "orderIds";

    @BindView(R.id.invoicing_group_type)
    Group invoicingGroupType;
    @BindView(R.id.invoicing_tv_type)
    TextView invoicingTvType;
    @BindView(R.id.invoicing_tv_personage)
    TextView invoicingTvPersonage;
    @BindView(R.id.invoicing_tv_company)
    TextView invoicingTvCompany;
    @BindView(R.id.invoicing_group_ird)
    Group invoicingGroupIrd;
    @BindView(R.id.invoicing_edt_ird)
    EditText invoicingEdtIrd;
    @BindView(R.id.invoicing_group_invoice_content)
    Group invoicingGroupInvoiceContent;
    @BindView(R.id.invoicing_tv_content)
    TextView invoicingTvContent;
    @BindView(R.id.invoicing_group_bank_name)
    Group invoicingGroupBankName;
    @BindView(R.id.invoicing_edt_bank_name)
    EditText invoicingEdtBankName;
    @BindView(R.id.invoicing_group_bank_code)
    Group invoicingGroupBankCode;
    @BindView(R.id.invoicing_edt_bank_code)
    EditText invoicingEdtBankCode;
    @BindView(R.id.invoicing_group_company_address)
    Group invoicingGroupCompanyAddress;
    @BindView(R.id.invoicing_edt_company_address)
    EditText invoicingEdtCompanyAddress;
    @BindView(R.id.invoicing_group_company_phone)
    Group invoicingGroupCompanyPhone;
    @BindView(R.id.invoicing_edt_company_phone)
    EditText invoicingEdtCompanyPhone;
    @BindView(R.id.invoicing_group_company_name)
    Group invoicingGroupCompanyName;
    @BindView(R.id.invoicing_edt_company_name)
    EditText invoicingEdtCompanyName;
    @BindView(R.id.invoicing_group_company_info)
    Group invoicingGroupCompanyInfo;
    @BindView(R.id.invoicing_group_come_up_type)
    Group invoicingGroupComeUpType;

    /**
     * Read once in initialized. An empty value closes the screen, since no order could be
     * invoiced.
     */
    private String orderIds;

    /**
     * "1" for a personal title and "2" for a company title, derived in checkParam from which tab
     * is selected.
     */
    private String invoicePayableType;
    private String invoiceNumber;
    private String invoicePayableName;
    private String openBank;
    private String bankAccount;
    private String enterpriseAddress;
    private String enterpriseMobile;

    private String email;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_invoicing;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_invoicing0);
        invoicingTvContent.setText(R.string.str_commodity_particulars);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initialized() {
        orderIds = getIntent().getStringExtra(KEY_ORDER_IDS);
        if (TextUtils.isEmpty(orderIds)) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_commit:
                // checkParam must run first, because it is what fills the fields that
                // submitInvoice sends. If it fails, nothing is sent.
                if (!checkParam()) {
                    break;
                }
                submitInvoice(getUserId_2(), orderIds, invoicePayableType, invoiceNumber, invoicePayableName, openBank, bankAccount, enterpriseAddress, enterpriseMobile);
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Simulates a tap on the personal tab, so the screen opens with the personal title
        // selected, company fields hidden and the personal name hint shown.
        invoicingTvPersonage.performClick();
    }

    @OnClick({2131231373, 2131231376, 2131231374})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoicing_tv_personage:
                // The company tab is cleared before the early return, so both tabs can never stay
                // selected.
                invoicingTvCompany.setSelected(false);
                // A second tap on an already selected tab does nothing.
                if (view.isSelected()) {
                    return;
                }
                view.setSelected(!view.isSelected());
                invoicingGroupCompanyInfo.setVisibility(View.GONE);
                // The name field is shared by both types. Only its hint changes, and checkParam
                // reuses that hint as the error message.
                invoicingEdtCompanyName.setHint(R.string.str_no_input_personage_name_hint);
                break;
            case R.id.invoicing_tv_company:
                if (view.isSelected()) {
                    return;
                }
                invoicingTvPersonage.setSelected(false);
                view.setSelected(!view.isSelected());
                // Switching to company reveals the extra fields. Their contents are kept when
                // switching back to personal, but they are not validated then.
                invoicingGroupCompanyInfo.setVisibility(View.VISIBLE);
                invoicingEdtCompanyName.setHint(R.string.str_no_input_company_name_hint);
                break;
            default:
        }
    }

    /**
     * 校验提交信息
     */
    private boolean checkParam() {
        // All fields are read for both types, so a personal submission still carries whatever is
        // in the hidden company fields.
        invoicePayableType = invoicingTvPersonage.isSelected() ? "1" : "2";
        invoiceNumber = Commonly.getViewText(invoicingEdtIrd);
        invoicePayableName = Commonly.getViewText(invoicingEdtCompanyName);
        openBank = Commonly.getViewText(invoicingEdtBankName);
        bankAccount = Commonly.getViewText(invoicingEdtBankCode);
        enterpriseAddress = Commonly.getViewText(invoicingEdtCompanyAddress);
        enterpriseMobile = Commonly.getViewText(invoicingEdtCompanyPhone);
        // The name is required for both types. The toast shows the current hint, so its text
        // matches the selected title type.
        if (TextUtils.isEmpty(invoicePayableName)) {
            showToast(invoicingEdtCompanyName.getHint().toString());
            return false;
        }
        // A personal title needs only the name.
        if ("1".equals(invoicePayableType)) {
            return true;
        }
        // Company checks run in a fixed order: tax number, address, phone, bank name, then
        // account. Only the first missing field is reported.
        if (TextUtils.isEmpty(invoiceNumber)) {
            showToast(invoicingEdtIrd.getHint().toString());
            return false;
        }
        if (TextUtils.isEmpty(enterpriseAddress)) {
            showToast(R.string.str_input_company_address_hint);
            return false;
        }
        if (TextUtils.isEmpty(enterpriseMobile)) {
            showToast(R.string.str_input_company_phone_hint);
            return false;
        }
        if (TextUtils.isEmpty(openBank)) {
            showToast(R.string.str_input_bank_name_hint);
            return false;
        }
        if (TextUtils.isEmpty(bankAccount)) {
            showToast(R.string.str_input_bank_code_hint);
            return false;
        }
        return true;
    }

    /**
     * 提交开票信息
     */
    private void submitInvoice(String m_id, String order_ids, String invoice_payable_type, String invoice_number, String invoice_payable_name, String open_bank, String bank_account, String enterprise_address, String enterprise_mobile) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id, new boolean[0]);
        params.put("order_ids", order_ids, new boolean[0]);
        params.put("invoice_payable_type", invoice_payable_type, new boolean[0]);
        params.put("invoice_payable_name", invoice_payable_name, new boolean[0]);
        params.put("invoice_number", invoice_number, new boolean[0]);
        params.put("open_bank", open_bank, new boolean[0]);
        params.put("bank_account", bank_account, new boolean[0]);
        params.put("enterprise_address", enterprise_address, new boolean[0]);
        params.put("enterprise_mobile", enterprise_mobile, new boolean[0]);
        new ApiTool<MilaTecResponse<Void>>().postApi("Invoice/submitInvoice", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> moduleMilaTecResponse, Call call, Response response) {
                // Shows the server's message, then closes with RESULT_OK. InvoiceAty turns that
                // result into a reload of its list.
                showToast(moduleMilaTecResponse.getMessage());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

}
