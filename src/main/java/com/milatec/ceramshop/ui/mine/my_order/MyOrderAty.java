/*
 * Shows the signed-in user's orders, filtered by a row of status tabs, as a paged list with
 * per-order action buttons. The tabs are the views referenced by a ConstraintLayout Group, and
 * each tab's view id is mapped to the status code sent to the server. Clicking a tab slides an
 * indicator under it, stores its code in orderStatusFlag and reloads page one through orderList;
 * load-more raises page and appends results. Action buttons branch on the order's status (and, for
 * the second button, its refund status) to open another screen or to confirm a request that
 * reloads the list when it completes. onResume also reloads when the shared MyOrderUtils flag
 * marks the list as stale.
 */
package com.milatec.ceramshop.ui.mine.my_order;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.order_info.OrderListBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.my_order.adt.MyOrderAdt;
import com.milatec.ceramshop.ui.mine.my_order.apply_refund.ApplyRefundAty;
import com.milatec.ceramshop.ui.mine.my_order.details.OrderDetailsAty;
import com.milatec.ceramshop.ui.mine.my_order.evaluate.ShopEvaluateAty;
import com.milatec.ceramshop.ui.mine.my_order.logistics.LogisticsAty;
import com.milatec.ceramshop.ui.payment.PaymentAty;
import com.milatec.ceramshop.ui.shop.ShopAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.MyOrderUtils;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.ceramshop.utils.UnitConversionUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.ceramshop.view.IndexView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The status constants are tab view ids rather than server codes; initializeOrderStatus maps each
 * id to the code string sent as the "status" parameter.
 */
public class MyOrderAty extends BaseAty {

    /*订单状态-可修改查看status*/
    public static final String KEY_ORDER_STATUS = "orderStatus";
    /*全部*/
    public static final int ORDER_STATUS_ALL = R.id.my_order_tv_all;
    /*待付款*/
    public static final int ORDER_STATUS_AWAIT_PAYMENT = R.id.my_order_tv_await_payment;
    /*待接单*/
    public static final int ORDER_STATUS_AWAIT_TAKE_ORDERS = R.id.my_order_tv_await_take_orders;
    /*待发货*/
    public static final int ORDER_STATUS_AWAIT_SHIPMENTS = R.id.my_order_tv_already_take_orders;
    /*待收货*/
    public static final int ORDER_STATUS_AWAIT_RECEIVING = R.id.my_order_tv_await_receiving;
    /*待评价*/
    public static final int ORDER_STATUS_ALREADY_FINISH = R.id.my_order_tv_already_finish;
    /*售后*/
    public static final int ORDER_STATUS_SALE = R.id.my_order_tv_sale;

    /**
     * True until the first tab click. That click passes it to refresh so that a progress dialog
     * shows only for the initial load, and later tab switches reload without one.
     */
    private boolean isCreate = true;

    @BindView(R.id.my_order_conlay_root)
    ConstraintLayout myOrderConlayRoot;
    @BindView(R.id.my_order_group_status)
    Group myOrderGroupStatus;
    @BindView(R.id.my_order_srl_refresh)
    SwipeRefreshLayout myOrderSrlRefresh;
    @BindView(R.id.my_order_rv_content)
    RecyclerView myOrderRvContent;

    /**
     * Maps tab view id to server status code. It stays null until the posted initializeOrderStatus
     * runs, and orderStatusKey treats null as "all".
     */
    private SparseArray<String> orderStatusFlagGroup;

    private MyOrderAdt mMyOrderAdt;
    /**
     * One-based number of the last page requested. refresh resets it to 1 and load raises it
     * before sending; a failed load-more lowers it again. Example: after pages 1 and 2, load asks
     * for 3; if that fails page returns to 2, so the next load asks for 3 again.
     */
    private int page = 1;
    /**
     * Starts as the intent extra and is then replaced by the code of each tab clicked. A null,
     * empty or unmapped value selects the "all" tab.
     */
    private String orderStatusFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initialized() {
        // finish() only asks for the activity to close and does not stop this method, so the
        // intent extra below is still read.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }

        Intent intent = this.getIntent();
        // Expected as a server code string such as "4"; orderStatusKey later turns it back into a
        // tab id.
        orderStatusFlag = intent.getStringExtra(KEY_ORDER_STATUS);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_my_order);

