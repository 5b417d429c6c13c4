/*
 * Shows the shopping cart as a pull-to-refresh list of shop groups with their goods, plus an edit
 * toggle, an all-select toggle, a total amount and one function button. Each user action here is
 * forwarded to the presenter, and the presenter drives the screen back through the CartView
 * methods such as showCartList, showTotalAmounts and changeEditStatus. The list adapter is shared
 * state: its data decides the row spacing, and every change to it is reported to the presenter
 * through cartListRefreshed. The two toggles keep their state in the view's selected flag, which
 * clicks read and presenter callbacks write.
 */
package com.milatec.ceramshop.ui.cart;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.cart.CartListBean;
import com.milatec.ceramshop.bean.cart.GetTotalAmountsBean;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.BaseFgt;
import com.milatec.ceramshop.ui.cart.adt.CartAdt;
import com.milatec.ceramshop.utils.CartUtils;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

/**
 * description：购物车
 */
public class CartFgt extends BaseFgt<CartView, CartPresenterImpl> implements CartView {

    @BindView(R.id.cart_tv_edit)
    TextView cartTvEdit;
    @BindView(R.id.cart_rv_content)
    RecyclerView cartRvContent;
    @BindView(R.id.cart_srl_refresh)
    SwipeRefreshLayout cartSrlRefresh;
    @BindView(R.id.cart_tv_all_select)
    TextView cartTvAllSelect;
    @BindView(R.id.cart_group_total)
    Group cartGroupTotal;
    @BindView(R.id.cart_tv_total)
    TextView cartTvTotal;
    @BindView(R.id.cart_tv_function_btn)
    TextView cartTvFunctionBtn;

