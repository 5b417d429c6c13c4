/*
 * Shows the logged-in user's collected goods as a paged list with pull-to-refresh and load-more,
 * fetched from Center/myCollGoods. refresh resets the page to 1 and load moves it forward. A
 * single response handler tells the two apart by the requested page: it replaces the list for
 * page 1 and appends a later page while the adapter is in its load-more state. A long press confirms through HintDialog
 * and posts Goods/doCollect for that row, then reloads page 1. A tap opens the goods detail
 * screen, and a tap on the shop label opens the shop screen; each passes an id in a Bundle.
 */
package com.milatec.ceramshop.ui.mine.my_collect;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.MyCollGoodsBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.mine.my_collect.adt.MyCollectAdt;
import com.milatec.ceramshop.ui.shop.ShopAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.UnitConversionUtils;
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
 * 描述　我的收藏
 */

public class MyCollectAty extends BaseAty {

    @BindView(R.id.my_collect_rv_content)
    RecyclerView myCollectRvContent;
    @BindView(R.id.my_collect_srl_refresh)
    SwipeRefreshLayout myCollectSrlRefresh;

    /**
     * Fixed is_coll value that doCollect sends when the long-press delete dialog is confirmed.
     */
    private final String fIsColl = "1";
    private MyCollectAdt mMyCollectAdt;
    /**
     * Number of the last requested page. refresh sets it to 1, load increments it before
     * requesting, and a failed load-more decrements it so the next attempt asks for the same page.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_collect;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MyCollectAty_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_my_collect);

        myCollectSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // Pull-to-refresh reloads page 1 without the progress dialog; onFinish stops the swipe
        // spinner once the request ends.
        myCollectSrlRefresh.setOnRefreshListener(() -> refresh(false));
        myCollectRvContent.setLayoutManager(new LinearLayoutManager(this));
        myCollectRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 1, 1));

        // Starts with no rows; data arrives only through setNewData or addData in myCollGoods.
        mMyCollectAdt = new MyCollectAdt(null);
        mMyCollectAdt.setEnableLoadMore(true);
        // Reaching the end of the list calls load for the next page. The adapter stays in its
        // loading state until loadMoreComplete, loadMoreEnd or loadMoreFail is called.
        mMyCollectAdt.setOnLoadMoreListener(this::load, myCollectRvContent);
        mMyCollectAdt.setEmptyView(new EmptyView(this)
                .setDrawablePadding(UnitConversionUtils.dp2px(this, 10.0F))
                .setHintIcon(R.drawable.icon_collect_empty)
                .setHint(getStr(R.string.str_collect_empty_hint)));
        mMyCollectAdt.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                new HintDialog()
                        .setHintContent(getStr(R.string.str_commodity_whether_to_confirm_delete))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View view, String tag) {
                                // 取消收藏
                                if (!LoginStatusUtils.checkLoginStatus(MyCollectAty.this)) return;

                                showProgress();
                                // Sends the goods id of the row at position, read when the dialog
                                // is confirmed, together with the fixed fIsColl value.
                                doCollect(getUserId_2()
                                        , mMyCollectAdt.getItem(position).getGoods_id()
                                        , fIsColl);
                            }

                            @Override
                            public void onCancel(View view, String tag) {

                            }
                        }).show(getSupportFragmentManager(), "del");

                // Returning true consumes the long press so it is not also handled as a normal
                // click.
                return true;
            }
        });
        mMyCollectAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyCollGoodsBean.CollectCommodityBean commodity = mMyCollectAdt.getItem(position);

                // 商品详情
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", commodity.getGoods_id());
                startActivity(CommodityDetailsAty.class, bundle);
            }
        });
        mMyCollectAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyCollGoodsBean.CollectCommodityBean commodity = mMyCollectAdt.getItem(position);

                // Only the shop label is registered as a clickable child in MyCollectAdt.convert,
                // so taps on other child ids do nothing here.
                if (view.getId() == R.id.commodity_tv_shop) {
                    // 店铺
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", commodity.getShop_id());
                    startActivity(ShopAty.class, bundle);
                }
            }
        });
        myCollectRvContent.setAdapter(mMyCollectAdt);

    }

    @Override
    protected void initialized() {
        // Closes the screen when the login check fails.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 every time the user returns to this screen, so the list reflects changes
        // made while another screen was on top.
        refresh(false);
    }

    @Override
    protected void requestData() {
        // Only the first load shows the progress dialog; swipe refreshes and reloads after a
        // change pass false.
        refresh(true);
    }

    // -----------------------------------------
    private void refresh(boolean isShowDialog) {
        if (isShowDialog) showProgress();
        // Reset before the request so that the next load asks for page 2.
        page = 1;
        myCollGoods(getUserId_2(), page + "");

    }

    private void load() {
        // Incremented before the request and undone in onError if the load-more fails. For
        // example, after pages 1 and 2 have loaded, a failed page 3 leaves page at 2, so the retry
        // asks for 3 again.
        page++;
        myCollGoods(getUserId_2(), page + "");

    }


    // -----------------------------------------
    private void myCollGoods(String mId, String p) {
        final HttpParams params = new HttpParams();
        // Both values are sent as strings; p is the 1-based page number.
        params.put("m_id", mId, new boolean[0]);
        params.put("p", p, new boolean[0]);

        new ApiTool<MilaTecResponse<MyCollGoodsBean>>().postApi("Center/myCollGoods", params,
                new ApiListener<MilaTecResponse<MyCollGoodsBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<MyCollGoodsBean> response, Call call, Response rawResponse) {
                        List<MyCollGoodsBean.CollectCommodityBean> list = response.getData().getList();
                        // A reply for a later page counts as load-more only while the adapter is
                        // loading. An empty page ends paging, and a non-empty page is appended
                        // after loadMoreComplete.
                        if (!"1".equals(p) && mMyCollectAdt.isLoading()) {
                            // 加载更多
                            if (ListUtils.isEmpty(list)) {
                                // 没有数据（没有更多数据）
                                mMyCollectAdt.loadMoreEnd();

                            } else {
                                // 完成
                                mMyCollectAdt.loadMoreComplete();
                                mMyCollectAdt.addData(list);
                            }
                        } else if ("1".equals(p)) {
                            // A refresh replaces every row, so an empty or null list leaves the
                            // adapter's empty view showing.
                            mMyCollectAdt.setNewData(list);
                        }
                    }

                    @Override
                    public void onError(String result, Call call, Response response) {
                        super.onError(result, call, response);
                        if (!"1".equals(p) && mMyCollectAdt.isLoading()) {
                            // Marks the load-more as failed so its footer can retry, and steps
                            // page back to keep it in step. Refresh errors leave the current rows
                            // in place.
                            mMyCollectAdt.loadMoreFail();
                            page--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after every request, whether it succeeded or failed, so the swipe
                        // spinner never stays on after a reload.
                        if (myCollectSrlRefresh != null && myCollectSrlRefresh.isRefreshing()) {
                            myCollectSrlRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    private void doCollect(String mId, String goodsId, String fIsColl) {
        final HttpParams params = new HttpParams();
        params.put("m_id", mId, new boolean[0]);
        params.put("goods_id", goodsId, new boolean[0]);
        params.put("is_coll", fIsColl, new boolean[0]);

        new ApiTool<MilaTecResponse<Void>>().postApi("Goods/doCollect", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // Shows the server's message, then reloads from page 1 so the list and paging
                // restart from what the server now returns.
                showToast(response.getMessage());

                refresh(false);

            }
        });
    }

}
