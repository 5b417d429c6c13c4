/*
 * Lists one shop's goods in a two-column grid with pull-to-refresh and paged loading. initialized
 * stores the shop id, onCreateFragment wires the title bar, adapter and listeners, and requestData
 * starts the first refresh. Refresh and load-more both end in goodsList, which posts
 * Goods/goodsList for a page number taken from the field p. Its callbacks replace the list for
 * page 1, append for later pages, roll p back when a later page fails, and stop the refresh
 * spinner when any request finishes.
 */
package com.milatec.ceramshop.ui.shop.fgt;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.ceramshop.bean.goods.GoodsListBean;
import com.milatec.ceramshop.ui.BaseFgt;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.coupon.GetCouponAty;
import com.milatec.ceramshop.ui.shop.fgt.adt.CommodityAdt;
import com.milatec.ceramshop.utils.ResourceUtils;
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
 * 店铺首页：两列显示店铺的商品，下拉刷新、上拉分页；shopId 由 ShopAty 通过 mDataIn 传入。
 */
public class ShopIndexFgt extends BaseFgt {

    @BindView(R.id.shop_index_ll_title)
    LinearLayout shopIndexLlTitle;
    @BindView(R.id.shop_index_rv_content)
    RecyclerView shopIndexRvContent;
    @BindView(R.id.shop_index_srl_refresh)
    SwipeRefreshLayout shopIndexSrlRefresh;

    private CommodityAdt mCommodityAdt;
    /**
     * Sent as shop_id in every request and passed to the coupon screen; it stays empty until
     * initialized runs.
     */
    private String shopId = "";

    // 分页
    private int p = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_shop_index;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        // The cast fails with ClassCastException unless mDataIn holds a String or null.
        shopId = (String) mDataIn;
    }

    @Override
    protected void onCreateFragment(Bundle savedInstanceState) {
        // ShopAty 的状态栏透明，标题栏下移状态栏的高度
        shopIndexLlTitle.setPadding(0, ResourceUtils.getStatusBarHeight(getContext()), 0, 0);
        // 领券中心：本店的优惠券
        shopIndexLlTitle.findViewById(R.id.shop_index_tv_coupon).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(GetCouponAty.KEY_SHOP_ID, shopId);
            startActivity(GetCouponAty.class, bundle);
        });

        shopIndexSrlRefresh.setColorSchemeColors(getClr(R.color.clr_progress));
        // Pull-to-refresh skips the progress dialog because the SwipeRefreshLayout shows its own
        // spinner, which onFinish hides.
        shopIndexSrlRefresh.setOnRefreshListener(() -> refresh(false));

        shopIndexRvContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Starts with no data; the page-1 response fills it through setNewData.
        mCommodityAdt = new CommodityAdt(null);
        mCommodityAdt.setEmptyView(new EmptyView(getContext()).setHint(getStr(R.string.str_shop_index_fgt_empty_hint)));
        mCommodityAdt.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", mCommodityAdt.getItem(position).getGoods_id());
            startActivity(CommodityDetailsAty.class, bundle);
        });
        // The adapter's load-more callback runs load, which asks for page p + 1.
        mCommodityAdt.setOnLoadMoreListener(this::load, shopIndexRvContent);
        shopIndexRvContent.setAdapter(mCommodityAdt);
    }

    @Override
    protected void requestData() {
        // The first request of the screen shows the progress dialog, unlike a pull-to-refresh.
        refresh(true);
    }

    @OnClick(R.id.shop_index_iv_back)
    public void onViewClicked() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void refresh(boolean showProgressDialog) {
        if (showProgressDialog) {
            showProgress();
        }
        // Resetting p to 1 makes onComplete replace the list instead of appending.
        p = 1;
        goodsList(shopId, p);
    }

    private void load() {
        // Pre-increment sends the next page number. Example: after page 2 has loaded, p is 2 and
        // this sends 3; a failure returns p to 2, so the next load retries page 3.
        goodsList(shopId, ++p);
    }

    /**
     * Goods/goodsList：店铺的商品，参数与 AllCommodityFgt 相同，筛选条件为空
     */
    private void goodsList(String shopId, int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("goods_cate_id", "");
        httpParams.put("shop_id", shopId);
        httpParams.put("keywords", "");
        httpParams.put("style", "");
        httpParams.put("sort", "");
        httpParams.put("price_range", "");
        httpParams.put("is_mine", "0");
        // Here p is the parameter, so the callbacks below test the page this request asked for,
        // not whatever the field holds when the response arrives.
        httpParams.put("p", p);

        new ApiTool<MilaTecResponse<GoodsListBean>>().postApi("Goods/goodsList", httpParams, new ApiListener<MilaTecResponse<GoodsListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsListBean> response, Call call, Response cacheResponse) {
                List<ListCommodityBean> data = response.getData().getList();
                // Trace: page 3 with the adapter still loading appends a non-empty list, or ends
                // load-more on an empty one. Page 1 replaces the list. A later page that arrives
                // after the adapter has stopped loading is ignored.
                if (p > 1 && mCommodityAdt.isLoading()) {
                    if (ListUtils.isEmpty(data)) {
                        mCommodityAdt.loadMoreEnd();
                    } else {
                        mCommodityAdt.loadMoreComplete();
                        mCommodityAdt.addData(data);
                    }
                } else if (p == 1) {
                    mCommodityAdt.setNewData(data);
                }
            }

            @Override
            public void onError(String msg, Call call, Response response) {
                super.onError(msg, call, response);
                if (p > 1 && mCommodityAdt.isLoading()) {
                    mCommodityAdt.loadMoreFail();
                    // Undoes the pre-increment in load on the shared field.
                    ShopIndexFgt.this.p--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The null check matters because unbind sets shopIndexSrlRefresh to null once the
                // views are released, which can happen before the response arrives.
                if (shopIndexSrlRefresh != null && shopIndexSrlRefresh.isRefreshing()) {
                    shopIndexSrlRefresh.setRefreshing(false);
                }
            }
        });
    }
}
