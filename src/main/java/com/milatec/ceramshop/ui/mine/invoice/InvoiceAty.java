/*
 * Lists the orders that can be invoiced, grouped under time headers, and lets the user tick orders
 * and send their ids to InvoicingAty. Each request to the Invoice/orderList endpoint fills the
 * shared orderListBeans list through showList. Whether a page replaces the list or is appended to
 * it depends on whether the adapter is loading more. Every change of selection or data goes
 * through refreshListData, which recounts the ticked orders, updates the footer and redraws the
 * list. A successful invoicing result sets a flag, and onResume then reloads page 1.
 */
package com.milatec.ceramshop.ui.mine.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.invoice.OrderListBean;
import com.milatec.ceramshop.bean.invoice.OrderListGroupBean;
import com.milatec.ceramshop.dec.group.GroupDecoration;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.invoice.adt.InvoiceAdt;
import com.milatec.ceramshop.ui.mine.my_order.details.OrderDetailsAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.StringUtils;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 开票
 */
public class InvoiceAty extends BaseAty {

    /**
     * Request code for InvoicingAty. onActivityResult reacts only to this code combined with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.invoice_srl_refresh)
    SwipeRefreshLayout invoiceSrlRefresh;
    @BindView(R.id.invoice_rv_content)
    RecyclerView invoiceRvContent;
    @BindView(R.id.invoice_tv_check_all)
    TextView invoiceTvCheckAll;
    @BindView(R.id.invoice_tv_total)
    TextView invoiceTvTotal;
    @BindView(R.id.invoice_tv_order_total)
    TextView invoiceTvOrderTotal;
    @BindView(R.id.invoice_tv_to_invoice)
    TextView invoiceTvToInvoice;
    @BindView(R.id.invoice_group_console)
    Group invoiceGroupConsole;

    /**
     * Holds the group headers keyed by adapter position. It must be cleared whenever
     * orderListBeans is replaced, or old headers would stay at stale positions.
     */
    private GroupDecoration<OrderListGroupBean> decoration;

    /**
     * The adapter shares this list instance, so it must be changed in place with clear and addAll,
     * never reassigned.
     */
    private List<OrderListBean.ListBean> orderListBeans = new ArrayList<>();
    /**
     * 1-based page number sent as the "p" parameter. refresh resets it to 1 and load increments it
     * before each request.
     */
    private int page = 1;
    private InvoiceAdt mInvoiceAdt;

