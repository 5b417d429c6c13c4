/*
 * Fetches the home-page data with one POST to Index/index and reports back through the given
 * listener: the response's data on success, or an error message followed by an error notice on
 * failure.
 */
package com.milatec.ceramshop.ui.index;

import com.milatec.ceramshop.bean.index.IndexBean;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class IndexInteractorImpl implements IndexInteractor {

    @Override
    public void index(final OnRequestFinishedListener listener) {
        ApiTool apiTool = new ApiTool();
        apiTool.postApi("Index/index", null, new ApiListener<MilaTecResponse<IndexBean>>() {
            @Override
            public void onComplete(MilaTecResponse<IndexBean> response, Call call, Response response1) {
                listener.onRequestIndexSucceed(response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                // Passes false, so the listener does not toast the message; onRequestIndexError
                // then clears the screen's sections.
                listener.onError(false, message);
                listener.onRequestIndexError();
            }
        });
    }

}
