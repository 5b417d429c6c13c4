/*
 * Shows the current shop's own goods as a paged, pull-to-refresh list that can be filtered by
 * category, price range and style, sort order and on-sale status, and lets the seller add, open,
 * multi-select and delete goods. Each filter dialog writes its choice into shared fields and calls
 * refresh(), which resets the page to 1 and posts Goods/goodsList; load() reuses the same fields
 * with the next page number. Edit mode is entered from the menu or by ticking an item's select
 * icon; it swaps the add button for a console with select-all and delete. An adapter data observer
 * keeps the select-all state matched to the items after every change. The publish and details
 * screens trigger a reload when they return RESULT_OK.
 */
package com.milatec.ceramshop.ui.mine.commodity_manage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.ceramshop.bean.goods.GoodsListBean;
import com.milatec.ceramshop.bean.goods.SortScreenBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.classify.ClassifyDialog;
import com.milatec.ceramshop.dialog.commodity_list_filter.CommodityListFilterDialog;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceDialog;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceItem;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.commodity_manage.adt.CommodityManageAdt;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商品管理
 */
public class CommodityManageAty extends BaseAty {

    @BindView(R.id.category_fl)
    FrameLayout categoryFl;
    @BindView(R.id.category_tv)
    TextView categoryTv;
    @BindView(R.id.filter_fl)
    FrameLayout filterFl;
    @BindView(R.id.filter_tv)
    TextView filterTv;
    @BindView(R.id.sort_fl)
    FrameLayout sortFl;
    @BindView(R.id.sort_tv)
    TextView sortTv;
    @BindView(R.id.status_fl)
    FrameLayout statusFl;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.refresh_srl)
    SwipeRefreshLayout refreshSrl;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.addition_commodity_iv)
    ImageView additionCommodityIv;
    @BindView(R.id.console_cl)
    ConstraintLayout consoleCl;
    @BindView(R.id.all_select_tv)
    TextView allSelectTv;
    @BindView(R.id.selected_number_tv)
    TextView selectedNumberTv;
    @BindView(R.id.delete_tv)
    TextView deleteTv;

    /**
     * Starts with null data; goodsList replaces its contents on page 1 and appends on later pages,
     * and the item beans carry the selection flag used by edit mode.
     */
    private CommodityManageAdt commodityManageAdt;
    /**
     * Page last requested: refresh() sets it to 1, load() pre-increments it, and a failed
     * load-more decrements it back.
     */
    private int page = 1;
    /**
     * Raised by every page-1 request; a response whose captured value no longer matches belongs
     * to an earlier list and is ignored.
     */
    private int listGeneration;
    /**
     * Filter values sent with every list request; an empty string means that filter is not
     * applied, for example isOnSale is "" after choosing the "all" status item.
     */
    private String isOnSale, sort, keywords, goodsCateId, priceRange, style;
    /**
     * The dialogs are created on first use and then reused, so each keeps its own instance between
     * openings.
     */
    private ClassifyDialog classifyDialog;
    private CommodityListFilterDialog commodityListFilterDialog;
    private MultipleChoiceDialog sortChoiceDialog;
    private MultipleChoiceDialog statusChoiceDialog;

    /**
     * Filled from Goods/getSortScreen with title/value pairs, so it is empty until that request
     * completes.
     */
    private List<MultipleChoiceItem> sortList = new ArrayList<>();
    /**
     * Fixed status options built in initialized(); each item's tag becomes the is_on_sale value.
     */
    private List<MultipleChoiceItem> statusList = new ArrayList<>();
    /**
     * When true, tapping a row toggles its selection instead of opening the details screen.
     */
    private boolean isEdit;

    /**
     * Null until onCreateOptionsMenu runs, which is why editStatus null-checks both before
     * touching them.
     */
    private MenuItem menuEdit;
    private MenuItem menuFinish;

    /**
     * Registered in onCreateActivity, because registerForActivityResult must be called before the
     * activity reaches the started state.
     */
    private ActivityResultLauncher<String> issueCommodityAtyLauncher;
    private ActivityResultLauncher<String> commodityDetailsAtyLauncher;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_commodity_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_commodity_manage);

        // 发布商品的 ActivityResultLauncher
        issueCommodityAtyLauncher = registerForActivityResult(new IssueCommodityAtyContract(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only a successful result reloads the list from page 1; a cancelled screen leaves
                // the list, page and selection as they were.
                if (RESULT_OK != result.getResultCode()) return;

                refresh();
            }
        });
        // 商品详情的 ActivityResultLauncher
        commodityDetailsAtyLauncher = registerForActivityResult(new CommodityDetailsAtyContract(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (RESULT_OK != result.getResultCode()) return;

                refresh();
            }
        });

        // Pulling down reloads page 1; the spinner is stopped in goodsList's onFinish whether the
        // request succeeds or fails.
        refreshSrl.setColorSchemeColors(getClr(R.color.clr_progress));
        refreshSrl.setOnRefreshListener(() -> refresh());

        contentRv.setLayoutManager(new LinearLayoutManager(this));
        contentRv.addItemDecoration(new DpLinearLayoutDecoration(this));
        /*
         * 防止在更新item的时候有闪烁的情况
         */
        ((DefaultItemAnimator) contentRv.getItemAnimator()).setSupportsChangeAnimations(false);

        // Created with no data; the first refresh() fills it through setNewData.
        commodityManageAdt = new CommodityManageAdt(null);
        commodityManageAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        // When the list scrolls near its end, load() requests page + 1 with the current filters.
        commodityManageAdt.setOnLoadMoreListener(() -> load(), contentRv);
        commodityManageAdt.setOnItemClickListener((adapter, view, position) -> {
            ListCommodityBean listCommodityBean = commodityManageAdt.getItem(position);
            // In edit mode a row tap only flips its selection; notifyDataSetChanged fires the
            // observer's onChanged, which recomputes the select-all state.
            if (isEdit) {
                listCommodityBean.setSelected(!listCommodityBean.isSelected());
                commodityManageAdt.notifyDataSetChanged();
            } else {
                // 跳转到“商品详情”
                commodityDetailsAtyLauncher.launch(listCommodityBean.getGoods_id());
            }
        });
        commodityManageAdt.setOnItemChildClickListener((adapter, view, position) -> {
            final ListCommodityBean listCommodityBean = commodityManageAdt.getItem(position);
            // Ticking the select icon toggles that row, and selecting (not deselecting) also
            // enters edit mode. For example, ticking the first row while browsing shows the
            // console with that row already selected.
            if (view.getId() == R.id.cart_iv_select) {
                boolean isSelected = !listCommodityBean.isSelected();
                listCommodityBean.setSelected(isSelected);
                // notifyItemChanged reaches the observer's onItemRangeChanged, so select-all
                // updates after a single-row change too.
                commodityManageAdt.notifyItemChanged(position);
                if (isSelected) {
                    editStatus(isSelected);
                }
            }
        });
        contentRv.setAdapter(commodityManageAdt);

        // Every kind of adapter change re-evaluates isAllSelected, so new pages, replaced data and
        // selection changes all keep the select-all button in step. For example, appending a page
        // of unselected goods turns select-all off.
        commodityManageAdt.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                allSelectTv.setSelected(isAllSelected());
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);

                allSelectTv.setSelected(isAllSelected());
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);

                allSelectTv.setSelected(isAllSelected());
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);

                allSelectTv.setSelected(isAllSelected());
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);

                allSelectTv.setSelected(isAllSelected());
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);

                allSelectTv.setSelected(isAllSelected());
            }

            @Override
            public void onStateRestorationPolicyChanged() {
                super.onStateRestorationPolicyChanged();

                allSelectTv.setSelected(isAllSelected());
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the network calls are made directly from this activity.
        return null;
    }

    @Override
    protected void initialized() {
        initializeStatusChoiceItems();
    }

    @Override
    protected void requestData() {
        // The sort options and the first page of goods are requested together, independently of
        // each other.
        getSortScreen();

        refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_and_finish, menu);

        menuEdit = menu.findItem(R.id.menu_edit);
        menuFinish = menu.findItem(R.id.menu_finish);

        // Menu items only exist from this point, so edit state is applied here: Edit is shown,
        // Finish is hidden, the console is hidden and any selection is cleared.
        editStatus(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // 编辑
            case R.id.menu_edit:
                // Entering edit mode keeps current selections; leaving it through Finish clears
                // them all.
                editStatus(true);
                break;
            // 完成
            case R.id.menu_finish:
                editStatus(false);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.category_fl, R.id.filter_fl, R.id.sort_fl, R.id.status_fl, R.id.addition_commodity_iv, R.id.all_select_tv, R.id.delete_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.category_fl:
                showClassifyDialog(view);
                break;
            case R.id.filter_fl:
                showCommodityListFilterDialog(view);
                break;
            case R.id.sort_fl:
                showSortDialog(view);
                break;
            case R.id.status_fl:
                showStatusDialog(view);
                break;
            case R.id.addition_commodity_iv:
                // 跳转到“发布商品”
                issueCommodityAtyLauncher.launch("");
                break;
            case R.id.all_select_tv:
                // The button's selected state mirrors isAllSelected, so a tap when everything is
                // selected clears all, and otherwise selects all.
                allSelect(!view.isSelected());
                break;
            case R.id.delete_tv:
                // Comma-joined ids of the selected rows, or an empty string when nothing is
                // selected, in which case only a toast is shown.
                final String goodsIds = selectedGoodsId();
                if (TextUtils.isEmpty(goodsIds)) {
                    showToast(R.string.str_no_select_commodity_hint);
                    return;
                }

                // 删除确认提示，选中的商品id作为对话框的tag
                new HintDialog()
                        .setTitle(getStr(R.string.str_hint))
                        .setHintContent(getStr(R.string.str_delete_cart_commodity_hint))
                        .setCancelHint(getStr(R.string.str_cancel))
                        .setConfirmHint(getStr(R.string.str_delete))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View view, String tag) {
                                // The tag is the id string passed to show() below, so the ids sent
                                // are those selected when the dialog opened; delete() reloads page
                                // 1 after it succeeds.
                                delete(UserUtils.getShopId(), tag);
                            }

                            @Override
                            public void onCancel(View view, String tag) {

                            }
                        })
                        .show(getSupportFragmentManager(), goodsIds);
                break;
            default:
                break;
        }
    }

    /**
     * Positions the dialog at y = the tab's window top plus half its height; for example, top 200
     * px and height 96 px gives y = 248. It returns early if the dialog is already added, so a
     * repeated tap cannot show it twice. The tab arrow points up while open, and the dismiss
     * listener turns it back down.
     */
    private void showSortDialog(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (sortChoiceDialog == null) {
            sortChoiceDialog = new MultipleChoiceDialog();
        }
        if (sortChoiceDialog.isAdded()) {
            return;
        }
        sortChoiceDialog.setMultipleChoiceItems(sortList)
                .setXY(0, location[1] + view.getHeight() / 2)
                .<MultipleChoiceDialog>setOnDismissListener(() -> {
                    openDialogTag(view, false);
                })
                .setOnMultipleChoiceSelectedListener((item, key) -> {
                    // The value is reset first, so a null item leaves sort as "" and the tab
                    // unhighlighted; any chosen item highlights the tab, even one whose tag is
                    // empty.
                    sort = "";
                    if (item != null) {
                        sort = (String) item.getTag();
                    }

                    sortFl.setSelected(item != null);

                    refresh();
                })
                .show(getSupportFragmentManager(), "sort");
        openDialogTag(view, true);
    }

    private void showStatusDialog(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (statusChoiceDialog == null) {
            statusChoiceDialog = new MultipleChoiceDialog();
        }
        if (statusChoiceDialog.isAdded()) {
            return;
        }
        // Same placement and single-show guard as the sort dialog, using the fixed status items.
        statusChoiceDialog.setMultipleChoiceItems(statusList)
                .setXY(0, location[1] + view.getHeight() / 2)
                .<MultipleChoiceDialog>setOnDismissListener(() -> {
                    openDialogTag(view, false);
                })
                .setOnMultipleChoiceSelectedListener((item, key) -> {
                    isOnSale = "";
                    if (item != null) {
                        isOnSale = (String) item.getTag();
                    }

                    // Unlike the sort tab, this tab also stays unhighlighted for the "all" item,
                    // whose tag is "".
                    statusFl.setSelected(item != null && !TextUtils.isEmpty(isOnSale));

                    refresh();
                })
                .show(getSupportFragmentManager(), "status");
        openDialogTag(view, true);
    }

    private void showCommodityListFilterDialog(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (commodityListFilterDialog == null) {
            commodityListFilterDialog = new CommodityListFilterDialog();
        }
        if (commodityListFilterDialog.isAdded()) {
            return;
        }
        // The current category, price range and style are all passed in before showing, so the
        // dialog opens with the values already in use.
        commodityListFilterDialog.setXY(0, location[1] + view.getHeight() / 2)
                .<CommodityListFilterDialog>setOnDismissListener(() -> {
                    openDialogTag(view, false);
                })
                .setGoodsCateId(goodsCateId)
                .setOnFilterChangedListener((priceRange, style) -> {
                    this.priceRange = priceRange;
                    this.style = style;
                    // The tab is highlighted when either the price range or the style is
                    // non-empty.
                    filterFl.setSelected(!TextUtils.isEmpty(priceRange) || !TextUtils.isEmpty(style));

                    refresh();
                })
                .setSelectedPriceBet(priceRange)
                .setSelectedStyle(style)
                .show(getSupportFragmentManager(), null);
        openDialogTag(view, true);
    }

    private void showClassifyDialog(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (classifyDialog == null) {
            classifyDialog = new ClassifyDialog();
        }
        if (classifyDialog.isAdded()) {
            return;
        }
        classifyDialog.setXY(0, location[1] + view.getHeight() / 2)
                .<ClassifyDialog>setOnDismissListener(() -> {
                    openDialogTag(view, false);
                })
                .setSelectedSecondaryCateId(goodsCateId)
                .setOnCateChangedListener(data -> {
                    // A null result clears the category; otherwise its goods_cate_id is used.
                    if (null == data) {
                        goodsCateId = "";
                        categoryFl.setSelected(false);
                    } else {
                        goodsCateId = data.getGoods_cate_id();
                        categoryFl.setSelected(true);
                    }
                    // Any category change also clears the price and style filter and its
                    // highlight, so the next request sends neither.
                    priceRange = "";
                    style = "";
                    filterFl.setSelected(false);

                    refresh();
                })
                .show(getSupportFragmentManager(), null);
        openDialogTag(view, true);
    }

    /**
     * Swaps the right-hand drawable of every TextView child in the tab container: up arrow while
     * the dialog is open, down when it is closed. Views that are not ViewGroups are ignored.
     */
    private void openDialogTag(View view, boolean isOpened) {
        if (view != null && view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0, size = viewGroup.getChildCount(); i < size; i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    Drawable drawableRight;
                    if (isOpened) {
                        drawableRight = ResourceUtils.getDrawable(this, R.drawable.icon_arrow_gray_up);
                    } else {
                        drawableRight = ResourceUtils.getDrawable(this, R.drawable.icon_arrow_gray_down);
                    }
                    // 设置绘制区域
                    drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                    textView.setCompoundDrawables(null, null, drawableRight, null);
                }
            }
        }
    }

    /**
     * 上架状态初始化
     */
    private void initializeStatusChoiceItems() {
        // Clearing first means running this again rebuilds the three items instead of duplicating
        // them.
        statusList.clear();

        statusList.add(new MultipleChoiceItem(getStr(R.string.str_all), ""));
        statusList.add(new MultipleChoiceItem(getStr(R.string.str_putaway), "1"));
        statusList.add(new MultipleChoiceItem(getStr(R.string.str_sold_out), "0"));
    }

    /**
     * Each view or menu item is changed only when its current visibility differs from the target.
     * Edit mode hides the add button and shows the console, and leaving edit mode deselects every
     * row.
     */
    private void editStatus(boolean isEdit) {
        this.isEdit = isEdit;

        boolean notEdit = !isEdit;
        int visibleAdditionCommodityIv = isEdit ? View.GONE : View.VISIBLE;
        int visibleConsole = isEdit ? View.VISIBLE : View.GONE;
        if (null != menuEdit && menuEdit.isVisible() != notEdit) {
            menuEdit.setVisible(notEdit);
        }
        if (null != menuFinish && menuFinish.isVisible() != isEdit) {
            menuFinish.setVisible(isEdit);
        }
        if (null != additionCommodityIv && additionCommodityIv.getVisibility() != visibleAdditionCommodityIv) {
            additionCommodityIv.setVisibility(visibleAdditionCommodityIv);
        }
        if (null != consoleCl && consoleCl.getVisibility() != visibleConsole) {
            consoleCl.setVisibility(visibleConsole);
        }

        if (!isEdit) allSelect(false);
    }

    /**
     * 全选
     */
    private void allSelect(boolean allSelect) {
        // Guards against the adapter being absent; with an empty list nothing is changed or
        // notified.
        if (null == commodityManageAdt) return;

        List<ListCommodityBean> data = commodityManageAdt.getData();
        if (ListUtils.isEmpty(data)) return;
        for (ListCommodityBean listCommodityBean : data) {
            listCommodityBean.setSelected(allSelect);
        }
        // A full notify triggers the observer, which sets the select-all button from the new
        // state.
        commodityManageAdt.notifyDataSetChanged();
    }

    /**
     * Stops at the first unselected row; for example, 3 rows with the second unselected gives
     * false. An empty list gives false even though the loop leaves the flag true.
     */
    private boolean isAllSelected() {
        List<ListCommodityBean> data = commodityManageAdt.getData();
        boolean isAllSelected = true;
        for (ListCommodityBean listCommodityBean : data) {
            if (listCommodityBean.isSelected()) continue;

            isAllSelected = false;
            break;
        }
        return !ListUtils.isEmpty(data) && isAllSelected;
    }

    /**
     * 获取选中的商品id
     */
    private String selectedGoodsId() {
        // The comma is written only before the second and later ids; for example, selected ids 12
        // and 15 give "12,15".
        StringBuilder goodsIds = new StringBuilder();
        List<ListCommodityBean> data = commodityManageAdt.getData();
        for (ListCommodityBean listCommodityBean : data) {
            if (listCommodityBean.isSelected()) {
                if (0 < goodsIds.length()) goodsIds.append(",");
                goodsIds.append(listCommodityBean.getGoods_id());
            }
        }
        return goodsIds.toString();
    }

    /**
     * 刷新商品列表
     */
    private void refresh() {
        // Page is reset before the request so a later load() asks for page 2. The "1" argument is
        // sent as is_mine.
        page = 1;
        goodsList(UserUtils.getShopId(), goodsCateId, keywords, style, priceRange, sort, isOnSale, "1", 1);
    }

    /**
     * 加载更多商品列表
     */
    private void load() {
        // Pre-increment sends the next page; if that request fails, onError moves page back so the
        // same page is retried.
        goodsList(UserUtils.getShopId(), goodsCateId, keywords, style, priceRange, sort, isOnSale, "1", ++page);
    }

    /**
     * 获取商品列表
     *
     * @param shopId     店铺id
     * @param goodsCateId    商品品类id
     * @param keywords   关键字搜索
     * @param style      风格
     * @param priceRange 价格区间
     * @param sort       排序
     * @param isOnSale   是否上架
     * @param isMine     是否属于我
     * @param page       页码
     */

    private void goodsList(String shopId, String goodsCateId, String keywords, String style, String priceRange, String sort, String isOnSale, String isMine, int page) {
        final HttpParams params = new HttpParams();
        params.put("shop_id", shopId);
        params.put("goods_cate_id", goodsCateId);
        params.put("keywords", keywords);
        params.put("style", style);
        params.put("price_range", priceRange);
        params.put("sort", sort);
        params.put("is_on_sale", isOnSale);
        params.put("is_mine", isMine);
        params.put("p", page);
        if (1 == page) listGeneration++;
        final int generation = listGeneration;
        new ApiTool<MilaTecResponse<GoodsListBean>>().postApi("Goods/goodsList", params, new ApiListener<MilaTecResponse<GoodsListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsListBean> response, Call call, Response response2) {
                // Page 1 replaces the adapter's data, which also covers refreshes after filter
                // changes; later pages are appended.
                if (generation != listGeneration) return;
                final List<ListCommodityBean> list = response.getData().getList();
                if (1 == page) {
                    commodityManageAdt.setNewData(list);
                } else {
                    commodityManageAdt.addData(list);
                }

                // The adapter is only in loading state during a load-more. An empty page calls
                // loadMoreEnd, which ends further loading; any other page completes the load so
                // the next one can be requested.
                if (commodityManageAdt.isLoading()) {
                    if (ListUtils.isEmpty(list)) {
                        commodityManageAdt.loadMoreEnd();
                    } else {
                        commodityManageAdt.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(String msg, Call call, Response response) {
                super.onError(msg, call, response);
                if (generation != listGeneration) return;

                // Only a failed load-more rolls back the page; for example, if page 3 fails, page
                // returns to 2 and the next load asks for 3 again.
                if (null != commodityManageAdt && page > 1 && commodityManageAdt.isLoading()) {
                    commodityManageAdt.loadMoreFail();
                    CommodityManageAty.this.page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // onFinish runs after both success and error, so the pull-to-refresh spinner
                // always stops.
                if (null != refreshSrl && refreshSrl.isRefreshing()) {
                    refreshSrl.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 获取排序数据
     */
    private void getSortScreen() {
        // Takes no parameters. It refills sortList in place, and showSortDialog passes that same
        // list every time it opens, so later openings show the fetched options.
        new ApiTool<MilaTecResponse<SortScreenBean>>().postApi("Goods/getSortScreen", null, new ApiListener<MilaTecResponse<SortScreenBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SortScreenBean> response, Call call, Response response2) {
                List<SortScreenBean.SortBean> sortBeans = response.getData().getSort();
                sortList.clear();
                for (SortScreenBean.SortBean sortBean : sortBeans) {
                    sortList.add(new MultipleChoiceItem(sortBean.getTitle(), sortBean.getVal()));
                }
            }
        });
    }

    /**
     * 删除商品
     *
     * @param shopId   店铺id
     * @param goodsIds 商品id，多个以逗号分隔
     */
    private void delete(String shopId, String goodsIds) {
        // goodsIds may hold several ids separated by commas. On success the server's message is
        // shown and the list reloads from page 1 with the current filters.
        final HttpParams params = new HttpParams();
        params.put("shop_id", shopId);
        params.put("goods_id", goodsIds);
        new ApiTool<MilaTecResponse<Void>>().postApi("Goods/delete", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                showToast(response.getMessage());

                refresh();
            }
        });
    }
}
