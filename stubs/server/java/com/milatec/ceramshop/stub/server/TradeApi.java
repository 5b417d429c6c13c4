package com.milatec.ceramshop.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cart/*, Flow/* and ActivityGroup/*: cart lines, order confirmation and submission (cart, buy now,
 * seckill, group), coupons, and payment. Online payment (WeChat "2", Alipay "1") is handed to a
 * billing service that is not rebuilt here, so it is never confirmed; offline payment ("3") of an
 * order is recorded as soon as the app reports it, while the deposit and the move-in fee refuse it.
 */
final class TradeApi extends Kit {

    /** One goods line of an order being confirmed; price is the unit price charged. */
    record Line(JsonObject g, int qty, String ids, BigDecimal price, JsonObject cart, JsonObject kill, JsonObject group, JsonObject team) {
        BigDecimal amount() {
            return price.multiply(BigDecimal.valueOf(qty));
        }
    }

    /** The lines of one shop with its coupon and remark. */
    record Part(JsonObject shop, List<Line> lines, BigDecimal goods, BigDecimal coupon, String mCpnId, String remark) {
    }

    private final CatalogApi catalog;

    TradeApi(Store st) {
        super(st);
        catalog = new CatalogApi(st);
    }

    @Override
    void register(Map<String, H> m) {
        m.put("Cart/cartList", this::cartList);
        m.put("Cart/addToCart", this::addToCart);
        m.put("Cart/addSkillGoodsToCart", this::addKillToCart);
        m.put("Cart/getTotalAmounts", r -> {
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject c : cartRows(member(r), r.s("cart_ids"))) {
                JsonObject line = cartLine(c);
                if ("1".equals(s(line, "status")) && "1".equals(s(line, "is_on_sale"))) total = total.add(dec(line, "cart_price").multiply(BigDecimal.valueOf(n(c, "quantity"))));
            }
            return o("price_total", total);
        });
        m.put("Cart/delFromCart", r -> {
            List<JsonObject> rows = cartRows(member(r), r.s("cart_ids"));
            if (rows.isEmpty()) throw new Fail("请选择要删除的商品");
            t("carts").removeAll(rows);
            r.msg = "删除成功";
            return null;
        });
        m.put("Flow/confirmOrder", r -> confirm(r, cartLines(r)));
        m.put("Flow/submitOrder", r -> submit(r, cartLines(r)));
        m.put("Flow/fastConfirmOrder", r -> confirm(r, List.of(fastLine(r))));
        m.put("Flow/fastSubmitOrder", r -> submit(r, List.of(fastLine(r))));
        m.put("Flow/confirmKillOrder", r -> confirm(r, List.of(killLine(r))));
        m.put("Flow/submitKillOrder", r -> submit(r, List.of(killLine(r))));
        m.put("ActivityGroup/oojGroup", r -> confirm(r, List.of(groupLine(r))));
        m.put("ActivityGroup/submitOrder", r -> submit(r, List.of(groupLine(r))));
        m.put("Flow/getUserCoupons", r -> {
            JsonObject mem = member(r);
            String shopId = r.s("shop_id");
            BigDecimal amount = dec(r.s("goods_amounts"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject mc : where("member_coupons", mc -> s(mem, "m_id").equals(s(mc, "m_id")) && couponUsable(mc, shopId, amount))) {
                list.add(couponJson(mc, true));
            }
            return listOf(page(list, r));
        });
        registerPay(m);
        registerGroup(m);
        seedOrders();
    }

    // ---------------------------------------------------------------- cart

    private List<JsonObject> cartRows(JsonObject mem, String ids) {
        List<String> want = strs(o("c", ids), "c");
        return where("carts", c -> s(mem, "m_id").equals(s(c, "m_id")) && want.contains(s(c, "cart_id")));
    }

