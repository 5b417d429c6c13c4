/*
 * Lets a seller refuse one refund request. The refund ID arrives as an intent extra and the user
 * types a reason. Confirm posts the shop ID, the refund ID and the reason to ShopOrder/refuse. A
 * completed reply shows the server's message, flags the shop order screens for reload and closes
 * the page.
 */
package com.milatec.ceramshop.ui.mine.shop_order.refuse_refund;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.MyOrderUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description ： 店铺订单 - 拒绝退款：卖家填写拒绝原因并提交
 */
public class RefuseRefundAty extends BaseAty {

    /**
     * Intent extra key for the refund ID. The page closes when the extra is missing or empty.
     */
    public static final String KEY_ORDER_REFUND_ID = "orderRefundId";

    @BindView(R.id.refuse_refund_edt_reason)
    EditText refuseRefundEdtReason;
    @BindView(R.id.refuse_refund_tv_confirm)
    TextView refuseRefundTvConfirm;

    private String orderRefundId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_refuse_refund;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_refuse_refund_aty_title);
    }

    @Override
    protected void initialized() {
        // finish() does not stop this method, so the extra is still read after a failed login
        // check.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
        orderRefundId = getIntent().getStringExtra(KEY_ORDER_REFUND_ID);
        // Without a refund ID there is nothing to refuse, so the page closes.
        if (TextUtils.isEmpty(orderRefundId)) {
            finish();
        }
    }

    @Override
    protected void requestData() {

    }

    @OnClick(R.id.refuse_refund_tv_confirm)
    public void onViewClicked() {
        String reason = Commonly.getViewText(refuseRefundEdtReason);
        // The field's hint doubles as the prompt, so the layout must give the field a hint. An
        // empty reason sends no request.
        if (TextUtils.isEmpty(reason)) {
            showToast(refuseRefundEdtReason.getHint().toString());
            return;
        }
        // The progress indicator is shown before the request goes out.
        showProgress();
        // The shop ID comes from the stored user, not from the intent.
        refuse(UserUtils.getShopId(), orderRefundId, reason);
    }

    /**
     * description ： 拒绝退款
     *
     * @param shop_id         店铺id
     * @param order_refund_id 退款id
     * @param reason          拒绝原因
     */
    private void refuse(String shop_id, String order_refund_id, String reason) {
        HttpParams params = new HttpParams();
        params.put("shop_id", shop_id);
        params.put("order_refund_id", order_refund_id);
        params.put("refuse_refund_reason", reason);

        new ApiTool<MilaTecResponse<Void>>().postApi("ShopOrder/refuse", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response http_response) {
                // The server's message is shown as it is.
                showToast(response.getMessage());
                // 店铺订单列表和详情回到前台时重新加载
                MyOrderUtils.getInstance().setAllRefresh(true);
                // The page closes without setting a result; the calling screens learn of the
                // change only through the refresh flag.
                finish();
            }
        });
    }
}
