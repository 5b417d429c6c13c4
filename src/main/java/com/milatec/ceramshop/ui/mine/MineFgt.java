/*
 * Drives the "mine" tab: a RecyclerView whose adapter carries a personal header, an optional shop
 * header and a list of function rows, each row holding its own click action. onCreateFragment
 * inflates both headers and builds the adapter once. Each onResume rebuilds the headers and rows
 * from UserUtils.getUser() and, when a user id is present, fires the getInfo, getCode and counts
 * requests; their replies fill the shared fields and header views. codeUrl and servicePhone are
 * written by network callbacks and read later by row clicks, so a tap before a reply sees the
 * older value. Without a user id, noLogin resets the headers instead.
 */
package com.milatec.ceramshop.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.CountsBean;
import com.milatec.ceramshop.bean.center.GetCodeBean;
import com.milatec.ceramshop.bean.system.GetServicePhoneBean;
import com.milatec.ceramshop.config.DataSet;
import com.milatec.ceramshop.config.User;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.shop_qr.ShopQrDialog;
import com.milatec.ceramshop.ui.BaseFgt;
import com.milatec.ceramshop.ui.mine.account_safety.AccountSafetyAty;
import com.milatec.ceramshop.ui.mine.adt.MineFunctionAdt;
import com.milatec.ceramshop.ui.mine.commodity_manage.CommodityManageAty;
import com.milatec.ceramshop.ui.mine.invoice.InvoiceAty;
import com.milatec.ceramshop.ui.mine.invitation.InvitationAty;
import com.milatec.ceramshop.ui.mine.issue_commodity.IssueCommodityAty;
import com.milatec.ceramshop.ui.mine.manufacturers_enter.ManufacturersEnterAty;
import com.milatec.ceramshop.ui.mine.message.MessageAty;
import com.milatec.ceramshop.ui.mine.my_address.MyAddressAty;
import com.milatec.ceramshop.ui.mine.my_collect.MyCollectAty;
import com.milatec.ceramshop.ui.mine.my_coupon.MyCouponAty;
import com.milatec.ceramshop.ui.mine.my_evaluate.MyEvaluateAty;
import com.milatec.ceramshop.ui.mine.my_group.MyGroupAty;
import com.milatec.ceramshop.ui.mine.my_order.MyOrderAty;
import com.milatec.ceramshop.ui.mine.my_wallet.MyWalletAty;
import com.milatec.ceramshop.ui.mine.setting.SettingAty;
import com.milatec.ceramshop.ui.mine.shop_manage.ShopManageAty;
import com.milatec.ceramshop.ui.mine.shop_order.ShopOrderAty;
import com.milatec.ceramshop.ui.mine.user_info.UserInfoAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.configs.LoginStatus;
import com.milatec.tab.ui.BasePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Fragment with no presenter; every screen change goes through BaseFgt's startActivity(Class,
 * Bundle), and most personal rows first pass LoginStatusUtils.checkLoginStatus.
 */
public class MineFgt extends BaseFgt {

    @BindView(R.id.mine_iv_setting)
    ImageView mineIvSetting;
    @BindView(R.id.mine_rv_content)
    RecyclerView mineRvContent;

