/*
 * Launches the commodity classify screen with a current category id and returns the chosen
 * category as an id and name pair.
 */
package com.milatec.ceramshop.ui.mine.issue_commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.ceramshop.ui.mine.issue_commodity.classify.CommodityClassifyAty;

/**
 * 发布商品-商品分类结果协定
 */
public class IssueCommodityClassifyContract extends ActivityResultContract<String, String[]> {

    @Override
    public Intent createIntent(@NonNull Context context, String input) {
        Intent intent = new Intent(context, CommodityClassifyAty.class);
        // The screen reads the input under the goodsCateId key.
        intent.putExtra("goodsCateId", input);
        return intent;
    }

    @Override
    public String[] parseResult(int resultCode, @Nullable Intent intent) {
        // Any result other than RESULT_OK, a cancel included, yields null; otherwise index 0 holds
        // cateId and index 1 holds cateName.
        if (Activity.RESULT_OK != resultCode) {
            return null;
        }
        return new String[]{intent.getStringExtra("cateId"), intent.getStringExtra("cateName")};
    }
}
