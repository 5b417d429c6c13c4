/*
 * Shows a shop's orders as a paged, pull-to-refresh list filtered by a row of status tabs, and
 * lets the shop act on each order. A posted setup maps tab view IDs to status codes, adds an
 * animated underline indicator, and clicks the default tab. That tab's handler sets
 * currentOrderStatus and calls refresh. refresh and load both go through orderList, which posts
 * the shop id, status and page number and then either replaces or appends adapter data; the page
 * counter p is shared between them. Row buttons route through clickFunctionOne and
 * clickFunctionTwo, which choose an action from the refund status first and the order status
 * second, and the shown server actions reload page 1 when they complete.
 */
package com.milatec.ceramshop.ui.mine.shop_order;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.milatec.ceramshop.dialog.cancel_order.CancelOrderDialog;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.shop_order.adt.ShopOrderAdt;
import com.milatec.ceramshop.ui.mine.shop_order.details.ShopOrderDetailsAty;
import com.milatec.ceramshop.ui.mine.shop_order.refuse_refund.RefuseRefundAty;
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
 * 商家——订单列表
 */
public class ShopOrderAty extends BaseAty {

    /**
     * Status tabs are identified by their view IDs. A caller can pass one of these constants under
     * KEY_DEFAULT_ORDER_STATUS to choose the tab selected when the screen opens.
     */
    public static final int STATUS_PARAM_ALL = R.id.shop_order_tv_all;
    public static final int STATUS_PARAM_AWAIT_TAKE_ORDERS = R.id.shop_order_tv_await_take_orders;
    public static final int STATUS_PARAM_ALREADY_TAKE_ORDERS = R.id.shop_order_tv_already_take_orders;
    public static final int STATUS_PARAM_IN_DISTRIBUTION = R.id.shop_order_tv_distribution;
    public static final int STATUS_PARAM_ALREADY_FINISH = R.id.shop_order_tv_already_finish;
    public static final int STATUS_PARAM_SALE = R.id.shop_order_tv_sale;

    /**
     * Intent extra key read in initialized; when the extra is absent, the All tab is selected.
     */
    public static final String KEY_DEFAULT_ORDER_STATUS = "defaultOrderStatus";

