/*
 * Shows the logged-in user's coupons in one pull-to-refresh list, with usable coupons first and
 * unusable ones after them. ButterKnife fills the two view fields in onCreate, and
 * onCreateActivity then sets up the swipe colour, both item decorations and the adapter. Both
 * requestData and the swipe gesture go through refresh, which posts the user id to
 * Center/myCoupons. The reply goes to showCoupons, which merges the two lists, resets the group
 * decoration and hands the list to the adapter. onFinish stops the swipe spinner.
 */
package com.milatec.ceramshop.ui.mine.my_coupon;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.MyCouponBean;
import com.milatec.ceramshop.bean.center.MyCouponsBean;
import com.milatec.ceramshop.dec.group.GroupDecoration;
import com.milatec.ceramshop.dec.group.bean.BaseGroupBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.my_coupon.adt.MyCouponAdt;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：我的优惠券
 */
public class MyCouponAty extends BaseAty {

    /**
     * Filled by MyCouponAty_ViewBinding from the layout id; stays unset until ButterKnife.bind
     * runs in onCreate.
     */
    @BindView(R.id.my_coupon_rv_content)
    RecyclerView myCouponRvContent;
    @BindView(R.id.my_coupon_srl_refresh)
    SwipeRefreshLayout myCouponSrlRefresh;

    private MyCouponAdt mMyCouponAdt;
    /**
     * Cleared and given one group again on every showCoupons call, so its state always matches the
     * latest reply.
     */
    private GroupDecoration<BaseGroupBean> groupDecoration;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_coupon;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.my_coupon);
        myCouponSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // The swipe path passes false, so only the swipe spinner shows and no progress dialog is
        // opened on top of it.
        myCouponSrlRefresh.setOnRefreshListener(() -> refresh(false));
        myCouponRvContent.setLayoutManager(new LinearLayoutManager(this));
        // The helper callback is empty, so the group view is drawn as inflated from its layout,
        // with no per-group data bound into it.
        groupDecoration = new GroupDecoration<>(this,new GroupDecoration.Helper<BaseGroupBean>() {
            @Override
            public void callback(View groupView, BaseGroupBean baseGroupBean){
            }
        });
        groupDecoration.setDividerHeight(10);
        myCouponRvContent.addItemDecoration(groupDecoration);
        // Adds a 15dp inset on the left and right of every item, on top of the group decoration's
        // spacing.
        myCouponRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = dp2px(15f);
                outRect.right = dp2px(15f);
            }
        });
        // Starts with no data, so the empty view stays visible until the first reply supplies
        // coupons.
        mMyCouponAdt = new MyCouponAdt(null);
        mMyCouponAdt.setEmptyView(new EmptyView(this)
                .setDrawablePadding(dp2px(10f))
                .setHintIcon(R.drawable.icon_my_coupon_empty)
                .setHint(getStr(R.string.str_my_coupon_empty_hint)));
        myCouponRvContent.setAdapter(mMyCouponAdt);
    }

    @Override
    protected void initialized() {
        // Closes the screen when checkLoginStatus fails, since the request needs a user id.
        if (!LoginStatusUtils.checkLoginStatus(this)) finish();
    }

    @Override
    protected void requestData() {
        refresh(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Builds one list of available coupons followed by unavailable ones. A null or empty part adds
     * nothing to it.
     */
    private void showCoupons(MyCouponsBean myCouponsBean) {
        List<MyCouponBean> coupons = new ArrayList<>();
        List<MyCouponBean> availableCoupons = myCouponsBean.getAvailable_coupons();
        if (!ListUtils.isEmpty(availableCoupons)) coupons.addAll(availableCoupons);
        List<MyCouponBean> unavailableCoupons = myCouponsBean.getUnavailable_coupons();
        if (!ListUtils.isEmpty(unavailableCoupons)) {
            int size = ListUtils.getSize(unavailableCoupons);
            // Marks every unavailable coupon as not usable; the adapter reads this flag to set
            // each row's selected state.
            for (int i = 0; i < size; i++)
                unavailableCoupons.get(i).setUsable(false);
            coupons.addAll(unavailableCoupons);
        }

        // Clears old groups first so repeated refreshes don't stack headers. The single group gets
        // the available count, which is the index where unavailable coupons begin: 3 available and
        // 2 unavailable give 5 rows, and unavailable ones start at index 3.
        groupDecoration.clearGroup();
        groupDecoration.addGroup(ListUtils.getSize(availableCoupons),new BaseGroupBean(R.layout.group_my_coupon));
        mMyCouponAdt.setNewData(coupons);
    }

    private void refresh(boolean isShowProgress) {
        if(isShowProgress) showProgress();
        // There is no paging here, so each refresh reloads the full coupon set for the current
        // user.
        myCoupons(getUserId_2());
    }

    private void myCoupons(String mId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        new ApiTool<MilaTecResponse<MyCouponsBean>>().postApi("Center/myCoupons", params, new ApiListener<MilaTecResponse<MyCouponsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<MyCouponsBean> aty, Call call, Response response) {
                showCoupons(aty.getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The null check guards a view field that may already have been cleared; the
                // spinner is only reset when it is showing.
                if (null != myCouponSrlRefresh && myCouponSrlRefresh.isRefreshing())
                    myCouponSrlRefresh.setRefreshing(false);
            }
        });
    }
}
