/*
 * Shows a filter popup for a commodity list and reports the choices back as two strings: one price
 * range, and one choice per style group. When the view is created, it posts the category id to the
 * goods screen endpoint. The response is drawn by showPriceList and showStyle, which first mark
 * the items that match the preset selectedPriceBet and selectedStyle strings. Taps then move
 * selection flags inside the adapters. The finish button reads those flags back through
 * getSelectedPriceBet and getSelectedStyle, calls the listener and dismisses. The chained setters
 * should run before the dialog is shown, because the request and the window geometry read their
 * fields.
 */
package com.milatec.ceramshop.dialog.commodity_list_filter;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.GetGoodsScreenBean;
import com.milatec.ceramshop.dialog.BaseDialog;
import com.milatec.ceramshop.dialog.commodity_list_filter.adt.CommodityFilterFunctionAdt;
import com.milatec.ceramshop.dialog.commodity_list_filter.adt.CommodityFilterStyleAdt;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Call;
import okhttp3.Response;

public class CommodityListFilterDialog extends BaseDialog<CommodityListFilterDialog.Holder> {
    public static final String TAG = CommodityListFilterDialog.class.getSimpleName();

    /**
     * Receives the price name and the "title:name,..." style string. Either one is empty when
     * nothing with a non-zero key is chosen.
     */
    public interface OnFilterChangedListener {
        void onFilter(String selectedPriceBet, String selectedStyle);
    }

    /**
     * Window offset in pixels. width() and height() subtract it from the inherited screen size, so
     * offset plus size equals that size; for example, screenWidth 1080 and x 200 give a width of
     * 880.
     */
    private int x = 0, y = 0;
    private OnFilterChangedListener mOnFilterChangedListener;
    /**
     * Preset choices, used only to mark items when the server data arrives. Taps do not update
     * these fields; the values reported on finish are read from the adapters instead.
     */
    private String selectedStyle = "";
    private String selectedPriceBet = "";

