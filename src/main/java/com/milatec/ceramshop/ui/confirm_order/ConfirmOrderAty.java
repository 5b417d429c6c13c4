/*
 * Shows the confirm-order screen: a header with the shipping address and a reminder, a list of
 * shops from ConfirmOrderAdt, and the amount to pay with a commit button. The activity passes user
 * actions (address tap, coupon tap, commit, activity results) on to the presenter and draws
 * whatever the presenter hands back through the ConfirmOrderView methods. The presenter is built
 * from the launching Intent. The first load calls refreshOrderInfo(true), and later resumes reload
 * with false only when the ConfirmOrderUtils singleton reports that a refresh is due.
 */
package com.milatec.ceramshop.ui.confirm_order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.AddressBean;
import com.milatec.ceramshop.bean.flow.ConfirmOrderBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.confirm_order.adt.ConfirmOrderAdt;
import com.milatec.ceramshop.utils.ConfirmOrderUtils;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.view.EmptyView;

import java.util.List;

/**
 * 确认订单
 */
public class ConfirmOrderAty extends BaseAty<ConfirmOrderView, ConfirmOrderPresenterImpl> implements ConfirmOrderView {

    /**
     * Keys and values shared with callers that start this screen; the Intent they fill is handed
     * whole to the presenter in getPresenter.
     */
    public static final String KEY_WHERE = "where";
    public static final String KEY_COMMODITY_TYPE = "commodityType";
    public static final String KEY_SECKILL_LIST_ID = "seckillListId";
    public static final String KEY_GROUP_LIST_ID = "groupListId";
    public static final String KEY_QUANTITY = "quantity";
    public static final String KEY_GOODS_ATTR_IDS = "goodsAttrIds";
    public static final String KEY_GROUP_GOODS_ID = "groupGoodsId";
    public static final String KEY_GOODS_ID = "goodsId";
    public static final String KEY_CART_IDS = "cartIds";
    public static final String VALUE_WHERE_CART = "cart";
    public static final String VALUE_WHERE_COMMODITY = "commodity";
    /**
     * Filled by ButterKnife binding. The header's address and hint views are looked up by hand in
     * initializeHeadView, because they belong to the separately inflated header layout.
     */
    @BindView(R.id.confirm_order_rv_content)
    RecyclerView confirmOrderRvContent;
    @BindView(R.id.confirm_order_tv_amount_paid)
    TextView confirmOrderTvAmountPaid;
    @BindView(R.id.confirm_order_tv_commit)
    TextView confirmOrderTvCommit;
    private TextView mConfirmOrderTvShippingAddress;
    private TextView confirmOrderTvHint;
    private ConfirmOrderAdt mConfirmOrderAdt;
    private View mHeadView;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_commit_order);
        confirmOrderRvContent.setLayoutManager(new LinearLayoutManager(this));
        confirmOrderRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 10, LinearLayoutManager.VERTICAL));
        // The header must exist before setHeaderView below attaches it; otherwise a null header
        // would be passed.
        initializeHeadView();
        // Starts with no rows, so the empty view shows until showShopList supplies the shops.
        mConfirmOrderAdt = new ConfirmOrderAdt(null);
        mConfirmOrderAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        mConfirmOrderAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the coupon view inside a row is handled; other child clicks are ignored.
                if (view.getId() == R.id.confirm_order_tv_coupon) {
                    presenter.clickCoupon(position);
                }
            }
        });
        mConfirmOrderAdt.setHeaderView(mHeadView);
        confirmOrderRvContent.setAdapter(mConfirmOrderAdt);
    }

    @Override
    protected void initialized() {
        // Closes the screen when the login status check returns false.
        if (!LoginStatusUtils.checkLoginStatus(this))
            finish();
    }

    @Override
    protected ConfirmOrderPresenterImpl getPresenter() {
        // The whole launching Intent is passed, so the presenter sees every extra the caller set.
        return new ConfirmOrderPresenterImpl(getIntent());
    }

    @Override
    protected void requestData() {
        presenter.refreshOrderInfo(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the shared flag asks for it, so coming back from another screen does
        // not refetch every time.
        if (ConfirmOrderUtils.getInstance().isRefresh()) {
            presenter.refreshOrderInfo(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.confirm_order_tv_commit)
    public void onViewClicked() {
        presenter.commitOrder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens opened with startAtyForResult are handed to the presenter
        // unchanged.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化头部View
     */
    private void initializeHeadView() {
        // Passing the RecyclerView as parent gives the header correct layout params, while
        // attachToRoot false leaves attaching it to the adapter's header.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_confirm_order, confirmOrderRvContent, false);
        mConfirmOrderTvShippingAddress = mHeadView.findViewById(R.id.confirm_order_tv_shipping_address);
        confirmOrderTvHint = mHeadView.findViewById(R.id.confirm_order_tv_hint);
        mConfirmOrderTvShippingAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickAddress();
            }
        });
    }

    @Override
    public void showShopList(List<ConfirmOrderBean.ShopListBean> shopList) {
        mConfirmOrderAdt.setNewData(shopList);
    }

    @Override
    public void showAddressInfo(AddressBean addressInfo) {
        // Null info or an empty address id counts as no address and blanks the header text.
        if (addressInfo == null || TextUtils.isEmpty(addressInfo.getAdr_id())) {
            mConfirmOrderTvShippingAddress.setText("");
        } else {
            // Joins city, district and street with single spaces, so "CityA", "DistrictB" and
            // "Street 1" give "CityA DistrictB Street 1"; that text is then formatted with the
            // contact and phone.
            CharSequence address = addressInfo(addressInfo.getContacts(), addressInfo.getMobile(),
                    addressInfo.getCity_name() + " " + addressInfo.getDistrict_name() + " " + addressInfo.getAddress());
            mConfirmOrderTvShippingAddress.setText(address);
        }
    }

    @Override
    public void showReminder(String reminder) {
        confirmOrderTvHint.setText(reminder);
        // Hidden when the reminder is null or empty, so an empty line takes no space.
        confirmOrderTvHint.setVisibility(TextUtils.isEmpty(reminder) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showAmountPaid(String amountPaid) {
        // A null or empty amount shows as "0.00".
        amountPaid = TextUtils.isEmpty(amountPaid) ? "0.00" : amountPaid;
        // The format takes the amount first and the money color second; the result is then parsed
        // as HTML.
        String amount = String.format(getStr(R.string.str_amount_paid), amountPaid, getClr(R.color.clr_default_money));
        confirmOrderTvAmountPaid.setText(HtmlCompat.fromHtml(amount, 256));
    }

    @Override
    public void startAty(Class<? extends AppCompatActivity> cls, Bundle bundle) {
        startActivity(cls, bundle);
    }

    @Override
    public void startAtyForResult(Class<? extends AppCompatActivity> cls, Bundle bundle, int requestCode) {
        startActivityForResult(cls, bundle, requestCode);
    }

    @Override
    public void finishAty() {
        finish();
    }

    /**
     * 收货地址信息
     *
     * @param name         收货人
     * @param tel          手机号
     * @param address      地址详细信息
     * @return 地址html
     */
    private CharSequence addressInfo(String name, String tel, String address) {
        // Fills the template with name, phone and address in that order, then parses it as HTML.
        return HtmlCompat.fromHtml(String.format(getStr(R.string.str_delivery_address_info), name, tel, address), 256);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_confirm_order;
    }
}
