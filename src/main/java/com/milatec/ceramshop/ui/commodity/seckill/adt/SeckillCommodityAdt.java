/*
 * Binds one flash-sale goods row: cover image, name, sales message, sale and original prices, a
 * sold-out mark and an action label. Every row reads the one session status stored by
 * setSessionStatus, so that status must be set before rows are bound; switching on a null String
 * throws NullPointerException. Blank text fields fall back to defaults through checkStr before
 * they are formatted or parsed.
 */
package com.milatec.ceramshop.ui.commodity.seckill.adt;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.seckill.GetSeckillGoodsBean;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class SeckillCommodityAdt extends BaseQuickAdapter<GetSeckillGoodsBean.ListBean, BaseViewHolder> {

    /**
     * Session status shared by all rows; of the cases handled in convert, only "2" changes the
     * row, by selecting the action label.
     */
    private String sessionStatus;

    public SeckillCommodityAdt(List<GetSeckillGoodsBean.ListBean> listBeans) {
        super(R.layout.listitem_seckill_commodity, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetSeckillGoodsBean.ListBean listBean) {
        ImageLoader.loadUrl2Image(listBean.getCover(), (ImageView) baseViewHolder.getView(R.id.seckill_commodity_iv_cover), R.drawable.img_default);
        // A blank price becomes "0.00" before it goes into the string resource, and the result is
        // parsed as HTML so the resource can carry markup.
        String sallerPrice = String.format(ResourceUtils.getString(mContext, R.string.str_money_big), checkStr(listBean.getSeckill_price(), "0.00"));
        String marketPrice = String.format(ResourceUtils.getString(mContext, R.string.str_raw_price), checkStr(listBean.getPrice(), "0.00"));
        baseViewHolder
                .setText(R.id.seckill_commodity_tv_name, listBean.getGoods_name())
                .setText(R.id.seckill_commodity_tv_limit, listBean.getSales_msg())
                .setText(R.id.seckill_commodity_tv_price, HtmlCompat.fromHtml(sallerPrice, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.seckill_commodity_tv_raw_price, HtmlCompat.fromHtml(marketPrice, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
        // Blank counts become "0" so the integer comparison below has a value to parse.
        String limit = checkStr(listBean.getNumber_limit(), "0");
        String sales = checkStr(listBean.getSales_num(), "0");
        ImageView soldOut = baseViewHolder.getView(R.id.seckill_commodity_iv_sold_out);
        TextView function = baseViewHolder.getView(R.id.seckill_commodity_tv_function);
        // Row views are recycled, so the selected state left by an earlier item is cleared before
        // this item's status is applied.
        function.setSelected(false);
        switch (sessionStatus) {
            case "1":
                break;
            case "2":
                function.setSelected(true);
                break;
            case "3":
                break;
        }
        // The item is sold out once sales reach the limit. For example, sales "3" and limit "10"
        // give 3 < 10, so the buy label shows; both blank become "0", and 0 < 0 is false, so the
        // sold-out mark shows. Both values must be integer text, or parseInt throws
        // NumberFormatException.
        if (Integer.parseInt(sales) < Integer.parseInt(limit)) {
            soldOut.setVisibility(View.GONE);
            function.setText(R.string.str_to_snap_up);
        } else {
            soldOut.setVisibility(View.VISIBLE);
            function.setText(R.string.str_already_loot_all);
            // Sold out overrides session "2", leaving the label unselected.
            function.setSelected(false);
        }
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    /**
     * 设置默认数据
     */
    private String checkStr(String str, String strDef) {
        // Returns the default for null, blank or whitespace-only text but keeps the untrimmed
        // original otherwise.
        return null == str || TextUtils.isEmpty(str.trim()) ? strDef : str;
    }
}
