/*
 * Opens the style editing screen with a StyleBean and hands back the edited StyleBean when that
 * screen finishes with RESULT_OK.
 */
package com.milatec.ceramshop.ui.mine.issue_commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.ceramshop.bean.goods.UpdatePageBean;
import com.milatec.ceramshop.ui.mine.issue_commodity.style.IssueCommodityStyleAty;

/**
 * 发布商品-商品规格结果协定
 */
public class IssueCommodityStyleContract extends ActivityResultContract<UpdatePageBean.StyleBean, UpdatePageBean.StyleBean> {

    @Override
    public Intent createIntent(@NonNull Context context, UpdatePageBean.StyleBean input) {
        Intent intent = new Intent(context, IssueCommodityStyleAty.class);
        // The input goes out under the style key, but the answer is read back from a different
        // key, result.
        intent.putExtra("style", input);
        return intent;
    }

    @Override
    public UpdatePageBean.StyleBean parseResult(int resultCode, @Nullable Intent intent) {
        // A cancel or any other non-OK code returns null, so callers must treat null as no result
        // rather than as an empty style.
        if (Activity.RESULT_OK != resultCode) {
            return null;
        }
        return intent.getParcelableExtra("result");
    }
}
