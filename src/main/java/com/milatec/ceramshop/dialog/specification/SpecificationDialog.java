/*
 * Bottom sheet that lets the user pick one value per product attribute and a quantity, then hands
 * the choice to a listener. Callers configure it through the chained setters before it is shown.
 * bindContent then marks the starting selection on the attribute beans, and each selection change
 * asks the server for the matching SKU through getSku. The SKU reply drives price, cover, stock
 * and the quantity view, and it enables or disables confirm through the confirm view's selected
 * state. The selection itself lives only in the selected flags of the beans in attrBeans, which
 * the list adapter also receives.
 */
package com.milatec.ceramshop.dialog.specification;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.CommodityAttrBean;
import com.milatec.ceramshop.bean.goods.GetSkuBean;
import com.milatec.ceramshop.dialog.BaseDialog;
import com.milatec.ceramshop.dialog.specification.adt.SpecificationAdt;
import com.milatec.ceramshop.utils.UnitConversionUtils;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SpecificationDialog extends BaseDialog<SpecificationDialog.Holder> {

    public static final String TAG = "SpecificationDialog";


    /**
     * Attribute groups shown in the list; the selected flags on their values are the selection
     * state that getSelectedAttr reads.
     */
    private List<CommodityAttrBean> attrBeans;
    // 当前规格的商品库存
    private String currentAttrStock = "0";
    // 商品类型
    private String commodityType;
    // 商品ID
    private String goodsId;
    // 秒杀记录ID
    private String seckillListId;
    // 拼团商品ID
    private String groupGoodsId;
    // 商品名称
    private String commodityName;
    // 默认选中属性ID
    private String defaultSelectedAttrIds = "";
    // 默认选中的商品数量
    private String defaultSelectedQuantity = "";
    /**
     * Receives the confirmed choice; when it is null, confirm only closes the dialog.
     */
    private OnConfirmAttrListener mListener;
    // 最近一次 sku 请求序号
    private int skuRequestSeq;


    /**
     * The same list is later given to the adapter, so the dialog and the adapter work on the same
     * bean objects.
     */
    public SpecificationDialog setAttr(List<CommodityAttrBean> attrBeans) {
        this.attrBeans = attrBeans;
        return this;
    }

    public SpecificationDialog setCommodityType(String commodityType) {
        this.commodityType = commodityType;
        return this;
    }

    public SpecificationDialog setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public SpecificationDialog setSeckillListId(String seckillListId) {
        this.seckillListId = seckillListId;
        return this;
    }

    public SpecificationDialog setGroupGoodsId(String groupGoodsId) {
        this.groupGoodsId = groupGoodsId;
        return this;
    }

    public SpecificationDialog setCommodityName(String commodityName) {
        this.commodityName = commodityName;
        return this;
    }

    /**
     * Expects one attribute value ID per group, in group order, joined by "|" or ","; null or
     * empty means the beans' own selected flags are used.
     */
    public SpecificationDialog setDefaultSelectedAttrIds(String defaultSelectedAttrIds) {
        this.defaultSelectedAttrIds = defaultSelectedAttrIds;
        return this;
    }

    /**
     * Quantity shown on the first SKU reply; it is clamped to stock, and empty or "0" means 1.
     */
    public SpecificationDialog setDefaultSelectedQuantity(String defaultSelectedQuantity) {
        this.defaultSelectedQuantity = defaultSelectedQuantity;
        return this;
    }

    public SpecificationDialog setOnConfirmAttrListener(OnConfirmAttrListener mListener) {
        this.mListener = mListener;
        return this;
    }

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup container) {
        return new Holder(inflater.inflate(R.layout.dialog_commodity_specification, container, false));
    }

    @Override
    protected void requestData() {

    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void bindContent(final Holder holder) {
        if (ListUtils.isEmpty(attrBeans)) {
            // Dismissal is requested but the method goes on; with an empty list, initializeAttr
            // returns at once and getSelectedAttr yields an empty array, so no SKU request is
            // sent.
            dismiss();
        }
        initializeAttr(attrBeans);

        // 根据默认数据构建属性集合
        String[] attrIdAndNames = getSelectedAttr();
        if (attrIdAndNames.length != 0) {
            // true marks the first load, so showAttrSku may apply the default quantity instead of
            // 1.
            getSku(commodityType, goodsId, attrIdAndNames[0], seckillListId, groupGoodsId, true);
        }
        // Shows 0.00 placeholders and hides the raw price until a SKU reply arrives.
        showPrice("", "");

        holder.specificationTvName.setText(commodityName);
        holder.specificationAdt.setNewData(attrBeans);
        // On every selection change the SKU is reloaded as a non-initial request, so the quantity
        // restarts at 1, and the defaults are cleared so they no longer apply.
        holder.specificationAdt.setOnSelectedAttrChangeListener(new SpecificationAdt.OnSelectedAttrChangeListener() {
            @Override
            public void onChange() {
                String[] attrIdAndNames = getSelectedAttr();
                if (attrIdAndNames.length != 0) {
                    getSku(commodityType, goodsId, attrIdAndNames[0], seckillListId, groupGoodsId, false);
                }
                defaultSelectedAttrIds = "";
                defaultSelectedQuantity = "0";
            }
        });
        holder.specificationIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        holder.specificationTvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = holder.specificationTvNumber.getText().toString();
                int count = str2Int(number);
                // This button never takes the quantity below 1; at 1 the click does nothing.
                if (1 < count) {
                    count--;
                    holder.specificationTvNumber.setText(count + "");
                }
            }
        });
        holder.specificationTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = holder.specificationTvNumber.getText().toString();
                int count = str2Int(number);
                // Raises the count only while it is below stock: with stock "3" and number "3" the
                // click does nothing. Stock stays "0" until a SKU reply arrives, so the button
                // does nothing before then.
                if (str2Int(currentAttrStock) > count) {
                    count++;
                    holder.specificationTvNumber.setText(count + "");
                }
            }
        });
        holder.specificationTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showAttrSku clears this selected state when stock is not above zero, so clicks
                // on an out-of-stock SKU are ignored.
                if (!v.isSelected()) {
                    return;
                }
                String[] attrIdAndNames = getSelectedAttr();
                String number = holder.specificationTvNumber.getText().toString();
                int count = str2Int(number);
                // This is empty only when there are no attribute groups; otherwise getSelectedAttr
                // always returns two strings.
                if (attrIdAndNames.length == 0) {
                    Toast.makeText(getContext(), R.string.str_no_select_commodity_attr_hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (1 > count) {
                    Toast.makeText(getContext(), R.string.str_no_select_commodity_number_hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mListener != null) {
                    // Passes the "|"-joined IDs and names, and the quantity exactly as the number
                    // view shows it.
                    mListener.onAttr(getTag(), attrIdAndNames[0], attrIdAndNames[1], number);
                }
                dismiss();
            }
        });
    }

    /**
     * 对属性值进行初始化
     */
    private void initializeAttr(List<CommodityAttrBean> attrBeans) {
        if (ListUtils.isEmpty(attrBeans)) {
            return;
        }
        // This local array shadows the field of the same name, which keeps the raw string.
        String[] defaultSelectedAttrIds = null;

        // 默认选中属性数量
        int attrBeanSize = ListUtils.getSize(attrBeans);
        if (!TextUtils.isEmpty(this.defaultSelectedAttrIds)) {
            // Both separators are accepted: "11|25" and "11,25" each give {"11", "25"}.
            defaultSelectedAttrIds = this.defaultSelectedAttrIds.replace("|", ",").split(",");
        }
        // 如果默认不选中任何属性，此时：defaultSelectedAttrIds 为 空字符串。
        // 如果默认都没选中，重置默认变量
        if (defaultSelectedAttrIds == null || attrBeanSize != defaultSelectedAttrIds.length) {
            this.defaultSelectedAttrIds = "";
            this.defaultSelectedQuantity = "0";

            defaultSelectedAttrIds = new String[0];
        }

        for (int i = 0; i < attrBeanSize; i++) {
            // 获取属性值列表
            List<CommodityAttrBean.AttrValuesBean> values = attrBeans.get(i).getAttr_values();
            // 属性值数量
            int valueSize = ListUtils.getSize(values);
            // Groups without values are skipped and add nothing to the selection.
            if (valueSize == 0) {
                continue;
            }
            boolean hasDefaultSelected = false;
            for (int j = 0; j < valueSize; j++) {
                CommodityAttrBean.AttrValuesBean valuesBean = values.get(j);
                // Without defaults, the existing flags are kept and only checked for a selected
                // value.
                if (defaultSelectedAttrIds.length == 0) {
                    if (!valuesBean.isSelected()) {
                        continue;
                    }
                } else {
                    // With defaults, group i's ID decides the selection and clears every other
                    // flag in that group.
                    if (!defaultSelectedAttrIds[i].equals(valuesBean.getGoods_attr_id())) {
                        valuesBean.setSelected(false);
                        continue;
                    }
                    valuesBean.setSelected(true);
                }
                hasDefaultSelected = true;
            }
            // A group with nothing selected gets its first value selected, and the default
            // quantity is reset to "0" so the first reply starts at 1.
            if (!hasDefaultSelected) {
                defaultSelectedQuantity = "0";
                values.get(0).setSelected(true);
            }
        }
    }

    /**
     * 获取当前已选择的属性及其名称
     *
     * @return String[]{以"|"分隔的属性ID,以"|"分隔的属性名称}
     */
    private String[] getSelectedAttr() {
        StringBuffer ids = new StringBuffer();
        StringBuffer names = new StringBuffer();

        if (ListUtils.isEmpty(attrBeans)) {
            return new String[0];
        }

        int attrSize = ListUtils.getSize(attrBeans);
        CommodityAttrBean attrBean;
        // Takes the first selected value of each group, in group order; a group with none selected
        // is left out. Groups selected as 11/Red and 25/Large give {"11|25", "Red|Large"}.
        for (int i = 0; i < attrSize; i++) {
            attrBean = attrBeans.get(i);
            List<CommodityAttrBean.AttrValuesBean> attrValuesBeans = attrBean.getAttr_values();
            int valueSize = ListUtils.getSize(attrValuesBeans);
            for (int j = 0; j < valueSize; j++) {
                CommodityAttrBean.AttrValuesBean valuesBean = attrValuesBeans.get(j);
                if (!valuesBean.isSelected()) {
                    continue;
                }
                // The separator goes only between entries, so there is no leading or trailing "|".
                if (ids.length() > 0) {
                    ids.append("|");
                    names.append("|");
                }
                ids.append(attrValuesBeans.get(j).getGoods_attr_id());
                names.append(attrValuesBeans.get(j).getAttr_value());
                break;
            }
        }
        return new String[]{ids.toString(), names.toString()};
    }

    /**
     * 显示商品sku以及相关属性
     */
    private void showAttrSku(GetSkuBean bean, boolean isInitialize) {
        Holder holder = getHolder();
        if (holder == null) {
            return;
        }
        // Chooses which two SKU prices to show by product type: "1" shows price over market price,
        // "2" seckill price over price, and "3" group price over price.
        switch (commodityType) {
            case "1":
                showPrice(bean.getPrice(), bean.getMarket_price());
                break;
            case "2":
                showPrice(bean.getSeckill_price(), bean.getPrice());
                break;
            case "3":
                showPrice(bean.getGroup_price(), bean.getPrice());
                break;
        }
        // 库存
        currentAttrStock = checkStr(bean.getStock(), "0");
        // 封面
        ImageLoader.loadUrl2Image(bean.getCover_path(), holder.specificationIvCover, R.drawable.img_default);

        // An empty stock counts as "0" through checkStr, so it takes the out-of-stock branch.
        if (str2Int("0") < str2Int(currentAttrStock)) {
            // 还有库存
            if (!isInitialize) {
                holder.specificationTvNumber.setText("1");
                holder.specificationTvConfirm.setSelected(true);
            } else {
                if (TextUtils.isEmpty(defaultSelectedQuantity) || "0".equals(defaultSelectedQuantity)) {
                    holder.specificationTvNumber.setText("1");
                    holder.specificationTvConfirm.setSelected(true);
                } else {
                    // On first load the default is clamped to stock: a default of "5" with stock
                    // "3" shows 3.
                    if (str2Int(defaultSelectedQuantity) > str2Int(currentAttrStock)) {
                        holder.specificationTvNumber.setText(currentAttrStock);
                    } else {
                        holder.specificationTvNumber.setText(defaultSelectedQuantity);
                    }
                    holder.specificationTvConfirm.setSelected(true);
                }
            }
        } else {
            // Out of stock: quantity 0 and confirm disabled, so confirm, plus and minus all do
            // nothing.
            holder.specificationTvNumber.setText("0");
            holder.specificationTvConfirm.setSelected(false);
        }

    }

    /**
     * 显示价格
     */
    @SuppressLint("SetTextI18n")
    private void showPrice(String price, String rawPrice) {
        Holder holder = getHolder();
        if (holder == null) {
            return;
        }
        // Empty prices fall back to "0.00" before being formatted into the HTML money strings.
        holder.specificationTvPrice.setText(HtmlCompat.fromHtml(String.format(getStr(R.string.str_money_big), checkStr(price, "0.00")), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
        holder.specificationTvRawPrice.setText(HtmlCompat.fromHtml(String.format(getStr(R.string.str_raw_price), checkStr(rawPrice, "0.00")), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
        // The raw price shows only when it parses above zero, so "0.00" or an empty value hides
        // it.
        holder.specificationTvRawPrice.setVisibility(Float.parseFloat("0.00") < Float.parseFloat(checkStr(rawPrice, "0.00")) ? View.VISIBLE : View.GONE);
    }

    /**
     * @param isInitialize 是否是初始化
     */
    private void getSku(String goodsActivityType, String goodsId, String goodsAttrIds, String seckillListId, String groupGoodsId, boolean isInitialize) {
        // Each request takes a new sequence number, and a reply is applied only if no later
        // request was made, so replies for earlier selections are dropped even if they arrive
        // last.
        final int seq = ++skuRequestSeq;
        HttpParams params = new HttpParams();
        params.put("goods_activity_type", goodsActivityType);
        params.put("goods_id", goodsId);
        params.put("goods_attr_ids", goodsAttrIds);
        params.put("seckill_list_id", seckillListId);
        params.put("group_goods_id", groupGoodsId);
        new ApiTool<MilaTecResponse<GetSkuBean>>().postApi("Goods/getSku", params, new ApiListener<MilaTecResponse<GetSkuBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetSkuBean> response, Call call, Response _response) {
                if (seq != skuRequestSeq) {
                    return;
                }
                showAttrSku(response.getData(), isInitialize);
            }
        });
    }

    private String checkStr(String str, String defaultStr) {
        // Treats null and the empty string the same.
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    public static class Holder extends DialogHolder {

        @BindView(R.id.specification_iv_cover)
        ImageView specificationIvCover;
        @BindView(R.id.specification_iv_back)
        ImageView specificationIvBack;
        @BindView(R.id.specification_tv_name)
        TextView specificationTvName;
        @BindView(R.id.specification_tv_price)
        TextView specificationTvPrice;
        @BindView(R.id.specification_tv_raw_price)
        TextView specificationTvRawPrice;
        @BindView(R.id.specification_rv_content)
        RecyclerView specificationRvContent;

        @BindView(R.id.specification_tv_minus)
        TextView specificationTvMinus;
        @BindView(R.id.specification_tv_number)
        TextView specificationTvNumber;
        @BindView(R.id.specification_tv_add)
        TextView specificationTvAdd;
        @BindView(R.id.specification_tv_confirm)
        TextView specificationTvConfirm;

        private SpecificationAdt specificationAdt;

        public Holder(View contentView) {
            super(contentView);
            // Binding must come first: the lines below use specificationRvContent, which is null
            // until it is bound.
            ButterKnife.bind(this, contentView);

            specificationRvContent.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
            specificationRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every item, the first included, gets a 15 dp gap above it.
                    outRect.top = UnitConversionUtils.dp2px(contentView.getContext(), 15);
                }
            });

            // Starts with no data; bindContent fills it with attrBeans.
            specificationAdt = new SpecificationAdt(null);
            specificationRvContent.setAdapter(specificationAdt);
        }
    }

    public interface OnConfirmAttrListener {

        /**
         * attrIds and attrNames are "|"-joined in group order, as built by getSelectedAttr;
         * quantity is the text of the number view.
         */
        void onAttr(String tag, String attrIds, String attrNames, String quantity);
    }

}
