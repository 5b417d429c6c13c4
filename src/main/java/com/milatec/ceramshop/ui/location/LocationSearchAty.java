/*
 * Lets the user type a keyword, runs an asynchronous POI keyword search with it, lists the hits
 * twenty per page, and returns the tapped hit to the caller as the activity result. Each change of
 * the input text starts a fresh search that replaces mPoiSearch, while scrolling to the end of the
 * list asks that same PoiSearch for its next page. One listener, set in search(), drops replies of
 * a replaced search and tells the two cases apart by the page asked for. Clearing the input empties
 * the list without searching.
 */
package com.milatec.ceramshop.ui.location;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.location.adt.LocationSearchAdt;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;

public class LocationSearchAty extends BaseAty {

	@BindView(R.id.location_search_iv_back)
	ImageView locationSearchIvBack;
	@BindView(R.id.location_search_edt_input)
	EditText locationSearchEdtInput;
	@BindView(R.id.location_search_rv_content)
	RecyclerView locationSearchRvContent;

	private LocationSearchAdt mLocationAdt;
	/**
	 * Holds the search for the latest keyword; the load-more listener takes its query and page
	 * number from here, so it is set by search() before any paging.
	 */
	private PoiSearch mPoiSearch;
	/**
	 * Extra key under which the chosen PoiItem is handed back to the calling screen.
	 */
	public static final String KEY_SEARCH_RESULT = "searchResult";

	@Override
	protected int getLayoutResId() {
		return R.layout.aty_location_search;
	}

	@Override
	protected BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
		mActionBar.hide();
		locationSearchEdtInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String key = s.toString();
				// An empty box clears the list instead of searching for an empty keyword.
				if (TextUtils.isEmpty(key)) {
					mLocationAdt.setNewData(null);
					return;
				}
				// Every edit that leaves text starts a new search from page one.
				search(key);
			}
		});

		locationSearchRvContent.setLayoutManager(new LinearLayoutManager(this));
		locationSearchRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// Adds a 1dp gap above each row, but none while the adapter holds no data, so the
				// empty view gets no offset.
				if (ListUtils.isEmpty(mLocationAdt.getData())) {
					return;
				}
				outRect.top = dp2px(1.0F);
			}
		});
		// The decoration above reads mLocationAdt only when the list lays out, so creating the
		// adapter after it is fine.
		mLocationAdt = new LocationSearchAdt(null);
		mLocationAdt.setEnableLoadMore(true);
		mLocationAdt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Reruns the current query one page further on the same PoiSearch, e.g. after page
				// 1 it asks for page 2 with the same keyword and page size 20; the result arrives
				// in the listener set in search().
				PoiSearch.Query query = mPoiSearch.getQuery();
				query.setPageNum(query.getPageNum() + 1);
				mPoiSearch.setQuery(query);
				mPoiSearch.searchPOIAsyn();
			}
		}, locationSearchRvContent);
		mLocationAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The tapped hit becomes the result and the screen closes.
				PoiItem poiItem = mLocationAdt.getItem(position);
				setResult(poiItem);
				finish();
			}
		});
		mLocationAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
		locationSearchRvContent.setAdapter(mLocationAdt);
	}

	@Override
	protected void requestData() {

	}

	@Override
	protected void initialized() {

	}

	@OnClick(R.id.location_search_iv_back)
	public void onViewClicked() {
		finish();
	}

	private void search(String key) {
		// Category filter for the query, given as one '|' separated string of codes.
		String lineType = "200000|990000|190000|170000|160000|150000|140000|130000|120000|110000|100000|090000|080000|070000|060000|050000|020000|010000";
		// The third argument, the city, is left empty.
		PoiSearch.Query query = new PoiSearch.Query(key, lineType, "");
		// Asks for the full POI detail, twenty hits per page, starting at page 1.
		query.setExtensions("all");
		query.setPageSize(20);
		query.setPageNum(1);
		// A new PoiSearch replaces the previous one, so later load-more requests page through this
		// keyword.
		final PoiSearch poiSearch = new PoiSearch(this, query);
		mPoiSearch = poiSearch;
		mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
			@Override
			public void onPoiSearched(PoiResult poiResult, int rCode) {
				// A late reply for an earlier keyword is dropped once a newer search replaced it.
				if (poiSearch != mPoiSearch) {
					return;
				}
				if (null == poiResult) {
					// A failed load-more goes back to its previous page so a retry asks for it again.
					PoiSearch.Query failedQuery = mPoiSearch.getQuery();
					if (1 < failedQuery.getPageNum()) {
						failedQuery.setPageNum(failedQuery.getPageNum() - 1);
						mPoiSearch.setQuery(failedQuery);
						mLocationAdt.loadMoreFail();
					}
					return;
				}
				ArrayList<PoiItem> pois = poiResult.getPois();
				// A later page ends paging when empty and is appended otherwise; page 1 replaces the
				// list, e.g. typing another letter swaps the rows for the new keyword's first 20 hits,
				// even while the old keyword's next page was loading.
				if (1 < mPoiSearch.getQuery().getPageNum()) {
					if (ListUtils.isEmpty(pois)) {
						mLocationAdt.loadMoreEnd();
					} else {
						mLocationAdt.loadMoreComplete();
						mLocationAdt.addData(pois);
					}
				} else {
					mLocationAdt.setNewData(pois);
				}
			}

			@Override
			public void onPoiItemSearched(PoiItem poiItem, int i) {

			}
		});
		mPoiSearch.searchPOIAsyn();
	}

	private void setResult(PoiItem poiItem) {
		Intent intent = new Intent();
		intent.putExtra(KEY_SEARCH_RESULT, poiItem);
		// RESULT_OK tells the caller to read the PoiItem under KEY_SEARCH_RESULT.
		setResult(RESULT_OK, intent);
	}
}
