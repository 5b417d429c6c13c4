/*
 * Posts the parent category id to the goods category list endpoint and relays the parsed data,
 * together with the id that was requested, to the listener. Errors are relayed with isShowToast
 * set to false.
 */
package com.milatec.ceramshop.ui.classify;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.bean.goods.GoodsCategoryListBean;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class ClassifyInteractorImpl implements ClassifyInteractor {

    @Override
    public void goodsCategoryList(final String goodsCateId, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        //  所属分类的id,获取第一级分类时为空
        params.put("goods_cate_id", goodsCateId);
        new ApiTool<MilaTecResponse<GoodsCategoryListBean>>().postApi("Goods/goodsCategoryList", params, new ApiListener<MilaTecResponse<GoodsCategoryListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsCategoryListBean> response, Call call, Response incompleteResponse) {
                // The captured goodsCateId is passed back unchanged, which lets the presenter
                // match the reply to the category that is selected.
                listener.onGoodsCateIdSucceed(goodsCateId, response.getData());
            }

            @Override
            public void onError(String message, Call call, Response incompleteResponse) {
                // Always false, so ClassifyPresenterImpl.onError shows no toast for failures from
                // this request.
                listener.onError(false, message);
            }
        });
    }
}