    /** CartListBean.ListBean.GoodsListBean: status "0" once the goods is gone or its seckill ended. */
    private JsonObject cartLine(JsonObject c) {
        JsonObject g = find("goods", "goods_id", s(c, "goods_id"));
        JsonObject kill = find("seckill_goods", "seckill_goods_id", s(c, "seckill_goods_id"));
        JsonObject session = kill == null ? null : find("seckill_sessions", "seckill_list_id", s(kill, "seckill_list_id"));
        boolean ended = session != null && "1".equals(s(catalog.session(session), "status"));
        boolean gone = g == null || "1".equals(s(g, "deleted"));
        String ids = s(c, "goods_attr_ids");
        return o("cart_id", s(c, "cart_id"), "goods_id", s(c, "goods_id"), "goods_name", s(g, "goods_name"), "cover_path", url(cover(g)),
                "goods_attr_ids", ids, "goods_attr_desc", g == null ? "" : attrDesc(g, ids), "quantity", s(c, "quantity"),
                "cart_price", kill != null ? dec(kill, "seckill_price") : g == null ? BigDecimal.ZERO : price(g, ids),
                "stock", g == null ? "0" : String.valueOf(stock(g, ids)), "is_on_sale", gone ? "0" : s(g, "is_on_sale"),
                "status", gone || ended || !"1".equals(s(g, "status")) ? "0" : "1", "is_seckill", kill == null ? "0" : "1",
                "seckill_goods_id", s(c, "seckill_goods_id"), "seckill_list_id", s(kill, "seckill_list_id"), "selected", false);
    }

    private JsonElement cartList(Req r) {
        JsonObject mem = member(r);
        Map<String, List<JsonObject>> byShop = new LinkedHashMap<>();
        for (JsonObject c : AccountApi.newestFirst(where("carts", c -> s(mem, "m_id").equals(s(c, "m_id"))))) {
            JsonObject g = find("goods", "goods_id", s(c, "goods_id"));
            byShop.computeIfAbsent(s(g, "shop_id"), k -> new ArrayList<>()).add(cartLine(c));
        }
        List<JsonObject> list = new ArrayList<>();
        byShop.forEach((shopId, lines) -> list.add(o("shop_info", o("shop_id", shopId, "shop_name", shopName(shopId)), "goods_list", lines)));
        return listOf(list);
    }

    private JsonElement addToCart(Req r) {
        JsonObject mem = member(r);
        JsonObject g = goods(r.s("goods_id"));
        if (g == null) throw new Fail("商品不存在");
        if (!onSale(g)) throw new Fail("该商品已下架");
        String ids = r.s("goods_attr_ids");
        List<JsonObject> had = where("carts", c -> s(mem, "m_id").equals(s(c, "m_id")) && s(g, "goods_id").equals(s(c, "goods_id"))
                && ids.equals(s(c, "goods_attr_ids")) && s(c, "seckill_goods_id").isEmpty());
        return changeCart(r, mem, had.isEmpty() ? null : had.get(0), g, ids, null, stock(g, ids));
    }

    private JsonElement addKillToCart(Req r) {
        JsonObject mem = member(r);
        JsonObject kill = find("seckill_goods", "seckill_goods_id", r.s("skill_goods_id"), "秒杀商品不存在");
        checkSession(kill);
        JsonObject g = goods(s(kill, "goods_id"));
        if (!onSale(g)) throw new Fail("该商品已下架");
        String ids = r.s("goods_attr_ids");
        List<JsonObject> had = where("carts", c -> s(mem, "m_id").equals(s(c, "m_id")) && s(kill, "seckill_goods_id").equals(s(c, "seckill_goods_id")));
        return changeCart(r, mem, had.isEmpty() ? null : had.get(0), g, ids, kill,
                Math.min(stock(g, ids), n(kill, "number_limit") - n(kill, "sales_num")));
    }

    /** add_type "1" adds quantity, "0" takes it off (never below 1). */
    private JsonElement changeCart(Req r, JsonObject mem, JsonObject row, JsonObject g, String ids, JsonObject kill, int max) {
        int q = r.i("quantity", 0);
        if (q < 1) throw new Fail("请选择购买数量");
        int had = row == null ? 0 : n(row, "quantity");
        int want;
        if ("0".equals(r.s("add_type"))) {
            if (row == null) throw new Fail("购物车中没有该商品");
            want = Math.max(1, had - q);
        } else {
            want = had + q;
            if (want > max) throw new Fail(kill != null ? "超出可抢购数量" : "库存不足");
        }
        if (row == null) {
            row = o("cart_id", st.next("carts", "cart_id"), "m_id", s(mem, "m_id"), "goods_id", s(g, "goods_id"), "goods_attr_ids", ids,
                    "seckill_goods_id", s(kill, "seckill_goods_id"), "time", now());
            t("carts").add(row);
            r.msg = "已加入购物车";
        } else {
            r.msg = "修改成功";
        }
        row.addProperty("quantity", String.valueOf(want));
        return null;
    }

