/*
 * Launches LocationMapAty, optionally centred on an AMap LatLng, and returns the PoiItem picked
 * there. The centre goes under the "latLng" extra and the result is read from "locationResult".
 * Both types are Parcelable, which lets them travel in the Intent.
 */
package com.milatec.ceramshop.activity_result_contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.milatec.ceramshop.ui.location.LocationMapAty;

/**
 * <b>类名称：</b><br/>
 * LocationMapAtyActivityResultContract<br/>
 * <b>类描述: </b> <br/>
 * 地址地图 传递中心坐标 获得地址信息 AtyActivityResultContract代理类 <br/>
 */
public class LocationMapAtyActivityResultContract extends ActivityResultContract<LatLng, PoiItem> {

	@NonNull
	@Override
	public Intent createIntent(@NonNull Context context, LatLng centreLatLng) {
		Intent intent = new Intent(context, LocationMapAty.class);
		// With a null centre, no "latLng" extra is added to the Intent.
		if (null != centreLatLng) {
			intent.putExtra("latLng", centreLatLng);
		}
		return intent;
	}

	@Override
	public PoiItem parseResult(int resultCode, @Nullable Intent intent) {
		// A cancelled or otherwise non-OK result yields null rather than a PoiItem.
		if (Activity.RESULT_OK != resultCode) {
			return null;
		}
		return intent.getParcelableExtra("locationResult");
	}
}
