/*
 * Shows one group-buying team to the logged-in user and lets them act on it. initialized reads the
 * team id and an optional attribute list from the intent. requestData then calls refresh, which
 * posts the user id and team id to ActivityGroup/groupDetail and passes the returned bean to
 * showDetails. The bean is also kept in detailBean, which the two button handlers read later.
 * showDetails hides every status view, then shows the result text, countdown and buttons that
 * match status "1", "2" or "3". The countdown's finish callback and a shared GroupOrderUtils flag
 * checked in onResume both rerun refresh without a progress hint.
 */
package com.milatec.ceramshop.ui.mine.my_group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.activity_group.GroupDetailBean;
import com.milatec.ceramshop.bean.goods.CommodityAttrBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.specification.SpecificationDialog;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.confirm_order.ConfirmOrderAty;
import com.milatec.ceramshop.ui.mine.my_group.adt.DetailsParticipantHeadAdt;
import com.milatec.ceramshop.ui.mine.my_order.details.OrderDetailsAty;
import com.milatec.ceramshop.utils.GroupOrderUtils;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.TimeUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyGroupDetailsAty extends BaseAty {

    /**
     * Intent extra key for the team id; initialized closes the screen when the extra is missing or
     * empty.
     */
    public static final String KEY_GROUP_LIST_ID  = "groupListId";
    /**
     * Intent extra key for a parcelable ArrayList of CommodityAttrBean; when it is non-empty,
     * joining goes through the specification dialog instead of straight to order confirmation.
     */
    public static final String KEY_COMMODITY_ATTR = "commodityAttr";

    /* 正常 */
    private final String NORMAL = "1";
    /* 下单 */
    private final String SUCCESS = "2";
    /* 解散 */
    private final String DISSOLUTION = "3";

    /**
     * Quantity sent to order confirmation when the user joins without picking attributes.
     */
    private final String defaultQuantity = "1";

    @BindView(R.id.my_group_details_iv_cover)
    ImageView     myGroupDetailsIvCover;
    @BindView(R.id.my_group_details_tv_commodity_name)
    TextView      myGroupDetailsTvCommodityName;
    @BindView(R.id.my_group_details_tv_price)
    TextView      myGroupDetailsTvPrice;
    @BindView(R.id.my_group_details_tv_group_number)
    TextView      myGroupDetailsTvGroupNumber;
    @BindView(R.id.my_group_details_tv_commodity_number)
    TextView      myGroupDetailsTvCommodityNumber;
    @BindView(R.id.my_group_details_tv_single_price)
    TextView      myGroupDetailsTvSinglePrice;
    @BindView(R.id.time_tv_hour)
    TextView      timeTvHour;
    @BindView(R.id.time_tv_minute)
    TextView      timeTvMinute;
    @BindView(R.id.time_tv_second)
    TextView      timeTvSecond;
    @BindView(R.id.my_group_details_include_time)
    LinearLayout  myGroupDetailsIncludeTime;
    @BindView(R.id.my_group_details_tv_result)
    TextView      myGroupDetailsTvResult;
    @BindView(R.id.my_group_details_tv_status)
    TextView      myGroupDetailsTvStatus;
    @BindView(R.id.my_group_details_rv_participant_head)
    RecyclerView  myGroupDetailsRvParticipantHead;
    @BindView(R.id.my_group_details_tv_function_one)
    TextView      myGroupDetailsTvFunctionOne;
    @BindView(R.id.my_group_details_tv_function_two)
    TextView      myGroupDetailsTvFunctionTwo;

    private DetailsParticipantHeadAdt   mParticipantHeadAdt;
    /**
     * Countdown that writes into the hour, minute and second views; started and stopped only by
     * showDetails.
     */
    private TimeUtils                   timeUtils;
    private String                      groupListId;
    /**
     * Never null once initialized has run, because a missing extra is replaced with an empty list.
     */
    private List<CommodityAttrBean>     commodityAttr;
    /**
     * Last bean from groupDetail; it stays null until the first response arrives, and both click
     * handlers dereference it.
     */
    private GroupDetailBean             detailBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_group_details;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_group_details);
        // Participant avatars are laid out in one horizontal row.
        myGroupDetailsRvParticipantHead.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DpLinearLayoutDecoration decoration = new DpLinearLayoutDecoration(this, 15, 1);
        decoration.setDividerColor(0xFFFFFF);
        myGroupDetailsRvParticipantHead.addItemDecoration(decoration);
        mParticipantHeadAdt = new DetailsParticipantHeadAdt();
        myGroupDetailsRvParticipantHead.setAdapter(mParticipantHeadAdt);

        timeUtils = new TimeUtils(timeTvHour, timeTvMinute, timeTvSecond);
        // When the countdown reaches zero the team status may have changed, so the details are
        // fetched again without a progress hint.
        timeUtils.setOnFinishListener(new TimeUtils.OnFinishListener() {
            @Override
            public void onFinished() {
                refresh(false);
            }
        });
    }

    @Override
    protected void initialized() {
        // finish() only schedules the activity to close, so the lines below still run for a
        // logged-out user.
        if (!LoginStatusUtils.checkLoginStatus(this)) finish();
        groupListId = getIntent().getStringExtra(KEY_GROUP_LIST_ID);
        commodityAttr = getIntent().getParcelableArrayListExtra(KEY_COMMODITY_ATTR);
        if (TextUtils.isEmpty(groupListId)) finish();
        // Normalises a missing or empty list to an empty one, so later isEmpty checks are the only
        // branch point.
        if (ListUtils.isEmpty(commodityAttr)) commodityAttr = new ArrayList<>();
    }

    @Override
    protected void requestData() {
        // Only the first load shows the progress hint.
        refresh(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Other screens can set this shared flag to ask for a reload when this screen returns to
        // the foreground; refresh clears it again.
        if (GroupOrderUtils.getInstance().isDetailsRefresh()) refresh(false);
    }

    @Override
    protected void onDestroy() {
        timeUtils.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler through
        // MyGroupDetailsAty_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.my_group_details_tv_function_one, R.id.my_group_details_tv_function_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_group_details_tv_function_one:
                clickFunctionOne();
                break;
            case R.id.my_group_details_tv_function_two:
                clickFunctionTwo();
                break;
            default:
                break;
        }
    }

    /**
     * Only status "2" opens another screen here: OrderDetailsAty, with the team's order id under
     * the key "orderId".
     */
    private void clickFunctionOne() {
        Bundle mBundle = new Bundle();
        switch (detailBean.getStatus()) {
            case SUCCESS:
                // 查看订单
                mBundle.putString("orderId", detailBean.getOrder_id());
                startActivity(OrderDetailsAty.class, mBundle);
                break;
            case NORMAL:
                if (NORMAL.equals(detailBean.getHas_join())) {
                    // 已参与
                }
                break;
            case DISSOLUTION:
                // 已解散
                break;
            default:
                break;
        }
    }

    /**
     * For status "1", a user whose has_join is not "1" starts joining through joinGroup.
     */
    private void clickFunctionTwo() {
        switch (detailBean.getStatus()) {
            case NORMAL:
                if (NORMAL.equals(detailBean.getHas_join())) {
                    // 邀请好友参团
                } else {
                    // 立即参团
                    joinGroup();
                }
            case SUCCESS:
                // 成团 已下单
            case DISSOLUTION:
                // 解散
            default:
                break;
        }
    }

    /**
     * With no attribute list, goes directly to order confirmation with an empty attribute-id
     * string and quantity "1"; otherwise the user picks attributes first.
     */
    private void joinGroup() {
        //参与该团
        if (ListUtils.isEmpty(commodityAttr)) {
            startConfirmOrder(detailBean.getGoods_id(), detailBean.getGroup_goods_id(), detailBean.getGroup_list_id(),
                    "", defaultQuantity);
        } else {
            showSpecificationDialog();
        }
    }

    private void showSpecificationDialog() {
        if (ListUtils.isEmpty(commodityAttr)) return;
        // The dialog returns the chosen attribute ids and quantity, which are forwarded to
        // startConfirmOrder with this team's ids; commodity type "3" matches the value
        // startConfirmOrder puts in its bundle.
        new SpecificationDialog().setOnConfirmAttrListener(new SpecificationDialog.OnConfirmAttrListener() {
            @Override
            public void onAttr(String value, String goodsAttrIds, String specification, String quantity) {
                startConfirmOrder(detailBean.getGoods_id(), detailBean.getGroup_goods_id(),
                        detailBean.getGroup_list_id(), goodsAttrIds, quantity);
            }
        }).setGoodsId(detailBean.getGoods_id()).setGroupGoodsId(detailBean.getGroup_goods_id())
                .setCommodityType("3")
                .setAttr(commodityAttr).setCommodityName(detailBean.getGoods_name())
                .show(getSupportFragmentManager(), "specification");
    }

    private void startConfirmOrder(String goodsId, String groupGoodsId, String groupListId, String goodsAttrIds,
                                   String quantity) {
        // Bundle keys read by ConfirmOrderAty; every join path passes through here, so keys must
        // stay in step with that screen.
        Bundle mBundle = new Bundle();
        mBundle.putString("where", "commodity");
        mBundle.putString("commodityType", "3");
        mBundle.putString("goodsId", goodsId);
        mBundle.putString("groupGoodsId", groupGoodsId);
        mBundle.putString("groupListId", groupListId);
        mBundle.putString("goodsAttrIds", goodsAttrIds);
        mBundle.putString("quantity", quantity);
        startActivity(ConfirmOrderAty.class, mBundle);
    }

    /**
     * 刷新
     *
     * @param showHint 是否显示提示
     */
    private void refresh(boolean showHint) {
        if (showHint) showProgress();
        // The shared reload flag is cleared before the request, so a later onResume does not fetch
        // again for a change already picked up.
        GroupOrderUtils.getInstance().setDetailsRefresh(false);
        groupDetail(UserUtils.getUserId(), groupListId);
    }

    private void showDetails(GroupDetailBean bean) {
        // img_default is shown when the cover cannot be loaded.
        ImageLoader.loadUrl2Image(bean.getCover_path(), myGroupDetailsIvCover, R.drawable.img_default);
        myGroupDetailsTvCommodityName.setText(bean.getGoods_name());
        // Blank prices fall back to "0.00" via checkStr; the formatted string is then parsed as
        // HTML so markup in the resource string takes effect.
        myGroupDetailsTvPrice.setText(
                fromHtml(format(getStr(R.string.str_money_big), checkStr(bean.getGroup_price(), "0.00"))));
        myGroupDetailsTvGroupNumber
                .setText(format(getStr(R.string.str_group_number_hint), checkStr(bean.getPeople_limit(), "0")));
        myGroupDetailsTvCommodityNumber
                .setText(format(getStr(R.string.str_number), checkStr(bean.getQuantity(), "0")));
        myGroupDetailsTvSinglePrice
                .setText(fromHtml(format(getStr(R.string.str_raw_price), checkStr(bean.getPrice(), "0.00"))));
        // 显示参团人
        List<GroupDetailBean.MembersBean> participants = bean.getMembers();
        if (participants == null) {
            participants = new ArrayList<>();
        }
        // 团长放在首位
        participants.add(0, bean.getThe_head());
        String peopleSurplus = checkStr(bean.getPeople_sur(), "0");
        // A positive people_sur appends exactly one empty MembersBean as a placeholder slot; for
        // example "2" and "5" both add just one extra item.
        if (Integer.parseInt("0") < Integer.parseInt(peopleSurplus)) {
            participants.add(new GroupDetailBean.MembersBean());
        }
        mParticipantHeadAdt.setMembersBeans(participants);
        // 成团结果提示
        myGroupDetailsTvResult.setVisibility(View.GONE);
        // 成团状态(人不够)
        myGroupDetailsTvStatus.setVisibility(View.GONE);
        myGroupDetailsTvFunctionOne.setVisibility(View.GONE);
        myGroupDetailsTvFunctionTwo.setVisibility(View.GONE);
        myGroupDetailsIncludeTime.setVisibility(View.GONE);
        timeUtils.stop();
        switch (bean.getStatus()) {
            // Status "2": selected result text plus a "view order" button wired to
            // clickFunctionOne.
            case SUCCESS:
                myGroupDetailsTvResult.setVisibility(View.VISIBLE);
                myGroupDetailsTvResult.setSelected(true);
                myGroupDetailsTvResult.setText(R.string.str_group_booking_succeed_hint);
                myGroupDetailsTvFunctionOne.setVisibility(View.VISIBLE);
                myGroupDetailsTvFunctionOne.setText(R.string.str_view_order);
                break;
            // Status "3": unselected result text only, with no buttons.
            case DISSOLUTION:
                myGroupDetailsTvResult.setVisibility(View.VISIBLE);
                myGroupDetailsTvResult.setSelected(false);
                myGroupDetailsTvResult.setText(R.string.str_group_booking_fails_hint);
                break;
            // Status "1": countdown, shortfall text and the join or invite button.
            case NORMAL:
                myGroupDetailsIncludeTime.setVisibility(View.VISIBLE);
                myGroupDetailsTvStatus.setVisibility(View.VISIBLE);
                // The hint is filled with the remaining head count and the main colour's int value
                // as a decimal string.
                myGroupDetailsTvStatus.setText(
                        fromHtml(format(getStr(R.string.str_group_number_deficiency_hint),
                                peopleSurplus, getClr(R.color.clr_main) + "")));
                // 剩余时间
                long remainingTimes = Long.parseLong(checkStr(bean.getEnd_time(), "0") + "000") -
                        System.currentTimeMillis();
                if (0 < remainingTimes) {
                    timeUtils.start(remainingTimes, true);
                } else {
                    timeUtils.stop();
                }
                myGroupDetailsTvFunctionTwo.setVisibility(View.VISIBLE);
                // has_join "1" means the user is already in the team, so the button invites
                // friends instead of joining.
                if (NORMAL.equals(bean.getHas_join())) {
                    myGroupDetailsTvFunctionTwo.setText(R.string.str_invite_friends_to_join_the_group);
                } else {
                    myGroupDetailsTvFunctionTwo.setText(R.string.str_immediately_join_group);
                }
                break;
            default:
                break;
        }
    }

    private String format(String string, Object... objects) {
        // An empty format string returns "" instead of calling String.format.
        if (TextUtils.isEmpty(string)) return "";
        return String.format(string, objects);
    }

    private CharSequence fromHtml(String source) {
        // FROM_HTML_OPTION_USE_CSS_COLORS lets colour values in the formatted markup be read as
        // CSS colours.
        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS);
    }

    private String checkStr(String value, String defaultValue) {
        // Returns the default when value is blank after trimming, otherwise the untrimmed
        // original; for example "  " gives the default and " 5" stays " 5".
        return value == null || TextUtils.isEmpty(value.trim()) ? defaultValue : value;
    }

    /**
     * 团体详情
     *
     * @param mId         用户编号
     * @param groupListId 团编号
     */
    private void groupDetail(String mId, String groupListId) {
        // Sends the user id as m_id and the team id as group_list_id.
        HttpParams params = new HttpParams();
        params.put("m_id", mId, new boolean[0]);
        params.put("group_list_id", groupListId, new boolean[0]);
        new ApiTool<GroupDetailBean>()
                .postApi("ActivityGroup/groupDetail", params, new ApiListener<MilaTecResponse<GroupDetailBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<GroupDetailBean> groupDetailBeanMilaTecResponse,
                                           Call call, Response response) {
                        // Only the completion callback is handled; the stored bean feeds both
                        // showDetails and the later button clicks.
                        detailBean = groupDetailBeanMilaTecResponse.getData();
                        showDetails(detailBean);
                    }
                });
    }

}
