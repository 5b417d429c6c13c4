/*
 * Opens a screen chosen by a rule code plus a parameter. It starts the screen from the activity
 * that AppManager reports as topmost.
 */
package com.milatec.ceramshop.utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.commodity.list.CommodityListAty;
import com.milatec.ceramshop.ui.shop.ShopAty;
import com.milatec.ceramshop.ui.web.WebAty;
import com.milatec.tab.toolkit.AppManager;

/**
 * 推送跳转
 * <br>
 * 规则分类：1.广告；2.商品分类；3.商品；5.店铺；
 */

public class RegulationSkip {
    public static final String TAG = RegulationSkip.class.getSimpleName();

    /**
     * 跳转
     *
     * @param rule  规则
     * @param param 参数
     */
    public static void skip(String rule, String... param) {
        // The rule must not be null: the string switch below throws NullPointerException on null.
        Log.e(TAG, "regulation:" + rule + "\nparam:" + param.toString());

        // The bundle holds one key whose name depends on the rule. Each target screen reads its
        // own key.
        Bundle bundle = new Bundle();
        Class<?> actyClass = null;
        switch (rule) {
            case "1":// 广告
                // Every handled rule needs at least one parameter. With none, the method returns
                // without starting anything. Only param[0] is used; extra ones are ignored.
                if (param.length <= 0) {
                    return;
                }
                actyClass = WebAty.class;
                bundle.putString("url", param[0]);
                break;
            case "2":// 商品分类
                if (param.length <= 0) {
                    return;
                }
                actyClass = CommodityListAty.class;
                bundle.putString("goodsCateId", param[0]);
                break;
            case "3":// 商品
                if (param.length <= 0) {
                    return;
                }
                actyClass = CommodityDetailsAty.class;
                bundle.putString("goodsId", param[0]);
                break;
            case "5":// 店铺
                if (param.length <= 0) {
                    return;
                }
                actyClass = ShopAty.class;
                bundle.putString("shopId", param[0]);
                break;
            // Any other code, such as "4", leaves actyClass null, so nothing is started. For
            // example, skip("3", "88") opens CommodityDetailsAty with goodsId "88".
            default:
                break;
        }
        if (null == actyClass) {
            return;
        }
        // The top activity serves as the Context for both the Intent and startActivity, so an
        // activity must be in the foreground stack when this runs.
        final Intent actyIntent = new Intent(AppManager.getInstance().getTopActivity(), actyClass);
        actyIntent.putExtras(bundle);
        AppManager.getInstance().getTopActivity().startActivity(actyIntent);
    }
}
