/*
 * Paged list of the user's messages with pull-to-refresh and load-more. refresh() resets the page
 * to 1 and load() advances it. Both go through msgList(), whose reply replaces the list for page 1
 * and otherwise appends to it. A failure on a later page steps the page counter back, so the same
 * page is requested next time. Tapping a row's view button opens order details when target_rule is
 * "2", and message details for any other rule.
 */
package com.milatec.ceramshop.ui.mine.message;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.home_message.MessageDetailsBean;
import com.milatec.ceramshop.bean.home_message.MsgListBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.message.adt.MessageAdt;
import com.milatec.ceramshop.ui.mine.shop_order.details.ShopOrderDetailsAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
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
 * 我的 - 消息
 */
public class MessageAty extends BaseAty {

    @BindView(R.id.message_rv_content)
    RecyclerView messageRvContent;
    @BindView(R.id.message_srl_refresh)
    SwipeRefreshLayout messageSrlRefresh;

    /**
     * 适配器
     */
    private MessageAdt mMessageAdt;
    /**
     * 页码
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_message;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        // Without a login the screen closes at once.
        boolean loginStatus = LoginStatusUtils.checkLoginStatus(this);
        if (!loginStatus) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        refresh(true);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_message);

        messageSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // The pull gesture reloads from page 1 without the progress dialog, because the swipe
        // indicator is already showing.
        messageSrlRefresh.setOnRefreshListener(() -> refresh(false));

        messageRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first page arrives through the refresh that requestData()
        // starts.
        mMessageAdt = new MessageAdt(null);
        mMessageAdt.setEnableLoadMore(true);
        // Load-more calls load() as the list nears its end.
        mMessageAdt.setOnLoadMoreListener(this::load, messageRvContent);
        mMessageAdt.setOnItemChildClickListener((adapter, view, position) -> {
            MessageDetailsBean item = mMessageAdt.getItem(position);
            if (view.getId() == R.id.message_tv_view) {
                Bundle bundle = new Bundle();
                String targetRule = item.getTarget_rule();
                // A null target_rule becomes "", because a switch on a null String throws
                // NullPointerException.
                if (TextUtils.isEmpty(targetRule)) {
                    targetRule = "";
                }
                // "2" opens order details, with param as the order id. "0" and every other value,
                // including empty, fall through to message details.
                switch (targetRule) {
                    case "2":// 订单详情
                        bundle.putString("orderId", item.getParam());
                        startActivity(ShopOrderDetailsAty.class, bundle);
                        break;
                    case "0":// 消息详情
                    default:
                        bundle.putString(MessageDetailsAty.KEY_HOME_MSG_ID, item.getHome_msg_id());
                        startActivity(MessageDetailsAty.class, bundle);
                        break;
                }
            }
        });
        // Shown in place of the rows whenever the adapter has no data.
        mMessageAdt.setEmptyView(new EmptyView(this)
                .setDrawablePadding(dp2px(10))
                .setHintIcon(R.drawable.icon_message_empty)
                .setHint(getStr(R.string.str_message_empty_hint))
        );
        messageRvContent.setAdapter(mMessageAdt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 刷新消息列表
     */
    private void refresh(final boolean showAnim) {
        if (showAnim) {
            showProgress();
        }
        // Reset before the request, so that later load() calls continue from page 2.
        page = 1;
        msgList(UserUtils.getUserId(), page + "");
    }

    /**
     * 加载消息列表
     */
    private void load() {
        // Pre-increments: with page at 1, the request asks for "2" and page stays 2 afterwards.
        msgList(UserUtils.getUserId(), (++page) + "");
    }

    /**
     * 消息列表
     */
    private void msgList(String mId, String p) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("p", p);
        new ApiTool<MilaTecResponse<MsgListBean>>().postApi("HomeMessage/msgList", params, new ApiListener<MilaTecResponse<MsgListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<MsgListBean> data, Call call, Response response) {
                List<MessageDetailsBean> list = data.getData().getList();
                // The requested page tells a load-more reply from a refresh reply. A refresh
                // reply replaces all data.
                if ("1".equals(p)) {
                    mMessageAdt.setNewData(list);
                } else if (mMessageAdt.isLoading()) {
                    // An empty page means there is no more data, and loadMoreEnd() stops further
                    // load-more calls.
                    if (ListUtils.isEmpty(list)) {
                        mMessageAdt.loadMoreEnd();
                    } else {
                        mMessageAdt.loadMoreComplete();
                        mMessageAdt.addData(list);
                    }
                }
            }

            @Override
            public void onError(String message, Call call, Response response) {
                // Only load-more failures roll the page back. For example, a failed request for
                // page 3 returns page to 2, so the next load() asks for 3 again. A failed refresh
                // leaves page at 1.
                if (mMessageAdt != null && !"1".equals(p) && mMessageAdt.isLoading()) {
                    mMessageAdt.loadMoreFail();
                    --page;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the swipe indicator after either outcome; the view field is checked for
                // null first.
                if (messageSrlRefresh != null && messageSrlRefresh.isRefreshing()) {
                    messageSrlRefresh.setRefreshing(false);
                }
            }
        });
    }

}