    // ---------------------------------------------------------------- order lines

    private void checkSession(JsonObject kill) {
        JsonObject session = find("seckill_sessions", "seckill_list_id", s(kill, "seckill_list_id"), "秒杀场次不存在");
        String status = s(catalog.session(session), "status");
        if ("1".equals(status)) throw new Fail("本场秒杀已结束");
        if ("3".equals(status)) throw new Fail("本场秒杀尚未开始");
    }

    private static int quantity(Req r) {
        int q = r.i("quantity", 0);
        if (q < 1) throw new Fail("请选择购买数量");
        return q;
    }

    private JsonObject liveGoods(String id) {
        JsonObject g = goods(id);
        if (g == null) throw new Fail("商品不存在");
        if (!onSale(g)) throw new Fail("「" + s(g, "goods_name") + "」已下架");
        return g;
    }

    private List<Line> cartLines(Req r) {
        JsonObject mem = member(r);
        List<Line> out = new ArrayList<>();
        for (JsonObject c : cartRows(mem, r.s("cart_ids"))) {
            JsonObject g = liveGoods(s(c, "goods_id"));
            JsonObject kill = find("seckill_goods", "seckill_goods_id", s(c, "seckill_goods_id"));
            if (kill != null) checkSession(kill);
            String ids = s(c, "goods_attr_ids");
            out.add(new Line(g, n(c, "quantity"), ids, kill != null ? dec(kill, "seckill_price") : price(g, ids), c, kill, null, null));
        }
        if (out.isEmpty()) throw new Fail("购物车中没有可结算的商品");
        return out;
    }

    private Line fastLine(Req r) {
        member(r);
        JsonObject g = liveGoods(r.s("goods_id"));
        String ids = r.s("goods_attr_ids");
        return new Line(g, quantity(r), ids, price(g, ids), null, null, null, null);
    }

    private Line killLine(Req r) {
        member(r);
        String listId = r.s("seckill_list_id"), id = r.s("goods_id");
        List<JsonObject> k = where("seckill_goods", x -> listId.equals(s(x, "seckill_list_id"))
                && (id.equals(s(x, "goods_id")) || id.equals(s(x, "seckill_goods_id"))));
        if (k.isEmpty()) throw new Fail("秒杀商品不存在");
        checkSession(k.get(0));
        JsonObject g = liveGoods(s(k.get(0), "goods_id"));
        return new Line(g, quantity(r), r.s("goods_attr_ids"), dec(k.get(0), "seckill_price"), null, k.get(0), null, null);
    }

    private Line groupLine(Req r) {
        JsonObject mem = member(r);
        refreshGroups();
        JsonObject gg = find("group_goods", "group_goods_id", r.s("group_goods_id"), "拼团商品不存在");
        JsonObject team = null;
        if (!r.s("group_list_id").isEmpty()) {
            team = find("group_lists", "group_list_id", r.s("group_list_id"), "该团不存在");
            if (!"1".equals(s(team, "status"))) throw new Fail("该团已结束");
            if (teamOf(team).contains(s(mem, "m_id"))) throw new Fail("您已参与该团");
            if (teamOf(team).size() >= n(gg, "people_limit")) throw new Fail("该团人数已满");
        }
        JsonObject g = liveGoods(s(gg, "goods_id"));
        return new Line(g, quantity(r), r.s("goods_attr_ids"), dec(gg, "group_price"), null, null, gg, team);
    }

