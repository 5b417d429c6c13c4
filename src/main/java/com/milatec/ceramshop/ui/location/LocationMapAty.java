/*
 * Lets the user pick a place on a map and returns it as a PoiItem. initialized reads an optional
 * starting LatLng. onCreateActivity sets up the map, one shared PoiSearch and a paged list of
 * nearby places, then either centres on that LatLng or asks for location permissions and centres
 * on the device's fix. Each finished camera move or location change searches within 2000 m of the
 * new point from page 1, and scrolling to the end fetches the next page of the same query. Picking
 * a list item, or a result from LocationSearchAty, ends the screen with RESULT_OK and
 * KEY_LOCATION_RESULT.
 */
package com.milatec.ceramshop.ui.location;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.location.adt.LocationSearchAdt;
import com.milatec.map.location.LocationListener;
import com.milatec.map.location.MilaTecLocationApi;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.toolkit.permission.PermissionFail;
import com.milatec.tab.toolkit.permission.PermissionSuccess;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;

/**
 * 地图定位页面
 */
public class LocationMapAty extends BaseAty {

    /**
     * Optional caller extra; when present, the map centres there and no location permission is
     * requested.
     */
    public static final String KEY_LAT_LNG         = "latLng";
    /**
     * Result extra holding the chosen PoiItem.
     */
    public static final String KEY_LOCATION_RESULT = "locationResult";

    private static final int REQUEST_CODE_SEARCH = 1;

    @BindView(R.id.location_map_tv_search)
    TextView  locationMapTvSearch;
    @BindView(R.id.location_map_mv_map)
    MapView   locationMapMvMap;
    @BindView(R.id.location_map_rv_nearby)
    RecyclerView locationMapRvNearby;

    /**
     * Shared by both map listeners and load-more; the page number in its Query is what
     * onPoiSearched uses to tell a fresh list from an appended page.
     */
    private PoiSearch mPoiSearch;

    private LatLng latLng;

