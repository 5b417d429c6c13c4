/*
 * Launches IdentificationPhotoAty with three photo paths and receives three paths back. The array
 * order is fixed in both directions: index 0 travels under "cardFacede", index 1 under "cardBack"
 * and index 2 under "cardHead".
 */
package com.milatec.ceramshop.activity_result_contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.ceramshop.ui.mine.shop_enter.identification_photo.IdentificationPhotoAty;

/**
 * <b>类名称：</b><br/>
 * IdentificationPhotoAtyActivityResultContract<br/>
 * <b>类描述: </b> <br/>
 * 身份证照片 传递参数 得到结果 AtyActivityResultContract代理类<br/>
 */
public class IdentificationPhotoAtyActivityResultContract extends ActivityResultContract<String[], String[]> {

	@NonNull
	@Override
	public Intent createIntent(@NonNull Context context, String[] cardPath) {
		Intent intent = new Intent(context, IdentificationPhotoAty.class);
		// An input shorter than three, for example an empty array, starts the screen with no
		// extras. A longer array passes only its first three entries.
		if (3 > cardPath.length) {
			return intent;
		}
		intent.putExtra("cardFacede", cardPath[0]);
		intent.putExtra("cardBack", cardPath[1]);
		intent.putExtra("cardHead", cardPath[2]);
		return intent;
	}

	@Override
	public String[] parseResult(int resultCode, @Nullable Intent intent) {
		// A non-OK result gives an empty array, so callers can test its length. On RESULT_OK the
		// array has length three, and any entry is null if the screen did not set that extra.
		if (Activity.RESULT_OK != resultCode) {
			return new String[]{};
		}
		return new String[]{
				intent.getStringExtra("cardFacede"),
				intent.getStringExtra("cardBack"),
				intent.getStringExtra("cardHead")};
	}
}
