/*
 * Shows a paged list of group-buy goods under an advert banner header, loaded from the
 * ActivityGroup/goodsList endpoint. requestData and pull-to-refresh both go through refresh, which
 * resets page to 1. The adapter's load-more callback goes through load, which increments it. Both
 * end in goodsList, whose response handler tells the two apart by the requested page.
 * Every response also replaces the banner's adverts, adding or removing the header as needed, and
 * tapping a good opens its details screen.
 */
package com.milatec.ceramshop.ui.commodity.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.activity_group.GoodsListBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.commodity.group.adt.GroupListAdt;
import com.milatec.ceramshop.utils.RegulationSkip;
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

/**
 * 团购列表
 */
public class GroupListAty extends BaseAty {
    @BindView(R.id.group_list_rv_content)
    RecyclerView groupListRvContent;
    @BindView(R.id.group_srl_refresh)
    SwipeRefreshLayout groupSrlRefresh;

    /**
     * Backing list of the banner, never reassigned. The list given to setPages and the one the
     * banner click listener indexes are therefore the same object, and showAdvert refills it in
     * place.
     */
    private List<GoodsListBean.AdvertsBean> advertsBeans = new ArrayList<>();

    private GroupListAdt mGroupListAdt;

    private View mHeadView;
    private ConvenientBanner mGroupListCbHead;

    /**
     * Last page requested: 1 after a refresh, one higher per load-more, and rolled back when a
     * load-more fails.
     */
    private int page;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_group_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void requestData() {
        refresh(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_group);

        groupSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // Passes false because the swipe spinner already shows progress.
        groupSrlRefresh.setOnRefreshListener(() -> refresh(false));

        groupListRvContent.setLayoutManager(new LinearLayoutManager(this));
        groupListRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, LinearLayoutManager.VERTICAL, 1));

        // The header is built before the adapter exists, but showAdvert attaches it only once
        // adverts arrive.
        initializeHead();

        mGroupListAdt = new GroupListAdt(null);
        mGroupListAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        mGroupListAdt.setEnableLoadMore(true);
        // When the list is scrolled to its end, the adapter calls load for the next page.
        mGroupListAdt.setOnLoadMoreListener(() -> load(), groupListRvContent);
        mGroupListAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean.ListBean item = mGroupListAdt.getItem(position);
                Bundle bundle = new Bundle();
                // The goods id travels in the bundle under the key goodsId.
                bundle.putString("goodsId", item.getGoods_id());
                GroupListAty.this.startActivity(CommodityDetailsAty.class, bundle);
            }
        });
        groupListRvContent.setAdapter(mGroupListAdt);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the turning that onPause stopped, also when the activity was only paused.
        // The first start happens in initializeHead.
        if (mGroupListCbHead != null && !mGroupListCbHead.isTurning())
            mGroupListCbHead.startTurning();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGroupListCbHead != null && mGroupListCbHead.isTurning())
            mGroupListCbHead.stopTurning();
    }

    private void initializeHead() {
        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_group_list, groupListRvContent, false);
        mGroupListCbHead = mHeadView.findViewById(R.id.group_list_cb_head);
        mGroupListCbHead.setPages(new CBViewHolderCreator() {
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
                        // The position indexes advertsBeans directly, which holds because the
                        // banner pages are built from that same list.
                        GoodsListBean.AdvertsBean advertsBean = advertsBeans.get(position);
                        RegulationSkip.skip(advertsBean.getTarget_rule(), advertsBean.getParam());
                    }
                })
                .startTurning(5000);
    }

    public static class CHolder extends Holder<GoodsListBean.AdvertsBean> {
        private ImageView itemBannerImageview;

        public CHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            itemBannerImageview = itemView.findViewById(R.id.item_banner_imageview);
            itemBannerImageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(GoodsListBean.AdvertsBean data) {
            ImageLoader.loadUrl2Image(data.getAbs_url(), itemBannerImageview, R.drawable.img_default);
        }
    }

    /**
     * Called on every response, load-more pages included, so the banner follows the latest
     * adverts. With no adverts the header is removed. Otherwise the header is added only when the
     * header layout is absent or empty, so a repeated response never adds it twice.
     */
    private void showAdvert(List<GoodsListBean.AdvertsBean> advertsBeanList) {
        advertsBeans.clear();
        if (!ListUtils.isEmpty(advertsBeanList)) {
            advertsBeans.addAll(advertsBeanList);
        }
        if (ListUtils.isEmpty(advertsBeans)) {
            mGroupListAdt.removeHeaderView(mHeadView);
            return;
        }
        if (mGroupListAdt.getHeaderLayout() == null || mGroupListAdt.getHeaderLayout().getChildCount() == 0) {
            mGroupListAdt.addHeaderView(mHeadView);
        }
        mGroupListCbHead.notifyDataSetChanged();
    }

    private void refresh(boolean isShowPro) {
        if (isShowPro)
            showProgress();
        // Resetting before the request makes the next load-more ask for page 2.
        page = 1;
        goodsList("", page + "");
    }

    private void load() {
        // The page is bumped before the request, and onError undoes it if the request fails.
        page++;
        goodsList("", page + "");
    }

    private void goodsList(String goods_cate_id, String p) {
        HttpParams params = new HttpParams();
        params.put("goods_cate_id", goods_cate_id);
        params.put("p", p);
        new ApiTool<>().postApi("ActivityGroup/goodsList", params, new ApiListener<MilaTecResponse<GoodsListBean>>() {

            @Override
            public void onComplete(MilaTecResponse<GoodsListBean> milaTecResponse, Call call, Response response) {
                GoodsListBean goodsListBean = milaTecResponse.getData();
                showAdvert(goodsListBean.getAdverts());
                List<GoodsListBean.ListBean> listBeans = goodsListBean.getList();

                // The requested page marks a load-more request, handled only while isLoading. A
                // page 1 response replaces all rows through setNewData.
                if (!"1".equals(p) && mGroupListAdt.isLoading()) {
                    // An empty page ends paging. A non-empty page is appended.
                    if (ListUtils.isEmpty(listBeans)) {
                        mGroupListAdt.loadMoreEnd();
                    } else {
                        mGroupListAdt.loadMoreComplete();
                        mGroupListAdt.addData(listBeans);
                    }
                } else if ("1".equals(p)) {
                    mGroupListAdt.setNewData(listBeans);
                }
            }

            @Override
            public void onError(String msg, Call call, Response response) {
                if (!"1".equals(p) && mGroupListAdt.isLoading()) {
                    mGroupListAdt.loadMoreFail();
                    // Rolling back keeps a retry on the same page. After pages 1 and 2 have
                    // loaded, load sets page to 3, a failure returns it to 2, and the next load
                    // asks for 3 again.
                    page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the swipe spinner after success or failure. The null check covers the
                // field being cleared by unbind.
                if (groupSrlRefresh != null && groupSrlRefresh.isRefreshing()) {
                    groupSrlRefresh.setRefreshing(false);
                }
            }
        });
    }
}
