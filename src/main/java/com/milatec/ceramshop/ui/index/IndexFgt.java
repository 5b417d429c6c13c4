/*
 * Home screen fragment that shows a pull-to-refresh list of recommended commodities under a
 * header. The header holds two advert banners, a paged navigation strip and a list of section
 * modules. It serves as the IndexView for an IndexPresenterImpl: requestData calls
 * presenter.refresh(true), a swipe calls refresh(false), and the presenter pushes results back
 * through the show methods, which fill the header views and adapters. Taps are passed to the
 * presenter as positions, and the presenter can open screens through startAty. onResume and
 * onPause start and stop banner auto-scrolling, and onResume also decides whether the shop edit
 * button is visible.
 */
package com.milatec.ceramshop.ui.index;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.ceramshop.bean.index.IndexBean;
import com.milatec.ceramshop.dialog.shop_edit.ShopEditDialog;
import com.milatec.ceramshop.ui.BaseFgt;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.commodity.group.GroupListAty;
import com.milatec.ceramshop.ui.index.adt.IndexHotCommodityAdt;
import com.milatec.ceramshop.ui.index.adt.IndexModuleAdt;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.control.banner.ConvenientBanner;
import com.milatec.tab.control.banner.holder.CBViewHolderCreator;
import com.milatec.tab.control.banner.holder.Holder;
import com.milatec.tab.control.banner.listener.OnItemClickListener;
import com.milatec.tab.control.navigation.FlipNavigationView;
import com.milatec.tab.control.navigation.OnNavigationClickListener;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.toolkit.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 fragment
 *
 */
public class IndexFgt extends BaseFgt<IndexView, IndexPresenterImpl> implements IndexView {

    /**
     * Fields annotated with BindView are assigned by IndexFgt_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.index_tv_search)
    TextView indexTvSearch;
    @BindView(R.id.index_rv_content)
    RecyclerView indexRvContent;
    @BindView(R.id.index_srl_refresh)
    SwipeRefreshLayout indexSrlRefresh;
    @BindView(R.id.shop_edit_iv)
    ImageView shopEditIv;

    /**
     * Inflated once by initializeHead and attached as the hot commodity adapter's header; the
     * banners, navigation strip and module list below all live inside it.
     */
    private View mHeadView;

    private ConvenientBanner<IndexBean.AdvertsBean> mIndexCbAdvert0;
    /**
     * Backing list handed to the first banner in setPages. showAdverts0 clears and refills this
     * same list object instead of replacing it.
     */
    private List<IndexBean.AdvertsBean> advertsBeans0 = new ArrayList<>();
    private ConvenientBanner<IndexBean.AdvertsBean> mIndexCbAdvert1;
    /**
     * Same arrangement for the second banner, refilled by showAdverts1.
     */
    private List<IndexBean.AdvertsBean> advertsBeans1 = new ArrayList<>();
    private FlipNavigationView mIndexFnvNavigation;
    private RecyclerView mIndexRvModule;
    private IndexModuleAdt mModuleAdt;
    private TextView mIndexIvHotTitle;

    /**
     * Adapter of the main list, with mHeadView as its header.
     */
    private IndexHotCommodityAdt mHotCommodityAdt;

    @Override
    protected void initialized() {

    }

