/*
 * Lists the member's addresses page by page, with a form to add one and a confirm dialog to delete
 * one; a successful add or delete reloads the list from page 1. Paging state lives in the page
 * field: refresh resets it, load increments it before the request, and a failed load rolls it
 * back. The region picker walks the cached province, city and district tree through chained
 * dialogs and stores the chosen ids in fields that save reads.
 */
package com.milatec.ceramshop.ui.mine.my_address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.AddressBean;
import com.milatec.ceramshop.bean.center.AddressListBean;
import com.milatec.ceramshop.bean.system.GetRegionBean;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.my_address.adt.MyAddressAdt;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.RegionUtils;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的 - 收货地址：地址列表（分页），新增（表单，地区从 RegionUtils 缓存的省/市/区中选择）和删除。
 * purpose 为 "acquire" 时（确认订单选择地址）点击一个地址，以 RESULT_OK 返回该 AddressBean（extra "result"）。
 */
public class MyAddressAty extends BaseAty {

    /**
     * Keys and value shared with callers: a launcher puts PURPOSE_ACQUIRE under KEY_PURPOSE and
     * reads the chosen row back under KEY_RESULT.
     */
    public static final String KEY_PURPOSE = "purpose";
    public static final String PURPOSE_ACQUIRE = "acquire";
    public static final String KEY_RESULT = "result";

    @BindView(R.id.my_address_srl_refresh)
    SwipeRefreshLayout myAddressSrlRefresh;
    @BindView(R.id.my_address_rv_content)
    RecyclerView myAddressRvContent;
    @BindView(R.id.my_address_ll_form)
    LinearLayout myAddressLlForm;
    @BindView(R.id.my_address_edt_contacts)
    EditText myAddressEdtContacts;
    @BindView(R.id.my_address_edt_mobile)
    EditText myAddressEdtMobile;
    @BindView(R.id.my_address_tv_region)
    TextView myAddressTvRegion;
    @BindView(R.id.my_address_edt_address)
    EditText myAddressEdtAddress;
    @BindView(R.id.my_address_tv_add)
    TextView myAddressTvAdd;

    private MyAddressAdt mMyAddressAdt;
    /**
     * 打开目的，"acquire" 为选择地址
     */
    private String purpose;
    /**
     * 页码
     */
    private int page = 1;
    /**
     * 表单中选中的省、市、区 ID，未选择时为空
     */
    private String provinceId = "";
    /**
     * These stay empty when the chosen province or city has no children. Save requires only
     * provinceId, so an address can be sent with empty city and district ids.
     */
    private String cityId = "";
    private String districtId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_address;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initialized() {
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
        purpose = getIntent().getStringExtra(KEY_PURPOSE);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_my_address_aty_title);

        myAddressSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // Pull-to-refresh reloads page 1 without the progress dialog, because the swipe spinner is
        // already showing.
        myAddressSrlRefresh.setOnRefreshListener(() -> refresh(false));

