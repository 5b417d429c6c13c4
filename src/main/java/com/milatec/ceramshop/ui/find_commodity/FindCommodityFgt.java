/*
 * Shows a paged goods list with a keyword search, four dropdown filters and an advert banner as
 * the list header. Filter state lives in the goodsCateId, priceRange, keywords, style, shopId and
 * sort fields. Each dialog callback or search action writes them and calls refresh, which resets
 * the page field p to 1 and posts Goods/goodsList with all of them; load asks for the next page
 * with the same fields. onCreateFragment must build the adapter and banner before requestData
 * runs, because the goodsList callback writes into both. requestData also fetches the supplier and
 * sort options that fill shopList and sortList for their dialogs.
 */
package com.milatec.ceramshop.ui.find_commodity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.milatec.ceramshop.bean.goods.ScreenShopListBean;
import com.milatec.ceramshop.bean.goods.SortScreenBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.classify.ClassifyDialog;
import com.milatec.ceramshop.dialog.commodity_list_filter.CommodityListFilterDialog;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceDialog;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceItem;
import com.milatec.ceramshop.ui.BaseFgt;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.find_commodity.adt.FindCommodityAdt;
import com.milatec.ceramshop.ui.shop.ShopAty;
import com.milatec.ceramshop.utils.RegulationSkip;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.control.banner.ConvenientBanner;
import com.milatec.tab.control.banner.holder.CBViewHolderCreator;
import com.milatec.tab.control.banner.holder.Holder;
import com.milatec.tab.control.banner.listener.OnItemClickListener;
import com.milatec.tab.imageloader.ImageLoader;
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

public class FindCommodityFgt extends BaseFgt {

    @BindView(R.id.root_cl)
    ConstraintLayout rootCl;
    @BindView(R.id.find_commodity_toolbar_title)
    Toolbar findCommodityToolbarTitle;

    @BindView(R.id.find_commodity_edt_search)
    EditText findCommodityEdtSearch;
    @BindView(R.id.find_commodity_tv_search)
    TextView findCommodityTvSearch;

    // 筛选
    @BindView(R.id.find_commodity_group_filters)
    Group findCommodityGroupFilters;
    @BindView(R.id.find_commodity_tv_classify)
    TextView findCommodityTvClassify;
    @BindView(R.id.find_commodity_tv_filter)
    TextView findCommodityTvFilter;
    @BindView(R.id.find_commodity_tv_sort)
    TextView findCommodityTvSort;
    @BindView(R.id.find_commodity_tv_supplier)
    TextView findCommodityTvSupplier;

    @BindView(R.id.find_commodity_srl_refresh)
    SwipeRefreshLayout findCommoditySrlRefresh;
    @BindView(R.id.find_commodity_rv_content)
    RecyclerView findCommodityRvContent;
    private FindCommodityAdt mFindCommodityAdt;
    private View mHeadView;

    private ClassifyDialog classifyDialog;
    private CommodityListFilterDialog commodityListFilterDialog;
    private MultipleChoiceDialog supplierChoiceDialog;
    private MultipleChoiceDialog sortChoiceDialog;
    /**
     * Banner inside mHeadView; it stays null until initializeHeadView runs, hence the null checks
     * in onResume and onPause.
     */
    private ConvenientBanner findCommodityIvAdvert;

    /* 筛选条 */
    private List<MultipleChoiceItem> shopList = new ArrayList<>();
    /**
     * Both option lists are filled in place by getScreenShopList and getSortScreen and handed to
     * the dialogs when they open; before those requests complete they are empty.
     */
    private List<MultipleChoiceItem> sortList = new ArrayList<>();

    /* 广告图相关 */
    private List<GoodsListBean.AdvertsBean> advertsBeans = new ArrayList<>();

