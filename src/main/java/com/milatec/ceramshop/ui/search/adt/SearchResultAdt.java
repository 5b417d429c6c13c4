/*
 * Renders a mixed list of goods and shop rows in one RecyclerView through
 * BaseMultiItemQuickAdapter: item type 1 uses the commodity layout and type 16 the shop layout.
 * convert switches on getItemType and also checks the bean class, so an item whose type and class
 * disagree is not bound. The bind methods fill string resource templates with price, sales and
 * praise values, and checkStr swaps in a default when a field is blank. Prices are rendered as
 * HTML with HtmlCompat, and shop rows resize their RatingBar to the height of the star drawable.
 */
package com.milatec.ceramshop.ui.search.adt;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.ceramshop.bean.shop.ShopListBean;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.control.flowlayout.FlowLayout;
import com.milatec.tab.control.flowlayout.TagAdapter;
import com.milatec.tab.control.flowlayout.TagFlowLayout;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

/**
 * 搜索结果适配
 */
public class SearchResultAdt extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Only types 1 and 16 get a layout registered here.
     */
    public SearchResultAdt(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.listitem_commodity);// 商品
        addItemType(16, R.layout.listitem_shop);// 店铺
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:// 商品
                // A type-1 item that is not a ListCommodityBean leaves the row's views unchanged.
                if (item instanceof ListCommodityBean) bindCommodityData(helper, (ListCommodityBean) item);
                break;
            case 16:// 店铺
                if (item instanceof ShopListBean.ListBean) bindShopData(helper, (ShopListBean.ListBean) item);
                break;
        }
    }

    /**
     * 绑定商品数据
     */
    private void bindCommodityData(BaseViewHolder helper, ListCommodityBean bean) {
        ImageLoader.loadUrl2Image(bean.getCover_path(),
                helper.<ImageView>getView(R.id.commodity_iv_cover), R.drawable.img_default);

        String price = bean.getPrice();
        // A blank price is shown as 0.00 in the str_money_big template, and the result is parsed
        // as HTML so the template can style parts of it.
        String priceStr = String.format(ResourceUtils.getString(mContext, R.string.str_money_big), checkStr(price, "0.00"));

        String rawPrice = bean.getMarket_price();
        String rawPriceStr = String.format(ResourceUtils.getString(mContext, R.string.str_raw_price), checkStr(rawPrice, "0.00"));

        String sales = bean.getSales();
        String salesStr = String.format(ResourceUtils.getString(mContext, R.string.str_sales_volume_value), checkStr(sales, "0"));

        // Registers the shop name view as a child click target, so taps on it go to the adapter's
        // child click listener and not the row click.
        helper.addOnClickListener(R.id.commodity_tv_shop)
                .setText(R.id.commodity_tv_name, bean.getGoods_name())
                .setText(R.id.commodity_tv_price, HtmlCompat.fromHtml(priceStr, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.commodity_tv_raw_price, HtmlCompat.fromHtml(rawPriceStr, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.commodity_tv_sales, salesStr)
                .setText(R.id.commodity_tv_shop, bean.getShop_name())
                // 隐藏运费
                .setGone(R.id.commodity_tv_freight, false)
                .setGone(R.id.commodity_tv_raw_price, Float.parseFloat("0.00") < Float.parseFloat(checkStr(bean.getMarket_price(), "0.00"))
                );
    }

    /**
     * 绑定店铺数据
     */
    private void bindShopData(BaseViewHolder helper, ShopListBean.ListBean bean) {
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.shop_rb_star);
        // The praise rate becomes the star count; blank gives 0 stars, and text that is not a
        // number throws NumberFormatException.
        ratingBar.setRating(Float.parseFloat(checkStr(bean.getPraise_rate(), "0")));
        // Runs after the rating is set and adjusts only the bar's height to match the star image.
        initializeRatingBar(ratingBar);

        ImageLoader.loadUrl2Image(bean.getCover_path(),
                helper.<ImageView>getView(R.id.shop_iv_cover), R.drawable.img_default);

        String praise = bean.getPraise_rate();
        String praiseStr = String.format(ResourceUtils.getString(mContext, R.string.str_star_number), checkStr(praise, "0"));

        String sales = bean.getSales();
        String salesStr = String.format(ResourceUtils.getString(mContext, R.string.str_sales_volume_value), checkStr(sales, "0"));

        helper.setText(R.id.shop_tv_name, bean.getShop_name())
                .setText(R.id.shop_tv_star, praiseStr)
                .setText(R.id.shop_tv_sales, salesStr);
    }

    private void shopActivity(TagFlowLayout shopActivity, List<String> data) {
        // Builds one tag view per string in data.
        shopActivity.setAdapter(new TagAdapter<String>(data) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with the parent for its layout params but not attached, because the
                // flow layout adds the returned view itself.
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_activity, parent, false);
                ((TextView) item.findViewById(R.id.shop_activity_tv_item)).setText(s);
                return item;
            }
        });
    }

    private String checkStr(String value, String defaultValue) {
        // Whitespace-only counts as blank: "  " returns the default, while " 5 " is returned
        // untrimmed.
        return TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim()) ? defaultValue : value;
    }

    /**
     * 初始化 ratingBar ...确保 rating bar 的高度 是星图的 实际 大小
     */
    private void initializeRatingBar(RatingBar ratingBar) {
        ViewGroup.LayoutParams layoutParams = ratingBar.getLayoutParams();
        // A bar without layout params gets wrap_content params before its height is changed.
        if (null == layoutParams)
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Resources resources = mContext.getResources();
        // The themed getDrawable overload exists from Lollipop on; older versions use the call
        // without a theme.
        Drawable star = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
                resources.getDrawable(R.drawable.icon_star_without, mContext.getTheme()) : resources.getDrawable(R.drawable.icon_star_without);
        int drawableHeight = star.getIntrinsicHeight();
        // A drawable with no intrinsic height reports -1, so the height is set only when it is
        // positive and otherwise keeps its previous value.
        if (0 < drawableHeight) layoutParams.height = drawableHeight;
        ratingBar.setLayoutParams(layoutParams);
    }

}
