/*
 * Shows the current user's group-buy orders as a paged list, filtered by a status tab. Every fetch
 * goes through myGroup, which posts the user id from UserUtils, the tag of the selected tab and a
 * page number. A response for page 1 replaces the adapter's data, and later pages are appended.
 * The page and currentStatus fields are shared by refresh, load, the tab listener and the response
 * callbacks. For orders with status "3", the two row buttons open the goods details or, after a
 * confirmation, delete the order and reload page 1.
 */
package com.milatec.ceramshop.ui.mine.my_group;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.activity_group.MyGroupBean;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.mine.my_group.adt.MyGroupAdt;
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
 *
 * <b>description</b>：我的拼团 <br>
 */
public class MyGroupAty extends BaseAty {

    /**
     * Filled by MyGroupAty_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.my_group_tl_status)
    TabLayout myGroupTlStatus;
    @BindView(R.id.my_group_rv_content)
    RecyclerView myGroupRvContent;
    @BindView(R.id.my_group_srl_refresh)
    SwipeRefreshLayout myGroupSrlRefresh;

    private MyGroupAdt mMyGroupAdt;

    /**
     * Holds the page last requested. Refresh sets it back to 1, each load-more adds one, and a
     * failed load-more takes that one back.
     */
    private int page = 1;

    /**
     * The status sent to the server. The starting value "-1" matches the tag of the All tab, and
     * the other tabs carry "1" to "3".
     */
    private String currentStatus = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_group;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; every network call is made directly from this activity.
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_my_group);

        myGroupSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // Pull-to-refresh reloads page 1 without the progress dialog; onFinish stops the swipe
        // spinner.
        myGroupSrlRefresh.setOnRefreshListener(()->refresh(false));

        initializeStatus();

        myGroupRvContent.setLayoutManager(new LinearLayoutManager(this));
        myGroupRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // mMyGroupAdt is assigned below, before any layout can call this. With no data
                // only the empty view shows, and it gets no top gap; otherwise each item gets 10dp
                // above it.
                if (ListUtils.isEmpty(mMyGroupAdt.getData())) {
                    return;
                }
                outRect.top = dp2px(10);
            }
        });
        mMyGroupAdt = new MyGroupAdt(null);
        mMyGroupAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        mMyGroupAdt.setEnableLoadMore(true);
        // The adapter calls load when the list is scrolled to its end and load-more is enabled.
        mMyGroupAdt.setOnLoadMoreListener(()->load(), myGroupRvContent);
        mMyGroupAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The details screen receives the row's group_list_id under the key "groupListId".
                bundle.putString("groupListId", mMyGroupAdt.getItem(position).getGroup_list_id());
                startActivity(MyGroupDetailsAty.class, bundle);
            }
        });
        mMyGroupAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both click handlers return early when this bean is null.
                MyGroupBean.GroupBean bean = mMyGroupAdt.getItem(position);
                switch (view.getId()) {
                    // 失败查看商品
                    case R.id.my_group_tv_function_one:
                        clickFunctionOne(bean);
                        break;
                    // 失败删除拼团订单
                    case R.id.my_group_tv_function_two:
                        clickFunctionTwo(bean);
                        break;
                }
            }
        });
        myGroupRvContent.setAdapter(mMyGroupAdt);
    }

    @Override
    protected void requestData() {
        // The first load shows the progress dialog. Later refreshes from a tab, a swipe or a
        // delete do not.
        refresh(true);
    }

    @Override
    protected void initialized() {

    }

    private void initializeStatus() {
        // Each tab's tag is the value sent as "status".
        myGroupTlStatus.addTab(myGroupTlStatus.newTab().setText(R.string.str_all).setTag("-1"));
        myGroupTlStatus.addTab(myGroupTlStatus.newTab().setText(R.string.str_underway).setTag("1"));
        myGroupTlStatus.addTab(myGroupTlStatus.newTab().setText(R.string.str_secceed).setTag("2"));
        myGroupTlStatus.addTab(myGroupTlStatus.newTab().setText(R.string.str_failure).setTag("3"));
        // The listener is added after the tabs, so the first tab's automatic selection by addTab
        // starts no request; requestData covers the first load. Reselecting the current tab does
        // nothing.
        myGroupTlStatus.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching the status restarts at page 1 and replaces the list.
                currentStatus = (String) tab.getTag();
                refresh(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * 点击功能一
     */
    private void clickFunctionOne(MyGroupBean.GroupBean bean) {
        if (bean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Only status "3", the Failure tab's tag, has an action here; for other statuses the
        // button does nothing.
        switch (bean.getStatus()) {
            case "3":
                bundle.putString("goodsId", bean.getGoods_id());
                startActivity(CommodityDetailsAty.class, bundle);
                break;
        }
    }

    /**
     * 点击功能二
     */
    private void clickFunctionTwo(MyGroupBean.GroupBean bean) {
        if (bean == null) {
            return;
        }
        switch (bean.getStatus()) {
            // Deletion is offered only for status "3". Confirming shows the progress dialog and
            // calls delGroup, whose success reloads page 1.
            case "3":
                // 弹出删除提示
                new HintDialog().setHintContent(getStr(R.string.str_delete_group_order_hint)).setCallback(new HintDialog.Callback() {
                    @Override
                    public void onConfirm(View v, String tag) {
                        showProgress();
                        delGroup(UserUtils.getUserId(), bean.getGroup_list_id());
                    }
                    @Override
                    public void onCancel(View v, String tag) {}
                }).show(getSupportFragmentManager(), "delete");
                break;
        }
    }

    private void refresh(boolean showProgress) {
        if (showProgress) {
            showProgress();
        }
        // Resetting page before the call makes the response take the replace branch in myGroup.
        page = 1;
        myGroup(UserUtils.getUserId(), currentStatus, page + "");
    }

    private void load() {
        // Incremented before the request. onError takes it back, so a retry asks for the same page
        // again.
        page += 1;
        myGroup(UserUtils.getUserId(), currentStatus, page + "");
    }

    private void myGroup(String m_id, String status, String p) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("status", status);
        params.put("p", p);
        new ApiTool().postApi("ActivityGroup/myGroup", params, new ApiListener<MilaTecResponse<MyGroupBean>>() {
            @Override
            public void onComplete(MilaTecResponse<MyGroupBean> response, Call call, Response response2) {
                MyGroupBean data = response.getData();
                // onComplete expects getData to be non-null.
                List<MyGroupBean.GroupBean> list = data.getList();
                // A response for page 1 is a refresh and replaces the whole list, even if null or
                // empty.
                if ("1".equals(p)) {
                    mMyGroupAdt.setNewData(list);
                    return;
                }
                // A load-more page arriving after a refresh has replaced the list is stale.
                if (!mMyGroupAdt.isLoading()) {
                    return;
                }
                // An empty page ends paging, so the adapter stops asking for more. Otherwise the
                // loading footer is reset first and the rows are then appended.
                if(ListUtils.isEmpty(list)){
                    mMyGroupAdt.loadMoreEnd();
                }else{
                    mMyGroupAdt.loadMoreComplete();
                    mMyGroupAdt.addData(list);
                }
            }

            @Override
            public void onError(String t, Call call, Response response) {
                // A failed page-1 request leaves the list as it was. A failed load-more shows the
                // retry footer and undoes the increment. Example: page 3 fails, page goes back to
                // 2, and the next load asks for 3 again.
                if (!"1".equals(p) && mMyGroupAdt.isLoading()) {
                    mMyGroupAdt.loadMoreFail();
                    page -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The view field is null once the ButterKnife bindings are cleared. This stops the
                // swipe spinner after both refreshes and load-mores.
                if (myGroupSrlRefresh != null && myGroupSrlRefresh.isRefreshing()) {
                    myGroupSrlRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void delGroup(String m_id, String group_list_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("group_list_id", group_list_id);
        new ApiTool().postApi("ActivityGroup/delGroup", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                // Only the message of the response is used.
                showToast(response.getMessage());
                // Reloads page 1 of the current tab so the deleted order leaves the list.
                refresh(false);
            }
        });
    }

}
