/*
 * Binds each group-buy goods entry to one list row. It loads the cover image, fills the group
 * price, original price and discount text from string-resource templates, and sets the action
 * button's label and selected state from the item's button status. checkStr puts "0.00" in place
 * of blank fields before formatting. getStr reads each template through the adapter's context.
 */
package com.milatec.ceramshop.ui.commodity.group.adt;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.activity_group.GoodsListBean;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class GroupListAdt extends BaseQuickAdapter<GoodsListBean.ListBean, BaseViewHolder> {
    public GroupListAdt(@Nullable List<GoodsListBean.ListBean> data) {
        super(R.layout.listitem_group_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.ListBean item) {
        ImageLoader.loadUrl2Image(item.getCover_path(), helper.getView(R.id.group_list_tv_cover), R.drawable.img_default);
        // A blank or whitespace-only group price falls back to "0.00", so " " is shown as the
        // money template filled with "0.00".
        String price = String.format(getStr(R.string.str_money), checkStr(item.getGroup_price(), "0.00"));
        String rawPrice = String.format(getStr(R.string.str_raw_price), checkStr(item.getPrice(), "0.00"));
        // The people limit uses the same "0.00" fallback as the prices when it is blank.
        String discounts = String.format(getStr(R.string.str_join_group_reduced_price), checkStr(item.getPeople_limit(), "0.00"), checkStr(item.getSave_price(), "0.00"));

        helper.setText(R.id.group_list_tv_name, item.getGoods_name())
                .setText(R.id.group_list_tv_price, price)
                .setText(R.id.group_list_tv_raw_price, HtmlCompat.fromHtml(rawPrice, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.group_list_tv_discounts, discounts);

        TextView group_list_tv_discounts = helper.getView(R.id.group_list_tv_discounts);
        TextView group_list_tv_function_btn = helper.getView(R.id.group_list_tv_function_btn);
        // Rows are recycled, so the selected state is reset first. Otherwise a row last bound with
        // status 1 would stay selected when it is reused for status 3.
        group_list_tv_discounts.setSelected(false);
        group_list_tv_function_btn.setSelected(false);
        // String concatenation turns the status into text so it can match the string cases. Any
        // status other than 1, 2 or 3 matches no case: both views stay unselected and the button
        // keeps its earlier text.
        switch ("" + item.getGroup_button_status()) {
            case "1":
                group_list_tv_discounts.setSelected(true);
                group_list_tv_function_btn.setSelected(true);
                group_list_tv_function_btn.setText(R.string.str_go_open_group);
                break;
            case "2":
                group_list_tv_discounts.setSelected(true);
                group_list_tv_function_btn.setSelected(true);
                group_list_tv_function_btn.setText(R.string.str_go_piece_together_group);
                break;
            // Status 3 changes only the label and leaves both views unselected.
            case "3":
                group_list_tv_function_btn.setText(R.string.str_already_loot_all);
                break;
        }
    }

    /**
     * Returns def for null, empty or all-whitespace input; any other string is returned untrimmed.
     */
    private String checkStr(String string, String def) {
        return TextUtils.isEmpty(string) || TextUtils.isEmpty(string.trim()) ? def : string;
    }

    private String getStr(int resId) {
        return ResourceUtils.getString(mContext, resId);
    }
}