    private LocationSearchAdt mLocationAdt;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_select_location);
        // 必须要写
        locationMapMvMap.onCreate(savedInstanceState);

        // The map listeners registered here read mPoiSearch, so it must exist by the time the
        // first camera or location callback fires.
        initializeMap(locationMapMvMap);

        // POI 搜索
        initializePoiSearch();

        locationMapRvNearby.setLayoutManager(new LinearLayoutManager(this));
        locationMapRvNearby.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A 1 dp gap above every row.
                outRect.top = dp2px(1);
            }
        });
        // Starts empty; POI results fill it.
        mLocationAdt = new LocationSearchAdt(null);
        mLocationAdt.setEnableLoadMore(true);
        mLocationAdt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reuses the current query and bound and only advances the page, e.g. from 1 to 2;
                // onPoiSearched appends the answer.
                PoiSearch.Query query = mPoiSearch.getQuery();
                query.setPageNum(query.getPageNum() + 1);
                mPoiSearch.setQuery(query);
                mPoiSearch.searchPOIAsyn();
            }
        }, locationMapRvNearby);
        mLocationAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped nearby place becomes the result immediately.
                setResult((PoiItem) mLocationAdt.getItem(position));
                finish();
            }
        });
        locationMapRvNearby.setAdapter(mLocationAdt);

        if (null == latLng) {
            // Request code 304 ties this request to requestSuccess and requestFailure.
            requestPermissions(304, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // A caller-supplied position skips device location entirely.
            locationMapMvMap.getMap().moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_location_map;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        // Null when the caller passes no position, which triggers the permission path.
        latLng = getIntent().getParcelableExtra(KEY_LAT_LNG);
    }

    @Override
    protected void requestData() {

    }

    @PermissionSuccess(requestCode = 304)
    public void requestSuccess() {
        Log.e("LocationMapAty", "权限请求成功");
        // Locates once: whether the fix succeeds or fails, location updates are stopped in the
        // callback.
        MilaTecLocationApi.getInstance(this).setLocationListener(new LocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation location) {
                // The error code is only logged; the coordinates move the camera either way, and
                // that move drives the nearby search through the camera listener.
                Log.e("LocationMapAty", "ErrorCode:" + location.getErrorCode());
                locationMapMvMap.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                // 停止定位
                MilaTecLocationApi.getInstance(LocationMapAty.this).stop();
            }

            @Override
            public void onLocationFail() {
                // 停止定位
                MilaTecLocationApi.getInstance(LocationMapAty.this).stop();
            }
        }).start();
    }

    @PermissionFail(requestCode = 304)
    public void requestFailure() {
        // On denial only the title changes; the map keeps its default position.
        setTitle(R.string.str_open_location_permission_failure_hint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must receive the activity's lifecycle calls; these four overrides forward them.
        locationMapMvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationMapMvMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        locationMapMvMap.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        locationMapMvMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null == latLng) {
            // 停止定位
            MilaTecLocationApi.getInstance(this).stop();
        }
        locationMapMvMap.onDestroy();
    }

    @OnClick(R.id.location_map_tv_search)
    public void onViewClicked() {
        // The chosen place comes back in onActivityResult under REQUEST_CODE_SEARCH.
        startActivityForResult(LocationSearchAty.class, null, REQUEST_CODE_SEARCH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves this screen open for another choice.
        if (RESULT_OK != resultCode) return;
        switch (requestCode) {
            case REQUEST_CODE_SEARCH:
                // Relays the search screen's searchResult extra under KEY_LOCATION_RESULT.
                setResult((PoiItem) data.getParcelableExtra("searchResult"));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 对地图进行初始化操作
     *
     * @param mapView
     */
    private void initializeMap(MapView mapView) {
        if (mapView == null) {
            return;
        }
        AMap map = mapView.getMap();
        // 缩放地图
        map.moveCamera(CameraUpdateFactory.zoomBy(18));
        // 地图变化回调 通过此回调可以获取到屏幕中心点经纬度
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A new centre restarts paging: page 1 within 2000 m of the camera target, so the
                // result replaces the list instead of being appended.
                PoiSearch.Query query = mPoiSearch.getQuery();
                query.setPageNum(1);
                mPoiSearch.setQuery(query);
                mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 2000));
                mPoiSearch.searchPOIAsyn();
            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }
        });
        // Same reset as a camera move, centred on the reported location.
        map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                PoiSearch.Query query = mPoiSearch.getQuery();
                query.setPageNum(1);
                mPoiSearch.setQuery(query);
                mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 2000));
                mPoiSearch.searchPOIAsyn();
            }
        });
    }

    /**
     * 周围 POI 搜索
     */
    private void initializePoiSearch() {
        // 设置搜索关键字、类型、城市
        PoiSearch.Query query = new PoiSearch.Query("",
                "200000|990000|190000|170000|160000|150000|140000|130000|120000|110000|100000|090000|080000|070000|060000|050000|020000|010000",
                "");
        query.setExtensions("all");  // 设置搜索结果展示肯为 All
        query.setPageSize(20);       // 设置每页最多返回多少条poiItem
        query.setPageNum(1);         // 设置查询页码

        // Created once; the listeners and load-more only change its page number and bound through
        // getQuery and setQuery.
        mPoiSearch = new PoiSearch(this, query);
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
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
                // A page above 1 means a load-more answer: an empty page ends loading, otherwise
                // the rows are appended and the next request is allowed.
                if (1 < poiResult.getQuery().getPageNum()) {
                    if (ListUtils.isEmpty(pois)) {
                        mLocationAdt.loadMoreEnd();
                    } else {
                        mLocationAdt.loadMoreComplete();
                        mLocationAdt.addData(pois);
                    }
                } else {
                    // Page 1 replaces everything, discarding results from the previous area.
                    mLocationAdt.setNewData(pois);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    /**
     * 设置结果
     *
     * @param result
     */
    private void setResult(PoiItem result) {
        // Overload taking a PoiItem; it wraps the place in an Intent and calls the framework's
        // setResult, leaving finish to the caller.
        Intent intent = new Intent();
        intent.putExtra(KEY_LOCATION_RESULT, result);
        setResult(RESULT_OK, intent);
    }

}
