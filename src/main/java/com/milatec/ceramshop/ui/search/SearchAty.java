/*
 * Runs the search screen: a list of past search terms read from ProjectCache, with a header
 * holding a tag flow of hot keywords fetched from the server and a footer that either clears the
 * history or shows an empty hint. Tapping a history row, a hot tag or the search button all go
 * through search(). It rejects empty input, records the term in ProjectCache, refreshes the list
 * and opens SearchResultAty with the term under "keywords".
 */
package com.milatec.ceramshop.ui.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.GetKeywordsBean;
import com.milatec.ceramshop.config.ProjectCache;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.search.adt.SearchHistoryAdt;
import com.milatec.tab.control.flowlayout.FlowLayout;
import com.milatec.tab.control.flowlayout.TagAdapter;
import com.milatec.tab.control.flowlayout.TagFlowLayout;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchAty extends BaseAty {

    @BindView(R.id.search_iv_back)
    ImageView searchIvBack;
    @BindView(R.id.search_edt_input)
    EditText searchEdtInput;
    @BindView(R.id.search_tv_search)
    TextView searchTvSearch;
    @BindView(R.id.search_rv_content)
    RecyclerView searchRvContent;

    /**
     * Header row built by initializeHead; it holds the hot keyword tag flow and is added to the
     * adapter ahead of the history rows.
     */
    private View mHeadView;
    /**
     * Footer row built by initializeFooterView; tapping it clears the history, but only while the
     * clear label is showing.
     */
    private View mFooterView;
    /**
     * One of these two footer labels is visible at a time, switched by the adapter's data-change
     * callback according to the history count.
     */
    private TextView mSearchTvClear;
    private TextView mSearchTvHint;
    private TagFlowLayout searchTflHot;
    private List<GetKeywordsBean.ListBean> hotSearchBeans = new ArrayList<>();
    private SearchHistoryAdt mSearchHistoryAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the back and search buttons to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        mActionBar.hide();

        searchRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1dp top gap above every adapter position after 0, so the header at position 0
        // gets none while the first history row at position 1 and each later row do.
        searchRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = dp2px(1.0F);
                }
            }
        });
        // Both rows must exist before the adapter takes them below, and the footer labels must be
        // found before the data-change callback can run.
        initializeHead();
        initializeFooterView();
        // Starts with no data; onResume loads the stored history.
        mSearchHistoryAdt = new SearchHistoryAdt(null);
        mSearchHistoryAdt.setOnDataChangeListener(new SearchHistoryAdt.OnDataChangeListener() {
            @Override
            public void onChange(int historyCount) {
                // For example, three saved terms show the clear label and hide the hint, while
                // zero terms show the hint instead.
                if (historyCount > 0) {
                    mSearchTvClear.setVisibility(View.VISIBLE);
                    mSearchTvHint.setVisibility(View.GONE);
                } else {
                    mSearchTvClear.setVisibility(View.GONE);
                    mSearchTvHint.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearchHistoryAdt.addHeaderView(mHeadView);
        mSearchHistoryAdt.addFooterView(mFooterView);
        mSearchHistoryAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Runs the tapped past term through search, which saves it again via ProjectCache
                // and opens the results.
                search(mSearchHistoryAdt.getItem(position));
            }
        });
        searchRvContent.setAdapter(mSearchHistoryAdt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新历史数据
        mSearchHistoryAdt.setNewData(ProjectCache.getHistory());
    }

    @Override
    protected void requestData() {
        // Shows a progress indicator, then asks the server for the hot keywords.
        showProgress();
        getKeywords();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @OnClick({R.id.search_iv_back, R.id.search_tv_search})
    public void onViewClicked(View view) {
        // Back closes the screen; the search button passes the current input text to search.
        switch (view.getId()) {
            case R.id.search_iv_back:
                finish();
                break;
            case R.id.search_tv_search:
                search(Commonly.getViewText(searchEdtInput));
                break;
            default:
                break;
        }
    }

    private void initializeHead() {
        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_search, searchRvContent, false);
        searchTflHot = mHeadView.findViewById(R.id.search_tfl_hot);
    }

    private void initializeFooterView() {
        mFooterView = LayoutInflater.from(this).inflate(R.layout.footer_search, searchRvContent, false);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the footer while it shows the empty hint does nothing.
                if (mSearchTvClear.getVisibility() == View.VISIBLE) {
                    // Empties the stored history, then reloads the list from ProjectCache so it
                    // shows the cleared state.
                    ProjectCache.clearHistory();
                    mSearchHistoryAdt.setNewData(ProjectCache.getHistory());
                }
            }
        });
        // These are looked up after the click listener is set, which works because the listener
        // reads them only when tapped.
        mSearchTvClear = mFooterView.findViewById(R.id.search_tv_clear);
        mSearchTvHint = mFooterView.findViewById(R.id.search_tv_hint);
    }

    private void saveHistory(String history) {
        // Writes to ProjectCache first and then reloads the list from it, so the new term appears
        // at once.
        ProjectCache.saveHistory(history);
        mSearchHistoryAdt.setNewData(ProjectCache.getHistory());
    }

    private void showHotSearch(final List<GetKeywordsBean.ListBean> hotSearchBeans) {
        // A null list yields an empty tag adapter and no tag click listener, so the header shows
        // no tags.
        if (hotSearchBeans == null) {
            searchTflHot.setAdapter(new TagAdapter<GetKeywordsBean.ListBean>(new ArrayList<GetKeywordsBean.ListBean>()) {
                @Override
                public View getView(FlowLayout parent, int position, GetKeywordsBean.ListBean hotSearchBean) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_hot_search, parent, false);
                    TextView text = view.findViewById(R.id.search_tv_hot);
                    text.setText(hotSearchBean.getKeywords());
                    return view;
                }
            });
        } else {
            searchTflHot.setAdapter(new TagAdapter<GetKeywordsBean.ListBean>(hotSearchBeans) {
                @Override
                public View getView(FlowLayout parent, int position, GetKeywordsBean.ListBean hotSearchBean) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_hot_search, parent, false);
                    TextView text = view.findViewById(R.id.search_tv_hot);
                    text.setText(hotSearchBean.getKeywords());
                    return view;
                }
            });
            searchTflHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Reads the final parameter list, the same one the adapter was built from, so
                    // the tapped position picks the shown keyword.
                    search(hotSearchBeans.get(position).getKeywords());
                    return true;
                }
            });
        }
    }

    private void search(String words) {
        // Null or empty text shows a hint toast and neither saves history nor opens results.
        if (TextUtils.isEmpty(words)) {
            showToast(R.string.no_input_search_content_hint);
            return;
        }
        // Saved before leaving for the results screen, so the term is already in the list on
        // return.
        saveHistory(words);
        Bundle extras = new Bundle();
        extras.putString("keywords", words);
        startActivity(SearchResultAty.class, extras);
    }

    /**
     * 获取热门搜索
     */
    private void getKeywords() {
        // Posts with no parameters; onComplete passes the returned keyword list, which may be
        // null, to showHotSearch.
        new ApiTool<>().postApi("System/getKeywords", null, new ApiListener<MilaTecResponse<GetKeywordsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetKeywordsBean> response, Call call, Response rawResponse) {
                showHotSearch(response.getData().getList());
            }
        });
    }
}