    /**
     * Wires up the list before any data arrives, and the order matters. initializeHead must run
     * before the adapter is created, because addHeaderView needs mHeadView. The item decoration
     * reads mHotCommodityAdt even though it is registered first, which works because offsets are
     * only requested once the adapter is set at the end.
     */
    @Override
    protected void onCreateFragment(Bundle savedInstanceState) {
        indexSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // Swipe-down calls refresh(false), while requestData uses refresh(true).
        indexSrlRefresh.setOnRefreshListener(() -> presenter.refresh(false));

        indexRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        indexRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With no commodities only the header row exists, and it gets no offset.
                if (ListUtils.isEmpty(mHotCommodityAdt.getData())) return;
                // Positions below the header count belong to the header. With one header, position
                // 0 is the header and gets no gap, while positions 1 and up get a 1dp top gap
                // between commodity rows.
                if (mHotCommodityAdt.getHeaderLayoutCount() > parent.getChildAdapterPosition(view)) {
                    return;//如果是在头布局里面，不对头布局进行设置间隔
                }
                outRect.top = dp2px(1);
            }
        });
        initializeHead();
        mHotCommodityAdt = new IndexHotCommodityAdt(null);
        mHotCommodityAdt.addHeaderView(mHeadView);
        mHotCommodityAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps and shop-name taps (the shop name is registered as a child click by the
                // row adapter) both reach the presenter as a position.
                presenter.chickRecommendsCommodity(position);
            }
        });
        mHotCommodityAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the shop name view is handled; any other child click matches no case and
                // does nothing.
                switch (view.getId()) {
                    case R.id.commodity_tv_shop:
                        presenter.clickShop(position);
                        break;
                }
            }
        });
        indexRvContent.setAdapter(mHotCommodityAdt);

    }


    @Override
    protected IndexPresenterImpl getPresenter() {
        return new IndexPresenterImpl();
    }

    @Override
    protected void requestData() {
        presenter.refresh(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_index;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shop edit button is shown only when UserUtils returns a user whose is_movein value
        // is exactly the string "1"; any other value, including null, hides it.
        shopEditIv.setVisibility(UserUtils.getUser() !=  null && "1".equals(UserUtils.getUser().getIs_movein()) ? View.VISIBLE : View.GONE);
        // The null checks guard the banners, which exist only after initializeHead. The isTurning
        // checks avoid restarting a banner that is already scrolling.
        if (mIndexCbAdvert0 != null) {
            if (!mIndexCbAdvert0.isTurning()) {
                mIndexCbAdvert0.startTurning();
            }
        }
        if (mIndexCbAdvert1 != null) {
            if (!mIndexCbAdvert1.isTurning()) {
                mIndexCbAdvert1.startTurning();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scrolling while the fragment is paused; onResume starts it again.
        if (mIndexCbAdvert0 != null) {
            if (mIndexCbAdvert0.isTurning()) {
                mIndexCbAdvert0.stopTurning();
            }
        }
        if (mIndexCbAdvert1 != null) {
            if (mIndexCbAdvert1.isTurning()) {
                mIndexCbAdvert1.stopTurning();
            }
        }
    }

    @OnClick({R.id.index_tv_search, R.id.shop_edit_iv})
    public void onViewClicked(View view) {
        // Both ids are bound in IndexFgt_ViewBinding, which routes their clicks here.
        switch (view.getId()) {
            case R.id.index_tv_search:
                // The search text opens MainAty rather than a search screen, passing the id of
                // main_tv_classify under the key showContent.
                Bundle bundle = new Bundle();
                bundle.putInt("showContent", R.id.main_tv_classify);
                startActivity(MainAty.class, bundle);
                break;
            case R.id.shop_edit_iv:
                // getLocationOnScreen fills index 0 with x and index 1 with y of the button's
                // top-left corner, and the dialog receives this pair through setLocationInScreen.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                new ShopEditDialog().setLocationInScreen(location).show(getChildFragmentManager(), null);
                break;
        }
    }

    /**
     * 初始化头布局
     */
    private void initializeHead() {
        // Inflated with the RecyclerView as parent for layout params but not attached, because the
        // adapter adds it as a header.
        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.head_index, indexRvContent, false);
        mIndexCbAdvert0 = mHeadView.findViewById(R.id.index_cb_advert0);
        mIndexCbAdvert1 = mHeadView.findViewById(R.id.index_cb_advert1);
        // Both banners share the holder type, item layout and indicator drawables. They differ
        // only in their backing list and in the presenter method that receives taps, and each
        // starts turning pages every 5000 ms.
        mIndexCbAdvert0.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new CHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, advertsBeans0)
                .setPageIndicator(new int[]{R.drawable.dot_color_66d72c0a_size_5dp, R.drawable.dot_color_ffd72c0a_size_5dp})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        presenter.chickAdverts(position);
                    }
                })
                .startTurning(5000);//滚动时间
        mIndexCbAdvert1.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new CHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, advertsBeans1)
                .setPageIndicator(new int[]{R.drawable.dot_color_66d72c0a_size_5dp, R.drawable.dot_color_ffd72c0a_size_5dp})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        presenter.chickAdverts1(position);
                    }
                })
                .startTurning(5000);
        mIndexFnvNavigation = mHeadView.findViewById(R.id.index_fnv_navigation);

        mIndexRvModule = mHeadView.findViewById(R.id.index_rv_module);
        // The module list sits inside the outer scrolling list, so its own vertical scrolling is
        // turned off and the outer list does the scrolling.
        mIndexRvModule.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mIndexRvModule.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every module, including the first, gets a 10dp top gap.
                outRect.top = dp2px(10);
            }
        });
        mModuleAdt = new IndexModuleAdt(null);
        mModuleAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // image0..image8 map to 0..8, anything else to 9
                int sectionsIndex = 9;
                // The cases fall through on purpose: a matched case decrements once for itself and
                // once for every case below it. image0 sets 8, then falls through eight decrements
                // to reach 0. image3 starts from 9 and passes six decrements to reach 3. image8
                // gives 8.
                switch (view.getId()) {
                    case R.id.index_module_iv_image0:
                        sectionsIndex = 8;
                    case R.id.index_module_iv_image1:
                        sectionsIndex--;
                    case R.id.index_module_iv_image2:
                        sectionsIndex--;
                    case R.id.index_module_iv_image3:
                        sectionsIndex--;
                    case R.id.index_module_iv_image4:
                        sectionsIndex--;
                    case R.id.index_module_iv_image5:
                        sectionsIndex--;
                    case R.id.index_module_iv_image6:
                        sectionsIndex--;
                    case R.id.index_module_iv_image7:
                        sectionsIndex--;
                    case R.id.index_module_iv_image8:
                        sectionsIndex--;
                        break;
                    default:
                        break;//不做处理
                }
                // Called for every child click, including unmatched ones that keep 9, together
                // with the module's adapter position.
                presenter.chickSections(position, sectionsIndex);
            }
        });
        mIndexRvModule.setAdapter(mModuleAdt);

        mIndexIvHotTitle = mHeadView.findViewById(R.id.index_iv_hot_title);
        // Seckill "more" goes through the presenter, while the group entry opens GroupListAty
        // directly with no extras.
        mHeadView.findViewById(R.id.index_tv_seckill).setOnClickListener(v -> presenter.chickSeckillMore());
        mHeadView.findViewById(R.id.index_tv_group).setOnClickListener(v -> startAty(GroupListAty.class, null));
    }

    @Override
    public void stopRefresh() {
        // The null check covers calls that arrive after the views are unbound; only a refresh that
        // is actually running gets stopped.
        if (indexSrlRefresh != null && indexSrlRefresh.isRefreshing()) {
            indexSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showAdverts0(List<IndexBean.AdvertsBean> advertsBeans) {
        // Null or empty input leaves the list empty and hides the banner; otherwise the list is
        // refilled and the banner shown.
        advertsBeans0.clear();
        if (!ListUtils.isEmpty(advertsBeans)) {
            advertsBeans0.addAll(advertsBeans);
        }
        mIndexCbAdvert0.setVisibility(advertsBeans0.isEmpty() ? View.GONE : View.VISIBLE);
        mIndexCbAdvert0.notifyDataSetChanged();
    }

    @Override
    public void showAdverts1(List<IndexBean.AdvertsBean> advertsBeans) {
        advertsBeans1.clear();
        if (!ListUtils.isEmpty(advertsBeans)) {
            advertsBeans1.addAll(advertsBeans);
        }
        mIndexCbAdvert1.setVisibility(advertsBeans1.isEmpty() ? View.GONE : View.VISIBLE);
        mIndexCbAdvert1.notifyDataSetChanged();
    }

    @Override
    public void showNavs(List<IndexBean.NavsBean> navsBeans) {
        // Empty input clears the navigation data and returns early, leaving visibility as it was.
        if (ListUtils.isEmpty(navsBeans)) {
            mIndexFnvNavigation.setData(null, null, null);
            return;
        }
        mIndexFnvNavigation.setData(navsBeans, new String[]{"icon_path", "name"}, new OnNavigationClickListener() {
            @Override
            public void onNavigationClick(int position) {
                presenter.chickNavs(position);
            }
        }).setPageIndicator(new int[]{R.drawable.dot_color_66d72c0a_size_5dp, R.drawable.dot_color_ffd72c0a_size_5dp});
        // Only reached with a non-empty list, so this sets VISIBLE.
        mIndexFnvNavigation.setVisibility(ListUtils.isEmpty(navsBeans) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSections(List<IndexBean.SectionsBean> sectionsBeans) {
        // Replaces the module adapter's whole list.
        mModuleAdt.setNewData(sectionsBeans);
    }

    @Override
    public void showRecommends(List<ListCommodityBean> recommendsBeans) {
        // Replaces the commodity list; the header is added separately from the data and is not
        // part of this list.
        mHotCommodityAdt.setNewData(recommendsBeans);
    }

    @Override
    public void startAty(Class<? extends AppCompatActivity> aty, Bundle bundle) {
        // Lets the presenter open screens through the IndexView interface.
        startActivity(aty, bundle);
    }

    /**
     * 自定义Holder
     */
    public static class CHolder extends Holder<IndexBean.AdvertsBean> {

        private ImageView itemBanner;

        public CHolder(View itemView) {
            super(itemView);
        }

        /**
         * Banner page holder. initView finds the image view once for each page view, and updateUI
         * then fills it.
         */
        @Override
        protected void initView(View itemView) {
            itemBanner = itemView.findViewById(R.id.item_banner_imageview);
            itemBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(IndexBean.AdvertsBean data) {
            // Loads the advert's abs_url, passing img_default as the drawable resource.
            ImageLoader.loadUrl2Image(data.getAbs_url(), itemBanner, R.drawable.img_default);
        }
    }
}
