/*
 * Lets the user rate a shop for one order. The order id arrives as an intent extra, and two rating
 * bars (service and goods) start at five stars. The BaseAty hooks set the order of work:
 * initialized reads the extra, onCreateActivity sizes and presets the bars, and requestData starts
 * the shop lookup, whose reply fills the cover, the name and shopId. Tapping the confirm menu item
 * posts both ratings together with that shopId. On the reply it shows the server message, flags
 * order lists for refresh through MyOrderUtils and closes the page.
 */
package com.milatec.ceramshop.ui.mine.my_order.evaluate;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.order_info.GetShopInfoByOrderIdBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.utils.MyOrderUtils;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 店铺评分页面
 */
public class ShopEvaluateAty extends BaseAty {
    /**
     * Intent extra key that callers must set; an empty or absent value makes initialized close the
     * page.
     */
    public static final String KEY_ORDER_ID = "orderId";

    @BindView(R.id.evaluate_iv_cover)
    ImageView evaluateIvCover;
    @BindView(R.id.evaluate_tv_commodity_name)
    TextView evaluateTvCommodityName;
    @BindView(R.id.evaluate_rb_service)
    RatingBar evaluateRbService;
    @BindView(R.id.evaluate_rb_product)
    RatingBar evaluateRbProduct;

    /**
     * Set once in initialized and reused as order_id for both the lookup and the comment request.
     */
    private String orderId;
    /**
     * Filled only by the shop-info reply, then sent as shop_id when the rating is submitted.
     */
    private String shopId;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shop_evaluate;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_evaluate);

        initializeRatingBar(evaluateRbService);
        initializeRatingBar(evaluateRbProduct);
        // Both bars start at full marks, so confirming without touching them sends 5.0 for each.
        evaluateRbService.setRating(5);
        evaluateRbProduct.setRating(5);
    }

    @Override
    protected void requestData() {
        getShopInfoByOrderId(orderId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @BindView fields through ShopEvaluateAty_ViewBinding, which looks them up
        // in this window's decor view.
        ButterKnife.bind(ShopEvaluateAty.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_confirm) {
            if (TextUtils.isEmpty(shopId)) {
                return true;
            }
            // getRating returns a float, so the levels go out as strings such as "5.0" or "3.5"
            // under service_level and goods_level.
            shopComment(getUserId_2(), orderId, shopId, String.valueOf(evaluateRbService.getRating()), String.valueOf(evaluateRbProduct.getRating()));
        }
        // The super result is returned, so the confirm tap is not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化评分样式
     *
     * @param ratingBar 评分
     */
    private void initializeRatingBar(RatingBar ratingBar) {
        if (ratingBar == null) {
            return;
        }
        Drawable drawable = ratingBar.getProgressDrawable();
        if (drawable == null) {
            return;
        }
        // getIntrinsicHeight returns -1 when the drawable has no intrinsic size, which is why a
        // negative value leaves the layout untouched.
        int minimumHeight = drawable.getIntrinsicHeight();
        if (minimumHeight < 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = ratingBar.getLayoutParams();
        if (layoutParams == null) {
            // With no existing params, a WRAP_CONTENT pair is created so that only the height is
            // overridden below.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = minimumHeight;
        ratingBar.setLayoutParams(layoutParams);
    }

    /**
     * 根据订单获取店铺信息
     *
     * @param orderId 订单ID
     */
    private void getShopInfoByOrderId(String orderId) {
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);

        // Only onComplete is handled: the bean supplies the shop id, the cover url (img_default as
        // placeholder) and the shop name.
        new ApiTool().postApi("OrderInfo/getShopInfoByOrderId", params, new ApiListener<MilaTecResponse<GetShopInfoByOrderIdBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetShopInfoByOrderIdBean> response, Call call, Response response2) {
                GetShopInfoByOrderIdBean data = response.getData();
                shopId = data.getShop_id();
                ImageLoader.loadUrl2Image(data.getCover_url(), evaluateIvCover, R.drawable.img_default);
                evaluateTvCommodityName.setText(data.getShop_name());
            }
        });
    }

    /**
     * 店铺评分
     *
     * @param m_id         用户ID
     * @param order_id     订单ID
     * @param shop_id      评论的店ID
     * @param service_leve 服务等级
     * @param goods_leve   商品等级
     */
    private void shopComment(String m_id, String order_id, String shop_id, String service_leve, String goods_leve) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("order_id", order_id);
        params.put("shop_id", shop_id);
        params.put("service_level", service_leve);
        params.put("goods_level", goods_leve);

        new ApiTool().postApi("OrderInfo/shopComment", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                showToast(response.getMessage());
                // Sets the shared refresh flag before finishing, so order lists can reload once
                // this page is gone.
                MyOrderUtils.getInstance().setAllRefresh(true);
                finish();
            }
        });
    }

}
