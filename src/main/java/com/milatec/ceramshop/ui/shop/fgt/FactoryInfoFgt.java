/*
 * Shows one shop's profile: cover, name, phone, monthly sales, service and quality ratings, notice
 * and address, plus a star for collecting the shop. The shop id arrives as mDataIn in initialized.
 * requestData then calls refresh, which posts Shop/shopAddressInfo with the user and shop ids, and
 * showData caches the reply and fills the views. Taps go through onViewClicked: collecting posts
 * Center/shopCollect and then reloads quietly so the star shows the new state, while dialing and
 * opening the factory context screen read the cached reply. Scrolling fades the toolbar background
 * and title in over the first 300 dp.
 */
package com.milatec.ceramshop.ui.shop.fgt;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.shop.ShopAddressInfoBean;
import com.milatec.ceramshop.ui.BaseFgt;
import com.milatec.ceramshop.ui.login.LoginAty;
import com.milatec.ceramshop.ui.shop.context.FactoryContextAty;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 工厂资料
 */
public class FactoryInfoFgt extends BaseFgt {
    /**
     * Filled by FactoryInfoFgt_ViewBinding's constructor and set back to null by its unbind, so
     * these are usable only between those two calls.
     */
    @BindView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @BindView(R.id.scroll_nsv)
    NestedScrollView scrollNsv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    @BindView(R.id.shop_cover_iv)
    CircleImageView shopCoverIv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.sales_volume_tv)
    TextView salesVolumeTv;
    @BindView(R.id.service_star_rb)
    RatingBar serviceStarRb;
    @BindView(R.id.service_star_tv)
    TextView serviceStarTv;
    @BindView(R.id.quality_star_rb)
    RatingBar qualityStarRb;
    @BindView(R.id.quality_star_tv)
    TextView qualityStarTv;
    @BindView(R.id.phone_code_tv)
    TextView phoneCodeTv;
    @BindView(R.id.address_group)
    Group addressGroup;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.factory_context_tv)
    TextView factoryContextTv;
    @BindView(R.id.notice_tv)
    TextView noticeTv;
    @BindView(R.id.parent_cl)
    ConstraintLayout parentCl;

    /**
     * Set from mDataIn in initialized and sent unchanged with both requests.
     */
    private String shopId;
    /**
     * Latest data from Shop/shopAddressInfo. It stays null until a reply with data arrives, and
     * the click handlers that need shop details return early while it is null.
     */
    private ShopAddressInfoBean shopAddressInfoBean;

    // ================================================================================

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: this fragment builds and posts its own requests in shopAddressInfo and
        // shopCollect.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_factory_info;
    }

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // Top padding equal to the status bar height keeps the toolbar's contents below the status
        // bar.
        titleToolbar.setPadding(0, ResourceUtils.getStatusBarHeight(getContext()), 0, 0);

        scrollNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Toolbar opacity follows scroll distance: ratio = scrollY / (300 dp in px),
                // capped at 1. For example, at density 3 the limit is 900 px, so scrollY 450 gives
                // ratio 0.5 and alpha (int)(255 * 0.5) = 127 for both the action_bg background and
                // the white title. At 900 px and beyond, both are opaque.
                float duration = Math.abs(scrollY);
                float maxHeight = AutoSizeUtils.dp2px(getContext(), 300);
                float ratio = (float) (duration / maxHeight);
                if (ratio >= 1) ratio = 1;
                titleToolbar.setBackgroundColor(Color.argb((int) (255 * ratio), Color.red(getClr(R.color.action_bg)), Color.green(getClr(R.color.action_bg)), Color.blue(getClr(R.color.action_bg))));
                titleTv.setTextColor(Color.argb((int) (255 * ratio), 255, 255, 255));
            }
        });

        // Both bars are sized here, before any data arrives, so the stars draw at the drawable's
        // own height from the start.
        initializeRatingBar(serviceStarRb);
        initializeRatingBar(qualityStarRb);
    }

    @Override
    protected void initialized() {
        // The fragment's input is taken as the shop id, and a value of another type fails this
        // cast. refresh sends shopId unchanged, so it has to be set before the first load.
        shopId = (String) mDataIn;
    }

    @Override
    protected void requestData() {
        // The first load shows the progress indicator; the reload after collecting passes false.
        refresh(true);
    }

    // ================================================================================

    private void initializeRatingBar(RatingBar ratingBar) {
        // Sets the bar's layout height to its progress drawable's intrinsic height. The bar is
        // left unchanged when it is null, has no progress drawable, or the drawable reports no
        // positive height (for example -1 for a drawable without one). Missing layout params are
        // replaced with wrap_content ones.
        if (ratingBar == null) return;
        // 根据进度绘制图片 宽高是不用更改的， 所以获取到进度图片后，再根据进度图片的高来更改这个rb的高
        Drawable progressDrawable = ratingBar.getProgressDrawable();
        if (progressDrawable == null) return;
        // 修改RatingBar的高度
        ViewGroup.LayoutParams params = ratingBar.getLayoutParams();
        if (params == null) params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = progressDrawable.getIntrinsicHeight();
        if (height <= 0) return;
        params.height = height;
        ratingBar.setLayoutParams(params);
    }

    private void isImageViewCollect(boolean isCollected) {
        // mutate() gives this drawable its own state, so tinting it does not alter other uses of
        // icon_star_white; the wrapped copy is what gets shown.
        Drawable iconStar = ResourceUtils.getDrawable(getContext(), R.drawable.icon_star_white);
        Drawable wrap = DrawableCompat.wrap(iconStar.mutate());
        // When collected, the icon is tinted with clr_main at its own alpha but each colour
        // channel is scaled to 80% by integer division: red 255 becomes 204, and 101 becomes 80.
        // When not collected, the icon keeps its own white. collectIv's selected state mirrors the
        // flag in both cases.
        if (isCollected) {
            DrawableCompat.setTintList(wrap, ColorStateList.valueOf(Color.argb(Color.alpha(getClr(R.color.clr_main)), Color.red(getClr(R.color.clr_main)) * 8 / 10, Color.green(getClr(R.color.clr_main)) * 8 / 10, Color.blue(getClr(R.color.clr_main)) * 8 / 10)));
        }
        collectIv.setSelected(isCollected);
        collectIv.setImageDrawable(wrap);
    }
    // ================================================================================

    @OnClick({R.id.back_iv, R.id.collect_iv, R.id.phone_code_tv, R.id.address_group, R.id.factory_context_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                getActivity().finish();
                break;
            case R.id.collect_iv:
                // With no user id the tap opens LoginAty instead. Otherwise the collect request is
                // sent, and its reply triggers a reload that updates the star.
                if (TextUtils.isEmpty(getUserId())) {
                    startActivity(LoginAty.class, null);
                } else
                    shopCollect(getUserId(), shopId);
                break;
            case R.id.phone_code_tv:
                // Does nothing until shop data has loaded. The number dialled comes from the
                // cached bean, not from the label's text.
                if (shopAddressInfoBean == null) return;
                dial(shopAddressInfoBean.getShop_info().getShop_mobile());
                break;
            case R.id.address_group: {
                if (shopAddressInfoBean == null) return;
                ShopAddressInfoBean.AddressBean addressBean = shopAddressInfoBean.getShop_info().getAddress();
                if (addressBean == null) return;
                shopAddressInfoBean.getShop_info().getShop_name();
            }
            break;
            case R.id.factory_context_tv: {
                if (shopAddressInfoBean == null) return;
                Bundle bundle = new Bundle();
                // The environment list goes to FactoryContextAty under the key envArr; the cast
                // requires getEnv_arr to return an ArrayList of Parcelable items.
                bundle.putParcelableArrayList("envArr", (ArrayList<? extends Parcelable>) shopAddressInfoBean.getShop_info().getEnv_arr());
                startActivity(FactoryContextAty.class, bundle);
            }
            break;
        }
    }

    private void mapNavigation(String address, String lat, String lng) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 调用高德地图，将工厂信息传入
        intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=appname&poiname=" + address + "&lat=" + lat + "&lon=" + lng + "&dev=0"));
        intent.setPackage("com.autonavi.minimap");
        try {
            startActivity(intent);
        } catch (Exception e) {
            showToast(R.string.str_ali_map_uninstalled_hint);
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is needed.
     */
    private void dial(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    // ================================================================================

    /**
     * 展示店铺信息
     *
     * @param shopAddressInfoBean 店铺信息
     */
    private void showData(@Nullable ShopAddressInfoBean shopAddressInfoBean) {
        // A null bean, such as a reply without data, leaves both the views and the cached bean as
        // they were.
        if (shopAddressInfoBean == null) return;
        this.shopAddressInfoBean = shopAddressInfoBean;
        // Only the exact string "1" counts as collected; calling equals on the literal also keeps
        // a null value from throwing.
        isImageViewCollect("1".equals(shopAddressInfoBean.getIs_coll()));// 是否收藏
        ShopAddressInfoBean.ShopInfoBean shop_info = shopAddressInfoBean.getShop_info();// 店铺信息
        // 店铺头像
        ImageLoader.loadUrl2Image(shop_info.getCover_path(), shopCoverIv, R.drawable.img_default);
        // 店铺名称
        shopNameTv.setText(shop_info.getShop_name());
        // 手机
        phoneCodeTv.setText(shop_info.getShop_mobile());
        // 月销量
        salesVolumeTv.setText(String.format(getStr(R.string.str_month_sales), shopAddressInfoBean.getSales()));
        // 服務星级
        String slevel = shop_info.getSlevel();
        // An empty or null level becomes "0.0", so the bar and its label both read zero instead of
        // parsing an empty string.
        if (TextUtils.isEmpty(slevel)) slevel = "0.0";
        serviceStarRb.setRating(Float.parseFloat(slevel));
        serviceStarTv.setText(slevel);
        // 品质星级
        String glevel = shop_info.getGlevel();
        if (TextUtils.isEmpty(glevel)) glevel = "0.0";
        qualityStarRb.setRating(Float.parseFloat(glevel));
        qualityStarTv.setText(glevel);
        // 公告
        noticeTv.setText(shopAddressInfoBean.getAnnouncement());
        // toolbar title
        titleTv.setText(shop_info.getShop_name());
        // 店铺地址
        ShopAddressInfoBean.AddressBean addressBean = shopAddressInfoBean.getShop_info().getAddress();
        // The address parts are joined with no separator. With no address object the label is
        // cleared so an earlier value does not remain.
        if (addressBean != null)
            addressTv.setText(addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getDistrict_name() + addressBean.getAddress());
        else {
            addressTv.setText("");
        }
    }

    // ================================================================================

    /**
     * 刷新全部
     */
    private void refresh(boolean isShowLoading) {
        // Progress shows only when asked for; the reply is handled in shopAddressInfo's callback.
        if (isShowLoading) showProgress();
        shopAddressInfo(getUserId(), shopId);
    }

    // ================================================================================

    /**
     * 店铺信息接口
     * Shop/shopAddressInfo
     * <p>
     * m_id  会员ID
     * shop_id  店铺ID
     */
    private void shopAddressInfo(String m_id, String shop_id) {
        HttpParams params = new HttpParams();
        params.put("shop_id", shop_id);
        params.put("m_id", m_id);
        new ApiTool<ShopAddressInfoBean>().postApi(
                "Shop/shopAddressInfo",
                params,
                new ApiListener<MilaTecResponse<ShopAddressInfoBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<ShopAddressInfoBean> shopAddressInfoBeanMilaTecResponse, Call call, Response response) {
                        // Only the completion callback is handled; its data, which may be null,
                        // goes straight to showData.
                        ShopAddressInfoBean shopAddressInfoBean = shopAddressInfoBeanMilaTecResponse.getData();
                        showData(shopAddressInfoBean);
                    }
                }
        );
    }

    /**
     * 收藏店铺接口
     * Center/shopCollect
     * <p>
     * m_id  会员id
     * shop_id  店铺id
     */
    private void shopCollect(String m_id, String shop_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("shop_id", shop_id);
        new ApiTool<Void>().postApi(
                "Center/shopCollect",
                params,
                new ApiListener<MilaTecResponse<Void>>() {
                    @Override
                    public void onComplete(MilaTecResponse<Void> voidMilaTecResponse, Call call, Response response) {
                        // The server's message is shown as it comes, then the data reloads without
                        // a progress indicator so the star matches the new collected state.
                        showToast(voidMilaTecResponse.getMessage());
                        refresh(false);
                    }
                }
        );
    }
}
