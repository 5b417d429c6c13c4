/*
 * Starts IssueCommodityAty through the Activity Result API, passing an optional goods id as input,
 * and returns the result code and data Intent unchanged.
 */
package com.milatec.ceramshop.ui.mine.commodity_manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.ceramshop.ui.mine.issue_commodity.IssueCommodityAty;

public class IssueCommodityAtyContract extends ActivityResultContract<String, ActivityResult> {
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, String input) {
        Intent intent = new Intent(context, IssueCommodityAty.class);
        // For null or empty input the "goodsId" extra is left out entirely rather than set to an
        // empty value.
        if (!TextUtils.isEmpty(input)) {
            intent.putExtra("goodsId", input);
        }
        return intent;
    }

    @Override
    public ActivityResult parseResult(int resultCode, @Nullable Intent intent) {
        // Nothing is parsed here; callers check the result code themselves.
        return new ActivityResult(resultCode, intent);
    }
}
