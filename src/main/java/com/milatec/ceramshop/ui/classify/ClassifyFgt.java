/*
 * Fragment for a two-level category screen: a vertical list of first-level categories beside a
 * three-column grid of second-level categories, which can carry one advert header.
 * onCreateFragment wires both adapters and the header, and requestData then asks the presenter to
 * load. Clicks on either list, the advert or the search icon go to the presenter as positions or
 * beans. The presenter calls back into the show methods below to replace the list data, to add or
 * drop the advert header, and to open screens through startAty.
 */
package com.milatec.ceramshop.ui.classify;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.GoodsCategoryListBean;
import com.milatec.ceramshop.ui.BaseFgt;
import com.milatec.ceramshop.dialog.classify.adt.ClassifyBigAdt;
import com.milatec.ceramshop.dialog.classify.adt.ClassifySmallAdt;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class ClassifyFgt extends BaseFgt<ClassifyView, ClassifyPresenterImpl> implements ClassifyView {

    @BindView(R.id.classify_iv_search)
    ImageView classifyIvSearch;
    @BindView(R.id.classify_rv_big)
    RecyclerView classifyRvBig;
    @BindView(R.id.classify_rv_small)
    RecyclerView classifyRvSmall;

    private ClassifyBigAdt classifyBigAdt;
    private ClassifySmallAdt mClassifySmallAdt;
    private View mSmallClassifyHeadView;
    private ImageView mClassifySmallIvHead;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_classify;
    }

    @Override
    protected void onCreateFragment(Bundle lastInstanceState) {
        // First-level list: a tap passes only the adapter position, and the presenter resolves it
        // against its own copy of the list.
        classifyRvBig.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; showFirstStageClassify fills it later with setNewData.
        classifyBigAdt = new ClassifyBigAdt(null);
        classifyBigAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.clickFirstStageClassify(position);
            }
        });
        classifyRvBig.setAdapter(classifyBigAdt);

        classifyRvSmall.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Offsets are computed at layout time, after the grid adapter below has been created and
        // set, so mClassifySmallAdt is non-null when this runs.
        classifyRvSmall.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = dp2px(2);
                outRect.right = dp2px(2);
                int headerCount = mClassifySmallAdt.getHeaderLayoutCount();
                // 负数位置表示头部广告
                int position = parent.getChildAdapterPosition(view) - headerCount;
                if (position < 0) {
                    outRect.top = dp2px(15);
                    return;
                }
                // 第一行
                if (3 > position) {
                    outRect.top = dp2px(30);
                }
                // 默认
                else {
                    outRect.top = dp2px(10);
                }
            }
        });
        mClassifySmallAdt = new ClassifySmallAdt(null);
        // The header view is inflated once here and reused; showAdvert only attaches, detaches or
        // refills it.
        initializeSmallClassifyHead();
        mClassifySmallAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsCategoryListBean.ListBean item = mClassifySmallAdt.getItem(position);
                presenter.clickSecondStageClassify(position, item);
            }
        });
        classifyRvSmall.setAdapter(mClassifySmallAdt);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected ClassifyPresenterImpl getPresenter() {
        return new ClassifyPresenterImpl();
    }

    @Override
    protected void requestData() {
        presenter.initializeClassify();
    }

    @OnClick(R.id.classify_iv_search)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.classify_iv_search) {
            presenter.clickSearch();
        }
    }

    /**
     * 初始化二级分类头部广告
     */
    private void initializeSmallClassifyHead() {
        // Inflated with the grid as parent for layout params but not attached; showAdvert adds it
        // as an adapter header when an advert arrives.
        mSmallClassifyHeadView = LayoutInflater.from(getContext()).inflate(R.layout.head_classify_small, classifyRvSmall, false);
        mClassifySmallIvHead = mSmallClassifyHeadView.findViewById(R.id.classify_small_iv_head);
        mClassifySmallIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag stays unset until showAdvert stores an advert bean, so taps before then
                // do nothing.
                Object tag = v.getTag(R.id.tag_image);
                if (tag == null) {
                    return;
                }
                presenter.clickAdvert((GoodsCategoryListBean.AdvertBean) tag);
            }
        });
    }

    @Override
    public void showFirstStageClassify(List<GoodsCategoryListBean.ListBean> classifyFirstList) {
        classifyBigAdt.setNewData(classifyFirstList);
    }

    @Override
    public void showSecondStageClassify(List<GoodsCategoryListBean.ListBean> classifySecondList) {
        mClassifySmallAdt.setNewData(classifySecondList);
    }

    @Override
    public void showAdvert(GoodsCategoryListBean.AdvertBean advert) {
        // A missing advert or an empty ad id counts as no advert, and the shared header view is
        // taken out of the grid.
        if (advert == null || TextUtils.isEmpty(advert.getAd_id())) {
            // 清除广告
            mClassifySmallAdt.removeHeaderView(mSmallClassifyHeadView);
            return;
        }

        LinearLayout headerLayout = mClassifySmallAdt.getHeaderLayout();
        // Adds the header only when no header is attached yet, so showing a second advert just
        // refreshes the same image view instead of adding it again.
        if (headerLayout == null || headerLayout.getChildCount() == 0) {
            mClassifySmallAdt.addHeaderView(mSmallClassifyHeadView);
        }
        // Stored under R.id.tag_image so the header's click listener can hand this advert to the
        // presenter.
        mClassifySmallIvHead.setTag(R.id.tag_image, advert);
        ImageLoader.loadUrl2Image(advert.getAbs_url(), mClassifySmallIvHead, R.drawable.img_default);
    }

    @Override
    public void startAty(Class<? extends AppCompatActivity> targetAty, Bundle extras) {
        startActivity(targetAty, extras);
    }
}
