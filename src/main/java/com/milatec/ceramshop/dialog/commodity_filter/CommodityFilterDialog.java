/*
 * Right-side drawer that collects a brand id and a price range and returns them through
 * OnSelectorListener. requestData loads brands from System/getBrand into brandBeans. The single
 * brand row opens CommodityFilterAty with those brands, flagged by the current selectedBrandId,
 * and onActivityResult stores the returned id. Confirm reports the brand id and the two price
 * texts, Clear reports empty values, and both then dismiss. setFilterCondition presets the earlier
 * choice.
 */
package com.milatec.ceramshop.dialog.commodity_filter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.GetBrandBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.BaseDialog;
import com.milatec.ceramshop.dialog.commodity_filter.adt.CommodityFilterAdt;
import com.milatec.ceramshop.ui.commodity.filter.CommodityFilterAty;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.toolkit.ListUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommodityFilterDialog extends BaseDialog<CommodityFilterDialog.Holder> {
    /**
     * Request code matched in onActivityResult for the brand picker.
     */
    private static final int REQUEST_CODE_BRAND = 1;

    /**
     * Filled by getBrand. It stays empty until a response arrives, and until then brand taps are
     * ignored.
     */
    private List<GetBrandBean.BrandBean> brandBeans = new ArrayList<>();
    private String selectedBrandId = "";
    private String minPrice;
    private String maxPrice;
    private OnSelectorListener mListener;

    @Override
    protected int width() {
        // 80% of the screen width; for example, 1080 px gives 864.
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected int height() {
        // The drawer fills the full height.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int gravity() {
        return Gravity.RIGHT;
    }

    @Override
    protected void requestData() {
        getBrand();
    }

    @Override
    protected void bindContent(Holder holder) {
        List<String> list = new ArrayList<>();
        list.add(ResourceUtils.getString(getContext(), R.string.str_brand));
        holder.commodityFilterAdt.setNewData(list);
        holder.commodityFilterAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (brandBeans.size() == 0) return;
                // Turns a null id into an empty string so the equals call below cannot throw. A
                // null id can come from setFilterCondition or from a result without the extra.
                if (TextUtils.isEmpty(selectedBrandId))
                    selectedBrandId = "";
                for (int i = 0, listSize = ListUtils.getSize(brandBeans); i < listSize; i++) {
                    // Only the brand matching the current id is flagged, so the picker receives
                    // the present choice.
                    brandBeans.get(i).setSelected(selectedBrandId.equals(brandBeans.get(i).getBrand_id()));
                }
                Intent intent = new Intent(getContext(), CommodityFilterAty.class);
                // brandBeans is always created as an ArrayList, so the cast holds. The items must
                // be Parcelable to go into this extra.
                intent.putParcelableArrayListExtra("content", (ArrayList) brandBeans);
                startActivityForResult(intent, REQUEST_CODE_BRAND);
            }
        });
        // Prefills the fields with the values given to setFilterCondition before this binding.
        holder.filterEdtMinPrice.setText(minPrice);
        holder.filterEdtMaxPrice.setText(maxPrice);
        holder.filterTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The price texts are passed exactly as typed, with no parsing or range check.
                    mListener.onSelectedValue(selectedBrandId, Commonly.getViewText(holder.filterEdtMinPrice), Commonly.getViewText(holder.filterEdtMaxPrice));
                }
                dismiss();
            }
        });
        holder.filterTvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear resets the brand id and the visible fields. The stored minPrice and
                // maxPrice keep their values.
                selectedBrandId = "";
                holder.filterEdtMinPrice.setText("");
                holder.filterEdtMaxPrice.setText("");
                if (mListener != null) {
                    mListener.onSelectedValue(selectedBrandId, "", "");
                }
                dismiss();
            }
        });
    }

    @Override
    protected void config(Window window) {
        super.config(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window's enter and exit animations come from this style.
        params.windowAnimations = R.style.styleCommodityFilterDialogWindowAnimations;
    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.dialog_commodity_filter, parent, false));
    }

    public static class Holder extends DialogHolder {

        @BindView(R.id.filter_rv_content)
        RecyclerView filterRvContent;
        @BindView(R.id.filter_edt_min_price)
        EditText filterEdtMinPrice;
        @BindView(R.id.filter_edt_max_price)
        EditText filterEdtMaxPrice;
        @BindView(R.id.filter_tv_confirm)
        TextView filterTvConfirm;
        @BindView(R.id.filter_tv_clear)
        TextView filterTvClear;
        private CommodityFilterAdt commodityFilterAdt;

        public Holder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // Vertical scrolling is turned off, so the short list stays fixed inside the drawer.
            filterRvContent.setLayoutManager(new LinearLayoutManager(rootView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            DpLinearLayoutDecoration linearLayoutDecoration = new DpLinearLayoutDecoration(rootView.getContext(), 1, 1);
            linearLayoutDecoration.setWidthOffset(15);
            filterRvContent.addItemDecoration(linearLayoutDecoration);
            commodityFilterAdt = new CommodityFilterAdt(null);
            filterRvContent.setAdapter(commodityFilterAdt);
        }
    }

    public void setOnSelectorListener(OnSelectorListener listener) {
        mListener = listener;
    }

    public void setFilterCondition(String brandId, String minPrice, String maxPrice) {
        this.selectedBrandId = brandId;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public interface OnSelectorListener {
        void onSelectedValue(String brandId, String minPrice, String maxPrice);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick keeps the previous brand id.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_BRAND:
                // Holds null if the result extra is missing. Confirm passes the value on as it is.
                selectedBrandId = data.getStringExtra("result");
                break;
        }
    }

    private void getBrand() {
        new ApiTool<MilaTecResponse<GetBrandBean>>().postApi("System/getBrand", null, new ApiListener<MilaTecResponse<GetBrandBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetBrandBean> response, Call call, Response response2) {
                // The list is cleared before refilling, so repeated loads do not duplicate brands.
                // An empty response leaves it empty.
                brandBeans.clear();
                List<GetBrandBean.BrandBean> list = response.getData().getList();
                if (!ListUtils.isEmpty(list))
                    brandBeans.addAll(list);
            }
        });
    }
}
