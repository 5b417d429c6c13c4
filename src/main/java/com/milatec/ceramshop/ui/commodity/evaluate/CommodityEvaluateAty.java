/*
 * Shows a paged list of reviews for one product, whose id is read from the launching intent.
 * requestData starts with a refresh that shows progress, a swipe reloads page one, and the
 * adapter's load-more callback asks for the next page. All three paths go through goodsComments,
 * which posts the product id and page number to the "Goods/goodsComments" endpoint. The shared
 * page field tracks the last page requested, while each reply is judged by the page string
 * captured with its own request. Tapping a review image opens a full-screen viewer with that
 * review's image URLs.
 */
package com.milatec.ceramshop.ui.commodity.evaluate;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.CommodityEvaluateBean;
import com.milatec.ceramshop.bean.goods.GoodsCommentsBean;
import com.milatec.ceramshop.bean.goods.PicturesBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.commodity.evaluate.adt.CommodityEvaluateAdt;
import com.milatec.ceramshop.ui.photoview.PhotoViewAty;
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

public class CommodityEvaluateAty extends BaseAty {

    /**
     * Intent extra key for the product id; initialized reads it and closes the screen when it is
     * missing or empty.
     */
    public static final String KEY_GOODS_ID = "goodsId";

    @BindView(R.id.commodity_details_srl_refresh)
    SwipeRefreshLayout commodityDetailsSrlRefresh;
    @BindView(R.id.commodity_evaluate_rv_content)
    RecyclerView commodityEvaluateRvContent;
    private CommodityEvaluateAdt mCommodityEvaluateAdt;

    private String goodsId;
    /**
     * 1-based number of the last page requested; refresh resets it to 1, load increments it, and a
     * failed load-more steps it back so the same page is asked for again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields by looking up their ids in the window's view tree; both views
        // are required, so the lookup throws if the layout lacks either id.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_commodity_evaluate;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; the screen makes its own network call in goodsComments.
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_more_evaluate);
        commodityDetailsSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // A pull reloads page one without the progress overlay, since the swipe spinner already
        // shows activity.
        commodityDetailsSrlRefresh.setOnRefreshListener(() -> refresh(false));
        commodityEvaluateRvContent.setLayoutManager(new LinearLayoutManager(this));
        commodityEvaluateRvContent.addItemDecoration(new DpLinearLayoutDecoration(
                this, LinearLayout.VERTICAL, 1));
        // Starts with no rows; the first page-one reply fills it through setNewData.
        mCommodityEvaluateAdt = new CommodityEvaluateAdt(null);
        mCommodityEvaluateAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        mCommodityEvaluateAdt.setEnableLoadMore(true);
        // When the list is scrolled to its end the adapter calls load, which requests the next
        // page.
        mCommodityEvaluateAdt.setOnLoadMoreListener(() -> load(), commodityEvaluateRvContent);
        mCommodityEvaluateAdt.setOnImageClickListener(new CommodityEvaluateAdt.OnImageClickListener() {
            @Override
            public void onImageClick(List<PicturesBean> images, int pos) {
                // The viewer gets the URLs of the tapped review's pictures plus the tapped index;
                // nothing opens when the review has no pictures.
                List<String> urls = getImageUrls(images);
                if (ListUtils.isEmpty(urls)) return;
                Bundle bundle = new Bundle();
                // The cast holds because getImageUrls always builds an ArrayList.
                bundle.putStringArrayList("data", (ArrayList<String>) urls);
                bundle.putInt("pos", pos);
                startActivity(PhotoViewAty.class, bundle);
            }
        });
        commodityEvaluateRvContent.setAdapter(mCommodityEvaluateAdt);
    }

    @Override
    protected void initialized() {
        goodsId = getIntent().getStringExtra(KEY_GOODS_ID);
        // Without a product id there is nothing to request, so the screen closes.
        if (TextUtils.isEmpty(goodsId)) finish();
    }

    @Override
    protected void requestData() {
        refresh(true);
    }

    private void refresh(boolean isShowProgress) {
        // Only the first load shows the progress overlay; swipe refreshes pass false.
        if (isShowProgress) showProgress();
        page = 1;
        // The page goes out as a string, for example "1"; the reply handlers compare it with "1"
        // to tell a refresh from a load-more.
        goodsComments(goodsId, page + "");
    }

    private void load() {
        // Advanced before the request is sent; if page 3 fails, onError sets it back to 2, so the
        // next scroll asks for 3 again.
        page++;
        goodsComments(goodsId, page + "");
    }

    /**
     * Maps pictures to their absolute URLs in the same order, so index pos in the result is the
     * tapped picture; an empty list gives an empty result.
     */
    private List<String> getImageUrls(List<PicturesBean> images) {
        List<String> urls = new ArrayList<>();
        int size = ListUtils.getSize(images);
        for (int i = 0; i < size; i++) {
            urls.add(images.get(i).getAbs_url());
        }
        return urls;
    }

    /**
     * The page parameter shadows the field and is captured by the callbacks, so each reply is
     * judged by the page it asked for, not by the field's current value.
     */
    private void goodsComments(String goodsId, String page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("goods_id", goodsId);
        httpParams.put("p", page);
        new ApiTool<MilaTecResponse<GoodsCommentsBean>>().postApi("Goods/goodsComments", httpParams, new ApiListener<MilaTecResponse<GoodsCommentsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsCommentsBean> milaTecResponse, Call call, Response response) {
                List<CommodityEvaluateBean> data = milaTecResponse.getData().getList();
                // The requested page separates a load-more reply from a refresh reply, which
                // decides between appending and replacing; a stale load-more reply is dropped.
                if (!"1".equals(page) && mCommodityEvaluateAdt.isLoading()) {
                    if (ListUtils.isEmpty(data)) {
                        // An empty later page means there are no more reviews, so load-more
                        // switches to its end state.
                        mCommodityEvaluateAdt.loadMoreEnd();
                    } else {
                        mCommodityEvaluateAdt.loadMoreComplete();
                        mCommodityEvaluateAdt.addData(data);
                    }
                } else if ("1".equals(page)) {
                    // A page-one reply replaces the whole list, which drops any pages loaded
                    // earlier.
                    mCommodityEvaluateAdt.setNewData(data);
                }
            }

            @Override
            public void onError(String msg, Call call, Response response) {
                // Only a pending load-more is marked as failed; a failed page-one request leaves
                // the list as it was.
                if (!"1".equals(page) && mCommodityEvaluateAdt.isLoading()) {
                    mCommodityEvaluateAdt.loadMoreFail();
                    // Qualified to reach the field, because the parameter named page shadows it.
                    CommodityEvaluateAty.this.page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the swipe spinner after the request ends; the null check guards against
                // the view field having been cleared before the reply arrives.
                if (commodityDetailsSrlRefresh != null && commodityDetailsSrlRefresh.isRefreshing()) {
                    commodityDetailsSrlRefresh.setRefreshing(false);
                }
            }
        });
    }
}
