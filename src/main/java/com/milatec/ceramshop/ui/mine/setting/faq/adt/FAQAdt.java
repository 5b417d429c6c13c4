/*
 * Adapter that inflates listitem_faq for each FaqListBean and writes only its question text into
 * faq_tv_item. FAQAty supplies the data and handles row clicks.
 */
package com.milatec.ceramshop.ui.mine.setting.faq.adt;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.GetFaqListBean;

import java.util.List;

/**
 * description 常见问题
 */
public class FAQAdt extends BaseQuickAdapter<GetFaqListBean.FaqListBean, BaseViewHolder> {

    public FAQAdt(@Nullable List<GetFaqListBean.FaqListBean> data) {
        super(R.layout.listitem_faq, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetFaqListBean.FaqListBean item) {
        // Runs for every bound row, so a recycled holder always gets its text overwritten.
        helper.setText(R.id.faq_tv_item, item.getQuestion());
    }

}