    private static JsonObject jsonObject(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Splits lines by shop and applies each shop's coupon (coupon_info {"shopId":"m_cpn_id"}); a coupon serves one shop. */
    private List<Part> parts(JsonObject mem, List<Line> lines, Req r, boolean strict) {
        JsonObject coupons = jsonObject(r.s("coupon_info")), remarks = jsonObject(r.s("remark_info"));
        Map<String, List<Line>> byShop = new LinkedHashMap<>();
        for (Line line : lines) byShop.computeIfAbsent(s(line.g(), "shop_id"), k -> new ArrayList<>()).add(line);
        List<Part> out = new ArrayList<>();
        Set<String> used = new HashSet<>();
        for (Map.Entry<String, List<Line>> e : byShop.entrySet()) {
            BigDecimal goods = BigDecimal.ZERO, coupon = BigDecimal.ZERO;
            for (Line line : e.getValue()) goods = goods.add(line.amount());
            String mCpnId = s(coupons, e.getKey());
            JsonObject mc = find("member_coupons", "m_cpn_id", mCpnId);
            if (!mCpnId.isEmpty()) {
                if (mc != null && s(mem, "m_id").equals(s(mc, "m_id")) && couponUsable(mc, e.getKey(), goods) && used.add(mCpnId)) {
                    coupon = dec(find("coupons", "cpn_id", s(mc, "cpn_id")), "face_value").min(goods);
                } else if (strict) {
                    throw new Fail("优惠券不可用");
                } else {
                    mCpnId = "";
                }
            }
            out.add(new Part(find("shops", "shop_id", e.getKey()), e.getValue(), goods, coupon, mCpnId, s(remarks, e.getKey())));
        }
        return out;
    }

    /** ConfirmOrderBean. */
    private JsonElement confirm(Req r, List<Line> lines) {
        JsonObject mem = member(r);
        for (Line line : lines) checkStock(line);
        List<JsonObject> shops = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Part p : parts(mem, lines, r, false)) {
            List<JsonObject> goods = new ArrayList<>();
            for (Line line : p.lines()) {
                goods.add(o("goods_id", s(line.g(), "goods_id"), "goods_name", s(line.g(), "goods_name"), "cover_path", url(cover(line.g())),
                        "goods_attr_ids", line.ids(), "goods_attr_desc", attrDesc(line.g(), line.ids()), "quantity", String.valueOf(line.qty()),
                        "price", line.group() == null ? line.price() : price(line.g(), line.ids()),
                        "group_price", line.group() == null ? "" : money(line.price())));
            }
            String shopId = s(p.shop(), "shop_id");
            int usable = where("member_coupons", mc -> s(mem, "m_id").equals(s(mc, "m_id")) && couponUsable(mc, shopId, p.goods())).size();
            BigDecimal pay = p.goods().subtract(p.coupon());
            total = total.add(pay);
            shops.add(o("shop_info", o("shop_id", shopId, "shop_name", s(p.shop(), "shop_name"), "goods_amounts", p.goods(),
                    "can_use_coupon", String.valueOf(usable), "m_cpn_id", p.mCpnId(), "coupon_amounts", p.coupon(), "discount", "无",
                    "shop_pay_amounts", pay, "shop_remark", p.remark()), "goods_list", goods));
        }
        List<JsonObject> adr = where("addresses", a -> s(mem, "m_id").equals(s(a, "m_id")));
        return o("address", adr.isEmpty() ? null : addressJson(adr.get(0)), "shop_list", shops, "pay_amounts", total,
                "reminder", st.config.get("reminder").getAsString());
    }

    private void checkStock(Line line) {
        int left = stock(line.g(), line.ids());
        if (line.kill() != null) left = Math.min(left, n(line.kill(), "number_limit") - n(line.kill(), "sales_num"));
        if (line.qty() > left) throw new Fail("「" + s(line.g(), "goods_name") + "」库存不足");
    }

    /** Creates one unpaid order per shop, all under one order_master_id (SubmitOrderBean). */
    private JsonElement submit(Req r, List<Line> lines) {
        JsonObject mem = member(r);
        JsonObject adr = find("addresses", "adr_id", r.s("adr_id"));
        if (adr == null || !s(mem, "m_id").equals(s(adr, "m_id"))) throw new Fail("请选择收货地址");
        for (Line line : lines) checkStock(line);
        List<Part> parts = parts(mem, lines, r, true);
        String master = st.next("order_masters", "x");
        for (Part p : parts) {
            JsonObject order = newOrder(mem, p, adr, master);
            JsonObject mc = find("member_coupons", "m_cpn_id", p.mCpnId());
            if (mc != null) mc.addProperty("used", "1");
            for (Line line : p.lines()) {
                addStock(line.g(), line.ids(), -line.qty());
                if (line.kill() != null) line.kill().addProperty("sales_num", String.valueOf(n(line.kill(), "sales_num") + line.qty()));
                if (line.cart() != null) t("carts").remove(line.cart());
                if (line.group() != null) join(mem, line, order);
            }
        }
        r.msg = "下单成功";
        return o("order_master_id", master);
    }

