/*
 * Drives the confirm-order screen: it reads the order source and ids from the launching Intent,
 * asks ConfirmOrderInteractor for a priced order preview or a submission, and pushes results to
 * ConfirmOrderView. The preview kept in confirmOrderBean is shared state. Coupon choices written
 * into its shop info are serialized, with shop remarks, on every later refresh or submit. The
 * chosen address is kept separately and survives refreshes. A successful submit sets a refresh
 * flag for the source page, opens payment and closes this screen.
 */
package com.milatec.ceramshop.ui.confirm_order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.AddressBean;
import com.milatec.ceramshop.bean.flow.ConfirmOrderBean;
import com.milatec.ceramshop.bean.flow.ConfirmOrderBean.ShopListBean.GoodsListBean;
import com.milatec.ceramshop.bean.flow.SubmitOrderBean;
import com.milatec.ceramshop.ui.coupon.UseCouponAty;
import com.milatec.ceramshop.ui.mine.my_address.MyAddressAty;
import com.milatec.ceramshop.ui.payment.PaymentAty;
import com.milatec.ceramshop.utils.CartUtils;
import com.milatec.ceramshop.utils.ConfirmOrderUtils;
import com.milatec.ceramshop.utils.GroupOrderUtils;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.ListUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderPresenterImpl extends ConfirmOrderPresenter<ConfirmOrderView> implements ConfirmOrderInteractor.OnRequestFinishedListener{

    /**
     * Request codes handed to startAtyForResult and matched in onActivityResult, so they must stay
     * distinct.
     */
    public final static int REQUEST_CODE_COUPON = 1;
    public final static int REQUEST_CODE_ADDRESS = 16;
    /**
     * Each shop becomes one "shopId":"value" pair; the remark template takes the value already
     * quoted and escaped, so a quote in a remark stays part of the text.
     */
    private final String couponInfoTemplate = "\"%1$s\":\"%2$s\"";
    private final String remarkInfoTemplate = "\"%1$s\":%2$s";

    /**
     * Only "commodity" and "cart" lead to a request; any other value fails checkIntroductionParam.
     */
    private final String where;           // 来源
    /**
     * Only read when where is "commodity", where "1", "2" and "3" each select a different
     * interactor call.
     */
    private final String commodityType;   // 商品类型
    private final String goodsId;
    private final String cartIds;
    private final String quantity;
    private final String goodsAttrIds;
    private final String groupGoodsId;
    private final String groupListId;
    private final String seckillListId;

    /**
     * Latest preview from the server, null until the first onConfirmOrderSucceed; its shop info
     * holds the coupon ids and remarks sent back with each request.
     */
    private ConfirmOrderBean confirmOrderBean;
    /**
     * Address used for submission; a picked address replaces it, while a server address only fills
     * it when it has no adr_id.
     */
    private AddressBean addressBean = null;
    private ConfirmOrderInteractor interactor = new ConfirmOrderInteractorImpl();

    public ConfirmOrderPresenterImpl(Intent intent) {
        String where = intent.getStringExtra("where");
        String commodityType = intent.getStringExtra("commodityType");
        // Missing extras fall back to a plain order from product details: where "commodity",
        // commodityType "1".
        this.where = TextUtils.isEmpty(where) ? "commodity" : where;
        this.commodityType = TextUtils.isEmpty(commodityType) ? "1" : commodityType;
        goodsId = intent.getStringExtra("goodsId");
        cartIds = intent.getStringExtra("cartIds");
        quantity = intent.getStringExtra("quantity");
        goodsAttrIds = intent.getStringExtra("goodsAttrIds");
        groupGoodsId = intent.getStringExtra("groupGoodsId");
        groupListId = intent.getStringExtra("groupListId");
        seckillListId = intent.getStringExtra("seckillListId");
    }

    /**
     * OnRequestFinishedListener回调方法
     * ****************************************************************************************/
    @Override
    public void onConfirmOrderSucceed(ConfirmOrderBean confirmOrderBean) {
        // The stored list is never null afterwards, and each goods item carries a showPrice.
        confirmOrderBean.setShop_list(optimizingShopList(confirmOrderBean.getShop_list()));
        this.confirmOrderBean = confirmOrderBean;

        // Keeps an address the user already picked across refreshes and adopts the server's
        // address only when none with an id is held.
        if (addressBean == null || TextUtils.isEmpty(addressBean.getAdr_id())){
            addressBean = confirmOrderBean.getAddress();
        }

        view.showAddressInfo(addressBean);
        view.showReminder(confirmOrderBean.getReminder());
        view.showShopList(this.confirmOrderBean.getShop_list());
        view.showAmountPaid(this.confirmOrderBean.getPay_amounts());
    }

    @Override
    public void onSubmitOrderSucceed(SubmitOrderBean submitOrderBean) {
        // Flags the page the order came from to reload: the cart after a cart order, or group
        // details after a group order that carried groupListId.
        if ("cart".equals(where)){
            CartUtils.getInstance().setRefresh(true);
        } else {
            switch (commodityType){
                case "3":
                    if (!TextUtils.isEmpty(groupListId)){
                        GroupOrderUtils.getInstance().setDetailsRefresh(true);
                    }
                    break;
                default:
                    break;
            }
        }

        // The payment page gets the server's order master id, and this screen is finished so it is
        // not returned to.
        Bundle bundle = new Bundle();
        bundle.putString("type", "order");
        bundle.putString("orderMasterId", submitOrderBean.getOrder_master_id());
        view.startAty(PaymentAty.class, bundle);
        view.finishAty();
    }

    @Override
    public void onConfirmOrderError() {
        // A failed preview leaves nothing to confirm, so the screen closes.
        view.finishAty();
    }

    @Override
    public void onError(boolean isShowDialog, String errorMsg) {
        // Errors stay silent unless the request was made with a dialog.
        if (isShowDialog) {
            view.showToast(errorMsg);
        }
    }


    @Override
    void refreshOrderInfo(boolean showDialog) {
        // Either failed check closes the screen before any request is sent.
        if (!checkLoginStatus()) {
            view.finishAty();
            return;
        }

        if (!checkIntroductionParam()){
            view.finishAty();
            return;
        }

        if (showDialog) {
            view.showProgress();
        }
        // Clears the shared refresh flag because fresh data is being requested now.
        ConfirmOrderUtils.getInstance().setRefresh(false);

        // On the first call confirmOrderBean is null, so both strings are "{}"; later calls resend
        // the coupons and remarks held in the current preview so the server prices with them.
        String[] stringArray = couponInfoAndRemarkInfo();
        // A commodityType other than "1", "2" or "3" passes the parameter check but makes no
        // request here.
        switch (where){
            case "commodity": // 商品详情
                switch (commodityType){
                    case "1": // 普通
                        interactor.fastConfirmOrder(UserUtils.getUserId(), goodsId, quantity, goodsAttrIds, stringArray[0], stringArray[1], this);
                        break;
                    case "2": // 秒杀
                        interactor.confirmKillOrder(UserUtils.getUserId(), goodsId, quantity, seckillListId, goodsAttrIds, stringArray[0], stringArray[1], this);
                        break;
                    case "3": // 拼团
                        interactor.oojGroup(UserUtils.getUserId(), groupGoodsId, goodsAttrIds, quantity, groupListId, stringArray[0], stringArray[1], this);
                        break;
                    default:
                        break;
                }
                break;
            case "cart": // 购物车
                interactor.confirmOrder(UserUtils.getUserId(), cartIds, stringArray[0], stringArray[1], this);
                break;
            default:
                break;
        }
    }

    @Override
    void clickCoupon(int position) {
        if (!checkLoginStatus()) {
            return;
        }

        // position indexes the shop list of the last preview; the coupon picker gets that shop's
        // id and payable amount and returns shopId and mCpnId.
        ConfirmOrderBean.ShopListBean.ShopInfoBean shopInfoBean = confirmOrderBean.getShop_list().get(position).getShop_info();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopInfoBean.getShop_id());
        bundle.putString("goodsAmounts", shopInfoBean.getShop_pay_amounts());
        view.startAtyForResult(UseCouponAty.class, bundle, REQUEST_CODE_COUPON);
    }

    @Override
    void clickAddress() {
        if (!checkLoginStatus()) {
            return;
        }

        Bundle bundle = new Bundle();
        // The value "acquire" is sent to MyAddressAty, and onActivityResult reads the picked
        // address from the "result" extra.
        bundle.putString("purpose", "acquire");
        view.startAtyForResult(MyAddressAty.class, bundle, REQUEST_CODE_ADDRESS);
    }

    @Override
    void commitOrder() {
        if (!checkLoginStatus()) {
            return;
        }

        // Submission needs an address id; without one the user is asked to add an address and
        // nothing is sent.
        if (addressBean == null || TextUtils.isEmpty(addressBean.getAdr_id())){
            view.showToast(ResourceUtils.getString(AppManager.getInstance().getTopActivity(), R.string.str_please_add_the_shipping_address));
            return;
        }
        // Same dispatch as refreshOrderInfo, but each submit call also carries the address id.
        String[] stringArray = couponInfoAndRemarkInfo();
        switch (where){
            case "commodity": // 商品详情
                switch (commodityType){
                    case "1": // 普通
                        interactor.fastSubmitOrder(UserUtils.getUserId(), goodsId, quantity, addressBean.getAdr_id(), goodsAttrIds, stringArray[0], stringArray[1], this);
                        break;
                    case "2": // 秒杀
                        interactor.submitKillOrder(UserUtils.getUserId(), goodsId, quantity, seckillListId, addressBean.getAdr_id(), goodsAttrIds, stringArray[0], stringArray[1], this);
                        break;
                    case "3": // 拼团
                        interactor.submitGroupOrder(UserUtils.getUserId(), addressBean.getAdr_id(), groupGoodsId, goodsAttrIds, quantity, groupListId, stringArray[0], stringArray[1], this);
                        break;
                    default:
                        break;
                }
                break;
            case "cart": // 购物车
                interactor.submitOrder(UserUtils.getUserId(), addressBean.getAdr_id(), cartIds, stringArray[0], stringArray[1], this);
                break;
            default:
                break;
        }
    }

    @Override
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 用户未选择任何东西直接返回
        if (Activity.RESULT_OK !=  resultCode) {
            return;
        }
        switch (requestCode){
            case REQUEST_CODE_COUPON:
                // Only updates the stored coupon id; it reaches the server with the next refresh
                // or submit.
                bindCouponId(data.getStringExtra("shopId"), data.getStringExtra("mCpnId"));
                break;
            case REQUEST_CODE_ADDRESS:
                // Replaces addressBean, which onConfirmOrderSucceed then keeps as long as it has
                // an id.
                addressBean = data.getParcelableExtra("result");
                view.showAddressInfo(addressBean);
                break;
            default:
                break;
        }
    }

    /** 检查来源页面传递的参数是否合法，如果来源于购物车，不能没有cartIds，如果来源于商品详情，不能没有goodsId和quantity{@link #quantity}
     * 结果为true，表示合法 */
    private boolean checkIntroductionParam(){
        // Unknown sources return false, so refreshOrderInfo closes the screen.
        switch (where){
            case "commodity": // 商品详情
                return checkFromCommodityDetailsParam();
            case "cart": // 购物车
                return checkFromCartParam();
            default:
                break;
        }
        return false;
    }

    private boolean checkFromCartParam(){
        return !TextUtils.isEmpty(cartIds);
    }

    private boolean checkFromCommodityDetailsParam(){
        // All commodity types need goodsId and quantity; seckill also needs seckillListId and
        // group needs groupGoodsId, while groupListId is not required.
        boolean result = !TextUtils.isEmpty(goodsId) && !TextUtils.isEmpty(quantity);
        switch (commodityType){
            case "2": // 秒杀
                result = result && !TextUtils.isEmpty(seckillListId);
                break;
            case "3":
                result = result && !TextUtils.isEmpty(groupGoodsId);
                break;
            default:break;
        }
        return result;
    }

    /**
     * 获取商品的展示价格，设置展示价格请参考{@link #optimizingShopList(List)}
     * <p>
     * 从商品详情进入的拼团商品拿拼团价展示{@link GoodsListBean#getGroup_price()}
     *
     * @param goodsListBean 商品
     * @return             商品的展示价格，为空时返回0.00
     */
    private String showCommodityPrice(GoodsListBean goodsListBean){
        String defaultPrice = "0.00";
        if (goodsListBean == null){
            return defaultPrice;
        }
        String formatPrice = goodsListBean.getPrice();
        // Example: a group item opened from product details with group_price "59.00" shows
        // "59.00"; the same item reached from the cart shows its price; an empty chosen price
        // shows "0.00".
        if ("commodity".equals(where) && "3".equals(commodityType)){
            formatPrice = goodsListBean.getGroup_price();
        }
        return TextUtils.isEmpty(formatPrice) ? defaultPrice : formatPrice;
    }

    /**
     * 为接口返回的列表中的每个商品设置展示价格
     *
     * @param shopListBeans 来源于接口的列表shop_list,{@link ConfirmOrderBean#getShop_list()}
     * @return             设置了展示价格的列表，传入为空时返回新的空列表
     */
    private List<ConfirmOrderBean.ShopListBean> optimizingShopList(List<ConfirmOrderBean.ShopListBean> shopListBeans){
        // Items are updated in place and the same list returned; a null or empty list becomes a
        // new empty list.
        if (ListUtils.isEmpty(shopListBeans)){
            return new ArrayList<>();
        }
        int listSize = ListUtils.getSize(shopListBeans);
        for (int i = 0; i < listSize; i++){
            List<GoodsListBean> goodsListBeans = shopListBeans.get(i).getGoods_list();
            int goodsListSize = ListUtils.getSize(goodsListBeans);
            for (int j = 0; j < goodsListSize; j++){
                goodsListBeans.get(j).setShowPrice(showCommodityPrice(goodsListBeans.get(j)));
            }
        }
        return shopListBeans;
    }

    /**
     * 获取用户在确认订单页选择的优惠券id，和商家备注
     * */
    private String[] couponInfoAndRemarkInfo(){
        // Builds two JSON objects keyed by shop id in shop-list order. Example: shop 7 with coupon
        // 12 and remark a"b, then shop 9 with neither, gives {"7":"12","9":""} and
        // {"7":"a\"b","9":""}.
        StringBuffer couponInfoBuffer = new StringBuffer();
        StringBuffer remarkInfoBuffer = new StringBuffer();
        couponInfoBuffer.append("{");
        remarkInfoBuffer.append("{");
        List<ConfirmOrderBean.ShopListBean> shopListBeans =  confirmOrderBean != null ? confirmOrderBean.getShop_list() : new ArrayList<>();
        int listSize = ListUtils.getSize(shopListBeans);
        for (int i = 0; i < listSize; i++){
            ConfirmOrderBean.ShopListBean.ShopInfoBean shopInfoBean = shopListBeans.get(i).getShop_info();
            // A comma goes before every entry but the first, so there is no trailing comma.
            if (i > 0){
                couponInfoBuffer.append(",");
                remarkInfoBuffer.append(",");
            }
            String mCpnId = shopInfoBean.getM_cpn_id();
            String remark = shopInfoBean.getShop_remark();
            // A missing coupon or remark is sent as an empty string rather than left out, so every
            // shop keeps a key.
            if (TextUtils.isEmpty(mCpnId)){
                mCpnId = "";
            }
            if (TextUtils.isEmpty(remark)){
                remark = "";
            }
            couponInfoBuffer.append(String.format(couponInfoTemplate, shopInfoBean.getShop_id(), mCpnId));
            remarkInfoBuffer.append(String.format(remarkInfoTemplate, shopInfoBean.getShop_id(), JSONObject.quote(remark)));
        }
        couponInfoBuffer.append("}");
        remarkInfoBuffer.append("}");
        return new String[]{couponInfoBuffer.toString(), remarkInfoBuffer.toString()};
    }

    /** 检查是否在登录状态 */
    private boolean checkLoginStatus(){
        // Checks against the current top activity rather than a context held by this presenter.
        return LoginStatusUtils.checkLoginStatus(AppManager.getInstance().getTopActivity());
    }

    /** 用户选择优惠券返回本页面后，对确认订单结果中保存的优惠券id刷新，用于确认或提交订单 mCpnId */
    private void bindCouponId(String shopId, String mCpnId){
        // A picker result lacking either id leaves the stored coupons unchanged.
        if (TextUtils.isEmpty(shopId) || TextUtils.isEmpty(mCpnId)){
            return;
        }
        List<ConfirmOrderBean.ShopListBean> shopListBean = confirmOrderBean.getShop_list();
        int size = ListUtils.getSize(shopListBean);
        for (int i = 0; i < size; i++){
            ConfirmOrderBean.ShopListBean.ShopInfoBean shopInfoBean = shopListBean.get(i).getShop_info();
            // Only the first shop with a matching id is updated.
            if (shopId.equals(shopInfoBean.getShop_id())){
                shopInfoBean.setM_cpn_id(mCpnId);
                break;
            }
        }
    }
}