        myAddressRvContent.setLayoutManager(new LinearLayoutManager(this));
        mMyAddressAdt = new MyAddressAdt(null);
        mMyAddressAdt.setEnableLoadMore(true);
        // The adapter calls load when the list is scrolled to its end while load-more is enabled.
        mMyAddressAdt.setOnLoadMoreListener(this::load, myAddressRvContent);
        mMyAddressAdt.setOnItemClickListener((adapter, view, position) -> {
            // 只有选择地址时点击才返回
            if (!PURPOSE_ACQUIRE.equals(purpose)) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, mMyAddressAdt.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        mMyAddressAdt.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.my_address_tv_delete) {
                showDeleteDialog(mMyAddressAdt.getItem(position));
            }
        });
        // The adapter shows this view when its data list is empty.
        mMyAddressAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_my_address_aty_empty_hint)));
        myAddressRvContent.setAdapter(mMyAddressAdt);
    }

    @Override
    protected void requestData() {
        // The first load shows the progress dialog; later refreshes rely on the swipe spinner.
        refresh(true);
    }

    @OnClick({R.id.my_address_tv_add, R.id.my_address_tv_region, R.id.my_address_tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_address_tv_add:
                // The add button toggles: a visible form is hidden and cleared, and a hidden form
                // is shown.
                showForm(myAddressLlForm.getVisibility() != View.VISIBLE);
                break;
            case R.id.my_address_tv_region:
                pickRegion();
                break;
            case R.id.my_address_tv_save:
                String contacts = Commonly.getViewText(myAddressEdtContacts);
                String mobile = Commonly.getViewText(myAddressEdtMobile);
                String address = Commonly.getViewText(myAddressEdtAddress);
                // 按界面顺序检查，第一个未填的项提示它的 hint
                if (TextUtils.isEmpty(contacts)) {
                    showToast(myAddressEdtContacts.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    showToast(myAddressEdtMobile.getHint().toString());
                    return;
                }
                // The region is checked through provinceId rather than the region text, but its
                // hint comes from the region view.
                if (TextUtils.isEmpty(provinceId)) {
                    showToast(myAddressTvRegion.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    showToast(myAddressEdtAddress.getHint().toString());
                    return;
                }
                showProgress();
                addAddress(getUserId_2(), contacts, mobile, provinceId, cityId, districtId, address);
                break;
            default:
                break;
        }
    }

    /**
     * 显示/收起新增地址表单，收起时清空表单
     */
    private void showForm(boolean show) {
        myAddressLlForm.setVisibility(show ? View.VISIBLE : View.GONE);
        myAddressTvAdd.setText(show ? R.string.str_my_address_aty_cancel_add : R.string.str_my_address_aty_add);
        // The ids are cleared along with the texts, so a reopened form needs a new region pick
        // before save passes the provinceId check.
        if (!show) {
            myAddressEdtContacts.setText("");
            myAddressEdtMobile.setText("");
            myAddressEdtAddress.setText("");
            myAddressTvRegion.setText("");
            provinceId = "";
            cityId = "";
            districtId = "";
        }
    }

    /**
     * 从缓存的地区中选择；缓存为空（首页还没有取到地区）时先请求 System/getRegion
     */
    private void pickRegion() {
        List<GetRegionBean> provinces = RegionUtils.getInstance().getRegion(this);
        // When the cache is empty, getRegion fetches and caches the regions and then opens the
        // picker itself, so no dialog opens from here.
        if (ListUtils.isEmpty(provinces)) {
            showProgress();
            getRegion();
            return;
        }
        // Each pick starts with fresh three-slot arrays, so ids from an abandoned earlier pick do
        // not carry over.
        chooseRegion(provinces, 0, new String[]{"", "", ""}, new String[]{"", "", ""});
    }

    /**
     * 逐级选择：省 -> 市 -> 区，选中的一级没有下一级时结束
     *
     * @param level 0 省，1 市，2 区
     */
    private void chooseRegion(List<GetRegionBean> regions, int level, String[] ids, String[] names) {
        // Dialog item i is regions.get(i), so which indexes straight back into the list.
        String[] items = new String[regions.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = regions.get(i).getRegion_name();
        }
        new AlertDialog.Builder(this)
                .setTitle(myAddressTvRegion.getHint())
                .setItems(items, (dialog, which) -> {
                    GetRegionBean region = regions.get(which);
                    ids[level] = region.getRegion_id();
                    names[level] = region.getRegion_name();
                    // level < 2 stops the walk at the district, so the length-3 arrays are never
                    // indexed past 2. A region with no children ends the walk early and leaves the
                    // deeper slots empty.
                    if (level < 2 && !ListUtils.isEmpty(region.get_child())) {
                        chooseRegion(region.get_child(), level + 1, ids, names);
                        return;
                    }
                    // The fields change only when the walk finishes, so dismissing a dialog midway
                    // keeps the previous selection.
                    provinceId = ids[0];
                    cityId = ids[1];
                    districtId = ids[2];
                    // Empty slots leave trailing spaces that trim removes: names {"A","B",""} join
                    // to "A B " and are shown as "A B".
                    myAddressTvRegion.setText(TextUtils.join(" ", names).trim());
                })
                .show();
    }

    private void showDeleteDialog(AddressBean addressBean) {
        new HintDialog().setHintContent(getStr(R.string.str_my_address_aty_delete_hint))
                .setCallback(new HintDialog.Callback() {
                    @Override
                    public void onConfirm(View view, String tag) {
                        showProgress();
                        // Deletes by the row's adr_id; on success the list is refreshed from page
                        // 1.
                        delAddress(getUserId_2(), addressBean.getAdr_id());
                    }

                    @Override
                    public void onCancel(View view, String tag) {

                    }
                }).show(getSupportFragmentManager(), "delete");
    }

    /**
     * page holds the last page requested. It is reset before the request so that the next load
     * asks for page 2.
     */
    private void refresh(boolean showAnim) {
        if (showAnim) {
            showProgress();
        }
        page = 1;
        addressList(getUserId_2(), page + "");
    }

    private void load() {
        // Pre-increment: after page 1 this requests "2" and leaves page at 2. If that load fails,
        // onError decrements page so a retry asks for 2 again.
        addressList(getUserId_2(), (++page) + "");
    }

    /**
     * Center/addressList 收货地址列表
     */
    private void addressList(String mId, String p) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("p", p);
        new ApiTool<MilaTecResponse<AddressListBean>>().postApi("Center/addressList", params, new ApiListener<MilaTecResponse<AddressListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<AddressListBean> data, Call call, Response response) {
                List<AddressBean> list = data.getData().getList();
                // The page string sent with the request, not the page field, decides the branch,
                // so a page-1 response replaces the data even if it arrives late.
                if ("1".equals(p)) {
                    mMyAddressAdt.setNewData(list);
                } else if (mMyAddressAdt.isLoading()) {
                    // An empty page ends paging. A non-empty page is appended, and the adapter may
                    // then ask for the next one.
                    if (ListUtils.isEmpty(list)) {
                        mMyAddressAdt.loadMoreEnd();
                    } else {
                        mMyAddressAdt.loadMoreComplete();
                        mMyAddressAdt.addData(list);
                    }
                }
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
                // Only a failed load-more rolls the page back; a failed page-1 request leaves page
                // at 1.
                if (mMyAddressAdt != null && !"1".equals(p) && mMyAddressAdt.isLoading()) {
                    mMyAddressAdt.loadMoreFail();
                    --page;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so the swipe spinner stops either way; the
                // view is null-checked before use.
                if (myAddressSrlRefresh != null && myAddressSrlRefresh.isRefreshing()) {
                    myAddressSrlRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Center/addAddress 新增收货地址
     */
    private void addAddress(String m_id, String contacts, String mobile, String province_id, String city_id, String district_id, String address) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("contacts", contacts);
        params.put("mobile", mobile);
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        params.put("district_id", district_id);
        params.put("address", address);
        new ApiTool<MilaTecResponse<Void>>().postApi("Center/addAddress", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response http_response) {
                showToast(response.getMessage());
                // Hiding the form also clears it and the region ids, so the next add starts empty.
                showForm(false);
                refresh(false);
            }
        });
    }

    /**
     * Center/delAddress 删除收货地址
     */
    private void delAddress(String m_id, String adr_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("adr_id", adr_id);
        new ApiTool<MilaTecResponse<Void>>().postApi("Center/delAddress", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response http_response) {
                showToast(response.getMessage());
                refresh(false);
            }
        });
    }

    /**
     * System/getRegion 地区列表，缓存后继续选择地区
     */
    private void getRegion() {
        new ApiTool<MilaTecResponse<List<GetRegionBean>>>().postApi("System/getRegion", null, new ApiListener<MilaTecResponse<List<GetRegionBean>>>() {
            @Override
            public void onComplete(MilaTecResponse<List<GetRegionBean>> response, Call call, Response http_response) {
                // An empty response opens no picker and leaves the cache empty, so the next region
                // tap requests the regions again.
                if (ListUtils.isEmpty(response.getData())) {
                    return;
                }
                RegionUtils.getInstance().saveRegion(MyAddressAty.this, response.getData());
                // The picker is fed from what RegionUtils returns after saving, not from the
                // response directly, so it shows the same list that later pickRegion calls will
                // read.
                List<GetRegionBean> provinces = RegionUtils.getInstance().getRegion(MyAddressAty.this);
                if (!ListUtils.isEmpty(provinces)) {
                    chooseRegion(provinces, 0, new String[]{"", "", ""}, new String[]{"", "", ""});
                }
            }
        });
    }
}
