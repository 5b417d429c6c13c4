/*
 * Lets the user pick one of their coupons usable for a shop's order and returns it to the caller
 * as an activity result. The caller passes the shop id and goods amount. refresh and load post
 * them with a page number to Flow/getUserCoupons: refresh replaces the list from page 1, and load
 * appends the next page. Tapping a coupon sets the ConfirmOrderUtils refresh flag and returns
 * RESULT_OK with the shop id and the coupon's m_cpn_id.
 */
package com.milatec.ceramshop.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.MyCouponBean;
import com.milatec.ceramshop.bean.flow.GetUserCouponsBean;
import com.milatec.ceramshop.dec.group.GroupDecoration;
import com.milatec.ceramshop.dec.group.bean.BaseGroupBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.coupon.adt.UseCouponAdt;
import com.milatec.ceramshop.utils.ConfirmOrderUtils;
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
 * 描述：使用优惠券
 */
public class UseCouponAty extends BaseAty {

    /**
     * The input and result shop-id keys share the value "shopId", so the caller reads back the
     * shop id under the same key it sent.
     */
    public static final String KEY_SHOP_ID = "shopId";
    public static final String KEY_GOODS_AMOUNTS = "goodsAmounts";
    public static final String RESULT_KEY_M_CPN_ID = "mCpnId";
    public static final String RESULT_KEY_SHOP_ID = "shopId";

    private String shopId;
    private String goodsAmounts;

    @BindView(R.id.use_coupon_srl_refresh)
    SwipeRefreshLayout useCouponSrlRefresh;
    @BindView(R.id.use_coupon_rv_content)
    RecyclerView useCouponRvContent;

    private GroupDecoration<BaseGroupBean> groupDecoration;

    private UseCouponAdt mUseCouponAdt;

    /**
     * Last requested page, counted from 1. load increments it before requesting, and onError
     * decrements it after a failed load-more, so a retry asks for the same page.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initialized() {
        // finish() is called when the user is not logged in, or when either the shop id extra or
        // the goods amount extra is missing or empty.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }

        Intent intent = getIntent();
        shopId = intent.getStringExtra(KEY_SHOP_ID);
        goodsAmounts = intent.getStringExtra(KEY_GOODS_AMOUNTS);
        if (TextUtils.isEmpty(shopId) || TextUtils.isEmpty(goodsAmounts)) {
            finish();
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.my_coupon);

        useCouponSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        useCouponSrlRefresh.setOnRefreshListener(() -> refresh(false));

        useCouponRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Group decoration with a divider height of 10; its helper callback does nothing with the
        // item view or group bean.
        groupDecoration = new GroupDecoration<>(this, new GroupDecoration.Helper<BaseGroupBean>() {
            @Override
            public void callback(View itemView, BaseGroupBean groupBean) {
            }
        });
        groupDecoration.setDividerHeight(10);
        useCouponRvContent.addItemDecoration(groupDecoration);
        // Adds 15dp left and right margins to every item, with no top offset and no check for an
        // empty list.
        useCouponRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = dp2px(15);
                outRect.right = dp2px(15);
            }
        });

        mUseCouponAdt = new UseCouponAdt(null);
        mUseCouponAdt.setEnableLoadMore(true);
        // Load-more calls load() when the list is scrolled to its end.
        mUseCouponAdt.setOnLoadMoreListener(() -> load(), useCouponRvContent);
        mUseCouponAdt.setEmptyView(new EmptyView(this).setDrawablePadding(dp2px(10))
                .setHintIcon(R.drawable.icon_my_coupon_empty)
                .setHint(getStr(R.string.str_my_coupon_empty_hint)));
        mUseCouponAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds the result from the tapped coupon: the shared ConfirmOrderUtils refresh
                // flag is set first, then the shop id and m_cpn_id are returned with RESULT_OK and
                // the screen closes.
                MyCouponBean item = mUseCouponAdt.getItem(position);
                ConfirmOrderUtils.getInstance().setRefresh(true);
                Intent intent = new Intent();
                intent.putExtra(RESULT_KEY_SHOP_ID, shopId);
                intent.putExtra(RESULT_KEY_M_CPN_ID, item.getM_cpn_id());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        useCouponRvContent.setAdapter(mUseCouponAdt);
    }

    @Override
    protected void requestData() {
        // The first load shows the progress dialog; pull-to-refresh passes false because its own
        // spinner is already visible.
        refresh(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_use_coupon;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    private void refresh(boolean isLoading) {
        if (isLoading) {
            showProgress();
        }
        // Refresh always restarts at page 1, so load-more continues from 2 afterwards.
        page = 1;
        getUserCoupons(UserUtils.getUserId(), shopId, goodsAmounts, page + "");
    }

    private void load() {
        page += 1;
        getUserCoupons(UserUtils.getUserId(), shopId, goodsAmounts, page + "");
    }

    /**
     * 获取订单店铺可使用的优惠券列表
     *
     * @param m_id         会员编号
     * @param shop_id      店铺编号
     * @param goods_amount 订单店铺总金额
     */
    private void getUserCoupons(String m_id, String shop_id, String goods_amount, String p) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("shop_id", shop_id);
        params.put("goods_amounts", goods_amount);
        params.put("p", p);
        new ApiTool<MilaTecResponse<GetUserCouponsBean>>().postApi("Flow/getUserCoupons", params, new ApiListener<MilaTecResponse<GetUserCouponsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetUserCouponsBean> response, Call call, Response ooResponse) {
                // The requested page tells a load-more response apart from a refresh. For page 1
                // the list is replaced. For a later page while loading, an empty page calls
                // loadMoreEnd, which stops further loads; otherwise the page is appended and the
                // load is marked complete. For example, an empty page 3 ends paging after two
                // pages.
                List<MyCouponBean> list = response.getData().getList();
                if ("1".equals(p)) {
                    mUseCouponAdt.setNewData(list);
                } else if (mUseCouponAdt.isLoading()) {
                    if (ListUtils.isEmpty(list)) {
                        mUseCouponAdt.loadMoreEnd();
                    } else {
                        mUseCouponAdt.loadMoreComplete();
                        mUseCouponAdt.addData(list);
                    }
                }
            }

            @Override
            public void onError(String message, Call call, Response ooResponse) {
                // Only a failed load-more rolls back the page: if page 2 fails, page goes back to
                // 1, so the next load asks for 2 again. A failed refresh leaves the current list
                // untouched.
                if (!"1".equals(p) && mUseCouponAdt.isLoading()) {
                    mUseCouponAdt.loadMoreFail();
                    page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, stopping the pull-to-refresh spinner if it is
                // showing.
                if (useCouponSrlRefresh != null && useCouponSrlRefresh.isRefreshing()) {
                    useCouponSrlRefresh.setRefreshing(false);
                }
            }
        });
    }
}