    @BindView(R.id.root_cl)
    ConstraintLayout rootCl;
    /**
     * Constraint helper whose referenced IDs list the tab views. Their order sets the loop order
     * in initializeOrderStatus, and the first entry gives the indicator its starting width.
     */
    @BindView(R.id.shop_order_group_status)
    Group shopOrderGroupStatus;
    @BindView(R.id.shop_order_tv_all)
    TextView shopOrderTvAll;
    @BindView(R.id.shop_order_tv_await_take_orders)
    TextView shopOrderTvAwaitTakeOrders;
    @BindView(R.id.shop_order_tv_already_take_orders)
    TextView shopOrderTvAlreadyTakeOrders;
    @BindView(R.id.shop_order_tv_distribution)
    TextView shopOrderTvDistribution;
    @BindView(R.id.shop_order_tv_already_finish)
    TextView shopOrderTvAlreadyFinish;
    @BindView(R.id.shop_order_tv_sale)
    TextView shopOrderTvSale;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.refresh_srl)
    SwipeRefreshLayout refreshSrl;

    /**
     * Tab view ID to select first, taken from the intent. It must be one of the group's tab IDs,
     * because initializeOrderStatus clicks the view with this ID.
     */
    private int defaultOrderStatus;
    /**
     * Maps each tab view ID to the status code sent to the server. It is built in
     * initializeOrderStatus, so it is null until the posted setup has run.
     */
    private SparseArray<String> orderStatusFlagGroup;
    /**
     * Status code used by the next request; it is set when a tab is selected and stays null before
     * the first tab click.
     */
    private String currentOrderStatus;  // 当前的订单状态

    private ShopOrderAdt shopOrderAdt;

    /**
     * Number of the last requested page, starting at 1. refresh resets it, load increments it
     * before asking, and a failed load-more steps it back so the next attempt asks for the same
     * page.
     */
    private int p = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shop_order;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; requests are made directly from this activity.
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_order_manage);

        // Deferred with post so the tab setup runs later on the UI thread, where it reads the tab
        // views' positions and text layouts.
        shopOrderGroupStatus.post(new Runnable() {
            @Override
            public void run() {
                initializeOrderStatus(rootCl, shopOrderGroupStatus);
            }
        });

        refreshSrl.setColorSchemeColors(getClr(R.color.clr_progress));
        // Pull-to-refresh reloads page 1 with the current status.
        refreshSrl.setOnRefreshListener(() -> refresh());

        contentRv.setLayoutManager(new LinearLayoutManager(this));
        contentRv.addItemDecoration(new DpLinearLayoutDecoration(this, 10));

        // Starts with no data; the first page arrives after the default tab click triggers
        // refresh.
        shopOrderAdt = new ShopOrderAdt(null);
        shopOrderAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        // Load-more asks for the next page; passing contentRv lets the adapter watch this list for
        // reaching its end.
        shopOrderAdt.setOnLoadMoreListener(() -> load(), contentRv);
        // Tapping a row opens its details screen, keyed by the order id under orderId.
        shopOrderAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean.ListBean listBean = shopOrderAdt.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBean.getOrder_id());
                startActivity(ShopOrderDetailsAty.class, bundle);
            }
        });
        // Row buttons are told apart by view ID. The three function buttons delegate to the
        // clickFunction methods, whose action depends on the row's refund and order status, and
        // the goods area opens details just as a row tap does.
        shopOrderAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean.ListBean listBean = shopOrderAdt.getItem(position);

                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.shop_order_tv_function_one:
                        clickFunctionOne(listBean);
                        break;
                    case R.id.shop_order_tv_function_two:
                        clickFunctionTwo(listBean);
                        break;
                    case R.id.shop_order_tv_function_three:
                        clickFunctionThree(listBean);
                        break;
                    case R.id.shop_order_view_commodity:
                        bundle.putString("orderId", listBean.getOrder_id());
                        startActivity(ShopOrderDetailsAty.class, bundle);
                        break;
                    default:
                        break;
                }

            }
        });
        contentRv.setAdapter(shopOrderAdt);
    }

    @Override
    protected void initialized() {
        // The All tab is the default when no extra is given.
        defaultOrderStatus = getIntent().getIntExtra(KEY_DEFAULT_ORDER_STATUS, R.id.shop_order_tv_all);

        // Without a shop id there is nothing to list, so the screen closes.
        if (TextUtils.isEmpty(UserUtils.getShopId())) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A shared flag asks for a reload when the user returns to this screen. refresh clears the
        // flag, so each time it is set it triggers one reload.
        if (MyOrderUtils.getInstance().isListRefresh()) {
            refresh();
        }
    }

    /**
     * Left empty: the first request comes from the default tab click in initializeOrderStatus.
     */
    @Override
    protected void requestData() {

    }

    /**
     * 初始化订单类型选项。
     *
     * @param parentCl    父布局。
     * @param indexFlagGp 指示器关联按钮组。
     */
    private void initializeOrderStatus(ConstraintLayout parentCl, Group indexFlagGp) {
        // Both views are needed. If either is null, no tabs are wired and no load starts from
        // here.
        if (parentCl != null && indexFlagGp != null) {

            // (选项控件ID ， 指定的订单状态)
            orderStatusFlagGroup = new SparseArray<>();
            // Values are the status codes sent as the status parameter, with All using -1. The tab
            // click handler ignores any view whose ID is missing from this map.
            orderStatusFlagGroup.append(R.id.shop_order_tv_all, "-1");
            orderStatusFlagGroup.append(R.id.shop_order_tv_await_take_orders, "2");
            orderStatusFlagGroup.append(R.id.shop_order_tv_already_take_orders, "3");
            orderStatusFlagGroup.append(R.id.shop_order_tv_distribution, "4");
            orderStatusFlagGroup.append(R.id.shop_order_tv_already_finish, "5");
            orderStatusFlagGroup.append(R.id.shop_order_tv_sale, "7");

            int[] referencedIds = indexFlagGp.getReferencedIds();
            int len = referencedIds.length;

            // With no referenced tabs there is nothing to select or underline, so setup stops
            // before adding the indicator and clicking the default tab.
            if (0 >= len) {
                return;
            }

            View view = parentCl.getViewById(referencedIds[0]);
            float width;
            // Underline indicator added to the parent. It moves by translationX and changes width
            // through the widthSize property during tab animations.
            IndexView indexView = new IndexView(this);
            indexView.setBackground(ResourceUtils.getDrawable(this, R.drawable.shape_sol_clr_main_cor_5dp));

            // 2dp high and wrap_content wide until the first tab's text width replaces that width
            // below; its bottom is constrained to the group's ID.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT
                    , UnitConversionUtils.dp2px(this, 2.0f));
            layoutParams.bottomToBottom = indexFlagGp.getId();
            // Sizing to the first tab's text, not the whole tab, makes the line as wide as the
            // label.
            if (view instanceof TextView) {
                width = getTextViewOneLineWidth((TextView) view);
                if (0 <= width) {
                    layoutParams.width = (int) width;
                }
            }


            indexView.setLayoutParams(layoutParams);
            parentCl.addView(indexView);


            for (int i = 0; i < len; i++) {
                // Each tab gets its own listener; len, referencedIds and indexView are captured
                // from this setup.
                parentCl.getViewById(referencedIds[i]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the tab that is already selected does nothing, so the indicator
                        // does not re-animate and the list does not reload.
                        if (v.isSelected()) {
                            return;
                        }

                        if (0 > orderStatusFlagGroup.indexOfKey(v.getId())) {
                            return;
                        }

                        // Exactly one tab ends up selected: the one that was clicked.
                        for (int j = 0; j < len; j++) {
                            parentCl.getViewById(referencedIds[j]).setSelected(referencedIds[j] == v.getId());
                        }


                        // 0 means no text width was measured; the animations then keep the
                        // indicator's current width.
                        float newWidth = 0.0f;
                        if (v instanceof TextView) newWidth = getTextViewOneLineWidth((TextView) v);

                        int duration = 300;


                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setDuration(duration);
                        // Target x centres the indicator under the tab: tab left, plus half the
                        // tab width, minus half the indicator width. For a tab at x 200 that is
                        // 120 wide with a 60-wide label, 200 + (60 - 30) = 230, so the line spans
                        // 230 to 290 and is centred on 260. v.getWidth() / 2 is integer division,
                        // so an odd width drops half a pixel. The width animates in parallel over
                        // 300 ms, and ObjectAnimator drives widthSize through a matching setter on
                        // IndexView.
                        animatorSet.play(ObjectAnimator.ofFloat(indexView,
                                "TranslationX",
                                indexView.getTranslationX()
                                , v.getX() + (v.getWidth() / 2 - ((0 == newWidth) ? indexView.getWidth() : newWidth) / 2)))
                                .with(ObjectAnimator.ofInt(indexView, "widthSize", indexView.getWidth(), (0 == (int) newWidth) ? indexView.getWidth() : (int) newWidth));

                        animatorSet.start();

                        // The status is set before refresh because orderList reads
                        // currentOrderStatus; refresh also resets the page to 1.
                        currentOrderStatus = orderStatusFlagGroup.get(v.getId());

                        refresh();
                    }
                });
            }

            // Selects the initial tab through the same click path, which positions the indicator
            // and starts the first load.
            parentCl.getViewById(defaultOrderStatus).performClick();
        }
    }

    // 获取文本控件第一行的宽度，没有行时返回0
    private float getTextViewOneLineWidth(TextView tv) {
        float length = 0;
        Layout layout = tv.getLayout();
        // The first line's width is cut to whole pixels before it is returned as a float, so 57.8
        // becomes 57.0. A TextView with no lines yields 0, which the click handler treats as
        // keeping the current width.
        if (0 < layout.getLineCount()) {
            length = (int) layout.getLineWidth(0);
        }
        return length;
    }

    // 通过订单状态标识为动态添加高亮索引时的默认 选中到哪个索引。 (R.id.)
    private int orderStatusKey(String orderStatus) {
        // An empty status, or a map that has not been built yet, falls back to the All tab.
        if (TextUtils.isEmpty(orderStatus) || null == orderStatusFlagGroup) {
            return R.id.shop_order_tv_all;
        }

        // Reverse lookup in orderStatusFlagGroup: returns the tab ID whose code equals the given
        // status, so "4" gives the distribution tab. An unmatched code falls through to the All
        // tab.
        for (int i = 0, len = orderStatusFlagGroup.size(); i < len; i++) {
            if (orderStatus.equals(orderStatusFlagGroup.valueAt(i))) {
                return orderStatusFlagGroup.keyAt(i);
            }
        }
        return R.id.shop_order_tv_all;
    }

    /**
     * 左功能按钮逻辑分配
     *
     * @param listBean 订单列表子条目
     */
    private void clickFunctionOne(OrderListBean.ListBean listBean) {
        if (listBean == null || TextUtils.isEmpty(listBean.getOrder_id())) return;

        // refund_a encodes the refund state: -1 for none or unknown, 0 for applying, 1 for
        // refunded, 2 for refused and 3 for an application withdrawn. Only 0 changes what this
        // button does.
        int refund_a = -1;
        if (!TextUtils.isEmpty(listBean.getRefund_status()))
            switch (listBean.getRefund_status()) {
                case "1": // 申请中
                    refund_a = 0;
                    break;
                case "2": // 已退款
                    refund_a = 1;
                    break;
                case "3": // 拒绝退款
                    refund_a = 2;
                    break;
                case "4": // 取消退款申请
                    refund_a = 3;
                    break;
                default:
                    break;
            }

        // An applying refund returns after its dialog, so the status switch below does not run
        // for the same click.
        switch (refund_a) {
            case 0: //同意退款
                // The dialog's tag carries the refund record id. onConfirm receives it back as tag
                // and passes it to agree as order_refund_id, with a null remark.
                new HintDialog()
                        .setTitle(getStr(R.string.str_hint))
                        .setHintContent(getStr(R.string.str_confirm_refund_hint))
                        .setCancelHint(getStr(R.string.str_cancel))
                        .setConfirmHint(getStr(R.string.str_confirm))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View view, String tag) {
                                agree(UserUtils.getShopId(), tag, null);
                            }

                            @Override
                            public void onCancel(View view, String tag) {

                            }
                        })
                        .show(getSupportFragmentManager(), listBean.getOrder_refund_id());
                return;
            default:
                break;
        }

        Bundle bundle = new Bundle();
        // When no refund is being applied for, the order status picks the action. Code 2 (awaiting
        // acceptance) takes the order and code 3 (accepted) ships it, each after a confirmation
        // dialog; the other codes do nothing on this button.
        switch (listBean.getStatus()) {
            case "1": // 未付款
                break;
            case "2": // 待接单
                // 接单
                new HintDialog()
                        .setTitle(getStr(R.string.str_hint))
                        .setHintContent(getStr(R.string.str_take_orders_hint))
                        .setCancelHint(getStr(R.string.str_cancel))
                        .setConfirmHint(getStr(R.string.str_confirm))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View view, String tag) {
                                receipt(UserUtils.getShopId(), tag);
                            }

                            @Override
                            public void onCancel(View view, String tag) {

                            }
                        })
                        .show(getSupportFragmentManager(), listBean.getOrder_id());
                break;
            case "3": // 已接单
                // 发货
                new HintDialog()
                        .setTitle(getStr(R.string.str_hint))
                        .setHintContent(getStr(R.string.str_shipments_hint))
                        .setCancelHint(getStr(R.string.str_cancel))
                        .setConfirmHint(getStr(R.string.str_confirm))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View view, String tag) {
                                deliver(UserUtils.getShopId(), tag);
                            }

                            @Override
                            public void onCancel(View view, String tag) {

                            }
                        })
                        .show(getSupportFragmentManager(), listBean.getOrder_id());
                break;
            case "4": // 配送中
                break;
            case "5": // 订单已完成
            case "7": // 已取消
                break;
            case "11": // 待评价
                // 不需要
                break;
            default:
                break;
        }
    }

    /**
     * 中功能按钮逻辑分配
     *
     * @param listBean 订单列表子条目
     */
    private void clickFunctionTwo(OrderListBean.ListBean listBean) {
        if (listBean == null || TextUtils.isEmpty(listBean.getOrder_id())) return;

        int refund_a = -1;
        if (!TextUtils.isEmpty(listBean.getRefund_status()))
            switch (listBean.getRefund_status()) {
                case "1": // 申请中
                    refund_a = 0;
                    break;
                case "2": // 已退款
                    refund_a = 1;
                    break;
                case "3": // 拒绝退款
                    refund_a = 2;
                    break;
                case "4": // 取消退款申请
                    refund_a = 3;
                    break;
                default:
                    break;
            }

        // While a refund is applying, this becomes the refuse button: it opens RefuseRefundAty
        // with the refund record id under orderRefundId and skips the order status switch.
        switch (refund_a) {
            case 0: //拒绝退款
                Bundle bundle_refuse = new Bundle();
                bundle_refuse.putString("orderRefundId",listBean.getOrder_refund_id());
                startActivity(RefuseRefundAty.class, bundle_refuse);
                return;
            default:
                break;
        }

        Bundle bundle = new Bundle();
        switch (listBean.getStatus()) {
            case "1": // 未付款
                break;
            // The shop can cancel both awaiting and accepted orders. setShop(true) marks the
            // cancel as made by the shop, and a successful cancel reloads page 1.
            case "2": // 待接单
            case "3": // 已接单 (卖家——取消订单)
                // 取消订单
                new CancelOrderDialog()
                        .setOrderId(listBean.getOrder_id())
                        .setShop(true)
                        .setCallback(new CancelOrderDialog.Callback() {
                            @Override
                            public void onSucceed() {
                                refresh();
                            }
                        })
                        .show(getSupportFragmentManager(), null);
                break;
            case "4": // 配送中
                break;
            case "5": // 订单已完成
                break;
            case "7": // 已取消
                break;
            case "11": // 待评价
                // 不需要
                break;
            default:
                break;
        }
    }

    /**
     * 第三功能按钮逻辑分配
     *
     * @param listBean 订单列表子条目
     */
    private void clickFunctionThree(OrderListBean.ListBean listBean) {
        if (listBean == null || TextUtils.isEmpty(listBean.getOrder_id())) return;

        if (!TextUtils.isEmpty(listBean.getRefund_status()))
            switch (listBean.getRefund_status()) {
                case "1": // 申请中
                    break;
                case "2": // 已退款
                    break;
                case "3": // 拒绝退款
                    break;
                case "4": // 取消退款申请
                    break;
                default:
                    break;
            }

        Bundle bundle = new Bundle();
        switch (listBean.getStatus()) {
            case "1": // 未付款
            case "2": // 待接单
            case "3": // 已接单
            case "4": // 配送中
            case "5": // 订单已完成
            case "7": // 已取消
            case "11": // 待评价
                // 不需要
                break;
            default:
                break;
        }
    }

    private void refresh() {
        // Clears the shared reload flag first, so onResume does not reload again for a change
        // already picked up. It then resets p to 1 and asks for page 1.
        MyOrderUtils.getInstance().setListRefresh(false);
        orderList(UserUtils.getShopId(), currentOrderStatus, p = 1);
    }

    private void load() {
        // Pre-increments p so the request is for the page after the last one; onError steps it
        // back if this load fails.
        orderList(UserUtils.getShopId(), currentOrderStatus, ++p);
    }

    /**
     * 订单列表
     */
    private void orderList(String shopId, String status, int p) {
        // Posts shop_id, status and p to ShopOrder/orderList. The callbacks read this call's p
        // argument, not the field, so each response is handled as the page it asked for.
        HttpParams params = new HttpParams();
        params.put("shop_id", shopId, new boolean[0]);
        params.put("status", status, new boolean[0]);
        params.put("p", p, new boolean[0]);
        new ApiTool<MilaTecResponse<OrderListBean>>().postApi("ShopOrder/orderList", params, new ApiListener<MilaTecResponse<OrderListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<OrderListBean> response, Call call, Response response1) {
                List<OrderListBean.ListBean> list = response.getData().getList();

                // Page 1 replaces the whole list, which covers pull-to-refresh and tab switches.
                // Later pages are appended only while their load-more is still running.
                if (1 == p) {
                    shopOrderAdt.setNewData(list);
                } else if (shopOrderAdt.isLoading()) {
                    shopOrderAdt.addData(list);
                }

                // Ends the load-more state. An empty page marks the end so no further pages are
                // requested; otherwise the adapter may load more again.
                if (shopOrderAdt.isLoading()) {
                    if (ListUtils.isEmpty(list)) {
                        shopOrderAdt.loadMoreEnd();
                    } else {
                        shopOrderAdt.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
                // Only a failed load-more undoes the page step; a failed page 1 leaves the list as
                // it was. For example, if a request for page 3 fails, p goes back to 2 and the
                // next load asks for page 3 again.
                if (p > 1 && shopOrderAdt.isLoading()) {
                    shopOrderAdt.loadMoreFail();
                    ShopOrderAty.this.p--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh spinner when the request's finish callback runs, if
                // the spinner is showing.
                if (refreshSrl != null && refreshSrl.isRefreshing()) {
                    refreshSrl.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 拒绝退款
     *
     * @param orderRefundId       订单退款记录ID
     * @param refuseRefundReason  拒绝原因
     */
    private void refuse(String shopId, String orderRefundId, String refuseRefundReason) {
        // Posts the refund record id and refusal reason to ShopOrder/refuse. On completion it
        // shows the server's message and reloads page 1 so the new refund state appears.
        HttpParams params = new HttpParams();
        params.put("shop_id", shopId, new boolean[0]);
        params.put("order_refund_id", orderRefundId, new boolean[0]);
        params.put("refuse_refund_reason", refuseRefundReason, new boolean[0]);
        new ApiTool<MilaTecResponse<Void>>().postApi("ShopOrder/refuse", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response1) {
                showToast(response.getMessage());
                refresh();
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderId 订单ID
     * @param reason  取消原因
     */
    private void cancelOrder(String shopId, String orderId, String reason) {
        // Posts the order id and reason to ShopOrder/cancel, then shows the server's message and
        // reloads page 1.
        HttpParams params = new HttpParams();
        params.put("shop_id", shopId, new boolean[0]);
        params.put("order_id", orderId, new boolean[0]);
        params.put("reason", reason, new boolean[0]);
        new ApiTool<MilaTecResponse<Void>>().postApi("ShopOrder/cancel", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response1) {
                showToast(response.getMessage());
                refresh();
            }
        });
    }

    /**
     * 同意退款
     *
     * @param orderRefundId     订单退款记录ID
     * @param finishRefundRemar 退款备注
     */
    private void agree(String shopId, String orderRefundId, String finishRefundRemar) {
        // Posts the refund record id and remark to ShopOrder/agree; clickFunctionOne calls this
        // with a null remark. On completion it shows the server's message and reloads page 1.
        HttpParams params = new HttpParams();
        params.put("shop_id", shopId, new boolean[0]);
        params.put("order_refund_id", orderRefundId, new boolean[0]);
        params.put("finish_refund_remark", finishRefundRemar, new boolean[0]);
        new ApiTool<MilaTecResponse<Void>>().postApi("ShopOrder/agree", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response1) {
                showToast(response.getMessage());
                refresh();
            }
        });
    }

    /**
     * 接单
     *
     * @param orderId 订单Id
     */
    private void receipt(String shopId, String orderId) {
        // Accepts the order through ShopOrder/receipt, then shows the server's message and reloads
        // page 1 so the order's new status is listed.
        HttpParams params = new HttpParams();
        params.put("shop_id", shopId, new boolean[0]);
        params.put("order_id", orderId, new boolean[0]);
        new ApiTool<MilaTecResponse<Void>>().postApi("ShopOrder/receipt", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response1) {
                showToast(response.getMessage());
                refresh();
            }
        });
    }

    /**
     * 发货
     *
     * @param orderId 订单ID
     */
    private void deliver(String shopId, String orderId) {
        // Marks the order as shipped through ShopOrder/deliver, then shows the server's message
        // and reloads page 1.
        HttpParams params = new HttpParams();
        params.put("shop_id", shopId, new boolean[0]);
        params.put("order_id", orderId, new boolean[0]);
        new ApiTool<MilaTecResponse<Void>>().postApi("ShopOrder/deliver", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response1) {
                showToast(response.getMessage());
                refresh();
            }
        });

    }
}
