/*
 * Lists the user's past withdrawals page by page with pull-to-refresh and load-more. refresh
 * resets pageNumber to 1 and load advances it before posting; both end in withdrawRecords, whose
 * callback replaces the list for page 1 and appends for any other page. pageNumber is the only
 * state these calls share, and the error handler steps it back so a failed page is requested
 * again.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.withdraw_deposit;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.WithdrawRecordsBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.my_wallet.withdraw_deposit.adt.WithdrawDepositRecordAdt;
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

/**
 * 提现记录
 */
public class WithdrawDepositRecordAty extends BaseAty {

    @BindView(R.id.refresh_srl)
    SwipeRefreshLayout refreshSrl;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;

    private WithdrawDepositRecordAdt withdrawDepositRecordAdt;

    /**
     * Number of the last page requested; starts at 1 and is reset by refresh.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_withdraw_deposit_record;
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
        setTitle(R.string.str_withdraw_deposit_record);

        refreshSrl.setColorSchemeColors(getClr(R.color.clr_progress));
        refreshSrl.setOnRefreshListener(() -> refresh());

        contentRv.setLayoutManager(new LinearLayoutManager(this));
        DpLinearLayoutDecoration dec = new DpLinearLayoutDecoration(this, 1);
        dec.setLeftOffset(15);
        dec.setRightOffset(15);
        contentRv.addItemDecoration(dec);

        withdrawDepositRecordAdt = new WithdrawDepositRecordAdt(null);
        withdrawDepositRecordAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        // Scrolling to the end of the list calls load, which asks for the next page.
        withdrawDepositRecordAdt.setOnLoadMoreListener(() -> load(), contentRv);
        contentRv.setAdapter(withdrawDepositRecordAdt);
    }

    @Override
    protected void requestData() {
        showProgress();

        refresh();
    }

    private void refresh() {
        String m_id = UserUtils.getUserId();
        pageNumber = 1;
        withdrawRecords(m_id, pageNumber);
    }

    private void load() {
        String m_id = UserUtils.getUserId();
        // Pre-increment: after page 1 this requests 2, and the field already holds 2 while the
        // request runs.
        withdrawRecords(m_id, ++pageNumber);
    }

    /**
     * page is final and captured by the callback, so the page-1 check uses the number that was
     * requested even if pageNumber changes meanwhile.
     */
    private void withdrawRecords(String m_id, final int page) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id, new boolean[0]);
        params.put("p", page, new boolean[0]);
        new ApiTool<MilaTecResponse<WithdrawRecordsBean>>().postApi("Center/withdrawRecords", params, new ApiListener<MilaTecResponse<WithdrawRecordsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<WithdrawRecordsBean> response, Call call, Response response2) {
                List<WithdrawRecordsBean.WithdrawRecordItemBean> list = response.getData().getList();
                if (1 == page) {
                    withdrawDepositRecordAdt.setNewData(list);
                } else if (withdrawDepositRecordAdt.isLoading()) {
                    withdrawDepositRecordAdt.addData(list);
                }
                // Only a load-more in progress is closed here; an empty page ends paging, any
                // other page lets the next load start.
                if (withdrawDepositRecordAdt.isLoading()) {
                    if (ListUtils.isEmpty(list)) {
                        withdrawDepositRecordAdt.loadMoreEnd();
                    } else {
                        withdrawDepositRecordAdt.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
                if (page > 1 && withdrawDepositRecordAdt.isLoading()) {
                    withdrawDepositRecordAdt.loadMoreFail();
                    // Undoes the increment from load: after a failed page 3, pageNumber returns to
                    // 2, so the next load asks for 3 again.
                    pageNumber--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success and failure alike; the null check covers a callback arriving
                // after the view fields were cleared.
                if (null != refreshSrl && refreshSrl.isRefreshing()) refreshSrl.setRefreshing(false);
            }
        });
    }

}