    /* goodsList 的请求参数 */
    private String goodsCateId = "";
    /**
     * All filter fields start as "" and are sent unchanged on every goodsList request, empty ones
     * included; only the dialog callbacks and the search handling write them.
     */
    private String priceRange = "";
    private String keywords = "";
    private String style = "";
    private String shopId = "";
    private String sort = "";

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreateFragment(Bundle savedInstanceState) {

        // 搜索框
        findCommodityEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clearing the box triggers a request: once the text becomes empty the
                // keyword filter is dropped and page 1 reloads, while typing does nothing until
                // the search button is tapped. Example: deleting the last letter of a query
                // refreshes with keywords "".
                if (!TextUtils.isEmpty(s)) {
                    return;
                }
                keywords = "";
                refresh(false);
            }
        });

        // 内容列表
        findCommoditySrlRefresh.setColorSchemeColors(getClr(R.color.clr_progress));
        // Pull-to-refresh reloads page 1 without the progress dialog; goodsList's onFinish stops
        // the spinner.
        findCommoditySrlRefresh.setOnRefreshListener(() -> refresh(false));
        findCommodityRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        findCommodityRvContent.addItemDecoration(new DpLinearLayoutDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // Created with null data; goodsList later fills it through setNewData or addData.
        mFindCommodityAdt = new FindCommodityAdt(null);
        // initializeHeadView is what assigns mHeadView and the banner, so it must run before
        // addHeaderView.
        initializeHeadView();
        mFindCommodityAdt.addHeaderView(mHeadView);
        mFindCommodityAdt.setEmptyView(new EmptyView(getContext()).setHint(getStr(R.string.str_defatult_no_data_hint)));
        mFindCommodityAdt.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", mFindCommodityAdt.getItem(position).getGoods_id());
            startActivity(CommodityDetailsAty.class, bundle);
        });
        // Only the shop label inside a row reacts, opening that row's shop with its shop_id under
        // the "shopId" key.
        mFindCommodityAdt.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.commodity_tv_shop:
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", mFindCommodityAdt.getItem(position).getShop_id());
                    startActivity(ShopAty.class, bundle);
                    break;
            }
        });
        // Load-more calls load, which advances p; goodsList uses the adapter's loading state to
        // tell the response apart from a refresh.
        mFindCommodityAdt.setOnLoadMoreListener(this::load, findCommodityRvContent);
        findCommodityRvContent.setAdapter(mFindCommodityAdt);
    }

    @Override
    protected void requestData() {
        // The supplier options, sort options and first page are requested independently; only the
        // first page shows the progress dialog.
        getScreenShopList();
        getSortScreen();
        refresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turning runs only while the fragment is resumed; the isTurning checks avoid starting it
        // twice or stopping it when it is already stopped.
        if (null != findCommodityIvAdvert && !findCommodityIvAdvert.isTurning()) {
            findCommodityIvAdvert.startTurning();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != findCommodityIvAdvert && findCommodityIvAdvert.isTurning()) {
            findCommodityIvAdvert.stopTurning();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_find_commodity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * The four filter targets are ConstraintLayout Group ids, and the tapped Group is passed on so
     * openDialogTag can change the arrows of the views it references.
     */
    @OnClick({R.id.find_commodity_group_classify, R.id.find_commodity_group_filter, R.id.find_commodity_group_sort, R.id.find_commodity_group_supplier, R.id.find_commodity_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_commodity_group_classify:
                showClassifyDialog(view);
                break;
            case R.id.find_commodity_group_filter:
                showCommodityListFilterDialog(view);
                break;
            case R.id.find_commodity_group_sort:
                showSortDialog(view);
                break;
            case R.id.find_commodity_group_supplier:
                showSupplierDialog(view);
                break;
            case R.id.find_commodity_tv_search:
                // Unlike clearing the box, an empty query is rejected: the field's hint is shown
                // as a toast and the current keywords stay as they are.
                String s = Commonly.getViewText(findCommodityEdtSearch);
                if (TextUtils.isEmpty(s)) {
                    showToast(findCommodityEdtSearch.getHint().toString());
                    return;
                }
                keywords = s;
                refresh(false);
                break;
        }
    }


    private void initializeHeadView() {
        // Inflated against the RecyclerView with attachToRoot false, so it gets list layout params
        // but is attached only by addHeaderView.
        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.head_find_commodity, findCommodityRvContent, false);
        findCommodityIvAdvert = mHeadView.findViewById(R.id.find_commodity_iv_advert);
        // The banner is bound to the advertsBeans list object itself, and goodsList refills that
        // same list and then calls notifyDataSetChanged. The field must therefore stay the same
        // instance and never be reassigned.
        findCommodityIvAdvert
                .setPages(new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new CHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner;
                    }
                }, advertsBeans)
                .setPageIndicator(new int[]{R.drawable.dot_color_66d72c0a_size_5dp, R.drawable.dot_color_ffd72c0a_size_5dp})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes advertsBeans, the list the banner renders; the advert's
                        // target rule and param are handed to RegulationSkip.skip.
                        GoodsListBean.AdvertsBean advertsBean = advertsBeans.get(position);
                        RegulationSkip.skip(advertsBean.getTarget_rule(), advertsBean.getParam());
                    }
                })
                .startTurning(5000L);
    }

    /**
     * 显示供货商选择
     */
    private void showSupplierDialog(View view) {
        // The dialog's y is the tapped bar's window y plus half its height: a bar at y 300 with
        // height 80 gives 340.
        int[] location = new int[2];
        view.getLocationInWindow(location);

        // The dialog is created once and reused; the isAdded check stops a second tap from showing
        // it again while it is already up.
        if (null == supplierChoiceDialog) supplierChoiceDialog = new MultipleChoiceDialog();
        if (supplierChoiceDialog.isAdded()) return;

        supplierChoiceDialog.setMultipleChoiceItems(shopList)
                .setXY(0, location[1] + view.getHeight() / 2)
                .<MultipleChoiceDialog>setOnDismissListener(() -> openDialogTag(view, false))
                .setOnMultipleChoiceSelectedListener((item, value) -> {
                    // A null item means the selection was cleared, so shopId goes back to "" and
                    // the supplier label loses its selected state. Otherwise the item's tag, set
                    // from the shop's s_id in getScreenShopList, becomes the shop_id sent.
                    shopId = "";
                    if (null != item) shopId = (String) item.getTag();
                    findCommodityTvSupplier.setSelected(null != item);
                    refresh(false);
                })
                .show(getChildFragmentManager(), "sort");

        // The arrow flips up after show, and the dismiss listener flips it back down.
        openDialogTag(view, true);
    }

    /**
     * 显示排序选择
     */
    private void showSortDialog(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);

        if (null == sortChoiceDialog) sortChoiceDialog = new MultipleChoiceDialog();
        if (sortChoiceDialog.isAdded()) return;

        sortChoiceDialog.setMultipleChoiceItems(sortList)
                .setXY(0, location[1] + view.getHeight() / 2)
                .<MultipleChoiceDialog>setOnDismissListener(() -> openDialogTag(view, false))
                .setOnMultipleChoiceSelectedListener((item, value) -> {
                    // Same clearing rule as the supplier filter; the tag holds the val that
                    // getSortScreen stored for that option.
                    sort = "";
                    if (null != item) sort = (String) item.getTag();
                    findCommodityTvSort.setSelected(null != item);
                    refresh(false);
                })
                .show(getChildFragmentManager(), "sort");

        openDialogTag(view, true);
    }

    /**
     * 显示商品筛选（商品列表筛选框）
     */
    private void showCommodityListFilterDialog(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (commodityListFilterDialog == null) {
            commodityListFilterDialog = new CommodityListFilterDialog();
        }
        if (commodityListFilterDialog.isAdded()) {
            return;
        }
        // The current category, price range and style are passed in, so the dialog opens showing
        // the active filter.
        commodityListFilterDialog
                .setXY(0, location[1] + view.getHeight() / 2)
                .<CommodityListFilterDialog>setOnDismissListener(() -> openDialogTag(view, false))
                .setGoodsCateId(goodsCateId)
                .setOnFilterChangedListener((priceRange, style) -> {
                    // The lambda parameters shadow the fields, so this. is required. The filter
                    // label stays selected while either value is non-empty, for example an empty
                    // price range with a style set.
                    this.priceRange = priceRange;
                    this.style = style;
                    findCommodityTvFilter.setSelected((!TextUtils.isEmpty(priceRange) || !TextUtils.isEmpty(style)));
                    refresh(false);
                })
                .setSelectedPriceBet(priceRange)
                .setSelectedStyle(style)
                .show(getChildFragmentManager(), null);

        openDialogTag(view, true);
    }

    /**
     * 显示分类
     */
    private void showClassifyDialog(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (classifyDialog == null) {
            classifyDialog = new ClassifyDialog();
        }
        if (classifyDialog.isAdded()) {
            return;
        }
        classifyDialog
                .setXY(0, location[1] + view.getHeight() / 2)
                .<ClassifyDialog>setOnDismissListener(() -> openDialogTag(view, false))
                .setSelectedSecondaryCateId(goodsCateId)
                .setOnCateChangedListener(cateBean -> {
                    // A null category clears both the category id and the label text.
                    if (null == cateBean) {
                        goodsCateId = "";
                        findCommodityTvClassify.setText("");
                    } else {
                        goodsCateId = cateBean.getGoods_cate_id();
                        findCommodityTvClassify.setText(cateBean.getName());
                    }
                    // A category change also clears price range and style and unselects the filter
                    // label, so the request carries only the new category. The filter dialog gets
                    // the new goodsCateId the next time it opens.
                    priceRange = "";
                    style = "";
                    findCommodityTvFilter.setSelected(false);
                    refresh(false);
                })
                .show(getChildFragmentManager(), null);

        openDialogTag(view, true);
    }

    private void openDialogTag(View view, boolean open) {
        // Taps that are not on a Group change no arrows.
        if (null == view || !(view instanceof Group)) return;
        for (int id : ((Group) view).getReferencedIds()) {
            // Referenced ids are looked up inside rootCl, and only TextViews get an arrow.
            View viewById = rootCl.getViewById(id);
            if (!(viewById instanceof TextView)) {
                continue;
            }

            TextView textView = (TextView) viewById;

            Drawable drawable;
            if (open) {
                drawable = ResourceUtils.getDrawable(getContext(), R.drawable.icon_arrow_gray_up);
            } else {
                drawable = ResourceUtils.getDrawable(getContext(), R.drawable.icon_arrow_gray_down);
            }
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // to its intrinsic size first; without this the arrow would not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }


    // goodsList 相关

    private int p = 1;

    /**
     * 刷新
     *
     * @param isLoading true 表示显示 loading 动画，false 表示显示 刷新 隐藏
     */
    private void refresh(boolean isLoading) {
        // isLoading is true only for the first request from requestData; other refreshes show the
        // pull spinner or nothing.
        if (isLoading) showProgress();
        // Resetting p to 1 makes the response replace the list through setNewData instead of
        // appending.
        p = 1;
        goodsList(goodsCateId, shopId, keywords, style, sort, priceRange, "0", p);
    }

    /**
     * 加载更多
     */
    private void load() {
        // The pre-increment stores the requested page in the field before the call, and onError
        // rolls it back if that page fails.
        goodsList(goodsCateId, shopId, keywords, style, sort, priceRange, "0", ++p);
    }

    /**
     * 商品列表（发现）
     *
     * @param goodsCateId 商品二级分类 id
     * @param shopId      店铺 id
     * @param keywords    关键字
     * @param style       款式
     * @param sort        排序
     * @param priceRange  价格区间
     * @param isMine      是否自己
     * @param p           页码
     */
    private void goodsList(String goodsCateId, String shopId, String keywords, String style, String sort,
                           String priceRange, String isMine, int p) {
        HttpParams params = new HttpParams();
        // Every key is sent even when its value is "", and both callers pass is_mine as "0".
        params.put("goods_cate_id", goodsCateId);
        params.put("shop_id", shopId);
        params.put("keywords", keywords);
        params.put("style", style);
        params.put("sort", sort);
        params.put("price_range", priceRange);
        params.put("is_mine", isMine);
        params.put("p", p);

        // The anonymous listener reads the method parameter p, not the field, so it sees the page
        // this request asked for even if the field changes before the response arrives.
        new ApiTool<MilaTecResponse<GoodsListBean>>().postApi("Goods/goodsList", params, new ApiListener<MilaTecResponse<GoodsListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsListBean> response, Call call, Response response_raw) {
                List<ListCommodityBean> list = response.getData().getList();
                List<GoodsListBean.AdvertsBean> adverts = response.getData().getAdverts();
                // Adverts are replaced from every response, load-more pages included, and the
                // banner is hidden whenever the new list is empty.
                advertsBeans.clear();
                if (!ListUtils.isEmpty(adverts)) advertsBeans.addAll(adverts);
                findCommodityIvAdvert.notifyDataSetChanged();
                findCommodityIvAdvert.setVisibility(ListUtils.isEmpty(advertsBeans) ? View.GONE : View.VISIBLE);

                // The requested page tells a load-more response apart from a refresh: an empty page
                // ends paging, while a refresh replaces all the data.
                if (p > 1 && mFindCommodityAdt.isLoading()) {
                    if (ListUtils.isEmpty(list)) mFindCommodityAdt.loadMoreEnd();
                    else {
                        mFindCommodityAdt.loadMoreComplete();
                        mFindCommodityAdt.addData(list);
                    }
                } else if (p == 1) {
                    mFindCommodityAdt.setNewData(list);
                }
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
                // Only a failed load-more is rolled back. Example: the field is 3 for the failed
                // request, it returns to 2, and the next load asks for page 3 again.
                if (p > 1 && mFindCommodityAdt.isLoading()) {
                    mFindCommodityAdt.loadMoreFail();
                    FindCommodityFgt.this.p--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh spinner when the request finishes; the view field is
                // checked for null first.
                if (null != findCommoditySrlRefresh && findCommoditySrlRefresh.isRefreshing()) {
                    findCommoditySrlRefresh.setRefreshing(false);
                }
            }
        });
    }


    // 顶部筛选条

    /**
     * 供货商筛选条
     */
    private void getScreenShopList() {
        // Sends no params. The shop list replaces shopList in place, each item labelled with the
        // shop name and tagged with s_id, which the supplier dialog's listener reads back as the
        // shop id.
        new ApiTool<MilaTecResponse<ScreenShopListBean>>()
                .postApi("Goods/getScreenShopList", null,
                        new ApiListener<MilaTecResponse<ScreenShopListBean>>() {

                            @Override
                            public void onComplete(MilaTecResponse<ScreenShopListBean> response, Call call, Response response_raw) {
                                List<ScreenShopListBean.ShopListBean> shop_list = response.getData().getShop_list();
                                shopList.clear();
                                for (ScreenShopListBean.ShopListBean shopListBean : shop_list) {
                                    shopList.add(new MultipleChoiceItem(shopListBean.getShop_name(), shopListBean.getS_id()));
                                }
                            }

                        });
    }

    /**
     * 排序筛选条
     */
    private void getSortScreen() {
        // Same pattern for sort options: each title is the label shown and its val is the tag sent
        // as the sort parameter.
        new ApiTool<MilaTecResponse<SortScreenBean>>()
                .postApi("Goods/getSortScreen", null,
                        new ApiListener<MilaTecResponse<SortScreenBean>>() {
                            @Override
                            public void onComplete(MilaTecResponse<SortScreenBean> response, Call call, Response response_raw) {
                                List<SortScreenBean.SortBean> sorts = response.getData().getSort();
                                sortList.clear();
                                for (SortScreenBean.SortBean sortBean : sorts) {
                                    sortList.add(new MultipleChoiceItem(sortBean.getTitle(), sortBean.getVal()));
                                }
                            }
                        });
    }

    /**
     * Banner page holder, static so it holds no reference to the fragment. initView looks up the
     * image view once, and updateUI loads each advert's abs_url into it with img_default as the
     * default image.
     */
    public static class CHolder extends Holder<GoodsListBean.AdvertsBean> {

        private ImageView itemBanner;

        public CHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View view) {
            itemBanner = (ImageView) view.findViewById(R.id.item_banner_imageview);
            itemBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(GoodsListBean.AdvertsBean data) {
            ImageLoader.loadUrl2Image(data.getAbs_url(), itemBanner, R.drawable.img_default);
        }
    }
}