    private JsonObject newOrder(JsonObject mem, Part p, JsonObject adr, String master) {
        String id = st.next("orders", "order_id");
        List<JsonObject> items = new ArrayList<>();
        for (Line line : p.lines()) {
            items.add(o("order_goods_id", st.next("order_goods", "x"), "goods_id", s(line.g(), "goods_id"), "goods_name", s(line.g(), "goods_name"),
                    "cover", cover(line.g()), "goods_attr_ids", line.ids(), "goods_attr_desc", attrDesc(line.g(), line.ids()),
                    "price", line.price(), "quantity", String.valueOf(line.qty()), "is_comm", "0"));
        }
        JsonObject o = o("order_id", id, "order_sn", "CS" + date(now(), "yyyyMMddHHmmss") + id, "order_master_id", master,
                "m_id", s(mem, "m_id"), "shop_id", s(p.shop(), "shop_id"), "status", "1", "time", now(), "items", items,
                "goods_amounts", p.goods(), "coupon_amounts", p.coupon(), "pay_amounts", p.goods().subtract(p.coupon()),
                "m_cpn_id", p.mCpnId(), "remark", p.remark(), "payment", "", "payment_name", "", "refund_status", "",
                "order_refund_id", "", "shop_attitude", "", "is_comm", "0");
        for (String k : List.of("contacts", "mobile", "address")) o.addProperty(k, s(adr, k));
        o.addProperty("province_name", region(s(adr, "province_id")));
        o.addProperty("city_name", region(s(adr, "city_id")));
        o.addProperty("district_name", region(s(adr, "district_id")));
        t("orders").add(o);
        return o;
    }

    /** Orders of the seed, written compactly, become full orders. */
    private void seedOrders() {
        for (JsonObject so : t("seed_orders")) {
            JsonObject mem = member(s(so, "m_id"));
            List<Line> lines = new ArrayList<>();
            BigDecimal goods = BigDecimal.ZERO;
            for (JsonObject it : rows(arr(so, "items"))) {
                JsonObject g = find("goods", "goods_id", s(it, "goods_id"));
                Line line = new Line(g, n(it, "quantity"), "", it.has("price") ? dec(it, "price") : dec(g, "price"), null, null, null, null);
                lines.add(line);
                goods = goods.add(line.amount());
            }
            List<JsonObject> adr = where("addresses", a -> s(mem, "m_id").equals(s(a, "m_id")));
            JsonObject o = newOrder(mem, new Part(find("shops", "shop_id", s(so, "shop_id")), lines, goods, BigDecimal.ZERO, "", s(so, "remark")),
                    adr.get(0), st.next("order_masters", "x"));
            for (String k : so.keySet()) if (!k.equals("items")) o.add(k, so.get(k));
            o.addProperty("payment_name", paymentName(s(o, "payment")));
            if ("1".equals(s(o, "is_comm"))) for (JsonObject it : rows(arr(o, "items"))) it.addProperty("is_comm", "1");
            o.addProperty("order_sn", "CS" + date(l(o, "time"), "yyyyMMddHHmmss") + s(o, "order_id"));
        }
        t("seed_orders").clear();
    }

    // ---------------------------------------------------------------- payment

