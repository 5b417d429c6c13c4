/*
 * Shows the user's own product comments in a paged list with swipe refresh and load-more, and
 * opens a tapped review image in PhotoViewAty. The page field is the state the methods share:
 * refresh resets it to 1, load increments it, and a failed load-more decrements it. myComments
 * posts m_id and p to Center/myComments. Its reply handler uses the requested page string to tell
 * a refresh (replace data) from a load-more (append or end).
 */
package com.milatec.ceramshop.ui.mine.my_evaluate;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.milatec.ceramshop.ui.mine.my_evaluate.adt.MyEvaluateAdt;
import com.milatec.ceramshop.ui.photoview.PhotoViewAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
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
 * Description：我的评价
 */
public class MyEvaluateAty extends BaseAty {


    @BindView(R.id.my_evaluate_rv_content)
    RecyclerView myEvaluateRvContent;
    @BindView(R.id.my_evaluate_srl_refresh)
    SwipeRefreshLayout myEvaluateSrlRefresh;

    private MyEvaluateAdt myEvaluateAdt;
    /**
     * Last requested page number, 1-based; only a reply for page "1" replaces the list.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_evaluate;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_my_evaluate);
        myEvaluateSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // The swipe path shows no progress dialog, only the swipe spinner.
        myEvaluateSrlRefresh.setOnRefreshListener(() -> refresh(false));
        myEvaluateRvContent.setLayoutManager(new LinearLayoutManager(this));
        myEvaluateRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, DividerItemDecoration.VERTICAL, 1));
        myEvaluateAdt = new MyEvaluateAdt(null);
        myEvaluateAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        myEvaluateAdt.setEnableLoadMore(true);
        // The adapter calls load when the RecyclerView scrolls to the end of the loaded items.
        myEvaluateAdt.setOnLoadMoreListener(() -> load(), myEvaluateRvContent);
        myEvaluateAdt.setOnImageClickListener(new MyEvaluateAdt.OnImageClickListener() {
            @Override
            public void onImageClick(List<PicturesBean> picturesBeans, int position) {
                // Images open only when the tapped review has pictures; their URLs keep the
                // picture order, so position points at the tapped one.
                List<String> imageUrls = getImageUrls(picturesBeans);
                if (!ListUtils.isEmpty(imageUrls)) {
                    Bundle bundle = new Bundle();
                    // The cast holds because getImageUrls always builds an ArrayList.
                    bundle.putStringArrayList("data", (ArrayList<String>) imageUrls);
                    bundle.putInt("pos", position);
                    startActivity(PhotoViewAty.class, bundle);
                }
            }
        });
        myEvaluateRvContent.setAdapter(myEvaluateAdt);
    }

    @Override
    protected void initialized() {
        // Closes the screen when checkLoginStatus fails, since both requests need a user id.
        if (!LoginStatusUtils.checkLoginStatus(this)) finish();
    }

    @Override
    protected void requestData() {
        refresh(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void refresh(boolean isShowProgress) {
        if (isShowProgress) showProgress();
        // Resetting to 1 before the request makes its reply take the replace-data branch.
        page = 1;
        myComments(getUserId_2(), page + "");
    }

    private void load() {
        // Increments before asking. If on page 2 the request for page 3 fails, onError moves page
        // back to 2, so the next load asks for page 3 again.
        page++;
        myComments(getUserId_2(), page + "");
    }

    private List<String> getImageUrls(List<PicturesBean> picturesBeans) {
        List<String> urls = new ArrayList<>();
        int size = ListUtils.getSize(picturesBeans);
        // One URL per picture, in list order.
        for (int i = 0; i < size; i++) {
            PicturesBean picturesBean = picturesBeans.get(i);
            urls.add(picturesBean.getAbs_url());
        }
        return urls;
    }

    private void myComments(String mId, String p) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        // The page goes out as the string p, and p is captured per request, so each reply is
        // judged by the page it asked for, not by the current field.
        params.put("p", p);
        new ApiTool<MilaTecResponse<GoodsCommentsBean>>().postApi("Center/myComments", params, new ApiListener<MilaTecResponse<GoodsCommentsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsCommentsBean> aty, Call call, Response response) {
                GoodsCommentsBean goodsCommentsBean = aty.getData();
                List<CommodityEvaluateBean> list = goodsCommentsBean.getList();
                // A reply for page 1 is a refresh and replaces all data; a later page is appended
                // only while its load-more is running.
                if ("1".equals(p)) myEvaluateAdt.setNewData(list);
                else if (myEvaluateAdt.isLoading()) {
                    // An empty later page ends load-more, and the adapter stops asking for further
                    // pages.
                    if (ListUtils.isEmpty(list)) myEvaluateAdt.loadMoreEnd();
                    else {
                        myEvaluateAdt.loadMoreComplete();
                        myEvaluateAdt.addData(list);
                    }
                }
            }

            @Override
            public void onError(String msg, Call call, Response response) {
                super.onError(msg, call, response);
                // Only a failed load-more rolls back the page count; a failed page-1 request
                // leaves page at 1.
                if (!"1".equals(p) && myEvaluateAdt.isLoading()) {
                    myEvaluateAdt.loadMoreFail();
                    page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the swipe spinner once the request ends; the null check covers a view
                // field that may already have been cleared.
                if (null != myEvaluateSrlRefresh && myEvaluateSrlRefresh.isRefreshing())
                    myEvaluateSrlRefresh.setRefreshing(false);
            }
        });
    }


}
