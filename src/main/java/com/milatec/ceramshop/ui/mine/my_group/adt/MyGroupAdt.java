/*
 * Binds each MyGroupBean.GroupBean into a listitem_my_group card. convert first writes the texts,
 * using defaults for blank values, and hides every optional view. It then reveals only the views
 * that the item's status string calls for. The avatar strip inside each card is a nested
 * RecyclerView that gets its layout and overlap decoration once, plus a new ParticipantHeadAdt on
 * every bind. The helpers getStr, format, fromHtml and checkStr build the price, count and total
 * texts.
 */
package com.milatec.ceramshop.ui.mine.my_group.adt;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.activity_group.MyGroupBean;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.ceramshop.utils.UnitConversionUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class MyGroupAdt extends BaseQuickAdapter<MyGroupBean.GroupBean, BaseViewHolder> {

    public MyGroupAdt(@Nullable List<MyGroupBean.GroupBean> data) {
        super(R.layout.listitem_my_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGroupBean.GroupBean item) {
        // The three buttons are registered as child clicks, so the host can tell them apart by id.
        // All seven optional views are then hidden, because a recycled card may still show a
        // previous item's views.
        helper.addOnClickListener(R.id.my_group_tv_invite)
                .addOnClickListener(R.id.my_group_tv_function_one)
                .addOnClickListener(R.id.my_group_tv_function_two)
                .setText(R.id.my_group_tv_shop, item.getShop_name())
                .setText(R.id.my_group_tv_status, item.getStatus_msg())
                .setText(R.id.my_group_tv_commodity_name, item.getGoods_name())
                .setText(R.id.my_group_tv_price, fromHtml(format(getStr(R.string.str_money_big), checkStr(item.getGroup_price(), "0.00"))))
                .setText(R.id.my_group_tv_group_number, format(getStr(R.string.str_group_number_hint), checkStr(item.getPeople_limit(), "0")))
                .setText(R.id.my_group_tv_commodity_number, format(getStr(R.string.str_number), checkStr(item.getQuantity(), "0")))
                .setText(R.id.my_group_tv_single_price, fromHtml(format(getStr(R.string.str_raw_price), checkStr(item.getPrice(), "0.00"))))
                .setText(R.id.my_group_tv_total, format(getStr(R.string.str_money), checkStr(item.getAmounts(), "0.00")))
                .setGone(R.id.my_group_rv_participant_head, false)
                .setGone(R.id.my_group_tv_total, false)
                .setGone(R.id.view0, false)
                .setGone(R.id.text1, false)
                .setGone(R.id.my_group_tv_invite, false)
                .setGone(R.id.my_group_tv_function_one, false)
                .setGone(R.id.my_group_tv_function_two, false);
        ImageLoader.loadUrl2Image(item.getCover_path(), (ImageView) helper.getView(R.id.my_group_iv_cover), R.drawable.img_default);
        participantHead((RecyclerView) helper.getView(R.id.my_group_rv_participant_head), item.getPerson_avatar());
        // The status must not be null, since switching on a null String throws
        // NullPointerException. Any value other than "1", "2" or "3" leaves every optional view
        // hidden.
        switch (item.getStatus()) {
            case "1":// 显示邀请按钮
                helper.setGone(R.id.my_group_tv_invite, true);
                break;
            case "2":// 显示参团人头像和合计
                helper.setGone(R.id.my_group_rv_participant_head, true)
                        .setGone(R.id.my_group_tv_total, true)
                        .setGone(R.id.view0, true)
                        .setGone(R.id.text1, true);
                break;
            case "3":// 显示参团人头像、合计和删除订单；is_else 为1时另显示再次购买
                // The button text is set on every bind, because only this status makes
                // function_two visible.
                helper.setText(R.id.my_group_tv_function_two, R.string.str_delete_order)
                        .setGone(R.id.my_group_rv_participant_head, true)
                        .setGone(R.id.my_group_tv_total, true)
                        .setGone(R.id.view0, true)
                        .setGone(R.id.text1, true)
                        .setGone(R.id.my_group_tv_function_two, true);
                // Putting the literal first lets a null is_else simply leave the button hidden.
                if ("1".equals(item.getIs_else()))
                    helper.setText(R.id.my_group_tv_function_one, R.string.str_puy_again)
                            .setGone(R.id.my_group_tv_function_one, true);
                break;
            default:
                break;
        }
    }

    /**
     * 参团人头像处理
     */
    private void participantHead(RecyclerView recyclerView, List<MyGroupBean.PersonAvatarBean> personAvatarBeans) {
        // The layout manager and decoration are added only when absent. Recycled cards reuse this
        // RecyclerView, and adding the decoration again would stack it and deepen the overlap on
        // each bind.
        if (recyclerView.getLayoutManager() == null)
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every avatar after position 0 gets a left offset of minus 5 dp, converted by
                    // dp2px, so it slides under the previous one. At a density of 2, for example,
                    // that is -10 px.
                    if (parent.getChildAdapterPosition(view) > 0) outRect.left = -UnitConversionUtils.dp2px(mContext, 5);
                }
            });
        // A new adapter replaces the previous one on each bind, so the strip always shows this
        // item's avatar list.
        recyclerView.setAdapter(new ParticipantHeadAdt(personAvatarBeans));
    }


    private String getStr(@StringRes int id) {
        return ResourceUtils.getString(mContext, id);
    }

    /**
     * 格式化字符串，如果 formatViewStr 为空则返回 ""
     */
    private String format(String formatViewStr, Object... formatContentStr) {
        // An empty or null pattern gives "" without calling String.format. Otherwise the arguments
        // fill the pattern's placeholders in order.
        if (TextUtils.isEmpty(formatViewStr)) return "";
        return String.format(formatViewStr, formatContentStr);
    }

    /**
     * 处理html文本
     */
    private CharSequence fromHtml(String source) {
        // With FROM_HTML_OPTION_USE_CSS_COLORS, colour names in the markup are read as CSS
        // colours.
        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS);
    }

    /**
     * 检查字符串，如果传入参数 value 为空或空白字符串则返回默认值 defaule
     */
    private String checkStr(String value, String defaule) {
        // The null test comes first, because trim on null would throw. "  " yields the default,
        // while " 5 " is returned untrimmed.
        return value == null || TextUtils.isEmpty(value.trim()) ? defaule : value;
    }
}