        // Reset on each creation so the first tab click of this instance shows progress again.
        isCreate = true;
        // 下拉刷新委托
        myOrderSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // 委托给状态设置所处父控件（可设置宽高）和标签控件的组
        myOrderGroupStatus.post(new Runnable() {
            @Override
            public void run() {
                initializeOrderStatus(myOrderConlayRoot, myOrderGroupStatus);
            }
        });
        // Passes false because the swipe gesture already shows its own spinner; onFinish in
        // orderList stops that spinner.
        myOrderSrlRefresh.setOnRefreshListener(() -> refresh(false));

        // 列表委托
        myOrderRvContent.setLayoutManager(new LinearLayoutManager(this));
        myOrderRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 10));
        // The adapter starts with no data. The first page arrives from the programmatic tab click
        // at the end of initializeOrderStatus.
        mMyOrderAdt = new MyOrderAdt(null);
        mMyOrderAdt.setEnableLoadMore(true);
        // Scrolling to the end calls load, which requests the next page; orderList then reports
        // completion, end or failure back to the adapter.
        mMyOrderAdt.setOnLoadMoreListener(() -> load(), myOrderRvContent);
        mMyOrderAdt.setEmptyView(new EmptyView(this)
                .setDrawablePadding(UnitConversionUtils.dp2px(this, 10))
                .setHintIcon(R.drawable.img_my_order_empty)
                .setHint(ResourceUtils.getString(this, R.string.str_my_order_empty_hint)));
        mMyOrderAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening details passes only the order id, under the key "orderId".
                OrderListBean.ListBean obj = mMyOrderAdt.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", obj.getOrder_id());
                startActivity(OrderDetailsAty.class, bundle);
            }
        });
        mMyOrderAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean.ListBean obj = mMyOrderAdt.getItem(position);
                Bundle bundle = new Bundle();
                // Child clicks are routed by the id of the view clicked. The shop name opens the
                // shop screen, the commodity area opens the details, and the three function
                // buttons go to handlers whose action depends on the order's status.
                switch (view.getId()) {
                    case R.id.my_order_tv_shop_name:
                        bundle.putString("shopId", obj.getShop_id());
                        startActivity(ShopAty.class, bundle);
                        break;
                    case R.id.my_order_view_commodity:
                        bundle.putString("orderId", obj.getOrder_id());
                        startActivity(OrderDetailsAty.class, bundle);
                        break;
                    case R.id.my_order_tv_function_one:
                        clickFunctionOne(obj);
                        break;
                    case R.id.my_order_tv_function_two:
                        clickFunctionTwo(obj);
                        break;
                    case R.id.my_order_tv_function_three:
                        clickFunctionThree(obj);
                        break;
                }
            }
        });
        myOrderRvContent.setAdapter(mMyOrderAdt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the shared flag says the list is stale. refresh clears the flag, so
        // returning to this screen without any change sends no request.
        if (MyOrderUtils.getInstance().isListRefresh()) {
            refresh(false);
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * 初始化订单状态标签配置
     *
     * @param parentLayout 父布局
     * @param orderGroup   状态标签组
     */
    private void initializeOrderStatus(ConstraintLayout parentLayout, Group orderGroup) {
        // Builds the id-to-code map and the indicator, adds a click listener to every tab, and
        // then clicks the tab that matches the incoming status.
        if (parentLayout == null || orderGroup == null) {
            return;
        }

        // Codes "-1" (all) and "1" to "5" and "7" are mapped; no tab uses "6". Both the click
        // guard and orderStatusKey depend on this map.
        orderStatusFlagGroup = new SparseArray<>();
        orderStatusFlagGroup.append(ORDER_STATUS_ALL, "-1");
        orderStatusFlagGroup.append(ORDER_STATUS_AWAIT_PAYMENT, "1");
        orderStatusFlagGroup.append(ORDER_STATUS_AWAIT_TAKE_ORDERS, "2");
        orderStatusFlagGroup.append(ORDER_STATUS_AWAIT_SHIPMENTS, "3");
        orderStatusFlagGroup.append(ORDER_STATUS_AWAIT_RECEIVING, "4");
        orderStatusFlagGroup.append(ORDER_STATUS_ALREADY_FINISH, "5");
        orderStatusFlagGroup.append(ORDER_STATUS_SALE, "7");

        // The order of the ids follows the Group's references. The first id sizes the indicator at
        // start, and with no ids nothing is set up.
        final int[] ids = orderGroup.getReferencedIds();
        int length = ids.length;
        if (length <= 0)
            return;
        // 添加指示view
        View viewById = parentLayout.getViewById(ids[0]);
        // The indicator is 2 dp high and pinned only to the Group's bottom. Its horizontal
        // position comes only from translationX, which each tab click animates.
        IndexView indexView = new IndexView(this);
        indexView.setBackground(ResourceUtils.getDrawable(MyOrderAty.this, R.drawable.shape_sol_clr_main_cor_5dp));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UnitConversionUtils.dp2px(this, 2));
        layoutParams.bottomToBottom = orderGroup.getId();
        // At start the indicator takes the width of the first tab's text. Otherwise it stays
        // WRAP_CONTENT.
        if (viewById instanceof TextView) {
            float firstWidth = getTextViewOneLineWidth(((TextView) viewById));
            if (0.f <= firstWidth) {
                layoutParams.width = (int) firstWidth;
            }
        }
        indexView.setLayoutParams(layoutParams);
        parentLayout.addView(indexView);
        for (int i = 0; i < length; i++) {
            // Each listener captures ids, length and parentLayout, so it reads the same set of
            // tabs that existed at setup.
            View childAt = parentLayout.getViewById(ids[i]);
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the tab that is already selected does nothing, so tapping it again
                    // neither reloads nor animates.
                    if (v.isSelected()) {
                        return;
                    }
                    // A referenced view with no status code is ignored and does not change the
                    // selection.
                    if (orderStatusFlagGroup.indexOfKey(v.getId()) < 0) {
                        return;
                    }
                    // Clears every tab and then selects only the one clicked, so at most one tab
                    // is selected at a time.
                    for (int i = 0; i < length; i++) {
                        View dView = parentLayout.getViewById(ids[i]);
                        dView.setSelected(false);
                        if (ids[i] == v.getId()) {
                            dView.setSelected(true);
                        }
                    }
                    // 移动控件
                    float lineWidth = 0.f;
                    if (v instanceof TextView) {
                        lineWidth = getTextViewOneLineWidth(((TextView) v));
                    }
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(300);
                    // Target x centres the indicator under the tab. Example: tab x=200, width 120
                    // and text width 60 give 200 + (60 - 60/2) = 230, so the indicator spans 230
                    // to 290 and is centred at 260, the tab's centre.
                    AnimatorSet.Builder play = animatorSet
                            .play(ObjectAnimator.ofFloat(
                                    indexView,
                                    "TranslationX",
                                    indexView.getTranslationX(),
                                    v.getX() + (float) (v.getWidth() / 2 - (0.f == lineWidth ? indexView.getWidth() : lineWidth) / 2)));
                    // Runs together with the slide and resizes the indicator through its widthSize
                    // property to the new tab's text width, or keeps the current width when the
                    // text width is 0.
                    play.with(ObjectAnimator.ofInt(indexView, "widthSize", indexView.getWidth(), (int) lineWidth == 0 ? indexView.getWidth() : (int) lineWidth));
                    animatorSet.start();
                    // The code is set before refresh because orderList reads orderStatusFlag for
                    // the "status" parameter.
                    orderStatusFlag = orderStatusFlagGroup.get(v.getId());
                    // 刷新加载订单列表
                    refresh(isCreate);
                    isCreate = false;
                }
            });
        }
        // 默认选中传入状态对应的标签
        View commendViewById = parentLayout.getViewById(orderStatusKey(orderStatusFlag));
        commendViewById.performClick();
    }

    /**
     * 获取单行textView的宽度
     *
     * @param textView
     * @return 为0时则表示textView文本为空
     */
    private float getTextViewOneLineWidth(TextView textView) {
        // Gets the width of the first text line, truncated to a whole pixel, for example 57.8
        // becomes 57.0. It returns 0 when the layout has no lines. getLayout() must not be null
        // here, so call it only after layout.
        float lineWidth = 0.f;
        Layout layout = textView.getLayout();
        if (layout.getLineCount() > 0) {
            lineWidth = (int) layout.getLineWidth(0);
        }
        return lineWidth;
    }

    /**
     * 订单标记快速检索
     *
     * @param orderFlag
     * @return 对应的状态标签id，未找到时为全部
     */
    private int orderStatusKey(String orderFlag) {
        // Looks up a tab id from its code by a linear scan; the first match wins. Example: "4"
        // gives the receiving tab and "6" gives ORDER_STATUS_ALL. Before the map exists, every
        // value gives ALL.
        if (TextUtils.isEmpty(orderFlag) || null == orderStatusFlagGroup) {
            return ORDER_STATUS_ALL;
        }
        int size = orderStatusFlagGroup.size();
        for (int i = 0; i < size; i++) {
            if (orderFlag.equals(orderStatusFlagGroup.valueAt(i))) {
                return orderStatusFlagGroup.keyAt(i);
            }
        }
        return ORDER_STATUS_ALL;
    }

    /**
     * 第一个功能按钮：付款、申请售后、确认收货、评价
     *
     * @param bean
     */
    private void clickFunctionOne(OrderListBean.ListBean bean) {
        // Orders without a bean or an order id are ignored by all three button handlers.
        if (null == bean || TextUtils.isEmpty(bean.getOrder_id()))
            return;
        if (!TextUtils.isEmpty(bean.getRefund_status())) {
            switch (bean.getRefund_status()) {
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    break;
                case "4":
                    break;
            }
        }
        Bundle bundle = new Bundle();
        // By status: "1" opens payment with type "order", "3" opens the refund request, "4" asks
        // to confirm receipt and then calls signFor, and "5" opens evaluation. Other codes do
        // nothing.
        switch (bean.getStatus()) {
            case "1":
                bundle.putString("type", "order");
                bundle.putString("orderId", bean.getOrder_id());
                startActivity(PaymentAty.class, bundle);
                break;
            case "2":
                break;
            case "3":
                bundle.putString("orderId", bean.getOrder_id());
                startActivity(ApplyRefundAty.class, bundle);
                break;
            case "4":
                // The dialog tag "receiving" names the fragment. The callback captures bean, so
                // signFor uses this order's id.
                new HintDialog().setHintContent(getStr(R.string.str_order_receiving_hint)).setCallback(new HintDialog.Callback() {
                    @Override
                    public void onConfirm(View view, String tag) {
                        // The progress dialog opens before the sign-for request, and signFor
                        // reloads the list when it completes.
                        showProgress();
                        signFor(UserUtils.getUserId(), bean.getOrder_id());
                    }

                    @Override
                    public void onCancel(View view, String tag) {

                    }
                }).show(getSupportFragmentManager(), "receiving");
                break;
            case "5":
                bundle.putString("orderId", bean.getOrder_id());
                startActivity(ShopEvaluateAty.class, bundle);
                break;
            case "7":
                break;
        }
    }

    /**
     * 第二个功能按钮：取消售后申请、取消订单、申请售后
     *
     * @param bean
     */
    private void clickFunctionTwo(OrderListBean.ListBean bean) {
        if (null == bean || TextUtils.isEmpty(bean.getOrder_id()))
            return;
        // Stays true unless a pending after-sale cancellation takes over this button. When it is
        // false, the status-based actions below are skipped.
        boolean requestServer = true;
        if (!TextUtils.isEmpty(bean.getRefund_status())) {
            // Only refund status "1" sets i to 0, which shows the dialog for cancelling the
            // after-sale request. Every other refund status leaves -1, which matches no case, so
            // the status actions still run.
            int i = -1;
            switch (bean.getRefund_status()) {
                case "1":
                    i = 0;
                    break;
                case "2":
                    break;
                case "3":
                    break;
                case "4":
                    break;
            }
            switch (i) {
                case 0:
                    requestServer = false;
                    new HintDialog().setHintContent(getStr(R.string.str_cancel_order_apply_refund_hint)).setCallback(new HintDialog.Callback() {
                        @Override
                        public void onConfirm(View view, String tag) {
                            showProgress();
                            cancelRefundOrder(UserUtils.getUserId(), bean.getOrder_id());
                        }

                        @Override
                        public void onCancel(View view, String tag) {

                        }
                    }).show(getSupportFragmentManager(), null);
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }
        if (requestServer) {
            Bundle bundle = new Bundle();
            // Status "1" or "2" asks to confirm cancelling the order, and "4" or "5" opens the
            // refund request. Other codes do nothing.
            switch (bean.getStatus()) {
                case "1":
                case "2":
                    new HintDialog().setTitle(getStr(R.string.str_hint)).setHintContent(getStr(R.string.str_cancel_order_hint))
                            .setConfirmHint(getStr(R.string.str_confirm)).setCancelHint(getStr(R.string.str_cancel))
                            .setCallback(new HintDialog.Callback() {
                                @Override
                                public void onConfirm(View view, String tag) {
                                    // The order id comes back as the dialog's fragment tag, which
                                    // show() receives below, and is passed to cancelOrder with a
                                    // null reason.
                                    cancelOrder(getUserId_2(), tag, null);
                                }

                                @Override
                                public void onCancel(View view, String tag) {

                                }
                            }).show(getSupportFragmentManager(), bean.getOrder_id());
                    break;
                case "4":
                case "5":
                    bundle.putString("orderId", bean.getOrder_id());
                    startActivity(ApplyRefundAty.class, bundle);
                    break;
            }
        }

    }

    /**
     * Only status "4" acts here: it opens logistics tracking for the order.
     */
    private void clickFunctionThree(OrderListBean.ListBean bean) {
        if (null == bean || TextUtils.isEmpty(bean.getOrder_id()))
            return;
        if (!TextUtils.isEmpty(bean.getRefund_status())) {
            switch (bean.getRefund_status()) {
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    break;
                case "4":
                    break;
            }
        }
        Bundle bundle = new Bundle();
        switch (bean.getStatus()) {
            case "1":
                break;
            case "2":
                break;
            case "3":
                break;
            case "4":
                bundle.putString("orderId", bean.getOrder_id());
                startActivity(LogisticsAty.class, bundle);
                break;
            case "5":
                break;
            case "7":
                break;
        }
    }

    /**
     * Resets paging and clears the stale flag before the request, so onResume does not reload
     * again until the flag is set once more.
     */
    private void refresh(boolean progress) {
        // 刷新
        if (progress) {
            showProgress();
        }
        page = 1;
        MyOrderUtils.getInstance().setListRefresh(false);
        // The page goes as the string "1". orderList uses this exact string to tell a refresh from
        // a load-more.
        orderList(UserUtils.getUserId(), orderStatusFlag, page + "");
    }

    /**
     * Raises the page before sending; orderList's onError lowers it again when the load fails.
     */
    private void load() {
        // 加载
        page++;
        orderList(UserUtils.getUserId(), orderStatusFlag, page + "");
    }

    /**
     * All parameters are strings. p is captured by the callbacks, so each response is handled by
     * the page it requested even if page changes meanwhile.
     */
    private void orderList(String mId, String status, String p) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId, new boolean[0]);
        params.put("status", status, new boolean[0]);
        params.put("p", p, new boolean[0]);
        new ApiTool<MilaTecResponse<OrderListBean>>()
                .postApi("OrderInfo/orderList", params,
                        new ApiListener<MilaTecResponse<OrderListBean>>() {
                            @Override
                            public void onComplete(MilaTecResponse<OrderListBean> response, Call call, Response httpResponse) {
                                List<OrderListBean.ListBean> list = response.getData().getList();
                                // The requested page tells a page append apart from a refresh. A
                                // refresh replaces the whole list. A load-more either appends
                                // items or, when the page is empty, ends paging.
                                if ("1".equals(p)) {
                                    // 刷新
                                    mMyOrderAdt.setNewData(list);
                                } else if (mMyOrderAdt.isLoading()) {
                                    // 加载
                                    if (ListUtils.isEmpty(list)) {
                                        mMyOrderAdt.loadMoreEnd();
                                    } else {
                                        mMyOrderAdt.loadMoreComplete();
                                        mMyOrderAdt.addData(list);
                                    }
                                }
                            }

                            @Override
                            public void onError(String e, Call call, Response response) {
                                super.onError(e, call, response);
                                // Only a failed load-more undoes the page increment and marks the
                                // adapter's load as failed. A failed refresh leaves the list as it
                                // was.
                                if (!"1".equals(p) && mMyOrderAdt.isLoading()) {
                                    // 加载
                                    mMyOrderAdt.loadMoreFail();
                                    page--;
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // onFinish stops the swipe spinner after both success and error.
                                // The null check guards against the view binding being gone.
                                if (null != myOrderSrlRefresh && myOrderSrlRefresh.isRefreshing()) {
                                    myOrderSrlRefresh.setRefreshing(false);
                                }
                            }
                        });
    }

    /**
     * 签收
     */
    private void signFor(String mId, String orderId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId, new boolean[0]);
        params.put("order_id", orderId, new boolean[0]);
        new ApiTool<MilaTecResponse<Void>>()
                .postApi("OrderInfo/signFor", params,
                        new ApiListener<MilaTecResponse<Void>>() {
                            @Override
                            public void onComplete(MilaTecResponse<Void> response, Call call, Response httpResponse) {
                                // Shows the server's message, then reloads page one with the
                                // current status filter so the signed order shows its new state.
                                showToast(response.getMessage());
                                refresh(false);
                            }
                        });
    }

    /**
     * 申请售后待接单取消申请售后
     */
    private void cancelRefundOrder(String mId, String orderId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId, new boolean[0]);
        params.put("order_id", orderId, new boolean[0]);
        new ApiTool<MilaTecResponse<Void>>()
                .postApi("OrderInfo/cancelRefundOrder", params,
                        new ApiListener<MilaTecResponse<Void>>() {
                            @Override
                            public void onComplete(MilaTecResponse<Void> response, Call call, Response httpResponse) {
                                // Shows the server's message and reloads page one.
                                showToast(response.getMessage());
                                // 刷新
                                refresh(false);
                            }
                        });
    }

    /**
     * 待付款、已接单都可以取消订单
     */
    private void cancelOrder(String mId, String orderId, String reasonId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId, new boolean[0]);
        params.put("order_id", orderId, new boolean[0]);
        // reasonId may be null, as with the confirmation dialog in clickFunctionTwo.
        params.put("reason_id", reasonId, new boolean[0]);
        new ApiTool<MilaTecResponse<Void>>()
                .postApi("OrderInfo/cancelOrder", params,
                        new ApiListener<MilaTecResponse<Void>>() {
                            @Override
                            public void onComplete(MilaTecResponse<Void> response, Call call, Response httpResponse) {
                                // Shows the server's message and reloads page one, so the
                                // cancelled order leaves or updates its tab.
                                showToast(response.getMessage());
                                refresh(false);
                            }
                        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_order;
    }

}
