/*
 * Lists a shop's claimable coupons and lets the user claim them. couponCenter posts the member id
 * and shop id to Index/couponCenter and replaces the adapter data with the returned list.
 * receiveCoupon posts a coupon's unique code to Center/receiveCoupon and reloads the list on
 * success. Loading is triggered on opening, by pull-to-refresh, by the activity restarting and
 * after a claim.
 */
package com.milatec.ceramshop.ui.coupon;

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
import com.milatec.ceramshop.bean.index.CouponCenterBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.coupon.adt.GetCouponAdt;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：领取优惠券
 */
public class GetCouponAty extends BaseAty {
    /**
     * Created in onCreateActivity; the item decoration and the click listener read it later, when
     * the list is laid out or tapped.
     */
    private GetCouponAdt mGetCouponAdt;

    @BindView(R.id.get_coupon_srl_refresh)
    SwipeRefreshLayout getCouponSrlRefresh;
    @BindView(R.id.get_coupon_rv_content)
    RecyclerView getCouponRvContent;

    /**
     * Intent extra key for the shop id; a missing or empty extra becomes "" in initialized.
     */
    public static final String KEY_SHOP_ID = "shopId";
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through GetCouponAty_ViewBinding; onCreateActivity uses those
        // views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        shopId = intent.getStringExtra(KEY_SHOP_ID);
        // Turning null into "" means shop_id is always put into the request parameters as a
        // string.
        if (TextUtils.isEmpty(shopId)) {
            shopId = "";
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_coupon);

        getCouponSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        getCouponSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(false);
            }
        });

        getCouponRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Gives each item 15dp side margins and a 10dp top gap, but none while the data list is
        // empty, so the empty view is laid out without these offsets.
        getCouponRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (ListUtils.isEmpty(mGetCouponAdt.getData())) {
                    return;
                }
                outRect.left = dp2px(15);
                outRect.top = dp2px(10);
                outRect.right = dp2px(15);
            }
        });

        mGetCouponAdt = new GetCouponAdt(null);
        mGetCouponAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        mGetCouponAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.get_coupon_tv_get:
                        // A tap does nothing unless the claim button is in the selected state,
                        // which the row's adapter controls.
                        if (!view.isSelected()) {
                            return;
                        }
                        // When checkLoginStatus returns false, the method returns and no claim
                        // request is sent.
                        if (!LoginStatusUtils.checkLoginStatus(GetCouponAty.this)) {
                            return;
                        }
                        receiveCoupon(getUserId_2(), mGetCouponAdt.getItem(position).getUnique_code());
                        break;
                }
            }
        });
        getCouponRvContent.setAdapter(mGetCouponAdt);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads each time the activity comes back from the stopped state; getUserId_2 is read
        // again, so a change of user in the meantime is picked up.
        refresh(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_get_coupon;
    }

    @Override
    protected void requestData() {
        refresh(true);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    /**
     * Passing true adds the progress dialog; the swipe, restart and post-claim paths all pass
     * false.
     */
    private void refresh(boolean isLoading) {
        if (isLoading) {
            showProgress();
        }
        couponCenter(getUserId_2(), shopId);
    }

    /**
     * 店铺优惠券中心
     */
    private void couponCenter(String m_id, String shopId) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("shop_id", shopId);
        new ApiTool<MilaTecResponse<CouponCenterBean>>().postApi("Index/couponCenter", params, new ApiListener<MilaTecResponse<CouponCenterBean>>() {
            @Override
            public void onComplete(MilaTecResponse<CouponCenterBean> response, Call call, Response ooResponse) {
                // Replaces the whole list, since this screen has no paging.
                mGetCouponAdt.setNewData(response.getData().getList());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the pull-to-refresh spinner always stops; the
                // null check covers a view field already cleared by unbind.
                if (getCouponSrlRefresh != null && getCouponSrlRefresh.isRefreshing()) {
                    getCouponSrlRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon(String m_id, String cpn_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("unique_code", cpn_id);
        new ApiTool<MilaTecResponse<Void>>().postApi("Center/receiveCoupon", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response ooResponse) {
                // Reloads the list so it shows the coupon's state after claiming.
                refresh(false);
            }
        });
    }
}
