package com.milatec.ceramshop.ui.confirm_order;

import com.milatec.ceramshop.bean.flow.ConfirmOrderBean;
import com.milatec.ceramshop.bean.flow.SubmitOrderBean;

/**
 * 确认订单 Interactor
 */
public interface ConfirmOrderInteractor {

    /**
     * 拼团商品确认订单
     * @param mId 用户ID
     * @param groupGoodsId 拼团活动商品ID
     * @param goodsAttrIds 商品属性ID
     * @param quantity 商品数量
     * @param groupListId 拼团活动 ID
     * @param couponInfo 优惠券编号
     * @param remarkInfo 备注信息
     * @param listener 监听器
     */
    void oojGroup(String mId, String groupGoodsId, String goodsAttrIds,
                  String quantity, String groupListId, String couponInfo,
                  String remarkInfo, OnRequestFinishedListener listener);
    /**
     * 拼团组团提交订单
     * @param mId 用户ID
     * @param adrId 地址ID
     * @param groupGoodsId 拼团活动商品ID
     * @param goodsAttrIds 商品属性ID
     * @param quantity 商品数量
     * @param groupListId 拼团活动 ID
     * @param couponInfo 优惠券编号
     * @param remarkInfo 备注信息
     * @param listener 监听器
     */
    void submitGroupOrder(String mId, String adrId, String groupGoodsId, String goodsAttrIds,
                          String quantity, String groupListId, String couponInfo,
                          String remarkInfo, OnRequestFinishedListener listener);

    /**
     * 购物车商品确认订单
     *
     * @param mId      用户id
     * @param cartIds  商品购物车id，多个逗号分割
     * @param couponInfo 优惠券信息（店铺id:优惠券id）
     * @param listener 监听器
     */
    void confirmOrder(String mId, String cartIds, String couponInfo,
                      String remarkInfo, OnRequestFinishedListener listener);

    /**
     * 确认订单获取地址信息后提交订单
     *
     * @param userId   用户id
     * @param adrId    地址id
     * @param cartIds  商品购物车id，多个逗号分割
     * @param couponInfo 优惠券信息（店铺id:优惠券id）
     * @param listener 监听器
     */
    void submitOrder(String userId, String adrId, String cartIds, String couponInfo,
                     String remarkInfo, OnRequestFinishedListener listener);

    /**
     * 立即购买确认订单
     *
     * @param mId      用户id
     * @param goodsId  商品id
     * @param quantity 数量
     * @param goodsAttrIds 商品属性id
     * @param couponInfo 优惠券信息（店铺id:优惠券id）
     * @param listener 监听器
     */
    void fastConfirmOrder(String mId, String goodsId, String quantity, String goodsAttrIds,
                          String couponInfo, String remarkInfo, OnRequestFinishedListener listener);

    /**
     * 立即购买获取地址信息后提交订单
     *
     * @param uId      用户id
     * @param goodsId  商品id
     * @param quantity 数量
     * @param adrId    地址id
     * @param goodsAttrIds 商品属性id
     * @param couponInfo 优惠券信息（店铺id:优惠券id）
     * @param listener 监听器
     */
    void fastSubmitOrder(String uId, String goodsId, String quantity, String adrId,
                         String goodsAttrIds, String couponInfo, String remarkInfo, OnRequestFinishedListener listener);

    /**
     * 秒杀商品确认订单
     *
     * @param userId   用户id
     * @param goodsId  商品id
     * @param quantity 数量
     * @param seckillListId 秒杀的活动id
     * @param goodsAttrIds 商品属性id
     * @param couponInfo 优惠券信息（店铺id:优惠券id）
     * @param listener 监听器
     */
    void confirmKillOrder(String userId, String goodsId, String quantity,
                          String seckillListId, String goodsAttrIds, String couponInfo,
                          String remarkInfo, OnRequestFinishedListener listener);

    /**
     * 秒杀提交订单获取地址信息后提交订单
     *
     * @param userId   用户id
     * @param goodsId  商品id
     * @param quantity 数量
     * @param seckillListId 秒杀id
     * @param adrId    地址id
     * @param goodsAttrIds 商品属性id
     * @param couponInfo 优惠券信息（店铺id:优惠券id）
     * @param listener 监听器
     */
    void submitKillOrder(String userId, String goodsId, String quantity, String seckillListId,
                         String adrId, String goodsAttrIds, String couponInfo,
                         String remarkInfo, OnRequestFinishedListener listener);


    /**
     * 数据请求监听
     */
    interface OnRequestFinishedListener {
        /**
         * 确认订单后成功
         *
         * @param data 结果实体类
         */
        void onConfirmOrderSucceed(ConfirmOrderBean data);

        /**
         * 确认订单后失败
         */
        void onConfirmOrderError();

        /**
         * 提交订单后成功
         *
         * @param data 提交订单结果
         */
        void onSubmitOrderSucceed(SubmitOrderBean data);

        /**
         * 失败（确认订单后失败、提交订单后失败）
         */
        void onError(boolean isShowMsg, String message);
    }
}
