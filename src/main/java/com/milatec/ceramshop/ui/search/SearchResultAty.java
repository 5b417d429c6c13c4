/*
 * Shows the results of a keyword search as one scrolling list of commodities or shops, with
 * selector rows that change the search type, the commodity sort and the shop sort, plus a
 * commodity filter. Every user choice is forwarded to the presenter, which is built with the
 * keyword from the launching intent. The presenter answers through the SearchResultView methods,
 * which fill the adapter, open the filter dialog, start other screens and end refresh or paging.
 * The three selector setups are posted to run after the views are attached, and each clicks its
 * first option so an initial choice reaches the presenter.
 */
package com.milatec.ceramshop.ui.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.ceramshop.bean.shop.ShopListBean;
import com.milatec.ceramshop.dialog.commodity_filter.CommodityFilterDialog;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.search.adt.SearchResultAdt;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

/**
 * <b> class </b> SearchResultAty <br/>
 * <b> description </b> 搜索结果<br/>
 */
public class SearchResultAty extends BaseAty<SearchResultView, SearchResultPresenterImpl> implements SearchResultView {

    /**
     * Intent extra holding the search keyword; an empty or absent value makes the screen call
     * finish in initialized.
     */
    public static final String KEY_KEYWORDS = "keywords";

    @BindView(R.id.search_result_iv_back)
    ImageView searchResultIvBack;
    @BindView(R.id.search_result_tv_input)
    TextView searchResultTvInput;
    @BindView(R.id.search_result_group_classify)
    Group searchResultGroupClassify;
    @BindView(R.id.search_result_tv_all)
    TextView searchResultTvAll;
    @BindView(R.id.search_result_tv_commodity)
    TextView searchResultTvCommodity;
    @BindView(R.id.search_result_tv_shop)
    TextView searchResultTvShop;
    @BindView(R.id.search_result_group_sort)
    Group searchResultGroupSort;
    @BindView(R.id.search_result_tv_synthesis)
    TextView searchResultTvSynthesis;
    @BindView(R.id.search_result_tv_sales_volume)
    TextView searchResultTvSalesVolume;
    @BindView(R.id.search_result_tv_price)
    TextView searchResultTvPrice;
    @BindView(R.id.search_result_tv_filter)
    TextView searchResultTvFilter;
    @BindView(R.id.search_result_group_shop_sort)
    Group searchResultGroupShopSort;
    @BindView(R.id.search_result_tv_shop_synthesis)
    TextView searchResultTvShopSynthesis;
    @BindView(R.id.search_result_tv_shop_sales)
    TextView searchResultTvShopSales;
    @BindView(R.id.search_result_rv_content)
    RecyclerView searchResultRvContent;
    @BindView(R.id.search_srl_refresh)
    SwipeRefreshLayout searchSrlRefresh;
    @BindView(R.id.search_result_conlay_root)
    ConstraintLayout searchResultConlayRoot;

