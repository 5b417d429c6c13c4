/*
 * Shows a paged product list for one category, with an advert banner in the list header and four
 * filter groups above it (category, filter, sort, supplier). The chosen filters are kept in string
 * fields. Each dialog callback updates those fields and calls refresh(false), which resets page to
 * 1 and posts Goods/goodsList with every field. The adapter's load-more calls load(), which asks
 * for the next page. The response handler replaces or appends rows and refills the banner's advert
 * list. requestData also fetches the supplier and sort option lists the dialogs show, and the
 * category name for the category label.
 */
package com.milatec.ceramshop.ui.commodity.list;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.ceramshop.bean.goods.GetGoodsCateNameByIDBean;
import com.milatec.ceramshop.bean.goods.GoodsListBean;
import com.milatec.ceramshop.bean.goods.ScreenShopListBean;
import com.milatec.ceramshop.bean.goods.SortScreenBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.classify.ClassifyDialog;
import com.milatec.ceramshop.dialog.commodity_list_filter.CommodityListFilterDialog;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceDialog;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceItem;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.commodity.list.adt.CommodityListAdt;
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
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommodityListAty extends BaseAty {

    /**
     * Intent extra keys read in initialized(); an empty or missing category id closes the
     * activity.
     */
    public static final String KEY_GOODS_CATE_ID = "goodsCateId";
    public static final String KEY_SHOP_ID = "shopId";

    @BindView(R.id.commodity_list_group_sort)
    Group commodityListGroupSort;
    @BindView(R.id.commodity_list_tv_filter)
    TextView commodityListTvFilter;
    @BindView(R.id.commodity_list_srl_refresh)
    SwipeRefreshLayout commodityListSrlRefresh;
    @BindView(R.id.commodity_list_rv_content)
    RecyclerView commodityListRvContent;
    @BindView(R.id.commodity_list_conlay_root)
    ConstraintLayout commodityListConlayRoot;
    @BindView(R.id.commodity_list_group_filters)
    Group commodityListGroupFilters;
    @BindView(R.id.commodity_list_group_classify)
    Group commodityListGroupClassify;
    @BindView(R.id.commodity_list_tv_classify)
    TextView commodityListTvClassify;
    @BindView(R.id.commodity_list_group_filter)
    Group commodityListGroupFilter;
    @BindView(R.id.commodity_list_group_supplier)
    Group commodityListGroupSupplier;
    @BindView(R.id.commodity_list_tv_supplier)
    TextView commodityListTvSupplier;
    @BindView(R.id.commodity_list_tv_sort)
    TextView commodityListTvSort;

    /**
     * Banner inside the list header view. It is created in initializeHeadView and started or
     * stopped as the activity resumes and pauses.
     */
    private ConvenientBanner commodityListIvAdvert;

    private ClassifyDialog classifyDialog;
    private CommodityListFilterDialog commodityListFilterDialog;
    private MultipleChoiceDialog supplierChoiceDialog;
    private MultipleChoiceDialog sortChoiceDialog;

    private CommodityListAdt mCommodityListAdt;
    private View mHeadView;
    /**
     * Option lists for the supplier and sort dialogs, filled by getScreenShopList and
     * getSortScreen. Each item's tag holds the string that is sent to the server when that item is
     * picked.
     */
    private List<MultipleChoiceItem> shopList = new ArrayList<>();
    private List<MultipleChoiceItem> sortList = new ArrayList<>();
    /**
     * This list is passed to the banner in setPages. goodsList clears and refills this same list,
     * then calls notifyDataSetChanged on the banner.
     */
    private List<GoodsListBean.AdvertsBean> advertsBeans = new ArrayList<>();

    /**
     * Filter values sent with every goodsList request. A cleared selection is stored as an empty
     * string. Nothing in this class assigns keywords, so it keeps its initial value.
     */
    private String goodsCateId = "";
    private String priceRange = "";
    private String keywords = "";
    private String style = "";
    private String shopId = "";
    private String sort = "";

    /**
     * One-based page number. refresh sets it to 1, load increments it, and a failed load-more
     * decrements it again.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_commodity_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_commodity_list);
        commodityListSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // Pull-to-refresh reloads page 1 without the progress dialog; the spinner is stopped in
        // goodsList's onFinish.
        commodityListSrlRefresh.setOnRefreshListener(() -> refresh(false));
        commodityListRvContent.setLayoutManager(new LinearLayoutManager(this));
        commodityListRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 1, 1));
        initializeHeadView();
        // The adapter starts without rows; goodsList fills it with setNewData or addData. The
        // banner header scrolls with the rows.
        mCommodityListAdt = new CommodityListAdt(null);
        mCommodityListAdt.addHeaderView(mHeadView);
        mCommodityListAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        mCommodityListAdt.setEnableLoadMore(true);
        // When the list nears its end the adapter calls load(); goodsList then answers with
        // loadMoreComplete, loadMoreEnd or loadMoreFail.
        mCommodityListAdt.setOnLoadMoreListener(this::load, commodityListRvContent);
        mCommodityListAdt.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", mCommodityListAdt.getItem(position).getGoods_id());
            startActivity(CommodityDetailsAty.class, bundle);
        });
        // Only the shop label inside a row is handled; it opens the shop page with that row's shop
        // id.
        mCommodityListAdt.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.commodity_tv_shop:
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", mCommodityListAdt.getItem(position).getShop_id());
                    startActivity(ShopAty.class, bundle);
                    break;
            }
        });
        commodityListRvContent.setAdapter(mCommodityListAdt);
    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        goodsCateId = intent.getStringExtra(KEY_GOODS_CATE_ID);
        shopId = intent.getStringExtra(KEY_SHOP_ID);
        // A category id is required. finish() only schedules the close, so the rest of the method
        // still runs.
        if (TextUtils.isEmpty(goodsCateId)) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isTurning checks keep the banner timer from being started twice or stopped when
        // already idle.
        if (commodityListIvAdvert != null && !commodityListIvAdvert.isTurning()) {
            commodityListIvAdvert.startTurning();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (commodityListIvAdvert != null && commodityListIvAdvert.isTurning()) {
            commodityListIvAdvert.stopTurning();
        }
    }

    @Override
    protected void requestData() {
        // The supplier and sort lists feed the dialogs, the category name labels the category
        // group, and refresh(true) loads page 1 with the progress indicator.
        getScreenShopList();
        getSortScreen();
        getGoodsCateNameByID(goodsCateId);
        refresh(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Each filter group opens its own dialog anchored under that group.
     */
    @OnClick({R.id.commodity_list_group_classify, R.id.commodity_list_group_filter, R.id.commodity_list_group_sort, R.id.commodity_list_group_supplier})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commodity_list_group_classify:
                showClassifyDialog(view);
                break;
            case R.id.commodity_list_group_filter:
                showCommodityListFilterDialog(view);
                break;
            case R.id.commodity_list_group_sort:
                showSortDialog(view);
                break;
            case R.id.commodity_list_group_supplier:
                showSupplierDialog(view);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化头部布局 ConvenientBanner
     */
    private void initializeHeadView() {
        // Inflated against the RecyclerView with attachToRoot false, so it gets the list's layout
        // params and the adapter can add it as a header.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_find_commodity, commodityListRvContent, false);
        commodityListIvAdvert = mHeadView.findViewById(R.id.find_commodity_iv_advert);
        commodityListIvAdvert.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new CHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, advertsBeans).setPageIndicator(new int[]{R.drawable.dot_color_66d72c0a_size_5dp, R.drawable.dot_color_ffd72c0a_size_5dp}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GoodsListBean.AdvertsBean advertsBean = advertsBeans.get(position);
                RegulationSkip.skip(advertsBean.getTarget_rule(), advertsBean.getParam());
            }
        }).startTurning(5000);
    }

    /**
     * 供应商筛选
     */
    private void showSupplierDialog(View view) {
        // The dialog's y is the group's top in the window plus half its height; for example, top
        // 300 and height 80 give y = 340, with x fixed at 0.
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        // The dialog is created once and reused. The isAdded check keeps a second tap from showing
        // it again while it is open.
        if (supplierChoiceDialog == null) {
            supplierChoiceDialog = new MultipleChoiceDialog();
        }
        if (!supplierChoiceDialog.isAdded()) {
            // A null selection clears shopId; otherwise the item's tag is the supplier id. The
            // supplier label shows selected only while a supplier is chosen, then page 1 reloads.
            // Dismissing turns the arrow back down.
            supplierChoiceDialog.setMultipleChoiceItems(shopList).setXY(0, xy[1] + view.getHeight() / 2).<MultipleChoiceDialog>setOnDismissListener(() -> openDialogTag(view, false)).setOnMultipleChoiceSelectedListener((selectedItem, remark) -> {
                shopId = "";

                if (selectedItem != null)
                    shopId = (String) selectedItem.getTag();
                commodityListTvSupplier.setSelected(selectedItem != null);
                refresh(false);
            }).show(getSupportFragmentManager(), "sort");
            // Turns the group's arrow up while the dialog is open.
            openDialogTag(view, true);
        }
    }

    /**
     * 排序筛选
     */
    private void showSortDialog(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        if (sortChoiceDialog == null) {
            sortChoiceDialog = new MultipleChoiceDialog();
        }
        if (!sortChoiceDialog.isAdded()) {
            // Same flow as the supplier dialog: a null selection clears sort, otherwise the tag is
            // the sort value, the label's selected state follows, and page 1 reloads.
            sortChoiceDialog.setMultipleChoiceItems(sortList).setXY(0, xy[1] + view.getHeight() / 2).<MultipleChoiceDialog>setOnDismissListener(() -> openDialogTag(view, false)).setOnMultipleChoiceSelectedListener((selectedItem, remark) -> {
                sort = "";
                if (selectedItem != null)
                    sort = (String) selectedItem.getTag();
                commodityListTvSort.setSelected(selectedItem != null);
                refresh(false);
            }).show(getSupportFragmentManager(), "sort");
            openDialogTag(view, true);
        }
    }

    /**
     * 筛选
     */
    private void showCommodityListFilterDialog(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        if (commodityListFilterDialog == null) {
            commodityListFilterDialog = new CommodityListFilterDialog();
        }
        if (!commodityListFilterDialog.isAdded()) {
            // The dialog is seeded with the current category, price range and style, so it reopens
            // showing the current picks. The callback stores both values and marks the filter
            // label selected if either one is non-empty. It then reloads page 1.
            commodityListFilterDialog.setXY(0, xy[1] + view.getHeight() / 2).<CommodityListFilterDialog>setOnDismissListener(() -> openDialogTag(view, false)).setGoodsCateId(goodsCateId).setOnFilterChangedListener((priceRange, style) -> {
                CommodityListAty.this.priceRange = priceRange;
                CommodityListAty.this.style = style;
                commodityListTvFilter.setSelected(!TextUtils.isEmpty(priceRange) || !TextUtils.isEmpty(style));
                refresh(false);
            }).setSelectedPriceBet(priceRange).setSelectedStyle(style).show(getSupportFragmentManager(), null);
            openDialogTag(view, true);
        }
    }

    /**
     * 分类
     */
    private void showClassifyDialog(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        if (classifyDialog == null)
            classifyDialog = new ClassifyDialog();
        if (!classifyDialog.isAdded()) {
            // A null category clears the id and the label text; otherwise the new id and name are
            // stored. In both cases the price range and style are reset, and the filter label is
            // unselected before page 1 reloads.
            classifyDialog.setXY(0, xy[1] + view.getHeight() / 2).<ClassifyDialog>setOnDismissListener(() -> openDialogTag(view, false)).setSelectedSecondaryCateId(goodsCateId).setOnCateChangedListener(goodsCateBean -> {
                if (goodsCateBean == null) {
                    goodsCateId = "";
                    commodityListTvClassify.setText("");
                } else {
                    goodsCateId = goodsCateBean.getGoods_cate_id();
                    commodityListTvClassify.setText(goodsCateBean.getName());
                }
                priceRange = "";
                style = "";
                commodityListTvFilter.setSelected(false);
                refresh(false);
            }).show(getSupportFragmentManager(), null);
            openDialogTag(view, true);
        }
    }

    /**
     * 切换分组内文字的箭头图标，打开时向上，关闭时向下
     *
     * @param view 被点击的分组
     * @param open 弹窗是否打开
     */
    private void openDialogTag(View view, boolean open) {
        // Works only on a constraint Group. The method looks up each referenced id in the root
        // layout and gives every TextView it finds an up or down arrow on its right side.
        if (view == null)
            return;
        if (!(view instanceof Group))
            return;
        int[] ids = ((Group) view).getReferencedIds();
        for (int id : ids) {
            View childView = commodityListConlayRoot.getViewById(id);
            if (childView instanceof TextView) {
                TextView textView = (TextView) childView;
                Drawable drawable;
                if (open) {
                    drawable = ResourceUtils.getDrawable(CommodityListAty.this, R.drawable.icon_arrow_gray_up);
                } else {
                    drawable = ResourceUtils.getDrawable(CommodityListAty.this, R.drawable.icon_arrow_gray_down);
                }
                // setCompoundDrawables draws with the bounds it is given, so the bounds are set to
                // the drawable's own size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    /**
     * 刷新
     *
     * @param showProgress 是否显示加载进度
     */
    private void refresh(boolean showProgress) {
        if (showProgress) {
            showProgress();
        }
        // Resetting page to 1 before the request sends goodsList's response down the replace path.
        page = 1;
        goodsList(goodsCateId, shopId, keywords, style, sort, priceRange, "0", page);
    }

    /**
     * 加载更多
     */
    private void load() {
        // The page is incremented before the request; onError steps it back if the load-more
        // fails, so a retry asks for the same page.
        page++;
        goodsList(goodsCateId, shopId, keywords, style, sort, priceRange, "0", page);
    }

    /**
     * 商品列表页接口
     *
     * @param goodsCateId 商品分类id
     * @param shopId      店铺id
     * @param keywords    关键字
     * @param style       商品风格
     * @param sort        排序选项的值
     * @param priceRange  价格区间
     * @param isMine      是否指派商品
     * @param page        页
     */
    private void goodsList(String goodsCateId, String shopId, String keywords, String style, String sort, String priceRange, String isMine, int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("goods_cate_id", goodsCateId);
        httpParams.put("shop_id", shopId);
        httpParams.put("keywords", keywords);
        httpParams.put("style", style);
        httpParams.put("sort", sort);
        httpParams.put("price_range", priceRange);
        // The is_mine flag is always sent as "0" from this screen.
        httpParams.put("is_mine", isMine);
        httpParams.put("p", page);
        new ApiTool<MilaTecResponse<GoodsListBean>>().postApi("Goods/goodsList", httpParams, new ApiListener<MilaTecResponse<GoodsListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsListBean> response, Call call, Response response2) {
                // The adverts are refreshed on every response, including load-more pages.
                List<ListCommodityBean> data = response.getData().getList();
                List<GoodsListBean.AdvertsBean> adverts = response.getData().getAdverts();
                CommodityListAty.this.advertsBeans.clear();
                if(!ListUtils.isEmpty(adverts)){
                    CommodityListAty.this.advertsBeans.addAll(adverts);
                }
                CommodityListAty.this.commodityListIvAdvert.notifyDataSetChanged();
                // The banner is hidden while there are no adverts to show.
                CommodityListAty.this.commodityListIvAdvert.setVisibility(ListUtils.isEmpty(CommodityListAty.this.advertsBeans)?View.GONE:View.VISIBLE);
                // The requested page tells a load-more response apart from a refresh. A refresh
                // replaces all rows, while load-more appends rows.
                if (page > 1 && mCommodityListAdt.isLoading()) {
                    if (ListUtils.isEmpty(data)) {
                        mCommodityListAdt.loadMoreEnd();
                    } else {
                        mCommodityListAdt.loadMoreComplete();
                        mCommodityListAdt.addData(data);
                    }
                } else if (page == 1) {
                    mCommodityListAdt.setNewData(data);
                }
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
                // Only load-more failures are handled here. The field page, not the captured
                // parameter, is decremented; a failed refresh leaves the current rows as they are.
                if (page > 1 && mCommodityListAdt.isLoading()) {
                    mCommodityListAdt.loadMoreFail();
                    CommodityListAty.this.page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh spinner if it is running.
                if (commodityListSrlRefresh != null && commodityListSrlRefresh.isRefreshing()) {
                    commodityListSrlRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 获取筛选用的供应商列表
     */
    private void getScreenShopList() {
        new ApiTool<MilaTecResponse<ScreenShopListBean>>().postApi("Goods/getScreenShopList", null, new ApiListener<MilaTecResponse<ScreenShopListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ScreenShopListBean> response, Call call, Response response2) {
                // Rebuilds the supplier options: the shop name is the label, and s_id is the tag
                // later sent as shop_id.
                List<ScreenShopListBean.ShopListBean> data = response.getData().getShop_list();
                shopList.clear();
                for (ScreenShopListBean.ShopListBean bean : data) {
                    shopList.add(new MultipleChoiceItem(bean.getShop_name(), bean.getS_id()));
                }
            }


        });
    }

    /**
     * 获得排序表
     */
    private void getSortScreen() {
        new ApiTool<MilaTecResponse<SortScreenBean>>().postApi("Goods/getSortScreen", null, new ApiListener<MilaTecResponse<SortScreenBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SortScreenBean> response, Call call, Response response2) {
                // Rebuilds the sort options: the title is the label, and val is the tag later sent
                // as sort.
                List<SortScreenBean.SortBean> data = response.getData().getSort();
                sortList.clear();
                for (SortScreenBean.SortBean bean : data) {
                    sortList.add(new MultipleChoiceItem(bean.getTitle(), bean.getVal()));
                }
            }

        });
    }

    /**
     * 根据 goods_cate_id 获取分类名字，显示在分类筛选上
     *
     * @param goodsCateId 商品分类id
     */
    private void getGoodsCateNameByID(String goodsCateId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("goods_cate_id", goodsCateId);
        new ApiTool<MilaTecResponse<GetGoodsCateNameByIDBean>>().postApi("Goods/getGoodsCateNameByID", httpParams, new ApiListener<MilaTecResponse<GetGoodsCateNameByIDBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetGoodsCateNameByIDBean> response, Call call, Response response2) {
                GetGoodsCateNameByIDBean bean = response.getData();
                // Puts the category's name on the category filter label.
                commodityListTvClassify.setText(bean.getCateName());
            }

        });
    }


    /**
     * banner 适配器
     */
    public static class CHolder extends Holder<GoodsListBean.AdvertsBean> {
        private ImageView itemBanner;

        public CHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            itemBanner = itemView.findViewById(R.id.item_banner_imageview);
            itemBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(GoodsListBean.AdvertsBean data) {
            ImageLoader.loadUrl2Image(data.getAbs_url(), itemBanner, R.drawable.img_default);
        }
    }
}
