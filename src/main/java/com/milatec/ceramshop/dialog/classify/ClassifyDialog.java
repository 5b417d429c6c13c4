/*
 * Two-level category picker shown as an undimmed dialog, placed by setXY. On creation it posts a
 * null id to Goods/goodsCategoryList. showCategoryList then selects the top-level row whose
 * children contain the preset secondary id, or falls back to the first row. Tapping a top-level
 * row either reports null and closes (for an empty or "-1" id) or shows that row's children.
 * Tapping a child reports a clone of it through OnCateChangedListener and closes.
 * selectedSecondaryCateId and selectedStartersCateId carry the choice between these steps.
 */
package com.milatec.ceramshop.dialog.classify;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.GoodsCategoryListBean;
import com.milatec.ceramshop.dialog.BaseDialog;
import com.milatec.ceramshop.dialog.classify.adt.ClassifyBigAdt;
import com.milatec.ceramshop.dialog.classify.adt.ClassifySmallAdt;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ClassifyDialog extends BaseDialog<ClassifyDialog.Holder> {
    public static final String TAG = "ClassifyDialog";

    /**
     * Window offset in pixels. width() and height() subtract the same values, so x=0, y=200 on a
     * 1920-high screen gives a window 1720 high.
     */
    private int x = 0;
    private int y = 0;

    /**
     * Ids of the chosen child and top-level category; an empty string means nothing is chosen.
     * Call setSelectedSecondaryCateId before the response arrives to preselect a child.
     */
    private String selectedSecondaryCateId = "";
    private String selectedStartersCateId = "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "onViewCreated方法执行了");
        // The null id is put as the goods_cate_id parameter, and the result is rendered by
        // showCategoryList.
        goodsCategoryList(null);
    }

    @Override
    protected int width() {
        return screenWidth - x;
    }

    @Override
    protected int height() {
        return screenHeight - y;
    }

    @Override
    protected void config(Window window) {
        super.config(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // A zero dimAmount keeps the screen behind visible. The offsets are whatever setXY stored
        // when config runs.
        params.dimAmount = 0f;
        params.x = x;
        params.y = y;
    }

    /**
     * 设置对话框在屏幕上的xy坐标
     */
    public ClassifyDialog setXY(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    @Override
    protected void bindContent(Holder holder) {
        holder.mClassifyBigAdt.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the row that is already selected does nothing.
            if (holder.mClassifyBigAdt.getItem(position).isSelected()) return;
            String aimCateId = holder.mClassifyBigAdt.getItem(position).getGoods_cate_id();
            // goods_cate_id为空 或者 -1，认为不限制
            if (TextUtils.isEmpty(aimCateId) || "-1".equals(aimCateId)) {
                if (mOnCateChangedListener != null)
                    mOnCateChangedListener.onCateChanged(null);
                selectedSecondaryCateId = "";
                selectedStartersCateId = "";
                dismiss();
            } else if (changedCateSelectedStatus(holder.mClassifyBigAdt.getData(), aimCateId)) {
                selectedStartersCateId = aimCateId;
                holder.mClassifyBigAdt.notifyDataSetChanged();
                // 一级分类item被选中，显示相应的小分类内容
                holder.mClassifySmallAdt.setNewData(holder.mClassifyBigAdt.getItem(position).get_child());
            }
        });

        holder.mClassifySmallAdt.setOnItemClickListener((adapter, view, position) -> {
            if (holder.mClassifySmallAdt.getItem(position).isSelected()) return;
            GoodsCategoryListBean.ListBean cateBean = null;
            try {
                // The listener gets a clone, and its name may be replaced before it is reported.
                cateBean = holder.mClassifySmallAdt.getItem(position).clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // If cloning failed, the tap is ignored and the dialog stays open.
            if (cateBean == null)
                return;
            changedCateSelectedStatus(holder.mClassifySmallAdt.getData(), cateBean.getGoods_cate_id());
            selectedSecondaryCateId = cateBean.getGoods_cate_id();
            // A child whose id equals its parent_id is reported under the parent's name; any other
            // child keeps its own name.
            cateBean.setName(cateBean.getGoods_cate_id().equals(cateBean.getParent_id()) ? cateBean.getParent_name() : cateBean.getName());
            holder.mClassifySmallAdt.notifyDataSetChanged();
            if (mOnCateChangedListener != null)
                mOnCateChangedListener.onCateChanged(cateBean);
            dismiss();
        });
    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.dialog_classify, parent, false));
    }

    /**
     * Both adapters start empty. showCategoryList and the click handlers fill them.
     */
    public static class Holder extends DialogHolder {
        private RecyclerView classifyRvBig;
        private ClassifyBigAdt mClassifyBigAdt;

        private RecyclerView classifyRvSmall;
        private ClassifySmallAdt mClassifySmallAdt;

        public Holder(View rootView) {
            super(rootView);
            classifyRvBig = (RecyclerView) rootView.findViewById(R.id.classify_rv_big);
            classifyRvBig.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
            mClassifyBigAdt = new ClassifyBigAdt(null);
            classifyRvBig.setAdapter(mClassifyBigAdt);

            classifyRvSmall = (RecyclerView) rootView.findViewById(R.id.classify_rv_small);
            classifyRvSmall.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
            mClassifySmallAdt = new ClassifySmallAdt(null);
            classifyRvSmall.setAdapter(mClassifySmallAdt);
        }
    }

    /**
     * Left empty because loading starts from onViewCreated.
     */
    @Override
    protected void requestData() {
    }

    public OnCateChangedListener mOnCateChangedListener;

    public ClassifyDialog setOnCateChangedListener(OnCateChangedListener onCateChangedListener) {
        mOnCateChangedListener = onCateChangedListener;
        return this;
    }

    public interface OnCateChangedListener {
        void onCateChanged(GoodsCategoryListBean.ListBean listBean);
    }

    public ClassifyDialog setSelectedSecondaryCateId(String selectedSecondaryCateId) {
        this.selectedSecondaryCateId = selectedSecondaryCateId;
        return this;
    }

    /**
     * If the holder does not exist yet, the response is dropped.
     */
    private void showCategoryList(List<GoodsCategoryListBean.ListBean> listBeans) {
        Holder holder = getHolder();
        if (holder == null) return;
        // 初始化一级分类的选中项，如果没有选中项就默认选中第一项
        if (!ListUtils.isEmpty(listBeans)) {
            for (GoodsCategoryListBean.ListBean listBean : listBeans) {
                // A call on each parent's children also rewrites their flags, as long as the
                // secondary id is non-empty. The loop stops at the first parent whose children
                // contain that id.
                if (changedCateSelectedStatus(listBean.get_child(), selectedSecondaryCateId)) {
                    listBean.setSelected(true);
                    selectedStartersCateId = listBean.getGoods_cate_id();
                    holder.mClassifySmallAdt.setNewData(listBean.get_child());
                    break;
                } else {
                    listBean.setSelected(false);
                }
            }
            // The fallback runs only while selectedStartersCateId is still empty. For example,
            // with no preset secondary id the first parent is selected and its children are shown.
            if (TextUtils.isEmpty(selectedStartersCateId)) {
                listBeans.get(0).setSelected(true);
                selectedStartersCateId = listBeans.get(0).getGoods_cate_id();
                holder.mClassifySmallAdt.setNewData(listBeans.get(0).get_child());
            }
        }
        // The top-level list is set after its flags are final. A null or empty response is passed
        // through unchanged.
        holder.mClassifyBigAdt.setNewData(listBeans);
    }

    /**
     * 更改选择状态
     *
     * @return 如果有被成功选中的项目则返回true，否则返回false
     * 如果goodsCateId为null或者为空则不做任何处理，并且返回false
     */
    private boolean changedCateSelectedStatus(List<GoodsCategoryListBean.ListBean> listBeans, String goodsCateId) {
        boolean haveChosen = false;
        if (!ListUtils.isEmpty(listBeans) && !TextUtils.isEmpty(goodsCateId)) {
            for (GoodsCategoryListBean.ListBean cateBean : listBeans) {
                cateBean.setSelected(cateBean.getGoods_cate_id().equals(goodsCateId));
                if (!haveChosen)
                    haveChosen = cateBean.getGoods_cate_id().equals(goodsCateId);
            }
        }
        return haveChosen;
    }

    /**
     * Only success is handled, and response.getData() must be non-null there. onError does
     * nothing, so the lists stay as they were.
     */
    public void goodsCategoryList(String goods_cate_id) {
        HttpParams params = new HttpParams();
        params.put("goods_cate_id", goods_cate_id);
        new ApiTool<MilaTecResponse<GoodsCategoryListBean>>().postApi("Goods/goodsCategoryList", params, new ApiListener<MilaTecResponse<GoodsCategoryListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsCategoryListBean> response, Call call, Response response2) {
                showCategoryList(response.getData().getList());
            }

            @Override
            public void onError(String result, Call call, Response response) {
            }

        });
    }
}
