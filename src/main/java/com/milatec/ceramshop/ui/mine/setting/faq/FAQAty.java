/*
 * Lists help questions. onCreateActivity sets up a vertical RecyclerView with a divider
 * decoration, an empty FAQAdt with an empty-state view, and a click handler. requestData then
 * posts to System/getFaqList and replaces the adapter data with the returned list. Tapping a row
 * passes that row's f_id to FAQDetailsAty under KEY_F_ID.
 */
package com.milatec.ceramshop.ui.mine.setting.faq;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.GetFaqListBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.setting.faq.adt.FAQAdt;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description 帮助文档
 */
public class FAQAty extends BaseAty {

    @BindView(R.id.faq_rv_content)
    RecyclerView faqRvContent;

    /**
     * Created in onCreateActivity; the click listener and the network callback both read it later.
     */
    private FAQAdt faqAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_faq;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_help_document);

        faqRvContent.setLayoutManager(new LinearLayoutManager(this));
        faqRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, LinearLayoutManager.VERTICAL));
        // Null data starts the adapter with no rows, so the empty view shows until the list
        // arrives.
        faqAdt = new FAQAdt(null);
        faqAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        faqAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's current data, which is the list last passed to
                // setNewData.
                bundle.putString(FAQDetailsAty.KEY_F_ID, faqAdt.getItem(position).getF_id());
                startActivity(FAQDetailsAty.class, bundle);
            }
        });
        faqRvContent.setAdapter(faqAdt);
    }

    @Override
    protected void requestData() {
        showProgress();
        getFaqList();
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 常见问题列表
     */
    private void getFaqList() {
        // The request is sent with no parameters.
        new ApiTool<MilaTecResponse<GetFaqListBean>>().postApi("System/getFaqList", null, new ApiListener<MilaTecResponse<GetFaqListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetFaqListBean> response, Call call, Response ss) {
                // setNewData replaces rather than appends, so a repeated request does not
                // duplicate rows.
                faqAdt.setNewData(response.getData().getFaqList());
            }
        });
    }

}
