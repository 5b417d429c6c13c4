/*
 * Shows the user's balance change records as a paged list with pull-to-refresh and load-more.
 * refresh() resets the shared page counter p to 1 and load() advances it, and both post that page
 * to Center/balanceRecords. The reply replaces the adapter data for page 1, appends it for later
 * pages, then settles the adapter's load-more state, while onFinish clears the pull spinner
 * however the request ends.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.deal_record;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.BalanceRecordsBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.my_wallet.deal_record.adt.DealRecordAdt;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DealRecordAty extends BaseAty {

    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.refresh_srl)
    SwipeRefreshLayout refreshSrl;

    private DealRecordAdt dealRecordAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_deal_record;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_deal_record);

        refreshSrl.setColorSchemeColors(getClr(R.color.clr_progress));
        // A pull gesture always reloads from page 1 rather than continuing from the current page.
        refreshSrl.setOnRefreshListener(() -> refresh());

        contentRv.setLayoutManager(new LinearLayoutManager(this));

        DpLinearLayoutDecoration dpLineDecoration = new DpLinearLayoutDecoration(this, DividerItemDecoration.VERTICAL);
        dpLineDecoration.setLeftOffset(15);
        dpLineDecoration.setRightOffset(15);
        contentRv.addItemDecoration(dpLineDecoration);
        // Created with null data, so the empty view set below shows until the first page arrives
        // through setNewData.
        dealRecordAdt = new DealRecordAdt(null);
        dealRecordAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        // Tied to contentRv, so load() runs when the user scrolls to the end of the list.
        dealRecordAdt.setOnLoadMoreListener(() -> load(), contentRv);
        contentRv.setAdapter(dealRecordAdt);
    }

    @Override
    protected void requestData() {
        // The progress indicator is used only for this first request; later reloads show the
        // SwipeRefreshLayout spinner instead.
        showProgress();
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Current page number, shared by refresh(), load() and the error path of balanceRecords; it
     * starts at 1.
     */
    private int p = 1;

    private void refresh() {
        String m_id = UserUtils.getUserId();
        p = 1;

        balanceRecords(m_id, p);
    }

    private void load() {
        String m_id = UserUtils.getUserId();

        balanceRecords(m_id, ++p);
    }

    /**
     * 余额变动记录
     */
    private void balanceRecords(String m_id, final int p) {
        // The p parameter shadows the field, so the callbacks read the page this request asked
        // for, not whatever the field holds when the reply arrives.
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("p", p);
        new ApiTool<MilaTecResponse<BalanceRecordsBean>>().postApi("Center/balanceRecords", params, new ApiListener<MilaTecResponse<BalanceRecordsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<BalanceRecordsBean> response, Call call, Response httpResponse) {
                List<BalanceRecordsBean.BalanceRecordItemBean> balance_record_list = response.getData().getList();
                // Page 1 replaces every row, so a refresh drops pages loaded earlier; any other
                // page is appended only while its load-more is still running.
                if (1 == p) {
                    dealRecordAdt.setNewData(balance_record_list);
                } else if (dealRecordAdt.isLoading()) {
                    dealRecordAdt.addData(balance_record_list);
                }
                // Load-more state is touched only while a load-more is running; an empty page ends
                // paging, and any non-empty page, even a short one, re-arms it.
                if (dealRecordAdt.isLoading()) {
                    if (ListUtils.isEmpty(balance_record_list)) {
                        dealRecordAdt.loadMoreEnd();
                    } else {
                        dealRecordAdt.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(String message, Call call, Response httpResponse) {
                super.onError(message, call, httpResponse);

                if (p > 1 && dealRecordAdt.isLoading()) {
                    dealRecordAdt.loadMoreFail();
                    // The counter steps back after a failed load-more: a failed request for page 3
                    // leaves p at 2, so the next scroll asks for page 3 again.
                    DealRecordAty.this.p--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                if (refreshSrl != null && refreshSrl.isRefreshing()) {
                    refreshSrl.setRefreshing(false);
                }
            }
        });
    }
}
