/*
 * Lists one shop's goods filtered by category, price range, style, sort order and search keywords,
 * with pull-to-refresh and paged load-more. The filter values live in fields that every request
 * reads. Each dialog, the search box and the refresh gesture change those fields and then call
 * refresh, which restarts at page 1, while scrolling to the end calls load for the next page. The
 * sort, filter and category dialogs drop down below the tapped group, flip its arrow while open,
 * and are reused between taps.
 */
package com.milatec.ceramshop.ui.shop.fgt;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.ceramshop.bean.goods.GoodsListBean;
import com.milatec.ceramshop.bean.goods.SortScreenBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.classify.ClassifyDialog;
import com.milatec.ceramshop.dialog.commodity_list_filter.CommodityListFilterDialog;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceDialog;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceItem;
import com.milatec.ceramshop.ui.BaseFgt;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.shop.fgt.adt.CommodityAdt;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AllCommodityFgt extends BaseFgt {

    @BindView(R.id.all_commodity_group_filter)
    Group allCommodityGroupFilter;
    @BindView(R.id.all_commodity_group_sort)
    Group allCommodityGroupSort;
    @BindView(R.id.all_commodity_group_classify)
    Group allCommodityGroupClassify;
    @BindView(R.id.root_cl)
    ConstraintLayout rootCl;
    @BindView(R.id.all_commodity_group_filters)
    Group allCommodityGroupFilters;
    @BindView(R.id.all_commodity_edt_search)
    EditText allCommodityEdtSearch;
    @BindView(R.id.all_commodity_tv_search)
    TextView allCommodityTvSearch;
    @BindView(R.id.all_commodity_rv_content)
    RecyclerView allCommodityRvContent;
    @BindView(R.id.all_commodity_srl_refresh)
    SwipeRefreshLayout allCommoditySrlRefresh;
    @BindView(R.id.all_commodity_tv_sort)
    TextView allCommodityTvSort;
    @BindView(R.id.all_commodity_tv_filter)
    TextView allCommodityTvFilter;
    @BindView(R.id.all_commodity_tv_classify)
    TextView allCommodityTvClassify;
    @BindView(R.id.all_commodity_toolbar_title)
    Toolbar allCommodityToolbarTitle;

    private CommodityAdt mCommodityAdt;
    private ClassifyDialog classifyDialog;
    private CommodityListFilterDialog commodityListFilterDialog;
    private MultipleChoiceDialog sortChoiceDialog;
    private List<MultipleChoiceItem> sortList = new ArrayList<>();

    /**
     * Empty strings mean no restriction and are still sent as request parameters. shopId is
     * replaced by the fragment's input data.
     */
    private String goodsCateId = "";
    private String priceRange = "";
    private String keywords = "";
    private String style = "";
    private String shopId = "";
    private String sort = "";

    // 分页
    private int p = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_all_commodity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateFragment(Bundle savedInstanceState) {

        // Pads the toolbar by the status bar height so its content clears the status bar.
        allCommodityToolbarTitle.setPadding(0, ResourceUtils.getStatusBarHeight(getContext()), 0, 0);

        allCommodityEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing alone does not search. Only clearing the box resets the keywords and
                // reloads the unfiltered list; new keywords take effect through the search button.
                if (!TextUtils.isEmpty(s)) {
                    return;
                }
                keywords = "";
                refresh(false);
            }
        });

        allCommoditySrlRefresh.setColorSchemeColors(getClr(R.color.clr_progress));
        // A pull reloads page 1 without the progress dialog, and onFinish stops the spinner.
        allCommoditySrlRefresh.setOnRefreshListener(() -> refresh(false));

        allCommodityRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        allCommodityRvContent.addItemDecoration(new DpLinearLayoutDecoration(getContext(), RecyclerView.VERTICAL));

        // The adapter starts with no data; the first page arrives through refresh.
        mCommodityAdt = new CommodityAdt(null);
        mCommodityAdt.setEmptyView(new EmptyView(getContext()).setHint(getStr(R.string.str_defatult_no_data_hint)));
        mCommodityAdt.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped item's goods id is the key handed to the details screen.
            bundle.putString("goodsId", mCommodityAdt.getItem(position).getGoods_id());
            startActivity(CommodityDetailsAty.class, bundle);
        });
        // Reaching the list end requests the next page through load.
        mCommodityAdt.setOnLoadMoreListener(() -> load(), allCommodityRvContent);
        allCommodityRvContent.setAdapter(mCommodityAdt);
    }

    @Override
    protected void initialized() {
        // The shop id arrives as the fragment's input data and scopes every goods request.
        shopId = (String) mDataIn;
    }

    @Override
    protected void requestData() {
        // The sort options and the first page are requested together; only this first load shows
        // the progress dialog.
        getSortScreen();
        refresh(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.all_commodity_group_sort, R.id.all_commodity_group_classify, R.id.all_commodity_group_filter, R.id.all_commodity_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_commodity_group_filter:
                showCommodityListFilterDialog(view);
                break;
            case R.id.all_commodity_group_sort:
                showSortDialog(view);
                break;
            case R.id.all_commodity_group_classify:
                showClassifyDialog(view);
                break;
            case R.id.all_commodity_tv_search:
                // This local shadows the field, and the field is updated only once the text is
                // non-empty.
                String keywords = Commonly.getViewText(allCommodityEdtSearch);
                if (TextUtils.isEmpty(keywords)) {
                    // An empty search shows the box's hint as a toast instead of searching.
                    showToast(allCommodityEdtSearch.getHint().toString());
                    return;
                }
                this.keywords = keywords;
                refresh(false);
                break;
        }
    }

    private void showSortDialog(View view) {
        // Reads the tapped group's window position so the dialog can be placed at its vertical
        // middle. For example, a group at y 300 with height 80 puts the dialog at y 340.
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        if (sortChoiceDialog == null) {
            sortChoiceDialog = new MultipleChoiceDialog();
        }
        // The single dialog instance is reused, and a tap while it is already added does nothing
        // instead of showing it twice.
        if (sortChoiceDialog.isAdded()) {
            return;
        }
        ((MultipleChoiceDialog) sortChoiceDialog
                .setMultipleChoiceItems(sortList)
                .setXY(0, xy[1] + view.getHeight() / 2)
                .setOnDismissListener(() -> openDialogTag(view, false)))
                .setOnMultipleChoiceSelectedListener((item, checkedItems) -> {
                    // No selected item clears the sort. Otherwise the item's tag becomes the sort
                    // parameter, and the sort label stays highlighted while a sort is active.
                    sort = "";
                    if (item != null) {
                        sort = (String) item.getTag();
                    }
                    allCommodityTvSort.setSelected(item != null);
                    refresh(false);
                })
                .show(getChildFragmentManager(), "sort");
        // The arrow flips up now, and the dismiss listener set above flips it back down.
        openDialogTag(view, true);
    }

    private void showCommodityListFilterDialog(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        if (commodityListFilterDialog == null) {
            commodityListFilterDialog = new CommodityListFilterDialog();
        }
        // A tap while the dialog is already added is ignored. When shown, the dialog receives the
        // current category, price range and style, so it opens with the active choices
        // preselected.
        if (commodityListFilterDialog.isAdded()) {
            return;
        }
        ((CommodityListFilterDialog) commodityListFilterDialog
                .setXY(0, xy[1] + view.getHeight() / 2)
                .setOnDismissListener(() -> openDialogTag(view, false)))
                .setGoodsCateId(this.goodsCateId)
                .setOnFilterChangedListener((priceRange, style) -> {
                    // Both filters come back together, and the filter label is highlighted while
                    // either is non-empty.
                    this.priceRange = priceRange;
                    this.style = style;
                    allCommodityTvFilter.setSelected(!TextUtils.isEmpty(priceRange) || !TextUtils.isEmpty(style));
                    refresh(false);
                })
                .setSelectedPriceBet(this.priceRange)
                .setSelectedStyle(this.style)
                .show(getChildFragmentManager(), null);
        openDialogTag(view, true);
    }

    private void showClassifyDialog(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        if (classifyDialog == null) {
            classifyDialog = new ClassifyDialog();
        }
        if (classifyDialog.isAdded()) {
            return;
        }
        ((ClassifyDialog) classifyDialog
                .setXY(0, xy[1] + view.getHeight() / 2)
                .setOnDismissListener(() -> openDialogTag(view, false)))
                .setSelectedSecondaryCateId(goodsCateId)
                .setOnCateChangedListener(secondCategoryBean -> {
                    // A null category clears the category filter and its label. Any category
                    // change also drops price range and style and unhighlights the filter label,
                    // so the new category starts without those filters.
                    if (secondCategoryBean == null) {
                        goodsCateId = "";
                        allCommodityTvClassify.setText("");
                    } else {
                        goodsCateId = secondCategoryBean.getGoods_cate_id();
                        allCommodityTvClassify.setText(secondCategoryBean.getName());
                    }
                    priceRange = "";
                    style = "";
                    allCommodityTvFilter.setSelected(false);
                    refresh(false);
                })
                .show(getChildFragmentManager(), null);
        openDialogTag(view, true);
    }

    private void openDialogTag(View group, boolean open) {
        if (group == null) {
            return;
        }
        if (!(group instanceof Group)) {
            return;
        }
        // Only TextView members of the group get the arrow; other referenced views are left
        // unchanged.
        int[] referencedIds = ((Group) group).getReferencedIds();
        for (int id : referencedIds) {
            View view = rootCl.getViewById(id);
            if (view instanceof TextView) {
                final TextView textView = (TextView) view;
                Drawable draw = open ?
                        ResourceUtils.getDrawable(getContext(), R.drawable.icon_arrow_gray_up) :
                        ResourceUtils.getDrawable(getContext(), R.drawable.icon_arrow_gray_down);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size first. The arrow goes on the right and replaces any other
                // compound drawables.
                draw.setBounds(0, 0, draw.getIntrinsicWidth(), draw.getIntrinsicHeight());
                textView.setCompoundDrawables(null, null, draw, null);
            }
        }
    }

    private void refresh(boolean showProgressDialog) {
        if (showProgressDialog) {
            showProgress();
        }
        // 刷新置为第一页
        this.p = 1;
        // Sends the current filters with "0" for is_mine, the same as load. A page-1 reply
        // replaces the whole list.
        goodsList(goodsCateId, shopId, keywords, style, sort, priceRange, "0", p);
    }

    private void load() {
        // p is incremented before the request, so the field always holds the latest page asked
        // for. For example, after a refresh, two load-mores ask for pages 2 and 3.
        goodsList(goodsCateId, shopId, keywords, style, sort, priceRange, "0", ++p);
    }

    private void goodsList(String goodsCateId,
                           String shopId,
                           String keywords,
                           String filterStyle,
                           String sort,
                           String priceRange,
                           String onlyAuditGoods,
                           int p) {
        // Every filter is sent, including empty ones.
        HttpParams httpParams = new HttpParams();
        httpParams.put("goods_cate_id", goodsCateId);
        httpParams.put("shop_id", shopId);
        httpParams.put("keywords", keywords);
        httpParams.put("style", filterStyle);
        httpParams.put("sort", sort);
        httpParams.put("price_range", priceRange);
        httpParams.put("is_mine", onlyAuditGoods);
        httpParams.put("p", p);

        new ApiTool<MilaTecResponse<GoodsListBean>>().postApi("Goods/goodsList", httpParams, new ApiListener<MilaTecResponse<GoodsListBean>>() {

            @Override
            public void onComplete(MilaTecResponse<GoodsListBean> response, Call call, Response cacheResponse) {

                // The requested page tells a load-more reply from a refresh reply, which
                // replaces the whole list.
                List<ListCommodityBean> data = response.getData().getList();

                // A load-more reply whose page is no longer current is dropped. If page 2 is in
                // flight when a refresh resets p to 1, its reply would otherwise append to the
                // fresh list. Page-1 replies are never dropped.
                if (p > 1 && p != AllCommodityFgt.this.p) {
                    return;
                }
                if (p > 1) {
                    // An empty page marks the end, so no further load-more is triggered. Otherwise
                    // the page is appended and load-more can fire again.
                    if (ListUtils.isEmpty(data)) {
                        mCommodityAdt.loadMoreEnd();
                    } else {
                        mCommodityAdt.loadMoreComplete();
                        mCommodityAdt.addData(data);
                    }
                } else {
                    mCommodityAdt.setNewData(data);
                }
            }

            @Override
            public void onError(String msg, Call call, Response response) {
                super.onError(msg, call, response);
                // A failed load-more marks the failure and steps p back, so the next attempt asks
                // for the same page again. For example, a failed page 3 leaves p at 2, and the
                // retry requests 3. A failed refresh leaves the list as it was.
                if (p > 1 && mCommodityAdt.isLoading()) {
                    mCommodityAdt.loadMoreFail();
                    AllCommodityFgt.this.p--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh spinner after any outcome; the null check covers the
                // view field being unset when the reply arrives.
                if (allCommoditySrlRefresh != null && allCommoditySrlRefresh.isRefreshing()) {
                    allCommoditySrlRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void getSortScreen() {
        new ApiTool<MilaTecResponse<SortScreenBean>>().postApi("Goods/getSortScreen", null,
                new ApiListener<MilaTecResponse<SortScreenBean>>() {

            @Override
            public void onComplete(MilaTecResponse<SortScreenBean> response, Call call, Response cacheResponse) {
                // The list is refilled in place because showSortDialog hands this same object to
                // the dialog. Until this reply arrives, the sort dialog has no options.
                List<SortScreenBean.SortBean> data = response.getData().getSort();

                sortList.clear();
                for (SortScreenBean.SortBean sort : data) {
                    sortList.add(new MultipleChoiceItem(sort.getTitle(), sort.getVal()));
                }
            }
        });
    }
}