    /**
     * Adapter for the cart rows; created in onCreateFragment with no data and filled by
     * showCartList.
     */
    private CartAdt mCartAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_cart;
    }

    @Override
    protected void onCreateFragment(Bundle savedInstanceState) {
        cartSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // A pull gesture reloads the cart with false for isShowProgress; the spinner is turned off
        // later by stopRefresh.
        cartSrlRefresh.setOnRefreshListener(() -> presenter.refreshCart(false));

        cartRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The decoration reads mCartAdt, which is only assigned further down; this works because
        // offsets are asked for during layout, after the adapter has been set.
        cartRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With no data the adapter shows only its empty view, which gets no top gap;
                // otherwise each row gets a 10 dp gap above it.
                if (ListUtils.isEmpty(mCartAdt.getData())) {
                    return;
                }
                outRect.top = dp2px(10f);
            }
        });

        mCartAdt = new CartAdt(null);
        mCartAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the shop label of a row is handled here; the shop info of the clicked row
                // goes to the presenter.
                switch (view.getId()) {
                    case R.id.cart_tv_shop:
                        presenter.enterShop(mCartAdt.getItem(position).getShop_info());
                        break;
                }
            }
        });
        mCartAdt.setOnCommodityClickListener(new CartAdt.OnCommodityClickListener() {
            @Override
            public void onClickCommodity(CartListBean.ListBean.GoodsListBean bean) {
                presenter.enterCommodity(bean);
            }

            @Override
            public void onAddCommodity(CartListBean.ListBean.GoodsListBean bean) {
                // Plus and minus share one presenter call and differ only in the add_type code,
                // "1" for plus and "0" for minus.
                presenter.changeCommodityNumber(bean, "1");
            }

            @Override
            public void onMinusCommodity(CartListBean.ListBean.GoodsListBean bean) {
                presenter.changeCommodityNumber(bean, "0");
            }

            @Override
            public void onChangeCheckStatus(CartListBean.ListBean.GoodsListBean bean) {
                presenter.changeCommodityCheckStatus(bean);
            }
        });
        mCartAdt.setEmptyView(new EmptyView(getContext()).setHint(getStr(R.string.str_defatult_no_data_hint)));
        cartRvContent.setAdapter(mCartAdt);
        // Registered after setAdapter; each kind of change, including the full reset from
        // setNewData in showCartList, calls cartListRefreshed, so the presenter hears of any
        // change to the rows.
        mCartAdt.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                presenter.cartListRefreshed();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                presenter.cartListRefreshed();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                presenter.cartListRefreshed();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                presenter.cartListRefreshed();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                presenter.cartListRefreshed();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                presenter.cartListRefreshed();
            }

            @Override
            public void onStateRestorationPolicyChanged() {
                super.onStateRestorationPolicyChanged();
                presenter.cartListRefreshed();
            }
        });
    }

    @Override
    protected CartPresenterImpl getPresenter() {
        return new CartPresenterImpl();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // The first load passes true for isShowProgress, unlike the pull and resume reloads.
        presenter.refreshCart(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads without progress on return to the screen, but only when CartUtils has its
        // refresh flag set.
        if (CartUtils.getInstance().isRefresh()) {
            presenter.refreshCart(false);
        }
    }

    @OnClick({R.id.cart_tv_edit, R.id.cart_tv_all_select, R.id.cart_tv_function_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cart_tv_edit:
                // Passes the opposite of the view's current selected state; the view itself
                // changes only when the presenter calls back changeEditStatus or
                // changeAllCheckStatus.
                presenter.changeEditStatus(!view.isSelected());
                break;
            case R.id.cart_tv_all_select:
                presenter.changeAllCheckStatus(!view.isSelected());
                break;
            case R.id.cart_tv_function_btn:
                presenter.clickFunctionBtn();
                break;
        }
    }

    @Override
    public void showCartList(List<CartListBean.ListBean> list) {
        // Replacing the data fires onChanged on the observer above, which in turn calls
        // cartListRefreshed.
        mCartAdt.setNewData(list);
    }

    @Override
    public void showTotalAmounts(GetTotalAmountsBean bean) {
        String defaultAmount = "0.00";
        // A null bean or an empty price_total shows "0.00"; for example a price_total of "25.80"
        // is formatted into str_money as the total text.
        String priceTotal = null == bean || TextUtils.isEmpty(bean.getPrice_total()) ? "0.00" : bean.getPrice_total();
        String amount = !TextUtils.isEmpty(priceTotal) ? priceTotal : defaultAmount;
        cartTvTotal.setText(String.format(getStr(R.string.str_money), amount));
    }

    @Override
    public void changeAllCheckStatus(boolean isCheck) {
        cartTvAllSelect.setSelected(isCheck);
    }

    @Override
    public void changeEditStatus(boolean isEdit) {
        // Edit mode marks the edit label selected, which the next click reads, hides the total
        // group and turns the function button into delete; leaving it restores the total and the
        // settlement label.
        if (isEdit) {
            cartTvEdit.setSelected(true);
            cartTvEdit.setText(R.string.str_succeed);
            cartGroupTotal.setVisibility(View.GONE);
            cartTvFunctionBtn.setSelected(true);
            cartTvFunctionBtn.setText(R.string.str_delete);
        } else {
            cartTvEdit.setSelected(false);
            cartTvEdit.setText(R.string.str_edit);
            cartGroupTotal.setVisibility(View.VISIBLE);
            cartTvFunctionBtn.setSelected(false);
            cartTvFunctionBtn.setText(R.string.str_to_settlement);
        }
    }

    @Override
    public void stopRefresh() {
        // unbind sets cartSrlRefresh to null, so a callback that arrives after the view is gone
        // does nothing here.
        if (null != cartSrlRefresh && cartSrlRefresh.isRefreshing()) {
            cartSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void startAty(Class<? extends AppCompatActivity> aty, Bundle bundle) {
        // Lets the presenter open an activity through the fragment's startActivity with the given
        // extras.
        startActivity(aty, bundle);
    }

    @Override
    public void showDeleteCommodityDialog() {
        // Confirm asks the presenter to delete the chosen goods; cancel does nothing. The dialog
        // is shown in the child fragment manager under the tag "delete".
        new HintDialog()
                .setHintContent(getStr(R.string.str_delete_cart_commodity_hint))
                .setCallback(new HintDialog.Callback() {
                    @Override
                    public void onConfirm(View view, String content) {
                        presenter.confirmDeleteCommodity();
                    }

                    @Override
                    public void onCancel(View view, String content) {

                    }
                }).show(getChildFragmentManager(), "delete");
    }
}