    /**
     * Set in onActivityResult and consumed once in onResume, so a successful invoicing triggers
     * exactly one silent reload.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_invoice;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_invoice);
        invoiceSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // A pull-to-refresh reloads page 1 without the progress dialog, because the swipe spinner
        // already shows activity.
        invoiceSrlRefresh.setOnRefreshListener(() -> refresh(false));
        invoiceRvContent.setLayoutManager(new LinearLayoutManager(this));
        // The helper fills each header view with the hint of its group bean, which showList sets
        // to the first item's time_str.
        decoration = new GroupDecoration<>(this, new GroupDecoration.Helper<OrderListGroupBean>() {
            @Override
            public void callback(View view, OrderListGroupBean groupBean) {
                TextView tvGroup = view.findViewById(R.id.invoice_tv_group);
                tvGroup.setText(groupBean.getHint());
            }
        });
        invoiceRvContent.addItemDecoration(decoration);
        mInvoiceAdt = new InvoiceAdt(orderListBeans);
        mInvoiceAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles only that order's flag. refreshListData then recomputes the totals
                // and the check-all state from the whole list.
                orderListBeans.get(position).setSelected(!orderListBeans.get(position).isSelected());
                refreshListData();
            }
        });
        mInvoiceAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.invoice_tv_examine_details:
                        Bundle bundle = new Bundle();
                        // Reads the id from the adapter's item, which is the same object as
                        // orderListBeans.get(position) because both share the list.
                        bundle.putString("orderId", mInvoiceAdt.getItem(position).getOrder_id());
                        startActivity(OrderDetailsAty.class, bundle);
                        break;
                    default:
                }
            }
        });
        mInvoiceAdt.setEnableLoadMore(true);
        mInvoiceAdt.setEmptyView(
                new EmptyView(this).setDrawablePadding(dp2px(10))
                        .setHintIcon(R.drawable.icon_invoice_empty)
                        .setHint(getStr(R.string.str_invoice_empty_hint))
        );
        // Scrolling to the end calls load, and while it runs mInvoiceAdt.isLoading() is true. The
        // response handlers append a later page only then.
        mInvoiceAdt.setOnLoadMoreListener(() -> load(), invoiceRvContent);
        invoiceRvContent.setAdapter(mInvoiceAdt);
    }

    @Override
    protected void initialized() {
        // If the user is not logged in, the screen closes, since every request sends
        // getUserId_2().
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        // The first load shows the progress dialog, unlike the pull-to-refresh and post-invoicing
        // reloads.
        refresh(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so the flag set there is already
        // visible here.
        if (isRefresh) {
            isRefresh = false;
            refresh(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed invoicing leaves the list as it is.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                isRefresh = true;
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.invoice_tv_check_all, R.id.invoice_tv_to_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_tv_check_all:
                // The check-all view's selected state is kept by refreshListData as "every order
                // ticked". So a tap selects all unless all are already ticked, in which case it
                // clears them all.
                changeAllCheckStatus(!view.isSelected());
                break;
            case R.id.invoice_tv_to_invoice:
                // An empty string means nothing is ticked, so InvoicingAty is not opened.
                String orderIds = checkedOrderIds();
                if (TextUtils.isEmpty(orderIds)) {
                    showToast(R.string.str_no_select_invoice_order_hint);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(InvoicingAty.KEY_ORDER_IDS, orderIds);
                // InvoicingAty closes itself with RESULT_OK after a successful submit, which leads
                // to the reload through onActivityResult and onResume.
                startActivityForResult(InvoicingAty.class, bundle, REQUEST_CODE);
                break;
            default:
        }
    }

    /**
     * 获取勾选的订单号
     */
    private String checkedOrderIds() {
        // Joins the ids of ticked orders with commas and no trailing separator. For example,
        // ticked ids 12 and 15 give "12,15".
        StringBuffer buffer = new StringBuffer();
        int size = ListUtils.getSize(orderListBeans);
        for (int i = 0; i < size; i++) {
            OrderListBean.ListBean listBean = orderListBeans.get(i);
            if (listBean.isSelected()) {
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append(listBean.getOrder_id());
            }
        }
        return buffer.toString();
    }

    /**
     * 展示列表
     */
    private void showList(List<List<OrderListBean.ListBean>> listBeans, boolean isLoad) {
        // On a refresh (not a load-more) the headers and rows are dropped first, so page 1
        // replaces everything. A null listBeans with isLoad false therefore empties the screen.
        if (!isLoad) {
            decoration.clearGroup();
            orderListBeans.clear();
        }
        // Each inner list is treated as one batch sharing a time_str; empty batches are skipped.
        int size1 = ListUtils.getSize(listBeans);
        for (int i = 0; i < size1; i++) {
            List<OrderListBean.ListBean> listBeansItem = listBeans.get(i);
            if (ListUtils.isEmpty(listBeansItem)) {
                continue;
            }
            // The first batch of an empty list always gets a header at position 0.
            if (ListUtils.isEmpty(orderListBeans)) {
                decoration.addGroup(0, new OrderListGroupBean(R.layout.listitem_invoice_group, listBeansItem.get(0).getTime_str()));
            } else {
                // A new header is added only when the batch's first time_str differs from the last
                // stored row. For example, with 3 rows ending in "A" and a batch starting with
                // "B", a header goes at position 3. A batch starting with "A" joins the existing
                // group instead.
                if (!orderListBeans.get(ListUtils.getSize(orderListBeans) - 1).getTime_str().equals(listBeansItem.get(0).getTime_str())) {
                    decoration.addGroup(ListUtils.getSize(orderListBeans), new OrderListGroupBean(R.layout.listitem_invoice_group, listBeansItem.get(0).getTime_str()));
                }
            }
            orderListBeans.addAll(listBeansItem);
        }
        refreshListData();
    }

