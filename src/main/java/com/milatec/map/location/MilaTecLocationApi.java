/*
 * Wraps one AMap location client behind a lazily created singleton. Callers set options and a
 * LocationListener, then start() or getNearestPoiByLocation() hands the private internal listener
 * to the client. Each fix is forwarded as success or failure; in nearest-POI mode it also triggers
 * a POI search whose first result goes to the NearestPoiListener. stop() tears down the client and
 * clears the singleton, so the next getInstance builds a fresh one.
 */
package com.milatec.map.location;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.milatec.map.choosing.MilaTecChoosingApi;

import java.util.List;

/**
 * 目前定位仅使用高德定位
 */
public class MilaTecLocationApi {
    private static volatile MilaTecLocationApi instance;
    /**
     * The default asks for a single high-accuracy fix with address data; setLocationOption swaps
     * in another object rather than changing this one.
     */
    private final AMapLocationClientOption DEFAULT_OPTION = new AMapLocationClientOption().setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            .setOnceLocation(true).setNeedAddress(true);
    private AMapLocationClientOption option = DEFAULT_OPTION;
    private LocationListener disparkListener;
    /**
     * A null fix is dropped silently, so neither listener hears about it.
     */
    private AMapLocationListener internalListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location==null) return;
            if(location.getErrorCode()==AMapLocation.LOCATION_SUCCESS){
                // The success callback below does not wait for the POI result; it fires once
                // doSearchPoi returns, whether or not any POI is found.
                if(isNeedNearestPoi){
                    MilaTecChoosingApi.getInstance().doSearchPoi(context, location.getLatitude(), location.getLongitude(), null, location.getCityCode(), 1, 1, new PoiSearch.OnPoiSearchListener() {
                        @Override
                        public void onPoiSearched(PoiResult poiResult, int i) {
                            // A null result or an empty list is only logged, and the
                            // NearestPoiListener is then never called.
                            List<PoiItem> pois = poiResult == null ? null : poiResult.getPois();
                            if(null==pois||pois.size()==0){
                                Log.e(getClass().getSimpleName(),"未查询到附近的POI点");
                                return;
                            }
                            if(nearestPoiListener!=null){
                                nearestPoiListener.onSearchNearestPoi(pois.get(0));
                            }
                        }

                        @Override
                        public void onPoiItemSearched(PoiItem poiItem, int i) {

                        }
                    });
                }
                if(disparkListener !=null){
                    disparkListener.onLocationSuccess(location);
                }
            }else{
                // Any non-success code lands here; the code's text only goes to the log, and the
                // caller just learns that it failed.
                Log.e(this.getClass().getSimpleName(),"定位失败："+ErrorCode.errorCode.get(location.getErrorCode()));
                if(disparkListener !=null){
                    disparkListener.onLocationFail();
                }
            }
        }
    };
    /**
     * Static, and set only when the singleton is first built; the POI search reads it.
     */
    private static Context context;
    private AMapLocationClient client;
    private MilaTecLocationApi(Context context){
        this.client = new AMapLocationClient(context);
    }

    /**
     * Double-checked locking on a volatile field; the context argument is used only by the call
     * that creates the instance.
     */
    public static MilaTecLocationApi getInstance(Context context){
        if(instance==null){
            synchronized(MilaTecLocationApi.class){
                if(instance==null){
                    MilaTecLocationApi.context = context.getApplicationContext();
                    instance = new MilaTecLocationApi(MilaTecLocationApi.context);
                }
            }
        }
        return instance;
    }

    public MilaTecLocationApi setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        return this;
    }

    public MilaTecLocationApi setLocationListener(LocationListener listener){
        this.disparkListener = listener;
        return this;
    }

    /**
     * Reapplies the current option and listener on each call, so options set since an earlier
     * start take effect.
     */
    public void start(){
        client.setLocationOption(option);
        client.setLocationListener(internalListener);
        client.startLocation();
    }

    /**
     * Afterwards this object has no client; callers must call getInstance again, which builds a
     * new instance because the static field is cleared.
     */
    public void stop(){
        this.internalListener = null;
        this.disparkListener = null;
        if(client!=null){
            client.stopLocation();
            client.onDestroy();
        }
        this.client = null;
        instance = null;
    }

    /**
     * Once getNearestPoiByLocation sets this, nothing resets it, so later start() calls on this
     * instance also run the POI search.
     */
    private boolean isNeedNearestPoi ;

    /**
     * Same start sequence as start(), with the POI lookup turned on first; a set LocationListener
     * still receives the fix.
     */
    public void getNearestPoiByLocation(NearestPoiListener nearestPoiListener){
        this.isNeedNearestPoi = true;
        this.nearestPoiListener = nearestPoiListener;
        client.setLocationOption(option);
        client.setLocationListener(internalListener);
        client.startLocation();
    }
    private NearestPoiListener nearestPoiListener;
}