    public String goodsCateId="";//商品分类id

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request goes out here, so goodsCateId must already be set. Its result reaches
        // showData asynchronously.
        getGoodsScreen(goodsCateId);
    }

    @Override
    protected int width() {
        return screenWidth - x;
    }

    @Override
    protected int height() {
        return screenHeight - y;
    }

    /**
     * Nothing to do here, because loading starts from onViewCreated through getGoodsScreen.
     */
    @Override
    protected void requestData() {
    }

    @Override
    protected void config(Window window) {
        super.config(window);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // No dimming behind the popup. The window is then moved to the offset given by setXY.
        windowParams.dimAmount = 0;
        windowParams.x = x;
        windowParams.y = y;
    }

    @Override
    protected void bindContent(Holder holder) {
        holder.rootCl.setOnClickListener(v -> dismiss());
        // An empty listener makes the content clickable, so taps inside it are consumed. Without
        // it, those taps would reach rootCl, whose click dismisses the dialog.
        holder.contentCl.setOnClickListener(v -> { });
        holder.cancelTv.setOnClickListener(v -> dismiss());
        holder.finishTv.setOnClickListener(v -> {
            if (null != mOnFilterChangedListener) {
                // Selections are read from the adapters before dismiss() runs. Cancel dismisses
                // without reporting anything.
                mOnFilterChangedListener.onFilter(getSelectedPriceBet(), getSelectedStyle());
            }
            dismiss();
        });
    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.dialog_commodity_list_filter, parent, false));
    }

    public CommodityListFilterDialog setXY(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public CommodityListFilterDialog setOnFilterChangedListener(OnFilterChangedListener l) {
        this.mOnFilterChangedListener = l;
        return this;
    }

    public CommodityListFilterDialog setSelectedPriceBet(String selectedPriceBet) {
        this.selectedPriceBet = selectedPriceBet;
        return this;
    }

    public CommodityListFilterDialog setSelectedStyle(String selectedStyle) {
        this.selectedStyle = selectedStyle;
        return this;
    }


    /**
     * Returns without drawing when there is no holder to draw into.
     */
    private void showData(GetGoodsScreenBean data) {
        if (null == getHolder()) {
            return;
        }
        showPriceList(data.getPrice_bet());
        showStyle(data.getStyle());
    }

    private void showPriceList(List<GetGoodsScreenBean.FunctionItemBean> priceList) {
        Holder holder = getHolder();
        if (null == holder) {
            return;
        }

        // The whole price section is hidden when the server sends no prices.
        holder.priceListGroup.setVisibility(ListUtils.isEmpty(priceList) ? View.GONE : View.VISIBLE);

        int priceCount = ListUtils.getSize(priceList);
        for (int i = 0; i < priceCount; i++) {
            GetGoodsScreenBean.FunctionItemBean priceItem = priceList.get(i);
            // Marks only the item whose name equals the preset and clears any flag the server
            // sent. A preset that matches no name leaves nothing selected.
            priceItem.setSelected(priceItem.getName().equals(selectedPriceBet));
        }

        holder.priceListAdt.setNewData(priceList);
    }

    private void showStyle(List<GetGoodsScreenBean.StyleBean> styles) {
        Holder holder = getHolder();
        if (null == holder) {
            return;
        }

        // With no preset, the flags sent by the server are kept as they are.
        if (TextUtils.isEmpty(selectedStyle)) {
            holder.styleAdt.setNewData(styles);
            return;
        }

        // selectedStyle has the form "title:name,title:name"
        String[] entries = selectedStyle.split(",");
        // Later entries with the same title overwrite earlier ones. An entry without ':' leaves
        // titleAndName with one element, so titleAndName[1] throws.
        Map<String,String> kvs = new HashMap<>();
        for (String entry : entries) {
            String[] titleAndName = entry.split(":");
            kvs.put(titleAndName[0], titleAndName[1]);
        }

        // Groups whose title is not in the preset keep their flags. In a matched group, only the
        // item with the preset name stays selected. For example, the preset "Color:Red" over
        // groups Color and Size marks Red in Color and leaves Size untouched.
        int stylesCount = ListUtils.getSize(styles);
        for (int i = 0; i < stylesCount; i++) {
            GetGoodsScreenBean.StyleBean style = styles.get(i);
            String selectedItemName = kvs.get(style.getTitle());
            if (TextUtils.isEmpty(selectedItemName)) {
                continue;
            }

            List<GetGoodsScreenBean.FunctionItemBean> items = style.getValues();
            int count = ListUtils.getSize(items);
            for (int j = 0; j < count; j++) {
                items.get(j).setSelected(items.get(j).getName().equals(selectedItemName));
            }
        }

        holder.styleAdt.setNewData(styles);
    }

    private String getSelectedPriceBet() {
        Holder holder = getHolder();
        if (null == holder) {
            return "";
        }

        List<GetGoodsScreenBean.FunctionItemBean> priceList = holder.priceListAdt.getData();
        GetGoodsScreenBean.FunctionItemBean item = getSelectedFunctionItem(priceList);
        // An item with key 0 counts as no filter, so it yields an empty string, the same as having
        // no selection.
        return null != item && item.getKey() != 0 ? item.getName() : "";
    }

    public String getSelectedStyle() {
        Holder holder = getHolder();
        if (null == holder) {
            return "";
        }

        List<GetGoodsScreenBean.StyleBean> styles = holder.styleAdt.getData();
        GetGoodsScreenBean.FunctionItemBean item;
        // Builds "title:name" pairs joined by commas, the same form that showStyle parses. For
        // example, Color with Red selected (key 3) and Size with nothing selected give
        // "Color:Red". A comma is added only before the second and later pairs.
        StringBuffer sb = new StringBuffer();
        int stylesCount = ListUtils.getSize(styles);
        for (int i = 0; i < stylesCount; i++) {
            item = getSelectedFunctionItem(styles.get(i).getValues());
            if (null != item && item.getKey() != 0) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(styles.get(i).getTitle() + ":" + item.getName());
            }
        }

        return sb.toString();
    }

    /**
     * Returns the first flagged item in list order, or null when no item in the list is flagged.
     */
    private GetGoodsScreenBean.FunctionItemBean getSelectedFunctionItem(List<GetGoodsScreenBean.FunctionItemBean> items) {
        GetGoodsScreenBean.FunctionItemBean item = null;

        int designCount = ListUtils.getSize(items);
        for (int i = 0; i < designCount; i++) {
            if (items.get(i).isSelected()) {
                item = items.get(i);
                break;
            }
        }

        return item;
    }


    public CommodityListFilterDialog setGoodsCateId(String goodsCateId) {
        this.goodsCateId = goodsCateId;
        return this;
    }

    private void getGoodsScreen(String goodsCateId) {
        HttpParams params = new HttpParams();
        params.put("goods_cate_id", goodsCateId);
        // Only onComplete is handled, and the response's data is passed straight to showData.
        new ApiTool<GetGoodsScreenBean>().postApi("Goods/getGoodsScreen", params, new ApiListener<MilaTecResponse<GetGoodsScreenBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetGoodsScreenBean> response, Call call, Response response2) {
                GetGoodsScreenBean getGoodsScreenBean = response.getData();
                showData(getGoodsScreenBean);

            }
        });
    }

    /**
     * Finds the views and sets up both lists once. The adapters start empty and are filled by
     * showPriceList and showStyle.
     */
    public static class Holder extends BaseDialog.DialogHolder {

        private ConstraintLayout rootCl;
        private Group priceListGroup;
        private ConstraintLayout contentCl;
        private RecyclerView priceListRv;
        public CommodityFilterFunctionAdt priceListAdt;
        private RecyclerView commodityDesignRv;
        public CommodityFilterStyleAdt styleAdt;
        private TextView cancelTv, finishTv;

        public Holder(View itemView) {
            super(itemView);

            rootCl = itemView.findViewById(R.id.root_cl);
            priceListGroup = itemView.findViewById(R.id.price_list_group);
            contentCl = itemView.findViewById(R.id.content_cl);
            priceListRv = itemView.findViewById(R.id.price_list_rv);
            // Prices are laid out four per row, with the grid's own vertical scrolling turned off.
            priceListRv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            priceListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Adds 5dp on every side of each cell, which gives 10dp between neighbouring
                    // cells.
                    outRect.left = AutoSizeUtils.dp2px(view.getContext(), 5);
                    outRect.top = AutoSizeUtils.dp2px(view.getContext(), 5);
                    outRect.right = AutoSizeUtils.dp2px(view.getContext(), 5);
                    outRect.bottom = AutoSizeUtils.dp2px(view.getContext(), 5);
                }
            });
            priceListAdt = new CommodityFilterFunctionAdt(null);
            // A tap makes the tapped price the only selected one.
            priceListAdt.setOnItemClickListener((adapter, view, position) -> {
                priceListAdt.setSelectedPosition(position);
            });
            priceListRv.setAdapter(priceListAdt);

            commodityDesignRv = itemView.findViewById(R.id.commodity_design_rv);
            // Style groups are stacked in a list whose own vertical scrolling is also off. Each
            // row holds a nested grid.
            commodityDesignRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            styleAdt = new CommodityFilterStyleAdt(null);
            commodityDesignRv.setAdapter(styleAdt);

            cancelTv = itemView.findViewById(R.id.cancel_tv);
            finishTv = itemView.findViewById(R.id.finish_tv);
        }
    }
}
