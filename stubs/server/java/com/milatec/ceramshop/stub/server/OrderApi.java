package com.milatec.ceramshop.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * OrderInfo/* (the buyer's side), ShopOrder/* (the shop's side) and Invoice/*. Order status:
 * 1 unpaid, 2 paid awaiting the shop, 3 taken, 4 shipped, 5 received, 7 cancelled; refund_status:
 * 1 applied, 2 refunded, 3 refused, 4 withdrawn; shop_attitude "0" while the shop has not answered.
 */
final class OrderApi extends Kit {

    OrderApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, H> m) {
        m.put("OrderInfo/orderList", r -> {
            String mId = s(member(r), "m_id");
            return orderList(r, o -> mId.equals(s(o, "m_id")));
        });
        m.put("OrderInfo/orderDetail", r -> orderDetail(mine(r)));
        m.put("OrderInfo/cancelOrder", r -> {
            JsonObject o = mine(r);
            if (!List.of("1", "2").contains(s(o, "status"))) throw new Fail("当前订单不可取消");
            JsonObject reason = find("reasons", "reason_id", r.s("reason_id"));
            cancel(this, o, reason == null ? "买家取消订单" : s(reason, "reason"));
            notice(owner(o), "订单已取消", "买家取消了订单" + s(o, "order_sn") + "。", "2", s(o, "order_id"));
            r.msg = "订单已取消";
            return null;
        });
        m.put("OrderInfo/applyRefund", this::applyRefund);
        m.put("OrderInfo/cancelRefundOrder", r -> {
            JsonObject o = mine(r);
            if (!"1".equals(s(o, "refund_status"))) throw new Fail("没有进行中的退款申请");
            o.addProperty("refund_status", "4");
            o.addProperty("shop_attitude", "");
            r.msg = "已取消退款申请";
            return null;
        });
        m.put("OrderInfo/signFor", r -> {
            JsonObject o = mine(r);
            if (!"4".equals(s(o, "status"))) throw new Fail("订单当前状态不可确认收货");
            if ("1".equals(s(o, "refund_status"))) throw new Fail("退款处理中，暂不能确认收货");
            o.addProperty("status", "5");
            o.addProperty("finish_time", String.valueOf(now()));
            for (JsonObject it : rows(arr(o, "items"))) {
                JsonObject g = find("goods", "goods_id", s(it, "goods_id"));
                if (g != null) g.addProperty("sales", String.valueOf(n(g, "sales") + n(it, "quantity")));
            }
            balance(member(owner(o)), dec(o, "pay_amounts"), "订单收入");
            o.addProperty("credited", "1");
            r.msg = "确认收货成功";
            return null;
        });
        m.put("OrderInfo/comment", this::comment);
        m.put("OrderInfo/getOrderGoods", r -> {
            String mId = s(member(r), "m_id");
            for (JsonObject o : where("orders", o -> mId.equals(s(o, "m_id")))) {
                for (JsonObject it : rows(arr(o, "items"))) {
                    if (!s(it, "order_goods_id").equals(r.s("order_goods_id"))) continue;
                    return o("order_id", s(o, "order_id"), "order_goods_id", s(it, "order_goods_id"), "goods_id", s(it, "goods_id"),
                            "goods_name", s(it, "goods_name"), "cover_path", url(s(it, "cover")), "goods_attr_desc", s(it, "goods_attr_desc"),
                            "price", dec(it, "price"), "quantity", s(it, "quantity"), "is_comm", s(it, "is_comm"));
                }
            }
            throw new Fail("订单商品不存在");
        });
        m.put("OrderInfo/getShopInfoByOrderId", r -> {
            JsonObject o = find("orders", "order_id", r.s("order_id"), "订单不存在");
            JsonObject sh = find("shops", "shop_id", s(o, "shop_id"));
            return o("shop_id", s(sh, "shop_id"), "shop_name", s(sh, "shop_name"), "cover_url", url(s(sh, "cover")));
        });
        m.put("OrderInfo/shopComment", this::shopComment);
        m.put("ShopOrder/orderList", r -> {
            String shopId = s(shop(r), "shop_id");
            return orderList(r, o -> shopId.equals(s(o, "shop_id")));
        });
        m.put("ShopOrder/orderDetail", r -> orderDetail(shops(r)));
        m.put("ShopOrder/receipt", r -> move(r, "2", "3", "接单成功", "商家已接单", "您的订单%s商家已接单，正在备货。"));
        m.put("ShopOrder/deliver", r -> move(r, "3", "4", "发货成功", "订单已发货", "您的订单%s已发货，请注意查收。"));
        m.put("ShopOrder/cancel", r -> {
            JsonObject o = shops(r);
            if (!List.of("2", "3").contains(s(o, "status"))) throw new Fail("当前订单不可取消");
            cancel(this, o, need(r.s("reason"), "请选择取消原因"));
            r.msg = "订单已取消";
            return null;
        });
        m.put("ShopOrder/agree", this::agree);
        m.put("ShopOrder/refuse", r -> {
            JsonObject o = refund(r);
            String reason = need(r.s("refuse_refund_reason"), "请输入拒绝退款的原因");
            o.addProperty("refund_status", "3");
            o.addProperty("shop_attitude", "2");
            o.addProperty("refuse_refund_reason", reason);
            notice(s(o, "m_id"), "退款申请被拒绝", "订单" + s(o, "order_sn") + "的退款申请被商家拒绝：" + reason, "0", "");
            r.msg = "已拒绝退款";
            return null;
        });
        m.put("Invoice/orderList", r -> {
            String mId = s(member(r), "m_id");
            List<JsonObject> list = AccountApi.newestFirst(where("orders", o -> mId.equals(s(o, "m_id")) && invoicable(o)));
            List<List<JsonObject>> groups = new ArrayList<>();
            String last = null;
            for (JsonObject o : page(list, r)) {
                String month = date(l(o, "time"), "yyyy年MM月");
                if (!month.equals(last)) groups.add(new ArrayList<>());
                last = month;
                groups.get(groups.size() - 1).add(o("order_id", s(o, "order_id"), "order_sn", s(o, "order_sn"), "pay_amounts", dec(o, "pay_amounts"),
                        "create_time", time(l(o, "time")), "time_str", month, "shop_name", shopName(s(o, "shop_id")), "selected", false));
            }
            return listOf(groups);
        });
        m.put("Invoice/submitInvoice", this::submitInvoice);
    }

    // ---------------------------------------------------------------- shared

    /** Cancels an order: stock goes back, an unused coupon is returned, a paid amount is refunded. */
    static void cancel(Kit k, JsonObject o, String reason) {
        boolean paid = !"1".equals(s(o, "status"));
        o.addProperty("status", "7");
        o.addProperty("cancel_reason", reason);
        for (JsonObject it : rows(arr(o, "items"))) {
            JsonObject g = k.find("goods", "goods_id", s(it, "goods_id"));
            if (g != null) addStock(g, s(it, "goods_attr_ids"), n(it, "quantity"));
        }
        JsonObject mc = k.find("member_coupons", "m_cpn_id", s(o, "m_cpn_id"));
        if (mc != null && !paid) mc.addProperty("used", "0");
        if (paid) o.addProperty("refund_amounts", money(dec(o, "pay_amounts")));
        k.notice(s(o, "m_id"), "订单已取消", "订单" + s(o, "order_sn") + "已取消（" + reason + "）" + (paid ? "，已付款项将退回。" : "。"), "0", "");
    }

    private String owner(JsonObject o) {
        return s(find("shops", "shop_id", s(o, "shop_id")), "m_id");
    }

    private JsonElement orderList(Req r, java.util.function.Predicate<JsonObject> whose) {
        String status = r.s("status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : AccountApi.newestFirst(where("orders", o -> whose.test(o) && statusMatch(o, status)))) list.add(o);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : page(list, r)) out.add(orderItem(o));
        return listOf(out);
    }

    private JsonObject mine(Req r) {
        JsonObject o = find("orders", "order_id", r.s("order_id"));
        if (o == null || !s(member(r), "m_id").equals(s(o, "m_id"))) throw new Fail("订单不存在");
        return o;
    }

    private JsonObject shops(Req r) {
        JsonObject o = find("orders", "order_id", r.s("order_id"));
        if (o == null || !s(shop(r), "shop_id").equals(s(o, "shop_id"))) throw new Fail("订单不存在");
        return o;
    }

    private JsonElement move(Req r, String from, String to, String msg, String subject, String content) {
        JsonObject o = shops(r);
        if ("1".equals(s(o, "refund_status"))) throw new Fail("买家已申请退款，请先处理退款");
        if (!from.equals(s(o, "status"))) throw new Fail("订单当前状态不可" + msg.substring(0, 2));
        o.addProperty("status", to);
        notice(s(o, "m_id"), subject, String.format(content, s(o, "order_sn")), "0", "");
        r.msg = msg;
        return null;
    }

    // ---------------------------------------------------------------- refunds

    private JsonElement applyRefund(Req r) {
        JsonObject o = mine(r);
        if (!List.of("3", "4", "5").contains(s(o, "status"))) throw new Fail("当前订单不可申请退款");
        if ("1".equals(s(o, "refund_status"))) throw new Fail("退款申请正在处理中");
        if ("2".equals(s(o, "refund_status"))) throw new Fail("该订单已退款");
        JsonObject reason = find("reasons", "reason_id", r.s("reason_id"), "请选择退款原因");
        String note = r.s("apply_refund_reason");
        o.addProperty("order_refund_id", st.next("orders", "order_refund_id"));
        o.addProperty("refund_status", "1");
        o.addProperty("shop_attitude", "0");
        o.addProperty("refund_reason", s(reason, "reason") + (note.isEmpty() ? "" : "：" + note));
        o.addProperty("refuse_refund_reason", "");
        o.addProperty("refund_amounts", money(dec(o, "pay_amounts")));
        notice(owner(o), "买家申请退款", "订单" + s(o, "order_sn") + "申请退款￥" + money(dec(o, "pay_amounts")) + "，请及时处理。", "2", s(o, "order_id"));
        r.msg = "退款申请已提交";
        return null;
    }

    private JsonObject refund(Req r) {
        String shopId = s(shop(r), "shop_id");
        JsonObject o = find("orders", "order_refund_id", r.s("order_refund_id"));
        if (o == null || !shopId.equals(s(o, "shop_id"))) throw new Fail("退款申请不存在");
        if (!"1".equals(s(o, "refund_status"))) throw new Fail("该退款申请已处理");
        return o;
    }

    private JsonElement agree(Req r) {
        JsonObject o = refund(r);
        if ("1".equals(s(o, "credited"))) balance(member(owner(o)), dec(o, "pay_amounts").negate(), "订单退款");
        for (JsonObject it : rows(arr(o, "items"))) {
            JsonObject g = find("goods", "goods_id", s(it, "goods_id"));
            if (g != null) addStock(g, s(it, "goods_attr_ids"), n(it, "quantity"));
        }
        o.addProperty("refund_status", "2");
        o.addProperty("shop_attitude", "1");
        o.addProperty("status", "7");
        o.addProperty("finish_refund_remark", r.s("finish_refund_remark"));
        notice(s(o, "m_id"), "退款成功", "订单" + s(o, "order_sn") + "的退款￥" + money(dec(o, "refund_amounts")) + "已同意，款项将原路退回。", "0", "");
        r.msg = "已同意退款";
        return null;
    }

    // ---------------------------------------------------------------- comments

    private JsonElement comment(Req r) {
        JsonObject o = mine(r);
        if (!"5".equals(s(o, "status"))) throw new Fail("确认收货后才能评价");
        JsonObject item = null;
        for (JsonObject it : rows(arr(o, "items"))) if (s(it, "order_goods_id").equals(r.s("order_goods_id"))) item = it;
        if (item == null) throw new Fail("订单商品不存在");
        if ("1".equals(s(item, "is_comm"))) throw new Fail("该商品已评价");
        String content = need(r.s("content"), "请输入评价内容");
        float level = parseLevel(r.s("level"));
        t("comments").add(o("comment_id", st.next("comments", "comment_id"), "m_id", s(o, "m_id"), "goods_id", s(item, "goods_id"),
                "order_id", s(o, "order_id"), "level", String.valueOf(Math.round(level)), "content", content,
                "pictures", j(strs(o("p", r.s("pictures")), "p")), "time", now()));
        item.addProperty("is_comm", "1");
        r.msg = "评价成功";
        return null;
    }

    private static float parseLevel(String v) {
        try {
            float f = Float.parseFloat(v);
            if (f >= 1 && f <= 5) return f;
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Fail("请选择评分");
    }

    private JsonElement shopComment(Req r) {
        JsonObject o = mine(r);
        if (!"5".equals(s(o, "status"))) throw new Fail("确认收货后才能评价");
        if ("1".equals(s(o, "is_comm"))) throw new Fail("您已评价过该订单");
        float service = parseLevel(r.s("service_level")), goods = parseLevel(r.s("goods_level"));
        JsonObject sh = find("shops", "shop_id", s(o, "shop_id"));
        int count = Math.max(1, n(sh, "rating_count"));
        sh.addProperty("slevel", average(dec(sh, "slevel"), count, service));
        sh.addProperty("glevel", average(dec(sh, "glevel"), count, goods));
        sh.addProperty("rating_count", String.valueOf(count + 1));
        o.addProperty("is_comm", "1");
        r.msg = "评价成功";
        return null;
    }

    private static String average(BigDecimal old, int count, float add) {
        return old.multiply(BigDecimal.valueOf(count)).add(BigDecimal.valueOf(add))
                .divide(BigDecimal.valueOf(count + 1L), 1, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- invoices

    private static boolean invoicable(JsonObject o) {
        return "5".equals(s(o, "status")) && !"2".equals(s(o, "refund_status")) && !"1".equals(s(o, "invoiced"));
    }

    private JsonElement submitInvoice(Req r) {
        String mId = s(member(r), "m_id");
        List<JsonObject> orders = new ArrayList<>();
        for (String id : strs(o("o", r.s("order_ids")), "o")) {
            JsonObject o = find("orders", "order_id", id);
            if (o == null || !mId.equals(s(o, "m_id")) || !invoicable(o)) throw new Fail("订单" + id + "不可开票");
            orders.add(o);
        }
        if (orders.isEmpty()) throw new Fail("请选择要开票的订单");
        String type = r.s("invoice_payable_type");
        if (!List.of("1", "2").contains(type)) throw new Fail("请选择抬头类型");
        need(r.s("invoice_payable_name"), "请输入发票抬头");
        if (type.equals("2")) need(r.s("invoice_number"), "请输入纳税人识别号");
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            o.addProperty("invoiced", "1");
            sum = sum.add(dec(o, "pay_amounts"));
        }
        JsonObject inv = o("invoice_id", st.next("invoices", "invoice_id"), "m_id", mId, "order_ids", r.s("order_ids"), "amounts", sum, "time", now());
        for (String k : List.of("invoice_payable_type", "invoice_payable_name", "invoice_number", "open_bank", "bank_account",
                "enterprise_address", "enterprise_mobile")) inv.addProperty(k, r.s(k));
        t("invoices").add(inv);
        r.msg = "发票申请已提交";
        return null;
    }
}