    /**
     * 全选/取消
     */
    private void changeAllCheckStatus(boolean checked) {
        int size = ListUtils.getSize(orderListBeans);
        for (int i = 0; i < size; i++) {
            orderListBeans.get(i).setSelected(checked);
        }
        refreshListData();
    }

    /**
     * 刷新更新列表数据
     */
    private void refreshListData() {
        // The footer group with totals and buttons is hidden while there are no orders.
        boolean isEmpty = ListUtils.isEmpty(orderListBeans);
        invoiceGroupConsole.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        BigDecimal total = new BigDecimal("0.0");
        int checkCount = 0;
        int size = ListUtils.getSize(orderListBeans);
        for (int i = 0; i < size; i++) {
            OrderListBean.ListBean listBean = orderListBeans.get(i);
            if (listBean.isSelected()) {
                checkCount++;
                total = total.add(new BigDecimal(Float.toString(StringUtils.str2float(listBean.getPay_amounts()))));
            }
        }
        // The size check stops an empty list from counting as all ticked, since 0 would equal 0.
        invoiceTvCheckAll.setSelected(size != 0 && checkCount == size);
        // The decimal sum is turned into plain text. For example, 10.5 plus 20
        // shows as "30.5".
        invoiceTvTotal.setText(String.format(getStr(R.string.str_money), total.toPlainString()));
        invoiceTvOrderTotal.setText(String.format(getStr(R.string.str_checked_invoice_number_hint), checkCount + ""));
        mInvoiceAdt.notifyDataSetChanged();
    }

    /**
     * 刷新列表
     */
    private void refresh(boolean isShowProgress) {
        if (isShowProgress) {
            showProgress();
        }
        // Resetting the page lets a later load continue from page 2.
        page = 1;
        orderList(getUserId_2(), page + "");
    }

    /**
     * 加载下一页
     */
    private void load() {
        page++;
        orderList(getUserId_2(), page + "");
    }

    /**
     * 获取可开票订单列表
     */
    private void orderList(String m_id, String p) {
        HttpParams params = new HttpParams();
        // The user id goes as "m_id" and the page number as "p".
        params.put("m_id", m_id, new boolean[0]);
        params.put("p", p, new boolean[0]);
        new ApiTool<MilaTecResponse<OrderListBean>>().postApi("Invoice/orderList", params, new ApiListener<MilaTecResponse<OrderListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<OrderListBean> orderListBeanMilaTecResponse, Call call, Response response) {
                List<List<OrderListBean.ListBean>> listBeans = orderListBeanMilaTecResponse.getData().getList();
                // A later page arriving after a refresh has ended the load-more is stale.
                if (!"1".equals(p) && !mInvoiceAdt.isLoading()) {
                    return;
                }
                // The requested page decides whether this page is appended (load-more) or replaces
                // the list (refresh).
                showList(listBeans, !"1".equals(p));
                // An empty page marks the end of the data, so load-more stops being offered.
                if (ListUtils.isEmpty(listBeans)) {
                    mInvoiceAdt.loadMoreEnd();
                } else {
                    mInvoiceAdt.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, Call call, Response response) {
                // On error a refresh clears the list and headers, while a failed load-more keeps
                // existing rows and shows the adapter's failure state.
                showList(null, !"1".equals(p));
                if (!"1".equals(p) && mInvoiceAdt.isLoading()) {
                    page--;
                    mInvoiceAdt.loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the swipe spinner after any outcome, including a refresh started by
                // pulling down.
                if (invoiceSrlRefresh.isRefreshing()) {
                    invoiceSrlRefresh.setRefreshing(false);
                }
            }
        });
    }

}
