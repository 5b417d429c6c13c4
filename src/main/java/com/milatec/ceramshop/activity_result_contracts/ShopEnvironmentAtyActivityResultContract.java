/*
 * Launches ShopEnvironmentAty with a string of environment ids and returns the String the screen
 * sets under the "result" extra. Unlike the business-license contract, the ids are put in the
 * Intent even when null or empty.
 */
package com.milatec.ceramshop.activity_result_contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.ceramshop.ui.mine.shop_manage.shop_environment.ShopEnvironmentAty;

/**
 * <b>类名称：</b><br/>
 * ShopEnvironmentAtyActivityResultContract<br/>
 * <b>类描述: </b> <br/>
 * AtyActivityResultContract <br/>
 * 店铺环境
 */
public class ShopEnvironmentAtyActivityResultContract extends ActivityResultContract<String, String> {
	@NonNull
	@Override
	public Intent createIntent(@NonNull Context context, String envIds) {
		Intent intent = new Intent(context, ShopEnvironmentAty.class);
		intent.putExtra("envIds", envIds);
		return intent;
	}

	@Override
	public String parseResult(int resultCode, @Nullable Intent intent) {
		// Any non-OK result returns null rather than an empty string, so callers must check for
		// null before using the value.
		if (Activity.RESULT_OK != resultCode) {
			return null;
		}
		return intent.getStringExtra("result");
	}
}
