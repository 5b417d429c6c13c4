/*
 * Launches BusinessLicenseAty with the current license address and reads back an address String.
 * createIntent adds the "businessLicense" extra only for a non-empty input, and parseResult reads
 * the "result" extra.
 */
package com.milatec.ceramshop.activity_result_contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.ceramshop.ui.mine.shop_enter.business_license.BusinessLicenseAty;

/**
 * <b>类名称：</b><br/>
 * BusinessLicenseAtyActivityResultContract<br/>
 * <b>类描述: </b> <br/>
 * 营业执照 传递营业执照地址 返回营业执照地址 AtyActivityResultContract代理类 <br/>
 */
public class BusinessLicenseAtyActivityResultContract extends ActivityResultContract<String, String> {
	@NonNull
	@Override
	public Intent createIntent(@NonNull Context context, String businessLicense) {
		Intent intent = new Intent(context, BusinessLicenseAty.class);
		// TextUtils.isEmpty is true for both null and "", so in either case the screen starts
		// without a "businessLicense" extra.
		if (TextUtils.isEmpty(businessLicense)) {
			return intent;
		}
		intent.putExtra("businessLicense", businessLicense);
		return intent;
	}

	@Override
	public String parseResult(int resultCode, @Nullable Intent intent) {
		// A non-OK result gives an empty string rather than null, so callers can test the value
		// with isEmpty.
		if (Activity.RESULT_OK != resultCode) {
			return "";
		}
		return intent.getStringExtra("result");
	}
}