    /**
     * Personal header, inflated once in initializeHead and re-attached to the adapter on every
     * resume.
     */
    private ConstraintLayout mHeadView;
    private TextView alreadyFinishNumberTv;
    private TextView awaitReceivingNumberTv;
    private TextView alreadyTakeOrdersNumberTv;
    private TextView awaitTakeOrdersNumberTv;
    private TextView awaitPaymentNumberTv;
    private Group mineGroupOrderStatus;
    private TextView mineTvOrderMore;
    private CircleImageView mineCivUserHead;
    private TextView mineTvUserAlias;
    private ImageView mineIvHeadBg;
    private TextView saleNumberTv;
    /**
     * Shop header, inflated once but attached only while is_movein is "1" at resume time.
     */
    private View shopHeadView;
    private TextView shopAwaitShipmentsNumberTv;
    private TextView shopInDistributionNumberTv;
    private TextView shopAlreadyFinishNumberTv;
    private TextView shopSaleNumberTv;
    private TextView shopOrderMoreTv;
    private TextView shopAwaitShipmentsTv;
    private TextView shopInDistributionTv;
    private TextView shopAlreadyFinishTv;
    private TextView shopSaleTv;
    /**
     * Created in onCreateFragment, so it must exist before onResume calls initializeFunctions on
     * it.
     */
    private MineFunctionAdt mMineFunctionAdt;
    private final String fieldsIdentify = "";
    /**
     * Mini-program QR address from Center/getCode; null until the first reply, and the QR row
     * passes whatever value it holds at tap time.
     */
    private String codeUrl;
    /**
     * Customer-service number from System/getServicePhone; while it stays empty the service-phone
     * row does nothing.
     */
    private String servicePhone = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_mine;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateFragment(Bundle savedInstanceState) {
        // 解决刷新item时闪烁问题
        DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) mineRvContent.getItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);
        mineRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both headers are inflated here, before the adapter exists, so that initializeFunctions
        // can attach them on resume.
        initializeHead();
        initializeHeadShop();
        DpLinearLayoutDecoration dpLinearLayoutDecoration = new DpLinearLayoutDecoration(getContext(), 1, 1);
        dpLinearLayoutDecoration.setButtcockLine(true);
        dpLinearLayoutDecoration.setButtcockLineWidth(30);
        dpLinearLayoutDecoration.setHeadLineWidth(10);
        mineRvContent.addItemDecoration(dpLinearLayoutDecoration);

        mMineFunctionAdt = new MineFunctionAdt(functions());
        mMineFunctionAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter only hands back the tapped row; the action lives in the row's own
                // clickCallback, so adding a row never touches this listener.
                MineFunctionBean functionBean = (MineFunctionBean) mMineFunctionAdt.getItem(position);
                functionBean.clickCallback();
            }
        });
        mineRvContent.setAdapter(mMineFunctionAdt);
    }

    @Override
    protected void initialized() {

    }

    /**
     * Only the service phone is fetched here; user info, QR code and counts are fetched on every
     * resume through initializeFunctions.
     */
    @Override
    protected void requestData() {
        getServicePhone();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows and headers are rebuilt on each resume, so a login, logout or shop status change
        // made on another screen shows up when the user comes back.
        initializeFunctions();
    }

    @OnClick({R.id.mine_iv_message, R.id.mine_iv_setting})
    public void onViewClicked(View view) {
        // Messages need a passed login check, while settings opens with no check.
        switch (view.getId()) {
            case R.id.mine_iv_message:
                if (LoginStatusUtils.checkLoginStatus(getContext())) {
                    startActivity(MessageAty.class, null);
                }
                break;
            case R.id.mine_iv_setting:
                startActivity(SettingAty.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the headers and rows, then either loads the user's data or shows the logged-out
     * state.
     */
    private void initializeFunctions() {
        LinearLayout headerLayout = mMineFunctionAdt.getHeaderLayout();
        // Headers are removed before they are added again, because mHeadView and shopHeadView stay
        // attached from the previous resume, and Android refuses to add a view that still has a
        // parent.
        if (headerLayout != null && headerLayout.getChildCount() > 0) {
            mMineFunctionAdt.removeAllHeaderView();
        }
        mMineFunctionAdt.addHeaderView(mHeadView);

        User user = UserUtils.getUser();
        // The shop header follows the same "1" test that functions() uses for its shop-only rows.
        if (user != null && "1".equals(user.getIs_movein())) {
            mMineFunctionAdt.addHeaderView(shopHeadView);
        }

        // The rows are set now from the locally stored user, and set again when the getInfo reply
        // arrives.
        mMineFunctionAdt.setNewData(functions());

        // A present user id sends three independent requests whose replies may arrive in any
        // order. An empty id leads straight to noLogin.
        if(!TextUtils.isEmpty(getUserId())){
            getInfo(getUserId(), "");//获取用户信息
            getCode(getUserId());
            counts(getUserId());
        }else{
            noLogin();
        }
    }

    /**
     * A row that opens one of the member's own screens once the login check passes.
     */
    private MineFunctionBean memberScreen(int functionIcon, int functionName, final Class<?> screen) {
        // The screen class is captured by the anonymous row and started with no extras after the
        // login check.
        return new MineFunctionBean(functionIcon, getStr(functionName)) {
            @Override
            public void clickCallback() {
                if (LoginStatusUtils.checkLoginStatus(getContext())) {
                    startActivity(screen, null);
                }
            }
        };
    }

    /**
     * Builds the rows of the function list in display order. Shop-only rows (wallet, shop manage,
     * mini program, issue commodity, commodity manage) appear only when is_movein is "1". Account
     * safety, address, collect, coupons, group buys, evaluations, invoice, invitation and service
     * phone are always present.
     */
    private List<MineFunctionBean> functions() {

        List<MineFunctionBean> functionInfo = new ArrayList<>();
        User user = UserUtils.getUser();

        // is_movein stays null for a logged-out user, which steers the last shop row to the
        // manufacturers-enter branch.
        String is_movein = user != null ? user.getIs_movein() : null;

        if (user != null && "1".equals(is_movein)) {
            functionInfo.add(new MineFunctionBean(R.drawable.icon_my_wallet, getStr(R.string.str_my_wallet)) {
                @Override
                public void clickCallback() {
                    if (LoginStatusUtils.checkLoginStatus(getContext())) {
                        startActivity(MyWalletAty.class, null);
                    }
                }
            });
        }

        if (user != null && "1".equals(is_movein)) {
            functionInfo.add(new MineFunctionBean(R.drawable.icon_shop_manage, getStr(R.string.str_shop_manage)) {
                @Override
                public void clickCallback() {
                    if (LoginStatusUtils.checkLoginStatus(getContext())) {
                        startActivity(ShopManageAty.class, null);
                    }
                }
            });
        }
        if (user != null && "1".equals(is_movein)) {
            functionInfo.add(new MineFunctionBean(R.drawable.icon_shop_mini_program, getStr(R.string.str_shop_mini_program)) {
                @Override
                public void clickCallback() {
                    if (LoginStatusUtils.checkLoginStatus(getContext())) {
                        // A new dialog is built on every tap and hosted by the child fragment
                        // manager, using the codeUrl value held at that moment.
                        new ShopQrDialog().setQrUrl(codeUrl).show(getChildFragmentManager(), null);
                    }
                }
            });
        }

        functionInfo.add(new MineFunctionBean(R.drawable.icon_account_safety, getStr(R.string.str_account_safety)) {
            @Override
            public void clickCallback() {
                if (LoginStatusUtils.checkLoginStatus(getContext())) {
                    startActivity(AccountSafetyAty.class, null);
                }
            }
        });
        functionInfo.add(new MineFunctionBean(R.drawable.icon_my_address, getStr(R.string.str_my_address)) {
            @Override
            public void clickCallback() {
                if (LoginStatusUtils.checkLoginStatus(getContext())) {
                    startActivity(MyAddressAty.class, null);
                }
            }
        });
        if (user != null && "1".equals(is_movein)) {
            functionInfo.add(new MineFunctionBean(R.drawable.icon_issue_commodity, getStr(R.string.str_issue_commodity)) {
                @Override
                public void clickCallback() {
                    if (LoginStatusUtils.checkLoginStatus(getContext())) {
                        startActivity(IssueCommodityAty.class, null);
                    }
                }
            });
        }
        if (user != null && "1".equals(is_movein)) {
            functionInfo.add(new MineFunctionBean(R.drawable.icon_commodity_manage, getStr(R.string.str_commodity_manage)) {
                @Override
                public void clickCallback() {
                    if (LoginStatusUtils.checkLoginStatus(getContext())) {
                        startActivity(CommodityManageAty.class, null);
                    }
                }
            });
        }
        functionInfo.add(new MineFunctionBean(R.drawable.icon_my_collect, getStr(R.string.str_my_collect)) {
            @Override
            public void clickCallback() {
                if (LoginStatusUtils.checkLoginStatus(getContext())) {
                    startActivity(MyCollectAty.class, null);
                }
            }
        });
        functionInfo.add(memberScreen(R.drawable.icon_my_coupon, R.string.my_coupon, MyCouponAty.class));
        functionInfo.add(memberScreen(R.drawable.icon_my_group, R.string.str_my_group, MyGroupAty.class));
        functionInfo.add(memberScreen(R.drawable.icon_my_evaluate, R.string.str_my_evaluate, MyEvaluateAty.class));
        functionInfo.add(memberScreen(R.drawable.icon_invoice, R.string.str_invoice, InvoiceAty.class));
        functionInfo.add(memberScreen(R.drawable.icon_invitation, R.string.str_invitation_have_gift, InvitationAty.class));
        // The Javadoc above leaves this row out. A logged-in user whose is_movein is anything but
        // "0" (including "1", null or another value) gets the copy-address row. A logged-out user,
        // or one with "0", gets manufacturers enter.
        if (user != null && !"0".equals(is_movein)) {
            functionInfo.add(new MineFunctionBean(R.drawable.icon_shop_enter, getStr(R.string.str_copy_background_management_address)) {
                @Override
                public void clickCallback() {
                    // No login check here: the URL comes from the DataSet singleton and is copied
                    // straight to the clipboard, then a toast confirms it.
                    ClipboardUtils.copyText(DataSet.getInstance().getUrls().getBackgroundManagerUrl());
                    showToast(R.string.str_copy_succeed_hint);
                }
            });
        } else {
            functionInfo.add(new MineFunctionBean(R.drawable.icon_shop_enter, getStr(R.string.str_manufacturers_enter)) {
                @Override
                public void clickCallback() {
                    if (LoginStatusUtils.checkLoginStatus(getContext())) {
                        startActivity(ManufacturersEnterAty.class, null);
                    }
                }
            });
        }
        functionInfo.add(new MineFunctionBean(R.drawable.icon_service_phone, getStr(R.string.str_service_phone)) {
            @Override
            public void clickCallback() {
                //客服电话
                if (TextUtils.isEmpty(servicePhone)) {
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call. For example, a phone of "4001234567" becomes "tel:4001234567".
                Intent carrier = new Intent(Intent.ACTION_DIAL);
                carrier.setData(Uri.parse("tel:" + servicePhone));
                startActivity(carrier);
            }
        });
        return functionInfo;
    }

    /**
     * 初始化个人头部
     */
    private void initializeHead() {
        // Inflated against the RecyclerView with attachToRoot false, so it takes that parent's
        // layout params without being added to it; the adapter attaches it later.
        mHeadView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.head_mine, mineRvContent, false);
        mineIvHeadBg = mHeadView.findViewById(R.id.mine_iv_head_bg);
        // Tapping the header background opens the user-info screen once the login check passes.
        mineIvHeadBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginStatusUtils.checkLoginStatus(getContext())) {
                    startActivity(UserInfoAty.class, null);
                }
            }
        });
        mineCivUserHead = mHeadView.findViewById(R.id.mine_civ_user_head);
        mineTvUserAlias = mHeadView.findViewById(R.id.mine_tv_user_alias);
        mineTvOrderMore = mHeadView.findViewById(R.id.mine_tv_order_more);
        awaitPaymentNumberTv = mHeadView.findViewById(R.id.await_payment_number_tv);
        awaitTakeOrdersNumberTv = mHeadView.findViewById(R.id.await_take_orders_number_tv);
        alreadyTakeOrdersNumberTv = mHeadView.findViewById(R.id.already_take_orders_number_tv);
        awaitReceivingNumberTv = mHeadView.findViewById(R.id.await_receiving_number_tv);
        alreadyFinishNumberTv = mHeadView.findViewById(R.id.already_finish_number_tv);
        saleNumberTv = mHeadView.findViewById(R.id.sale_number_tv);
        mineGroupOrderStatus = mHeadView.findViewById(R.id.mine_group_order_status);

        mineTvOrderMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginStatusUtils.checkLoginStatus(getContext())) {
                    startActivity(MyOrderAty.class, null);
                }
            }
        });
        // Posted to the group's message queue, so the order-status listeners are attached after
        // onCreateFragment returns rather than during it.
        mineGroupOrderStatus.post(new Runnable() {
            @Override
            public void run() {
                initializeOrderStatus(mHeadView, mineGroupOrderStatus);
            }
        });
    }

    /**
     * 初始化商厂头部
     */
    private void initializeHeadShop() {
        // Inflated as the personal header is, and attached only for users whose is_movein is "1".
        shopHeadView = LayoutInflater.from(getContext()).inflate(R.layout.head_mine_shop, mineRvContent, false);

        shopAwaitShipmentsNumberTv = shopHeadView.findViewById(R.id.shop_await_shipments_number_tv);
        shopInDistributionNumberTv = shopHeadView.findViewById(R.id.shop_in_distribution_number_tv);
        shopAlreadyFinishNumberTv = shopHeadView.findViewById(R.id.shop_already_finish_number_tv);
        shopSaleNumberTv = shopHeadView.findViewById(R.id.shop_sale_number_tv);

        shopOrderMoreTv = shopHeadView.findViewById(R.id.shop_order_more_tv);
        // Opens the shop order screen with no extras and no login check, unlike the tabs below,
        // which each pass a start tab.
        shopOrderMoreTv.setOnClickListener(v -> startActivity(ShopOrderAty.class, null));

        shopAwaitShipmentsTv = shopHeadView.findViewById(R.id.shop_await_shipments_tv);
        shopAwaitShipmentsTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The extra carries a view id from the shop order screen's tab row. Here "await
            // shipments" maps to that screen's already-take-orders tab.
            bundle.putInt("defaultOrderStatus", R.id.shop_order_tv_already_take_orders);
            startActivity(ShopOrderAty.class, bundle);
        });
        shopInDistributionTv = shopHeadView.findViewById(R.id.shop_in_distribution_tv);
        shopInDistributionTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("defaultOrderStatus", R.id.shop_order_tv_distribution);
            startActivity(ShopOrderAty.class, bundle);
        });
        shopAlreadyFinishTv = shopHeadView.findViewById(R.id.shop_already_finish_tv);
        shopAlreadyFinishTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("defaultOrderStatus", R.id.shop_order_tv_already_finish);
            startActivity(ShopOrderAty.class, bundle);
        });
        shopSaleTv = shopHeadView.findViewById(R.id.shop_sale_tv);
        shopSaleTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("defaultOrderStatus", R.id.shop_order_tv_sale);
            startActivity(ShopOrderAty.class, bundle);
        });
    }

    /**
     * 动态追加订单状态功能
     */
    private void initializeOrderStatus(ConstraintLayout constraintLayout, Group group) {
        // Returns without attaching listeners if either view is missing or the group lists no
        // children.
        if (constraintLayout == null || group == null) return;
        int[] referencedIds = group.getReferencedIds();
        if (referencedIds == null || referencedIds.length == 0) return;
        // Maps each personal order-status label to the status code sent to MyOrderAty: 1 await
        // payment, 3 already take orders, 4 await receiving, 5 already finish, 7 sale.
        SparseArray<String> orderStatus = new SparseArray<>();
        orderStatus.append(R.id.mine_tv_await_payment, "1");
        orderStatus.append(R.id.mine_tv_already_take_orders, "3");
        orderStatus.append(R.id.mine_tv_await_receiving, "4");
        orderStatus.append(R.id.mine_tv_already_finish, "5");
        orderStatus.append(R.id.mine_tv_sale, "7");
        // Every view the group references gets the same listener. A click looks up the code for
        // the tapped view's own id, so tapping mine_tv_await_receiving sends orderStatus "4", and
        // an id with no entry sends null.
        for (int id : referencedIds) {
            constraintLayout.getViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putString("orderStatus", orderStatus.get(v.getId()));
                    startActivity(MyOrderAty.class, args);
                }
            });
        }
    }

    /**
     * Treats string as a format pattern, puts in number (or "0" when number is empty), and parses
     * the result as HTML with flag 256. For example, "<b>%s</b>" with "" gives a bold 0, and an
     * empty pattern returns "" without formatting.
     */
    private CharSequence setCommunityInfoNumber(String string, String number) {
        if (TextUtils.isEmpty(string)) return "";
        return HtmlCompat.fromHtml(String.format(string, TextUtils.isEmpty(number) ? "0" : number), 256);
    }

    /**
     * Logged-out state: default avatar, empty alias, a global login flag set to false, and every
     * personal and shop badge hidden.
     */
    private void noLogin() {
        ImageLoader.loadResId2Image(R.drawable.icon_default_head, mineCivUserHead, R.drawable.icon_default_head);
        // Also clears the global login flag, so a failed getInfo reply has the same effect as
        // having no user id.
        LoginStatus.setLogin(false);
        mineTvUserAlias.setText("");
        awaitPaymentNumberTv.setVisibility(View.GONE);
        awaitTakeOrdersNumberTv.setVisibility(View.GONE);
        alreadyTakeOrdersNumberTv.setVisibility(View.GONE);
        awaitReceivingNumberTv.setVisibility(View.GONE);
        alreadyFinishNumberTv.setVisibility(View.GONE);
        saleNumberTv.setVisibility(View.GONE);

        shopAwaitShipmentsNumberTv.setVisibility(View.GONE);
        shopInDistributionNumberTv.setVisibility(View.GONE);
        shopAlreadyFinishNumberTv.setVisibility(View.GONE);
        shopSaleNumberTv.setVisibility(View.GONE);
    }

    /**
     * A user without an m_id counts as logged out. Otherwise the avatar URL is loaded, falling
     * back to the default head image, and the nickname is shown.
     */
    private void showUserInfo(User userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getM_id())) {
            noLogin();
            return;
        }

        ImageLoader.loadUrl2Image(userInfo.getAvatar_path(), mineCivUserHead, R.drawable.icon_default_head);
        mineTvUserAlias.setText(userInfo.getNickname());
        if (userInfo.getLevel() == null || TextUtils.isEmpty(userInfo.getLevel().trim())) {

        } else {

        }
    }

    /**
     * Shows a badge for any value that is not a plain signed integer, and for integers above zero.
     * For example, "" becomes "0", which is hidden; "3" is shown; "-2" is hidden; "99+" fails the
     * pattern, so it is shown as it is.
     */
    private boolean isShowBadge(String number) {
        if (TextUtils.isEmpty(number)) {
            number = "0";
        }
        return !Pattern.compile("^[-+]?[0-9]+$").matcher(number).find() || Integer.parseInt(number) > 0;
    }


    /**
     * 获取用户信息
     *
     * @param m_id
     * @param fields_identify
     */
    private void getInfo(String m_id, String fields_identify) {
        // Sends the member id and the fields identifier; initializeFunctions passes "" for the
        // latter.
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", m_id);
        httpParams.put("fields_identify", fields_identify);
        ApiTool<MilaTecResponse<User>> tool = new ApiTool<>();
        tool.postApi("Center/getInfo", httpParams, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response connection) {
                User user = response.getData();
                // A reply without an m_id counts as logged out. Otherwise the user is stored on
                // the application before the header is filled.
                if (user != null && !TextUtils.isEmpty(user.getM_id())) {
                    application.setUserInfo(user);
                    showUserInfo(user);
                } else {
                    noLogin();
                }

                // Runs on both branches, so the rows are rebuilt after the reply from whatever
                // user UserUtils.getUser then returns.
                mMineFunctionAdt.setNewData(functions());
            }

            // Errors are ignored, so the header keeps whatever the last resume or reply left on
            // it.
            @Override
            public void onError(String messageR, Call call, Response connection) {
            }
        });
    }

    private void getCode(String m_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);

        ApiTool<MilaTecResponse<GetCodeBean>> tool = new ApiTool<>();
        tool.postApi("Center/getCode", params, new ApiListener<MilaTecResponse<GetCodeBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetCodeBean> response, Call call, Response connection) {
                // Overwrites the shared codeUrl that the mini-program row hands to ShopQrDialog.
                codeUrl = response.getData().getCodeUrl();
            }

            @Override
            public void onError(String messageR, Call call, Response connection) {

            }
        });
    }

    private void getServicePhone() {
        ApiTool<MilaTecResponse<GetServicePhoneBean>> tool = new ApiTool<>();
        // Sent with no parameters; only onComplete is overridden, and it stores the number for the
        // service-phone row.
        tool.postApi("System/getServicePhone", null, new ApiListener<MilaTecResponse<GetServicePhoneBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetServicePhoneBean> response, Call call, Response connection) {
                servicePhone = response.getData().getPhone();
            }
        });
    }

    /**
     * 用户各个状态订单的数量
     *
     * @param id
     */
    private void counts(String id) {
        HttpParams params = new HttpParams();
        params.put("m_id", id);

        ApiTool<MilaTecResponse<CountsBean>> tool = new ApiTool<>();
        tool.postApi("Center/counts", params, new ApiListener<MilaTecResponse<CountsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<CountsBean> response, Call call, Response connection) {
                // Each count string becomes both a badge's text and, through isShowBadge, its
                // visibility. Four personal badges are updated from the m-prefixed fields and
                // three shop badges from the s-prefixed ones. The shop badges are updated even
                // while the shop header is not attached.
                CountsBean countsBean = response.getData();

                awaitPaymentNumberTv.setText(countsBean.getMforpay());
                awaitPaymentNumberTv.setVisibility(isShowBadge(countsBean.getMforpay()) ? View.VISIBLE : View.GONE);
                alreadyTakeOrdersNumberTv.setText(countsBean.getMfordel());
                alreadyTakeOrdersNumberTv.setVisibility(isShowBadge(countsBean.getMfordel()) ? View.VISIBLE : View.GONE);
                awaitReceivingNumberTv.setText(countsBean.getMforsign());
                awaitReceivingNumberTv.setVisibility(isShowBadge(countsBean.getMforsign()) ? View.VISIBLE : View.GONE);
                saleNumberTv.setText(countsBean.getMserv());
                saleNumberTv.setVisibility(isShowBadge(countsBean.getMserv()) ? View.VISIBLE : View.GONE);

                shopAwaitShipmentsNumberTv.setText(countsBean.getSfordel());
                shopAwaitShipmentsNumberTv.setVisibility(isShowBadge(countsBean.getSfordel()) ? View.VISIBLE : View.GONE);
                shopInDistributionNumberTv.setText(countsBean.getSforsign());
                shopInDistributionNumberTv.setVisibility(isShowBadge(countsBean.getSforsign()) ? View.VISIBLE : View.GONE);
                shopSaleNumberTv.setText(countsBean.getSserv());
                shopSaleNumberTv.setVisibility(isShowBadge(countsBean.getSserv()) ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * One function row: a drawable resource id, a label resolved through getStr when the row is
     * built, and an abstract clickCallback that each anonymous subclass in functions() or
     * memberScreen fills with its own action.
     */
    public abstract static class MineFunctionBean {
        private int functionIcon;
        private CharSequence functionName;

        public MineFunctionBean(int functionIcon, CharSequence functionName) {
            this.functionIcon = functionIcon;
            this.functionName = functionName;
        }

        public int getFunctionIcon() {
            return functionIcon;
        }

        public void setFunctionIcon(int functionIcon) {
            this.functionIcon = functionIcon;
        }

        public CharSequence getFunctionName() {
            return functionName;
        }

        public void setFunctionName(CharSequence functionName) {
            this.functionName = functionName;
        }

        /**
         * Called by the adapter's item click listener in onCreateFragment. Any login check or
         * early return has to happen inside the implementation.
         */
        abstract public void clickCallback();
    }

}