    private void registerPay(Map<String, H> m) {
        m.put("Flow/pay", r -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject o : unpaid(r)) sum = sum.add(dec(o, "pay_amounts"));
            return o("pay_amounts", sum);
        });
        m.put("Flow/doPay", r -> {
            String payment = payment(r);
            List<JsonObject> orders = unpaid(r);
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject o : orders) {
                o.addProperty("payment", payment);
                o.addProperty("payment_name", paymentName(payment));
                sum = sum.add(dec(o, "pay_amounts"));
            }
            return payRequest(payment, "PO" + s(orders.get(0), "order_sn"), sum, "陶瓷商城订单");
        });
        m.put("Flow/appCallback", r -> {
            List<JsonObject> orders = mine(r);
            List<JsonObject> open = orders.stream().filter(o -> "1".equals(s(o, "status"))).toList();
            if (open.isEmpty()) {
                r.msg = "订单已支付";
                return null;
            }
            if (open.stream().anyMatch(o -> !"3".equals(s(o, "payment")))) throw new Fail("支付未完成，订单仍为待付款");
            for (JsonObject o : open) {
                o.addProperty("status", "2");
                o.addProperty("paid_time", String.valueOf(now()));
                notice(s(find("shops", "shop_id", s(o, "shop_id")), "m_id"), "您有一笔新订单",
                        "订单" + s(o, "order_sn") + "已选择线下支付，金额￥" + money(dec(o, "pay_amounts")) + "，请确认收款后接单。", "2", s(o, "order_id"));
            }
            r.msg = "已登记线下支付，请等待商家确认接单";
            return null;
        });
        m.put("Flow/payCodeOrder", r -> {
            JsonObject mi = moveIn(r);
            String payment = onlinePayment(r);
            mi.addProperty("payment", payment);
            return payRequest(payment, s(mi, "code"), dec(mi, "pay_amounts"), "厂家入驻费");
        });
        m.put("Flow/appCodeCallback", r -> {
            JsonObject mi = moveIn(r);
            if (!"3".equals(s(mi, "payment"))) throw new Fail("支付未完成，入驻费尚未到账");
            mi.addProperty("paid", "1");
            JsonObject mem = member(r);
            if (!"1".equals(s(mem, "is_movein"))) {
                JsonObject shop = o("shop_id", st.next("shops", "shop_id"), "m_id", s(mem, "m_id"), "shop_name", s(mem, "nickname") + "的店铺",
                        "cover", "shop_new", "contact", s(mem, "nickname"), "shop_mobile", s(mem, "account"), "glevel", "5.0", "slevel", "5.0",
                        "sales", "0", "announcement", "", "env", j(List.of()));
                t("shops").add(shop);
                mem.addProperty("shop_id", s(shop, "shop_id"));
                mem.addProperty("is_movein", "1");
            }
            r.msg = "已登记线下支付，入驻成功";
            return null;
        });
        m.put("Flow/bondPrice", r -> {
            member(r);
            return o("price", dec(st.config.get("bond_price").getAsString()));
        });
        m.put("Flow/payBondOrder", r -> {
            JsonObject mem = member(r);
            if (!"1".equals(s(mem, "is_movein"))) throw new Fail("请先完成厂家入驻");
            if ("1".equals(s(mem, "is_bond"))) throw new Fail("您已缴纳保证金");
            String payment = onlinePayment(r);
            t("bonds").add(o("m_id", s(mem, "m_id"), "payment", payment, "time", now()));
            BigDecimal price = dec(st.config.get("bond_price").getAsString());
            return payRequest(payment, "BD" + date(now(), "yyyyMMddHHmmss") + s(mem, "m_id"), price, "店铺保证金");
        });
        m.put("Flow/appBondCallback", r -> {
            JsonObject mem = member(r);
            if ("1".equals(s(mem, "is_bond"))) {
                r.msg = "保证金已缴纳";
                return null;
            }
            List<JsonObject> bonds = where("bonds", b -> s(mem, "m_id").equals(s(b, "m_id")));
            if (bonds.isEmpty() || !"3".equals(s(bonds.get(bonds.size() - 1), "payment"))) throw new Fail("支付未完成，保证金尚未缴纳");
            mem.addProperty("is_bond", "1");
            r.msg = "保证金缴纳成功";
            return null;
        });
    }

    private static String payment(Req r) {
        String p = r.s("payment");
        if (!List.of("1", "2", "3").contains(p)) throw new Fail("请选择支付方式");
        return p;
    }

    /** The deposit and the move-in fee are paid online only. */
    private static String onlinePayment(Req r) {
        String p = payment(r);
        if ("3".equals(p)) throw new Fail("该款项不支持线下支付");
        return p;
    }

    private static String paymentName(String payment) {
        return switch (payment) {
            case "1" -> "支付宝";
            case "2" -> "微信支付";
            case "3" -> "线下支付";
            default -> "";
        };
    }

    /** PayRequest: what the payment SDK would be started with; the billing stand-in leaves it unpaid. */
    private static JsonObject payRequest(String payment, String no, BigDecimal amount, String subject) {
        return o("payment", payment, "channel", payment.equals("1") ? "alipay" : payment.equals("2") ? "wechat" : "offline",
                "pay_sn", no, "amounts", amount, "subject", subject, "pay_status", "0");
    }

    /** The member's orders named by order_id or order_master_id. */
    private List<JsonObject> mine(Req r) {
        String mId = s(member(r), "m_id"), oid = r.s("order_id"), master = r.s("order_master_id");
        List<JsonObject> list = where("orders", o -> mId.equals(s(o, "m_id"))
                && (!oid.isEmpty() ? oid.equals(s(o, "order_id")) : !master.isEmpty() && master.equals(s(o, "order_master_id"))));
        if (list.isEmpty()) throw new Fail("订单不存在");
        return list;
    }

    private List<JsonObject> unpaid(Req r) {
        List<JsonObject> list = mine(r).stream().filter(o -> "1".equals(s(o, "status"))).toList();
        if (list.isEmpty()) throw new Fail("订单已支付或已取消");
        return list;
    }

    private JsonObject moveIn(Req r) {
        JsonObject mem = member(r);
        JsonObject mi = find("moveins", "code", r.s("code"));
        if (mi == null || !s(mem, "m_id").equals(s(mi, "m_id"))) throw new Fail("入驻订单不存在");
        return mi;
    }

    // ---------------------------------------------------------------- group buying

    /** Head first, then the members who joined. */
    static List<String> teamOf(JsonObject team) {
        List<String> out = new ArrayList<>(List.of(s(team, "head")));
        out.addAll(strs(team, "members"));
        return out;
    }

    /** Teams past their end without enough people fail; their orders are cancelled. */
    private void refreshGroups() {
        for (JsonObject team : t("group_lists")) {
            if (!"1".equals(s(team, "status")) || now() < l(team, "end")) continue;
            team.addProperty("status", "3");
            for (JsonObject o : where("orders", o -> s(team, "group_list_id").equals(s(o, "group_list_id")))) {
                if (List.of("1", "2", "3").contains(s(o, "status"))) OrderApi.cancel(this, o, "拼团失败");
            }
        }
    }

    private void join(JsonObject mem, Line line, JsonObject order) {
        JsonObject team = line.team();
        if (team == null) {
            team = o("group_list_id", st.next("group_lists", "group_list_id"), "group_goods_id", s(line.group(), "group_goods_id"),
                    "head", s(mem, "m_id"), "members", j(List.of()), "status", "1", "end", now() + n(line.group(), "hours") * 3600000L);
            t("group_lists").add(team);
        } else {
            arr(team, "members").add(s(mem, "m_id"));
        }
        order.addProperty("group_list_id", s(team, "group_list_id"));
        if (teamOf(team).size() >= n(line.group(), "people_limit")) {
            team.addProperty("status", "2");
            for (String who : teamOf(team)) notice(who, "拼团成功", "您参与的「" + s(line.g(), "goods_name") + "」拼团已成功。", "0", "");
        }
    }

    private JsonObject teamOrder(JsonObject team, String mId) {
        List<JsonObject> o = where("orders", x -> s(team, "group_list_id").equals(s(x, "group_list_id")) && mId.equals(s(x, "m_id")));
        return o.isEmpty() ? null : o.get(0);
    }

    private void registerGroup(Map<String, H> m) {
        m.put("ActivityGroup/goodsList", r -> {
            String cate = r.s("goods_cate_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject gg : t("group_goods")) {
                JsonObject g = goods(s(gg, "goods_id"));
                if (!onSale(g) || (!cate.isEmpty() && !cate.equals(s(g, "goods_cate_id")) && !cate.equals(s(cate(s(g, "goods_cate_id")), "parent_id")))) continue;
                list.add(o("group_goods_id", s(gg, "group_goods_id"), "goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"),
                        "cover_path", url(cover(g)), "price", dec(g, "price"), "group_price", dec(gg, "group_price"),
                        "save_price", dec(g, "price").subtract(dec(gg, "group_price")), "people_limit", s(gg, "people_limit"),
                        "group_button_status", n(g, "stock") > 0 ? "1" : "3"));
            }
            return o("adverts", catalog.adverts("group"), "list", page(list, r));
        });
        m.put("ActivityGroup/myGroup", r -> {
            String mId = s(member(r), "m_id"), status = r.s("status");
            refreshGroups();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject team : t("group_lists")) {
                if (!teamOf(team).contains(mId) || strs(team, "hidden_by").contains(mId)) continue;
                if (!status.isEmpty() && !status.equals("-1") && !status.equals(s(team, "status"))) continue;
                list.add(0, teamJson(team, mId));
            }
            return listOf(page(list, r));
        });
        m.put("ActivityGroup/groupDetail", r -> {
            String mId = s(member(r), "m_id");
            refreshGroups();
            JsonObject team = find("group_lists", "group_list_id", r.s("group_list_id"), "该团不存在");
            JsonObject gg = find("group_goods", "group_goods_id", s(team, "group_goods_id"));
            JsonObject g = find("goods", "goods_id", s(gg, "goods_id"));
            JsonObject order = teamOrder(team, mId);
            List<JsonObject> members = new ArrayList<>();
            for (String who : strs(team, "members")) members.add(o("m_id", who, "avatar_path", url(s(member(who), "avatar"))));
            return o("group_list_id", s(team, "group_list_id"), "group_goods_id", s(gg, "group_goods_id"), "goods_id", s(g, "goods_id"),
                    "goods_name", s(g, "goods_name"), "cover_path", url(cover(g)), "price", dec(g, "price"), "group_price", dec(gg, "group_price"),
                    "people_limit", s(gg, "people_limit"), "people_sur", String.valueOf(Math.max(0, n(gg, "people_limit") - teamOf(team).size())),
                    "quantity", order == null ? "1" : s(rows(arr(order, "items")).get(0), "quantity"), "end_time", String.valueOf(l(team, "end") / 1000),
                    "status", s(team, "status"), "has_join", teamOf(team).contains(mId) ? "1" : "0", "order_id", s(order, "order_id"),
                    "the_head", o("m_id", s(team, "head"), "avatar_path", url(s(member(s(team, "head")), "avatar"))), "members", members);
        });
        m.put("ActivityGroup/delGroup", r -> {
            String mId = s(member(r), "m_id");
            JsonObject team = find("group_lists", "group_list_id", r.s("group_list_id"), "该团不存在");
            if (!teamOf(team).contains(mId)) throw new Fail("该团不存在");
            if (!"3".equals(s(team, "status"))) throw new Fail("只能删除拼团失败的记录");
            arr(team, "hidden_by").add(mId);
            r.msg = "删除成功";
            return null;
        });
    }

    /** MyGroupBean.GroupBean; status 1 running, 2 succeeded, 3 failed. */
    private JsonObject teamJson(JsonObject team, String mId) {
        JsonObject gg = find("group_goods", "group_goods_id", s(team, "group_goods_id"));
        JsonObject g = find("goods", "goods_id", s(gg, "goods_id"));
        JsonObject order = teamOrder(team, mId);
        int left = n(gg, "people_limit") - teamOf(team).size();
        String status = s(team, "status");
        List<JsonObject> heads = new ArrayList<>();
        for (String who : teamOf(team)) heads.add(o("avatar_path", url(s(member(who), "avatar"))));
        String qty = order == null ? "1" : s(rows(arr(order, "items")).get(0), "quantity");
        return o("group_list_id", s(team, "group_list_id"), "goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"),
                "cover_path", url(cover(g)), "shop_name", shopName(s(g, "shop_id")), "price", dec(g, "price"), "group_price", dec(gg, "group_price"),
                "people_limit", s(gg, "people_limit"), "quantity", qty,
                "amounts", order == null ? dec(gg, "group_price") : dec(order, "pay_amounts"), "status", status,
                "status_msg", status.equals("1") ? "拼团中，还差" + left + "人" : status.equals("2") ? "拼团成功" : "拼团失败",
                "is_else", onSale(goods(s(g, "goods_id"))) ? "1" : "0", "person_avatar", heads);
    }
}
