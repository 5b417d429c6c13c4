/*
 * Contract for fetching the category list that belongs to a parent category id, with the result or
 * error delivered through a listener.
 */
package com.milatec.ceramshop.ui.classify;

import com.milatec.ceramshop.bean.goods.GoodsCategoryListBean;

public interface ClassifyInteractor {
    interface OnRequestFinishedListener {
        /**
         * goodsCateId echoes the request argument, so the receiver can tell a first-level reply
         * (empty id) from a second-level one.
         */
        void onGoodsCateIdSucceed(String goodsCateId, GoodsCategoryListBean bean);

        void onError(boolean isShowToast, String websiteMessage);
    }

    void goodsCategoryList(String goodsCateId, OnRequestFinishedListener listener);
}
