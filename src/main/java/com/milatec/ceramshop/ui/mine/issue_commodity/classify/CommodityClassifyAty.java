/*
 * Lets the user pick a product category from two levels: bigClassifyRv lists parent categories and
 * smallClassifyRv lists the children of the selected parent. requestData posts to
 * Goods/goodsCategoryList, and the reply goes to showCategoryList. That method selects the parent
 * holding the child whose id arrived in KEY_GOODS_CATE_ID, or the first parent if none holds it,
 * and shows that parent's children. Tapping a parent swaps the child list, while tapping a child
 * returns its id and a parent-child name via setResult and closes the screen. Selection lives in
 * each bean's selected flag, set by changedCateSelectedStatus.
 */
package com.milatec.ceramshop.ui.mine.issue_commodity.classify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.GoodsCategoryListBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.issue_commodity.classify.adt.BigCommodityClassifyAdt;
import com.milatec.ceramshop.ui.mine.issue_commodity.classify.adt.SmallCommodityClassifyAdt;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <pre>
 *     desc   : 选择商品类别
 * </pre>
 */
public class CommodityClassifyAty extends BaseAty {

    /**
     * Incoming extra with the child category already chosen. The two KEY_RESULT keys carry the
     * chosen id and display name back to the caller.
     */
    public static final String KEY_GOODS_CATE_ID = "goodsCateId";
    public static final String KEY_RESULT_CATE_ID = "cateId";
    public static final String KEY_RESULT_CATE_NAME = "cateName";

    @BindView(R.id.big_classify_rv)
    RecyclerView bigClassifyRv;
    @BindView(R.id.small_classify_rv)
    RecyclerView smallClassifyRv;

    private BigCommodityClassifyAdt bigCommodityClassifyAdt;
    private SmallCommodityClassifyAdt smallCommodityClassifyAdt;

