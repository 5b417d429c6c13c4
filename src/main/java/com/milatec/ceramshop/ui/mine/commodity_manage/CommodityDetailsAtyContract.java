/*
 * Lets a caller start CommodityDetailsAty for one goods id through the activity result API and get
 * its result back unchanged.
 */
package com.milatec.ceramshop.ui.mine.commodity_manage;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;

public class CommodityDetailsAtyContract extends ActivityResultContract<String, ActivityResult> {
    @Override
    public Intent createIntent(Context context, String input) {
        Intent intent = new Intent(context, CommodityDetailsAty.class);
        // The input string travels as goodsId and isShop is always true; launching with "42" sends
        // goodsId "42" and isShop true.
        intent.putExtra("goodsId", input);
        intent.putExtra("isShop", true);
        return intent;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // Wraps the result code and data as they are, leaving their meaning to the caller's
        // callback.
        return new ActivityResult(resultCode, intent);
    }
}