    /**
     * Keyword from the intent, shown in the input box and passed to the presenter constructor.
     */
    private String keywords;
    private SearchResultAdt mSearchResultAdt;
    /**
     * Created once in onCreateActivity and reused for every filter request; its listener reports
     * the chosen criteria back to the presenter.
     */
    private CommodityFilterDialog commodityFilterDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_search_result;
    }

    @Override
    protected void initialized() {
        keywords = getIntent().getStringExtra(KEY_KEYWORDS);
        if (TextUtils.isEmpty(keywords)) {
            finish();
        }
    }

    @Override
    protected SearchResultPresenterImpl getPresenter() {
        // Gives the presenter the keyword field; paging, refresh and selector changes are all sent
        // to the presenter, not requested by this activity.
        return new SearchResultPresenterImpl(keywords);
    }

    /**
     * Nothing is requested here; the posted selector setups send the first choices to the
     * presenter through performClick.
     */
    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // The screen uses its own back button and input box instead of the shared action bar.
        mActionBar.hide();
        searchResultTvInput.setText(keywords);

        commodityFilterDialog = new CommodityFilterDialog();
        commodityFilterDialog.setOnSelectorListener(new CommodityFilterDialog.OnSelectorListener() {
            @Override
            public void onSelectedValue(String categoryId, String categoryLowerId, String minPrice) {
                // The filter counts as active when any of the three values is non-empty; for
                // example, only minPrice "100" still marks the filter label selected.
                if (TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(categoryLowerId) && TextUtils.isEmpty(minPrice)) {
                    //没有筛选条件
                    searchResultTvFilter.setSelected(false);
                } else {
                    searchResultTvFilter.setSelected(true);
                }
                // The presenter is told even when all values are empty, so clearing the filter
                // also reaches it.
                presenter.changeFilter(categoryId, categoryLowerId, minPrice);
            }
        });

        searchSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // Pull-to-refresh asks the presenter to reload; stopRefresh hides the spinner afterwards.
        searchSrlRefresh.setOnRefreshListener(() -> presenter.refresh(false));

        // Posted so each setup runs after the current message, once the views are attached; the
        // three runnables run in this order, so the search type is chosen before the commodity and
        // shop sorts.
        searchResultGroupClassify.post(new Runnable() {
            @Override
            public void run() {
                initializeClassify();
            }
        });
        searchResultGroupSort.post(new Runnable() {
            @Override
            public void run() {
                initializeSort();
            }
        });
        searchResultGroupShopSort.post(new Runnable() {
            @Override
            public void run() {
                initializeShopSort();
            }
        });

        searchResultRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Puts a 1dp gap above every row, the first one included.
        searchResultRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = dp2px(1.0F);
            }
        });
        // Starts with no data; rows arrive through showSearchResultList.
        mSearchResultAdt = new SearchResultAdt(null);
        mSearchResultAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        mSearchResultAdt.setEnableLoadMore(true);
        // Reaching the end of the list asks the presenter for the next page; the adapter stays in
        // loading state until loadMoreComplete, loadMoreEnd or loadMoreFail is called.
        mSearchResultAdt.setOnLoadMoreListener(() -> presenter.load(), searchResultRvContent);
        mSearchResultAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity multiItemEntity = mSearchResultAdt.getItem(position);
                // Rows are told apart by item type and also checked by class, so a type 16 row
                // that is not a ShopListBean.ListBean, or a type 1 row that is not a
                // ListCommodityBean, is ignored; any other type does nothing.
                switch (multiItemEntity.getItemType()) {
                    case 16:
                        if (multiItemEntity instanceof ShopListBean.ListBean) {
                            //店铺
                            presenter.clickShop(((ShopListBean.ListBean) multiItemEntity).getShop_id());
                        }
                        break;
                    case 1:
                        if (multiItemEntity instanceof ListCommodityBean) {
                            //商品
                            presenter.clickCommodity((ListCommodityBean) multiItemEntity);
                        }
                        break;
                }
            }
        });
        mSearchResultAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the shop label inside a commodity row has a child handler; it opens that
                // commodity's shop rather than the commodity.
                switch (view.getId()) {
                    case R.id.commodity_tv_shop:
                        MultiItemEntity multiItemEntity = mSearchResultAdt.getItem(position);
                        if (multiItemEntity instanceof ListCommodityBean) {
                            //商品的所属商铺
                            presenter.clickShop(((ListCommodityBean) multiItemEntity).getShop_id());
                        }
                        break;
                }
            }
        });
        searchResultRvContent.setAdapter(mSearchResultAdt);
    }

    @OnClick({R.id.search_result_iv_back, R.id.search_result_tv_filter, R.id.search_result_tv_input})
    public void onViewClicked(View view) {
        // Back closes the screen; the filter label and the input box leave the decision to the
        // presenter, whose reply comes back through the view methods below.
        switch (view.getId()) {
            case R.id.search_result_iv_back:
                finish();
                break;
            case R.id.search_result_tv_filter:
                presenter.clickFilter();
                break;
            case R.id.search_result_tv_input:
                presenter.clickSearch();
                break;
        }
    }

    /**
     * 初始化分类选择器
     */
    private void initializeClassify() {
        // The options are the views the Group references, looked up in the root layout; with no
        // referenced ids there is nothing to wire.
        int[] classifyIds = searchResultGroupClassify.getReferencedIds();
        if (null == classifyIds || classifyIds.length == 0) {
            return;
        }
        // Maps option view ids to the search type sent to the presenter: commodity gives "1" and
        // shop gives "2"; an id missing from the map yields null.
        SparseArray<String> classify = new SparseArray<>();
        classify.append(R.id.search_result_tv_commodity, "1");
        classify.append(R.id.search_result_tv_shop, "2");
        final int length = classifyIds.length;
        for (int i = 0; i < length; i++) {
            searchResultConlayRoot.getViewById(classifyIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the already selected option does nothing, so no repeat request is
                    // made.
                    if (v.isSelected()) {
                        return;
                    }
                    // Leaves exactly one option selected, the clicked one.
                    for (int j = 0; j < length; j++) {
                        searchResultConlayRoot.getViewById(classifyIds[j]).setSelected(v.getId() == classifyIds[j]);
                    }
                    // Shop search swaps in the shop sort row and hides the filter; any other
                    // option shows the commodity sort row and the filter.
                    if (R.id.search_result_tv_shop == v.getId()) {
                        //店铺排序
                        searchResultGroupShopSort.setVisibility(View.VISIBLE);
                        searchResultGroupSort.setVisibility(View.GONE);
                        //商铺搜索不需要筛选
                        searchResultTvFilter.setVisibility(View.GONE);
                    } else {
                        searchResultGroupShopSort.setVisibility(View.GONE);
                        searchResultGroupSort.setVisibility(View.VISIBLE);
                        searchResultTvFilter.setVisibility(View.VISIBLE);
                    }
                    presenter.changeSearchType(classify.get(v.getId()));
                }
            });
        }
        // Selects the first referenced option at start, so the presenter receives an initial
        // search type and the matching sort row is shown.
        searchResultConlayRoot.getViewById(classifyIds[0]).performClick();
    }

    /**
     * 初始化排序选择器
     */
    private void initializeSort() {
        int[] sortIds = searchResultGroupSort.getReferencedIds();
        if (null == sortIds || sortIds.length == 0) {
            return;
        }
        // Maps sort option ids to values: synthesis "1", sales volume "2", price "4"; the click
        // handler replaces the price value according to the arrow state.
        SparseArray<String> sort = new SparseArray<>();
        sort.append(R.id.search_result_tv_synthesis, "1");
        sort.append(R.id.search_result_tv_sales_volume, "2");
        sort.append(R.id.search_result_tv_price, "4");
        final int length = sortIds.length;
        //关于价格的箭头
        ImageView arrow = new ImageView(this);
        TextView tvPrice = (TextView) searchResultConlayRoot.getViewById(R.id.search_result_tv_price);
        //先监听布局显示的时候
        searchResultTvPrice.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (searchResultTvPrice.getVisibility() == View.VISIBLE) {
                    arrow.setVisibility(View.VISIBLE);
                } else {
                    arrow.setVisibility(View.GONE);
                }
            }
        });
        // Posted because the text layout and view width are only known after a layout pass;
        // getLayout() would be null before that.
        searchResultTvPrice.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top_bottom_arrow_default);
                int lineWidth = (int) searchResultTvPrice.getLayout().getLineWidth(0);
                // Right margin that puts the arrow's left edge 5dp past the end of the centred
                // text. Example: label 300px, text 100px, 5dp = 15px, bitmap 30px gives 150 - 50 -
                // 15 - 30 = 55, so the arrow spans 215 to 245px while the text ends at 200px.
                int arrowRight = searchResultTvPrice.getWidth() / 2 - lineWidth / 2 - dp2px(5.0F) - bitmap.getWidth();
                // When the text is too wide for that gap, the arrow is pinned to the label's right
                // edge instead of getting a negative margin.
                if (arrowRight < 0) {
                    arrowRight = 0;
                }
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topToTop = R.id.search_result_tv_price;
                layoutParams.rightToRight = R.id.search_result_tv_price;
                layoutParams.bottomToBottom = R.id.search_result_tv_price;
                layoutParams.rightMargin = arrowRight;
                arrow.setLayoutParams(layoutParams);
                arrow.setScaleType(ImageView.ScaleType.CENTER);
                arrow.setImageResource(R.drawable.icon_top_bottom_arrow_default);
                // Starts hidden and is shown only if the price label is visible at this moment.
                arrow.setVisibility(View.GONE);
                if (searchResultTvPrice.getVisibility() == View.VISIBLE) {
                    arrow.setVisibility(View.VISIBLE);
                }
                searchResultConlayRoot.addView(arrow);
            }
        });
        for (int i = 0; i < length; i++) {
            searchResultConlayRoot.getViewById(sortIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = sort.get(v.getId());
                    // The price option alternates on each click: the first click sends "4" with
                    // the bottom arrow, the next sends "3" with the top arrow, then "4" again; the
                    // arrow's selected flag records which one comes next.
                    if (R.id.search_result_tv_price == v.getId()) {
                        //需要给上下箭头状态变化
                        if (arrow.isSelected()) {
                            arrow.setSelected(false);
                            arrow.setImageResource(R.drawable.icon_top_bottom_arrow_selected_top);
                            value = "3";
                        } else {
                            arrow.setSelected(true);
                            arrow.setImageResource(R.drawable.icon_top_bottom_arrow_selected_bottom);
                            value = "4";
                        }
                    } else {
                        // Any other sort resets the arrow, so the next price click starts again at
                        // "4".
                        arrow.setSelected(false);
                        arrow.setImageResource(R.drawable.icon_top_bottom_arrow_default);
                    }
                    for (int j = 0; j < length; j++) {
                        searchResultConlayRoot.getViewById(sortIds[j]).setSelected(v.getId() == sortIds[j]);
                    }
                    presenter.changeCommoditySort(value);
                }
            });
        }
        // length is already known to be positive here, so the first option is always clicked at
        // start.
        if (length > 0) {
            searchResultConlayRoot.getViewById(sortIds[0]).performClick();
        }
    }

    /**
     * 初始化店铺排序筛选
     */
    private void initializeShopSort() {
        int[] shopSortIds = searchResultGroupShopSort.getReferencedIds();
        if (null == shopSortIds || shopSortIds.length == 0) {
            return;
        }
        // Shop sort values are synthesis "1" and sales "2"; unlike the search type, clicking the
        // selected option sends the same value again.
        SparseArray<String> sort = new SparseArray<>();
        sort.append(R.id.search_result_tv_shop_synthesis, "1");
        sort.append(R.id.search_result_tv_shop_sales, "2");
        final int length = shopSortIds.length;
        for (int i = 0; i < length; i++) {
            searchResultConlayRoot.getViewById(shopSortIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < length; j++) {
                        searchResultConlayRoot.getViewById(shopSortIds[j]).setSelected(shopSortIds[j] == v.getId());
                    }
                    presenter.changeShopSort(sort.get(v.getId()));
                }
            });
        }
        // Selects the first shop sort option at start so the presenter has an initial shop sort.
        searchResultConlayRoot.getViewById(shopSortIds[0]).performClick();
    }

    @Override
    public void showSearchResultList(List<? extends MultiItemEntity> multiItemEntities) {
        // isLoading is true only during a load-more, and then the page is appended; otherwise the
        // data is a fresh result that replaces the whole list.
        if (mSearchResultAdt.isLoading()) {
            // An empty page during load-more marks the end, so no further load-more is triggered.
            if (ListUtils.isEmpty(multiItemEntities)) {
                //没有数据
                mSearchResultAdt.loadMoreEnd();
            } else {
                mSearchResultAdt.loadMoreComplete();
                mSearchResultAdt.addData(multiItemEntities);
            }
        } else {
            // Replacing with an empty list shows the empty view set in onCreateActivity.
            mSearchResultAdt.setNewData((List<MultiItemEntity>) multiItemEntities);
        }
    }

    @Override
    public void showFilterDialog(final String goodsClassIds, final String goodsStyleId, final String goodsPrice) {
        // A second tap while the dialog is showing is ignored.
        if (commodityFilterDialog.isShowing()) {
            return;
        }
        // A dialog that is still added but not showing is removed first, because showing a
        // fragment already added to the manager throws.
        if (commodityFilterDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(commodityFilterDialog).commit();
        }
        // Pre-fills the dialog with the criteria the presenter passes in, so it opens on the
        // current selection.
        commodityFilterDialog.setFilterCondition(goodsClassIds, goodsStyleId, goodsPrice);
        commodityFilterDialog.show(getSupportFragmentManager(), "filter");
    }

    @Override
    public void startAty(Class<? extends AppCompatActivity> clazz, Bundle bundle) {
        startActivity(clazz, bundle);
    }

    @Override
    public void stopRefresh() {
        // Null-checked so a call with no bound layout does nothing.
        if (null != searchSrlRefresh && searchSrlRefresh.isRefreshing()) {
            searchSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void loadFail() {
        // Only a failed load-more is handled: the adapter shows its failure footer and the
        // presenter is told.
        if (null != mSearchResultAdt && mSearchResultAdt.isLoading()) {
            mSearchResultAdt.loadMoreFail();
            presenter.loadFail();
        }
    }
}