    private String selectedSecondaryCateId = "";    // 小分类选中的 id
    /**
     * Must start empty: showCategoryList reads an empty value as "no parent matched" and falls
     * back to the first parent.
     */
    private String selectedStartersCateId = "";     // 大分类选中的 id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_commodity_classify;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; the network call is made directly in goodsCategoryList.
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_commodity_classify);

        bigClassifyRv.setLayoutManager(new LinearLayoutManager(this));
        bigCommodityClassifyAdt = new BigCommodityClassifyAdt(null);
        bigCommodityClassifyAdt.setOnItemClickListener((adapter, view, position) -> {
            // 选中的分类重复点击不做处理
            if (bigCommodityClassifyAdt.getItem(position).isSelected()) {
                return;
            }
            String cate_id = bigCommodityClassifyAdt.getItem(position).getGoods_cate_id();
            // Parents whose id is empty or "-1" ignore taps, so both the selection and the child
            // list stay as they were.
            if (!TextUtils.isEmpty(cate_id) && !"-1".equals(cate_id)) {
                List<GoodsCategoryListBean.ListBean> listBeans = bigCommodityClassifyAdt.getData();
                // Flags only the tapped parent. The child list is replaced only when that id was
                // found in the parent list.
                boolean result = changedCateSelectedStatus(listBeans, cate_id);
                if (result) {
                    selectedStartersCateId = cate_id;
                    bigCommodityClassifyAdt.notifyDataSetChanged();
                    smallCommodityClassifyAdt.setNewData(bigCommodityClassifyAdt.getItem(position).get_child());
                }
            }
        });
        bigClassifyRv.setAdapter(bigCommodityClassifyAdt);

        smallClassifyRv.setLayoutManager(new LinearLayoutManager(this));
        smallCommodityClassifyAdt = new SmallCommodityClassifyAdt(null);
        // Shown whenever the selected parent has no children.
        smallCommodityClassifyAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        smallCommodityClassifyAdt.setOnItemClickListener((adapter, view, position) -> {
            GoodsCategoryListBean.ListBean clone;
            try {
                // If cloning throws, clone stays null and the tap does nothing.
                clone = smallCommodityClassifyAdt.getItem(position).clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                clone = null;
            }
            if (null == clone) {
                return;
            }

            List<GoodsCategoryListBean.ListBean> lisBeans = smallCommodityClassifyAdt.getData();
            // 只改变小分类的选中状态
            changedCateSelectedStatus(lisBeans, clone.getGoods_cate_id());
            selectedSecondaryCateId = clone.getGoods_cate_id();

            // A child whose id equals its parent_id takes the parent's name. For example, parent
            // "A" gives the result name "A-A", while child "B" under "A" gives "A-B".
            clone.setName(clone.getGoods_cate_id().equals(clone.getParent_id()) ? clone.getParent_name() : clone.getName());
            // Redraws the child rows so the new selected flags are shown before the screen closes.
            smallCommodityClassifyAdt.notifyDataSetChanged();
            // The result comes from the renamed clone, not the list entry.
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT_CATE_ID, clone.getGoods_cate_id());
            intent.putExtra(KEY_RESULT_CATE_NAME, clone.getParent_name() + "-" + clone.getName());
            // RESULT_OK with the id and name goes back to the calling screen, and finish() then
            // closes the picker.
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        smallClassifyRv.setAdapter(smallCommodityClassifyAdt);

    }

    @Override
    protected void initialized() {
        this.selectedSecondaryCateId = getIntent().getStringExtra(KEY_GOODS_CATE_ID);
        // A missing extra becomes "", which changedCateSelectedStatus never matches, so the first
        // parent is selected by default.
        if (TextUtils.isEmpty(this.selectedSecondaryCateId)) {
            this.selectedSecondaryCateId = "";
        }
    }

    @Override
    protected void requestData() {
        // Sends a null goods_cate_id. The reply's list is read as parents, with each parent's
        // children in get_child().
        goodsCategoryList(null);
    }

    private void showCategoryList(List<GoodsCategoryListBean.ListBean> listBeans) {
        // 遍历寻找包含选中小分类的大分类 --- 找不到时大分类默认选择第一个
        boolean result;
        if (!ListUtils.isEmpty(listBeans)) {
            for (GoodsCategoryListBean.ListBean bigBean : listBeans) {
                // Each call both flags the matching child and reports whether it was found. The
                // first parent that holds it is selected, its children are shown and the loop
                // stops, so later parents are not visited.
                result = changedCateSelectedStatus(bigBean.get_child(), this.selectedSecondaryCateId);
                if (result) {
                    bigBean.setSelected(true);
                    selectedStartersCateId = bigBean.getGoods_cate_id();
                    smallCommodityClassifyAdt.setNewData(bigBean.get_child());
                    break;
                } else {
                    bigBean.setSelected(false);
                }
            }
            // With no incoming id, every parent misses and selectedStartersCateId stays "", so
            // parent 0 is selected. The list is known non-empty here because of the guard above.
            if (TextUtils.isEmpty(selectedStartersCateId)) {
                // 没有选中的分类--默认大分类选中第一个
                listBeans.get(0).setSelected(true);
                selectedStartersCateId = listBeans.get(0).getGoods_cate_id();
                smallCommodityClassifyAdt.setNewData(listBeans.get(0).get_child());
            }
        }
        // Runs after all flags are set, so rows bind with the final highlight. An empty or null
        // list still reaches the adapter, and the child list is left unchanged.
        bigCommodityClassifyAdt.setNewData(listBeans);
    }

    /**
     * 改变分类的选择状态
     */
    private boolean changedCateSelectedStatus(List<GoodsCategoryListBean.ListBean> listBeans, String cateId) {
        boolean result = false;
        if (ListUtils.isEmpty(listBeans) || TextUtils.isEmpty(cateId)) {
            return result;
        }
        for (GoodsCategoryListBean.ListBean smBean : listBeans) {
            smBean.setSelected(smBean.getGoods_cate_id().equals(cateId));
            // result latches on the first match, but the loop keeps going so every other bean is
            // cleared.
            if (!result) {
                result = smBean.getGoods_cate_id().equals(cateId);
            }
        }
        return result;
    }

    /**
     * 获取商品分类信息
     * @param goods_cate_id 分类id
     */
    public void goodsCategoryList(String goods_cate_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("goods_cate_id", goods_cate_id);
        new ApiTool<MilaTecResponse<GoodsCategoryListBean>>().postApi("Goods/goodsCategoryList", httpParams, new ApiListener<MilaTecResponse<GoodsCategoryListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsCategoryListBean> apiResult, Call call, Response response) {
                // The reply's category list goes straight to showCategoryList. onError does
                // nothing, so both lists keep their current data.
                showCategoryList(apiResult.getData().getList());
            }

            @Override
            public void onError(String message, Call call, Response response) {

            }
        });
    }
}
