/*
 * Contract for loading home-screen data: index starts a request and reports its outcome through
 * the listener's callbacks.
 */
package com.milatec.ceramshop.ui.index;

import com.milatec.ceramshop.bean.index.IndexBean;

public interface IndexInteractor {

    interface OnRequestFinishedListener {

        void onError(boolean isFatal, String message);

        void onRequestIndexSucceed(IndexBean indexBean);

        void onRequestIndexError();

    }

    /**
     * @param listener 请求结果的转交回调
     */
    void index(OnRequestFinishedListener listener);


}
