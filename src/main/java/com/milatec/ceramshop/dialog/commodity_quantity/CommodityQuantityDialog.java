/*
 * Bottom-anchored dialog that shows one product's cover, name and price and lets the user pick a
 * quantity before confirming. The caller must set a CommodityInfo before the dialog binds, because
 * bindContent reads it without a null check. The quantity has no field of its own: it lives only
 * in quantityTv's text, and the minus, plus and confirm handlers each parse that text afresh. On
 * confirm, an optional listener receives the product, the parsed quantity and the dialog tag, and
 * the dialog then closes.
 */
package com.milatec.ceramshop.dialog.commodity_quantity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.BaseDialog;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;

/**
 * 商品数量弹窗
 */
public class CommodityQuantityDialog extends BaseDialog<CommodityQuantityDialog.Holder> {

    /**
     * Optional; confirm still dismisses the dialog when this is null.
     */
    private OnQuantityChangedListener mOnQuantityChangedListener;
    /**
     * Must be non-null by the time bindContent runs, since its getters are called directly.
     */
    private CommodityInfo commodityInfo;

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void bindContent(Holder holder) {
        holder.closeIv.setOnClickListener(v -> dismiss());
        holder.minusTv.setOnClickListener(v -> {
            String quantityStr = holder.quantityTv.getText().toString();
            // Empty text counts as 1, so pressing minus on an empty field shows 1.
            int quantity = Integer.parseInt(TextUtils.isEmpty(quantityStr) ? "1" : quantityStr);
            // Keeps a floor of 1: from 2 minus gives 1, and from 1 it stays 1.
            if (1 < quantity) {
                quantity -= 1;
            }
            holder.quantityTv.setText(String.valueOf(quantity));
        });
        holder.additionTv.setOnClickListener(v -> {
            String quantityStr = holder.quantityTv.getText().toString();
            // Same empty-text fallback as minus, so plus on an empty field shows 2.
            int quantity = Integer.parseInt(TextUtils.isEmpty(quantityStr) ? "1" : quantityStr);
            // No upper bound is applied; plus from 5 gives 6.
            quantity += 1;
            holder.quantityTv.setText(String.valueOf(quantity));
        });
        ImageLoader.loadUrl2Image(commodityInfo.getCoverPath(), holder.coverIv, R.drawable.img_default);
        holder.nameTv.setText(commodityInfo.getCommodityName());
        // Inserts the price string into the str_money_big resource format and parses the result as
        // HTML, with CSS colors honored, so markup in the resource styles the price.
        holder.priceTv.setText(HtmlCompat.fromHtml(String.format(ResourceUtils.getString(getContext(), R.string.str_money_big), commodityInfo.getPrice()), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
        holder.confirmTv.setOnClickListener(v -> {
            // Unlike the minus and plus handlers, this parse has no empty-text fallback, so the
            // text must hold an integer when confirm is tapped.
            int quantity = Integer.parseInt(holder.quantityTv.getText().toString());
            if (null != mOnQuantityChangedListener) {
                // Passes the dialog's tag so one listener can tell apart several quantity dialogs.
                mOnQuantityChangedListener.onQuantityChanged(commodityInfo, quantity, getTag());
            }
            dismiss();
        });
    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.dialog_commodity_quantity, parent, false));
    }

    /**
     * 设置商品信息
     */
    public CommodityQuantityDialog setCommodityInfo(CommodityInfo commodityInfo) {
        this.commodityInfo = commodityInfo;
        return this;
    }

    /**
     * 设置商品数量变化监听
     */
    public CommodityQuantityDialog setOnQuantityChangedListener(OnQuantityChangedListener listener) {
        mOnQuantityChangedListener = listener;
        return this;
    }

    public static class Holder extends DialogHolder {

        private ImageView coverIv;
        private ImageView closeIv;
        private TextView nameTv;
        private TextView priceTv;

        private TextView minusTv;
        private TextView quantityTv;
        private TextView additionTv;
        private TextView confirmTv;

        public Holder(@NonNull View itemView) {
            super(itemView);

            coverIv = itemView.findViewById(R.id.cover_iv);
            closeIv = itemView.findViewById(R.id.close_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            priceTv = itemView.findViewById(R.id.price_tv);

            minusTv = itemView.findViewById(R.id.minus_tv);
            quantityTv = itemView.findViewById(R.id.quantity_tv);
            additionTv = itemView.findViewById(R.id.addition_tv);
            confirmTv = itemView.findViewById(R.id.confirm_tv);
        }
    }

    /**
     * Called at most once per confirm, before the dialog is dismissed.
     */
    public interface OnQuantityChangedListener {

        void onQuantityChanged(CommodityInfo commodityInfo, int quantity, String tag);
    }

    /**
     * Mutable value holder for the product on show; price is kept as a ready string and goes
     * straight into the money format without numeric handling.
     */
    public static class CommodityInfo {

        private String commodityId;
        private String coverPath;
        private String commodityName;
        private String price;

        public CommodityInfo(String commodityId, String coverPath, String commodityName, String price) {
            this.commodityId = commodityId;
            this.coverPath = coverPath;
            this.commodityName = commodityName;
            this.price = price;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
