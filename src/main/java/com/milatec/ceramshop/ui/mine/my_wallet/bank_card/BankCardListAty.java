/*
 * Lists the member's bound bank accounts, with pull-to-refresh, a swipe action to unbind a card
 * and a menu item to add one. The list is fetched from Center/myAccount on the first requestData,
 * on every pull and on every restart, so cards added on the add screen show up on return. When
 * started with isAcquire true, tapping a card hands it back to the caller as the result; otherwise
 * taps do nothing. Unbinding first asks for confirmation, then posts Center/unbindAccount and
 * reloads the list. An adapter observer shows or hides the empty label after every kind of data
 * change.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.bank_card;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.MyAccountBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.my_wallet.bank_card.adt.BankCardListAdt;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Call;
import okhttp3.Response;

public class BankCardListAty extends BaseAty {

    /**
     * Boolean intent extra. When true, the screen acts as a picker and a row tap returns a result.
     */
    public static final String KEY_IS_ACQUIRE = "isAcquire";
    /**
     * Result extra carrying the chosen MyAccountBean.AccountItemBean, sent with RESULT_OK.
     */
    public static final String KEY_RESULT = "result";

    @BindView(R.id.content_rv)
    SwipeMenuRecyclerView contentRv;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.refresh_srl)
    SwipeRefreshLayout refreshSrl;

    private BankCardListAdt bankCardListAdt;

    /**
     * False when the extra is absent, so a plain launch only lets the user browse, add and unbind
     * cards.
     */
    private boolean isAcquire;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_select_bank_card);
        refreshSrl.setColorSchemeColors(getClr(R.color.clr_progress));
        refreshSrl.setOnRefreshListener(() -> {
            refresh();
        });
        contentRv.setLayoutManager(new LinearLayoutManager(this));
        contentRv.addItemDecoration(new DpLinearLayoutDecoration(this, 10, LinearLayoutManager.VERTICAL));
        // Every row gets the same single right-hand unbind item, 90dp converted to pixels and as
        // tall as the row.
        contentRv.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            int width = AutoSizeUtils.dp2px(this, 90);
            rightMenu.addMenuItem(new SwipeMenuItem(this).setBackground(R.drawable.shape_sol_cf000e).setText(getStr(R.string.str_unbind)).setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        });
        contentRv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The account id is read from the adapter only when the user confirms, using the
                // position of the swiped row.
                new HintDialog().setTitle(getStr(R.string.str_hint))
                        .setHintContent(getStr(R.string.str_unbind_bank_card_hint))
                        .setCancelHint(getStr(R.string.str_cancel))
                        .setConfirmHint(getStr(R.string.str_confirm))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View v, String result) {
                                unbindAccount(getUserId_2(), bankCardListAdt.getItem(position).getAccount_id());
                            }

                            @Override
                            public void onCancel(View v, String result) {
                            }
                        }).show(getSupportFragmentManager(), null);
            }
        });
        // Ignored unless the screen was opened as a picker. Otherwise the tapped account goes back
        // with RESULT_OK and the screen closes.
        contentRv.setSwipeItemClickListener((itemView, position) -> {
            if (!isAcquire) {
                return;
            }
            MyAccountBean.AccountItemBean accountItemBean = bankCardListAdt.getItem(position);
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, accountItemBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        // Starts with no data. The first myAccount response fills it through setNewData.
        bankCardListAdt = new BankCardListAdt(null);
        contentRv.setAdapter(bankCardListAdt);
        // Every notify path updates the empty label. This keeps it correct whether setNewData
        // replaces the whole list or single rows change; an empty list shows the label.
        bankCardListAdt.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                emptyTv.setVisibility(ListUtils.isEmpty(bankCardListAdt.getData()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                emptyTv.setVisibility(ListUtils.isEmpty(bankCardListAdt.getData()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                emptyTv.setVisibility(ListUtils.isEmpty(bankCardListAdt.getData()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                emptyTv.setVisibility(ListUtils.isEmpty(bankCardListAdt.getData()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                emptyTv.setVisibility(ListUtils.isEmpty(bankCardListAdt.getData()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                emptyTv.setVisibility(ListUtils.isEmpty(bankCardListAdt.getData()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onStateRestorationPolicyChanged() {
                super.onStateRestorationPolicyChanged();
                emptyTv.setVisibility(ListUtils.isEmpty(bankCardListAdt.getData()) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_bank_card_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        // Read once from the launch intent. The row tap handler checks it on every tap.
        isAcquire = getIntent().getBooleanExtra(KEY_IS_ACQUIRE, false);
    }

    @Override
    protected void requestData() {
        refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs whenever the activity comes back after being stopped, for example after
        // AdditionBankCardAty finishes, so the list reflects any card just bound.
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_addition, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_addition:
                // Opens the add form. The new card appears on return because onRestart reloads the
                // list.
                startActivity(AdditionBankCardAty.class, null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 刷新
     */
    private void refresh() {
        myAccount(getUserId_2());
    }

    /**
     * 我的银行账号列表
     */
    private void myAccount(String mId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        new ApiTool<String>().postApi("Center/myAccount", params, new ApiListener<MilaTecResponse<MyAccountBean>>() {
            @Override
            public void onComplete(MilaTecResponse<MyAccountBean> response, Call call, Response response2) {
                // Replaces the whole adapter list with the server's list. The observer then
                // rechecks whether it is empty.
                bankCardListAdt.setNewData(response.getData().getList());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The spinner is stopped only if it is showing, so a load started by requestData
                // or onRestart leaves it untouched. The null check covers views that are already
                // unbound.
                if (null != refreshSrl && refreshSrl.isRefreshing()) {
                    refreshSrl.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 解绑用户账号
     */
    private void unbindAccount(String mId, String accountId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("account_id", accountId);
        new ApiTool<String>().postApi("Center/unbindAccount", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                // After a successful unbind the list is fetched again from the server rather than
                // removing the row locally.
                showToast(response.getMessage());
                refresh();
            }
        });
    }

}
