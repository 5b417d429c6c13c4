/*
 * Shows seckill sessions in a horizontal list and, below them, a paged goods list for the selected
 * session. The goods list is headed by a status label and an hour, minute and second countdown.
 * requestData fetches the sessions, and changeSession picks which one is selected. selectSession
 * then sets up the header and countdown and reloads page 1 through getSeckillGoods, which replaces
 * or extends the goods list. The fields page and currentSeckillListId are shared by these steps,
 * and when the countdown finishes the session fetch and the whole chain run again.
 */
package com.milatec.ceramshop.ui.commodity.seckill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.seckill.GetSeckillGoodsBean;
import com.milatec.ceramshop.bean.seckill.GetSeckillListBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.commodity.seckill.adt.SeckillCommodityAdt;
import com.milatec.ceramshop.ui.commodity.seckill.adt.SeckillSessionAdt;
import com.milatec.ceramshop.utils.TimeUtils;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SeckillCommodityAty extends BaseAty {

    /**
     * Current goods page. It is reset to 1 on each refresh, raised by load, and lowered again when
     * a load-more request fails, so a retry asks for the same page.
     */
    private int page = 1;
    @BindView(R.id.seckill_commodity_rv_session)
    RecyclerView seckillCommodityRvSession;
    @BindView(R.id.seckill_commodity_rv_content)
    RecyclerView seckillCommodityRvContent;
    @BindView(R.id.seckill_commodity_srl_refresh)
    SwipeRefreshLayout seckillCommoditySrlRefresh;
    private SeckillSessionAdt mSeckillSessionAdt;
    private SeckillCommodityAdt mSeckillCommodityAdt;
    /**
     * The header view and its four text views are created once in initializeHead and reused for
     * every session.
     */
    private View mHeadView;
    private TextView mSeckillCommodityTvStatus;
    private TextView mTimeTvHour;
    private TextView mTimeTvMinute;
    private TextView mTimeTvSecond;
    private TimeUtils timeUtils;
    /**
     * Id of the selected session. changeSession uses it to keep the same session selected when
     * sessions reload, and every goods request sends it.
     */
    private String currentSeckillListId;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_seckill_commodity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle bundle) {
        setTitle(R.string.str_time_limit_shopping);

        seckillCommoditySrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // Pulling to refresh reloads page 1 of the current session without the progress dialog.
        // The spinner is cleared in onFinish of the goods request.
        seckillCommoditySrlRefresh.setOnRefreshListener(() -> refreshCommodityList(false));

        seckillCommodityRvSession.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSeckillSessionAdt = new SeckillSessionAdt(null);
        mSeckillSessionAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped session is marked selected in the adapter before its goods are
                // requested.
                mSeckillSessionAdt.changeSelectedPosition(position);
                selectSession((GetSeckillListBean.ListBean) mSeckillSessionAdt.getItem(position));
            }
        });
        seckillCommodityRvSession.setAdapter(mSeckillSessionAdt);

        seckillCommodityRvContent.setLayoutManager(new LinearLayoutManager(this));
        // This must run before TimeUtils is built further down, because that object receives the
        // header's hour, minute and second text views.
        initializeHead();
        seckillCommodityRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 1, 2));
        mSeckillCommodityAdt = new SeckillCommodityAdt(null);
        mSeckillCommodityAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        mSeckillCommodityAdt.setEnableLoadMore(true);
        // Load-more calls load, which requests the next page for currentSeckillListId.
        mSeckillCommodityAdt.setOnLoadMoreListener(this::load, seckillCommodityRvContent);
        mSeckillCommodityAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetSeckillGoodsBean.ListBean listBean = (GetSeckillGoodsBean.ListBean) mSeckillCommodityAdt.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", listBean.getGoods_id());
                startActivity(CommodityDetailsAty.class, bundle);
            }
        });
        seckillCommodityRvContent.setAdapter(mSeckillCommodityAdt);

        // The countdown writes into the header text views. When it ends, the session list is
        // fetched again so statuses and selection are refreshed.
        timeUtils = new TimeUtils(mTimeTvHour, mTimeTvMinute, mTimeTvSecond);
        timeUtils.setOnFinishListener(new TimeUtils.OnFinishListener() {
            @Override
            public void onFinished() {
                refreshSession();
            }
        });
    }

    @Override
    protected void requestData() {
        showProgress();
        refreshSession();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before the activity is destroyed so it no longer updates the
        // header or starts a session refresh afterwards.
        timeUtils.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initializeHead() {
        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_seckill_commodity, seckillCommodityRvContent, false);
        mSeckillCommodityTvStatus = mHeadView.findViewById(R.id.seckill_commodity_tv_status);
        mTimeTvHour = mHeadView.findViewById(R.id.time_tv_hour);
        mTimeTvMinute = mHeadView.findViewById(R.id.time_tv_minute);
        mTimeTvSecond = mHeadView.findViewById(R.id.time_tv_second);
    }

    private void selectSession(GetSeckillListBean.ListBean listBean) {
        // With no session or no session id, the header is removed and the goods list is cleared.
        // No goods request is made and currentSeckillListId keeps its old value.
        if (listBean == null || TextUtils.isEmpty(listBean.getSeckill_list_id())) {
            mSeckillCommodityAdt.removeHeaderView(mHeadView);
            mSeckillCommodityAdt.setNewData(null);
            return;
        }

        // The header is added only when no header is present, so repeated session selections do
        // not stack copies of mHeadView.
        if (mSeckillCommodityAdt.getHeaderLayout() == null || mSeckillCommodityAdt.getHeaderLayout().getChildCount() == 0) {
            mSeckillCommodityAdt.addHeaderView(mHeadView);
        }

        String text_start_time = listBean.getStart_time();
        // Blank times become "0", so the parse below gets "0000", which is 0, instead of an empty
        // string.
        text_start_time = checkStr(text_start_time, "0");
        String text_end_time = listBean.getEnd_time();
        text_end_time = checkStr(text_end_time, "0");

        // Status "1" shows 00:00:00 without starting the countdown. "2" counts toward the end time
        // and "3" toward the start time. Any other status leaves the label and timer as they were.
        switch (listBean.getStatus()) {
            case "1":
                mSeckillCommodityTvStatus.setText(R.string.str_we_have_until_the_end_of_the_event);
                mTimeTvHour.setText("00");
                mTimeTvMinute.setText("00");
                mTimeTvSecond.setText("00");
                break;
            case "2":
                mSeckillCommodityTvStatus.setText(R.string.str_we_have_until_the_end_of_the_event);
                // Appending "000" scales the value by 1000 before parsing; for example, "90"
                // becomes 90000.
                timeUtils.start(Long.parseLong(text_end_time + "000"));
                break;
            case "3":
                mSeckillCommodityTvStatus.setText(R.string.str_there_is_still_time_before_the_event_begins);
                timeUtils.start(Long.parseLong(text_start_time + "000"));
                break;
        }
        // The id is stored before refreshCommodityList because that method reads the field rather
        // than taking a parameter.
        currentSeckillListId = listBean.getSeckill_list_id();
        mSeckillCommodityAdt.setSessionStatus(listBean.getStatus());
        refreshCommodityList(false);
    }

    private void changeSession(List<GetSeckillListBean.ListBean> sessions) {
        GetSeckillListBean.ListBean needSelectSession = null;
        // An empty or null session list clears both lists through selectSession(null).
        if (ListUtils.isEmpty(sessions)) {
            mSeckillSessionAdt.setNewData(null);
            selectSession(null);
            return;
        }

        // With no earlier selection, the first session is chosen. Only its flag is set; the other
        // items keep whatever selected value they arrived with.
        if (TextUtils.isEmpty(currentSeckillListId)) {
            needSelectSession = sessions.get(0);
            needSelectSession.setSelected(true);
        } else {
            int l = ListUtils.getSize(sessions);
            boolean tag = false;
            // Keeps the previous selection. For example, with currentSeckillListId "5" and ids
            // ["3","5"], index 1 is flagged and index 0 is cleared.
            for (int i = 0; i < l; i++) {
                if (currentSeckillListId.equals(sessions.get(i).getSeckill_list_id())) {
                    sessions.get(i).setSelected(true);
                    needSelectSession = sessions.get(i);
                    tag = true;
                } else {
                    sessions.get(i).setSelected(false);
                }
            }
            // If the previous session is no longer in the list, the first one is selected instead.
            if (!tag) {
                needSelectSession = sessions.get(0);
                needSelectSession.setSelected(true);
            }
        }
        mSeckillSessionAdt.setNewData(sessions);
        selectSession(needSelectSession);
    }

    /**
     * 刷新商品列表
     */
    private void refreshCommodityList(boolean showProgress) {
        if (showProgress) {
            showProgress();
        }
        // A refresh always restarts at page 1, discarding the load-more position.
        page = 1;
        getSeckillGoods(currentSeckillListId, "" + page);
    }

    /**
     * 刷新时段列表
     */
    private void refreshSession() {
        getSeckillList("");
    }

    /**
     * 加载更多
     */
    private void load() {
        // The page is raised before the request is sent. onError lowers it again if the request
        // fails, so 2 goes to 3 and back to 2.
        page++;
        getSeckillGoods(currentSeckillListId, "" + page);
    }


    /**
     * Returns _default for a null or whitespace-only string.
     */
    private String checkStr(String text, String _default) {
        if (null == text || TextUtils.isEmpty(text.trim())) {
            return _default;
        }
        return text;
    }

    /**
     * 时段列表
     */
    private void getSeckillList(String day) {
        HttpParams params = new HttpParams();
        params.put("day", day);
        new ApiTool<>().postApi("Seckill/getSeckillList", params, new ApiListener<MilaTecResponse<GetSeckillListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetSeckillListBean> response, Call call, Response response2) {
                // Every successful session fetch goes through changeSession, which ends by
                // reloading goods for the chosen session.
                changeSession(response.getData().getList());
            }
        });
    }

    /**
     * 秒杀商品
     */
    private void getSeckillGoods(String seckill_list_id, String p) {
        HttpParams params = new HttpParams();
        params.put("seckill_list_id", seckill_list_id);
        params.put("p", p);
        new ApiTool<>().postApi("Seckill/getSeckillGoods", params, new ApiListener<MilaTecResponse<GetSeckillGoodsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetSeckillGoodsBean> response, Call call, Response response2) {
                List<GetSeckillGoodsBean.ListBean> goodsList = response.getData().getList();
                // A later page that arrives while load-more is active is appended, and an empty
                // page ends loading; a page 1 response replaces the whole list.
                if (!"1".equals(p) && mSeckillCommodityAdt.isLoading()) {
                    if (ListUtils.isEmpty(goodsList)) {
                        mSeckillCommodityAdt.loadMoreEnd();
                    } else {
                        mSeckillCommodityAdt.loadMoreComplete();
                        mSeckillCommodityAdt.addData(goodsList);
                    }
                } else if ("1".equals(p)) {
                    // A page 1 reply always replaces the data, even during a load-more. A later
                    // page that arrives when no load-more is active falls through both branches
                    // and is dropped.
                    mSeckillCommodityAdt.setNewData(goodsList);
                }
            }

            @Override
            public void onError(String e, Call call, Response response) {
                if (!"1".equals(p) && mSeckillCommodityAdt.isLoading()) {
                    mSeckillCommodityAdt.loadMoreFail();
                    // Undoing the increment from load lets the next load-more ask for the same
                    // page again.
                    page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs for both success and failure, so the pull-to-refresh spinner is
                // cleared either way. The null check covers a call after the views were unbound.
                if (seckillCommoditySrlRefresh != null && seckillCommoditySrlRefresh.isRefreshing()) {
                    seckillCommoditySrlRefresh.setRefreshing(false);
                }
            }
        });
    }
}
