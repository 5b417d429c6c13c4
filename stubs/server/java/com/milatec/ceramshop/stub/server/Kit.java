/*
 * Shared base for handler modules that answer API calls from in-memory tables held by a Store,
 * with each subclass adding its handlers to a name-to-H map in register. Handlers build responses
 * through o and j, which turn nulls, booleans, integers, collections and BigDecimal money into
 * JSON, with money written as a two-decimal string. Field readers are lenient: a missing or null
 * field reads as an empty string, and a field that is not a number reads as zero. Lookups scan a
 * table row by row, and failures are thrown as Fail with a message and optional data. The member,
 * goods, coupon and order helpers combine these lookups into the JSON shapes the client expects,
 * such as masked accounts, 10-item pages and SKU price and stock chosen by attribute value ids.
 */
package com.milatec.ceramshop.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/** Base of the handler modules: JSON building and the lookups they share over the {@link Store}. */
abstract class Kit {

    /** One API: returns the answer's data (null for none) or throws {@link Fail}. */
    interface H {
        JsonElement call(Req r);
    }

    /** An answer with flag "error". */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient JsonElement data;

        Fail(String message) {
            this(message, null);
        }

        Fail(String message, JsonElement data) {
            super(message, null, false, false);
            this.data = data;
        }
    }

    static final long DAY = 86400000L;
    final Store st;

    Kit(Store st) {
        this.st = st;
    }

    abstract void register(Map<String, H> m);

    // ---------------------------------------------------------------- JSON

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Integer n) return new JsonPrimitive(n);
        if (v instanceof BigDecimal d) return new JsonPrimitive(money(d));
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(j(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(JsonObject o, String k) {
        try {
            return Long.parseLong(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A field holding a JSON array of strings, or a comma list. */
    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        else for (String x : s(o, k).split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(x -> out.add(x.getAsJsonObject()));
        return out;
    }

    static BigDecimal dec(String v) {
        try {
            return new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    static BigDecimal dec(JsonObject o, String k) {
        return dec(s(o, k));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String date(long t, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(t));
    }

    static String time(long t) {
        return date(t, "yyyy-MM-dd HH:mm");
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static boolean mobileOk(String s) {
        return s.matches("1\\d{10}");
    }

    static String mask(String account) {
        return account.length() == 11 ? account.substring(0, 3) + "****" + account.substring(7) : account;
    }

    static String need(String value, String message) {
        if (value == null || value.isEmpty()) throw new Fail(message);
        return value;
    }

    // ---------------------------------------------------------------- tables

    List<JsonObject> t(String name) {
        return st.table(name);
    }

    JsonObject find(String table, String key, String val) {
        if (val == null || val.isEmpty()) return null;
        for (JsonObject row : t(table)) if (val.equals(s(row, key))) return row;
        return null;
    }

    JsonObject find(String table, String key, String val, String error) {
        JsonObject row = find(table, key, val);
        if (row == null) throw new Fail(error);
        return row;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : t(table)) if (p.test(row)) out.add(row);
        return out;
    }

    /** Page p of a list, 10 a page. */
    static <T> List<T> page(List<T> list, Req r) {
        int from = (Math.max(1, r.i("p", 1)) - 1) * 10;
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + 10));
    }

    static JsonObject listOf(List<?> items) {
        return o("list", items);
    }

    String url(String name) {
        return name == null || name.isEmpty() ? "" : st.baseUrl + "img/" + name + ".png";
    }

    /** [{"abs_url"}] of the picture names in a field. */
    List<JsonObject> pictures(JsonObject row, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (String p : strs(row, key)) out.add(o("id", p, "abs_url", url(p)));
        return out;
    }

    // ---------------------------------------------------------------- members and shops

    JsonObject member(Req r) {
        JsonObject m = find("members", "m_id", need(r.s("m_id"), "请先登录"));
        if (m == null || "0".equals(s(m, "status"))) throw new Fail("登录已失效，请重新登录");
        return m;
    }

    JsonObject member(String mId) {
        return find("members", "m_id", mId);
    }

    /** The shop named by shop_id; a member id in its place (as CancelOrderDialog sends) means that member's shop. */
    JsonObject shop(Req r) {
        String id = r.s("shop_id");
        JsonObject sh = find("shops", "shop_id", id);
        if (sh == null) {
            JsonObject m = member(id);
            sh = m == null ? null : find("shops", "shop_id", s(m, "shop_id"));
        }
        if (sh == null) throw new Fail("店铺不存在");
        return sh;
    }

    String shopName(String shopId) {
        return s(find("shops", "shop_id", shopId), "shop_name");
    }

    JsonObject userJson(JsonObject m) {
        String shopId = s(m, "shop_id");
        return o("m_id", s(m, "m_id"), "account", s(m, "account"), "account_format", mask(s(m, "account")),
                "nickname", s(m, "nickname"), "avatar_path", url(s(m, "avatar")), "level", s(m, "level"),
                "balance", money(dec(m, "balance")), "is_movein", "1".equals(s(m, "is_movein")) ? "1" : "0",
                "is_bond", "1".equals(s(m, "is_bond")) ? "1" : "0", "is_pay_pass", s(m, "pay_pass").isEmpty() ? "0" : "1",
                "is_bind", "1", "shop_id", shopId.isEmpty() ? "0" : shopId, "status", "1", "errCode", "");
    }

    void balance(JsonObject m, BigDecimal delta, String trend) {
        m.addProperty("balance", money(dec(m, "balance").add(delta)));
        t("balance_records").add(o("m_id", s(m, "m_id"), "symbol", delta.signum() >= 0 ? "1" : "0",
                "amounts", money(delta.abs()), "trend_name", trend, "time", now()));
    }

    void notice(String mId, String subject, String content, String rule, String param) {
        t("messages").add(o("home_msg_id", st.next("messages", "home_msg_id"), "m_id", mId, "subject", subject,
                "content", "<p>" + content + "</p>", "target_rule", rule, "param", param, "time", now()));
    }

    /** AddressBean. */
    JsonObject addressJson(JsonObject a) {
        JsonObject j = a.deepCopy();
        j.remove("m_id");
        j.addProperty("province_name", region(s(a, "province_id")));
        j.addProperty("city_name", region(s(a, "city_id")));
        j.addProperty("district_name", region(s(a, "district_id")));
        return j;
    }

    // ---------------------------------------------------------------- goods

    JsonObject goods(String id) {
        JsonObject g = find("goods", "goods_id", id);
        return g == null || "1".equals(s(g, "deleted")) ? null : g;
    }

    static boolean onSale(JsonObject g) {
        return g != null && "1".equals(s(g, "is_on_sale")) && "1".equals(s(g, "status"));
    }

    static String cover(JsonObject g) {
        List<String> p = strs(g, "pictures");
        return p.isEmpty() ? "" : p.get(0);
    }

    /** ListCommodityBean. */
    JsonObject goodsItem(JsonObject g) {
        return o("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"), "goods_sn", s(g, "goods_sn"),
                "cover_path", url(cover(g)), "price", dec(g, "price"), "market_price", dec(g, "market_price"),
                "sales", String.valueOf(n(g, "sales")), "shop_id", s(g, "shop_id"), "shop_name", shopName(s(g, "shop_id")),
                "is_on_sale", s(g, "is_on_sale"), "stock", String.valueOf(n(g, "stock")), "selected", false);
    }

    JsonObject cate(String id) {
        return find("cates", "goods_cate_id", id);
    }

    /** The SKU of a goods for "|"-joined attribute value ids, or null. */
    static JsonObject sku(JsonObject g, String ids) {
        if (ids == null || ids.isEmpty() || !g.has("skus")) return null;
        List<String> want = Arrays.asList(ids.replace(',', '|').split("\\|"));
        for (JsonObject k : rows(g.getAsJsonArray("skus"))) {
            List<String> have = Arrays.asList(s(k, "ids").split("\\|"));
            if (have.size() == want.size() && have.containsAll(want)) return k;
        }
        return null;
    }

    static BigDecimal price(JsonObject g, String ids) {
        JsonObject k = sku(g, ids);
        return k == null ? dec(g, "price") : dec(k, "price");
    }

    static int stock(JsonObject g, String ids) {
        JsonObject k = sku(g, ids);
        return k == null ? n(g, "stock") : n(k, "stock");
    }

    static void addStock(JsonObject g, String ids, int delta) {
        JsonObject k = sku(g, ids);
        if (k != null) k.addProperty("stock", String.valueOf(n(k, "stock") + delta));
        g.addProperty("stock", String.valueOf(Math.max(0, n(g, "stock") + delta)));
    }

    /** "白色 300mm" for the chosen attribute values. */
    static String attrDesc(JsonObject g, String ids) {
        if (ids == null || ids.isEmpty() || !g.has("attrs")) return "";
        List<String> want = Arrays.asList(ids.replace(',', '|').split("\\|"));
        StringBuilder sb = new StringBuilder();
        for (JsonObject a : rows(g.getAsJsonArray("attrs"))) {
            for (JsonObject v : rows(a.getAsJsonArray("attr_values"))) {
                if (want.contains(s(v, "goods_attr_id"))) sb.append(sb.length() > 0 ? " " : "").append(s(v, "attr_value"));
            }
        }
        return sb.toString();
    }

    String region(String id) {
        return s(find("regions", "region_id", id), "region_name");
    }

    // ---------------------------------------------------------------- coupons

    static String condition(JsonObject c) {
        BigDecimal min = dec(c, "use_condition");
        return min.signum() > 0 ? "满" + min.stripTrailingZeros().toPlainString() + "元可用" : "无门槛";
    }

    boolean couponUsable(JsonObject mc, String shopId, BigDecimal amount) {
        JsonObject c = find("coupons", "cpn_id", s(mc, "cpn_id"));
        return c != null && !"1".equals(s(mc, "used")) && (s(c, "shop_id").equals("0") || s(c, "shop_id").equals(shopId))
                && l(c, "start") <= now() && now() <= l(c, "end") && dec(c, "use_condition").compareTo(amount) <= 0;
    }

    /** MyCouponBean. */
    JsonObject couponJson(JsonObject mc, boolean usable) {
        JsonObject c = find("coupons", "cpn_id", s(mc, "cpn_id"));
        return o("m_cpn_id", s(mc, "m_cpn_id"), "shop_id", s(c, "shop_id"), "unique_code", s(c, "unique_code"),
                "face_value", dec(c, "face_value"), "use_condition", dec(c, "use_condition"),
                "coupon_condition", condition(c), "coupon_name", s(c, "name"),
                "effective_date", date(l(c, "start"), "yyyy.MM.dd"), "invalid_date", date(l(c, "end"), "yyyy.MM.dd"),
                "isUsable", usable);
    }

    // ---------------------------------------------------------------- orders

    static String statusName(JsonObject o) {
        switch (s(o, "refund_status")) {
            case "1": return "退款申请中";
            case "2": return "已退款";
            case "3": return "退款被拒绝";
            default:
        }
        switch (s(o, "status")) {
            case "1": return "待付款";
            case "2": return "待接单";
            case "3": return "待发货";
            case "4": return "配送中";
            case "5": return "1".equals(s(o, "is_comm")) ? "已完成" : "待评价";
            case "7": return "已取消";
            default: return "";
        }
    }

    /** List filter: "-1"/"" all, "7" cancelled or after-sale, otherwise the status itself. */
    static boolean statusMatch(JsonObject o, String status) {
        if (status.isEmpty() || status.equals("-1")) return true;
        if (status.equals("7")) return s(o, "status").equals("7") || !s(o, "refund_status").isEmpty();
        return s(o, "status").equals(status);
    }

    List<JsonObject> orderGoods(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : rows(arr(o, "items"))) {
            out.add(o("order_goods_id", s(it, "order_goods_id"), "goods_id", s(it, "goods_id"), "goods_name", s(it, "goods_name"),
                    "cover_path", url(s(it, "cover")), "goods_attr_desc", s(it, "goods_attr_desc"), "price", dec(it, "price"),
                    "quantity", s(it, "quantity"), "is_comm", "1".equals(s(it, "is_comm")) ? "1" : "0"));
        }
        return out;
    }

    /** OrderListBean.ListBean. */
    JsonObject orderItem(JsonObject o) {
        return o("order_id", s(o, "order_id"), "order_sn", s(o, "order_sn"), "order_master_id", s(o, "order_master_id"),
                "shop_id", s(o, "shop_id"), "shop_name", shopName(s(o, "shop_id")), "status", s(o, "status"),
                "status_name", statusName(o), "goods_amounts", dec(o, "goods_amounts"), "coupon_amounts", dec(o, "coupon_amounts"),
                "pay_amounts", dec(o, "pay_amounts"), "refund_status", s(o, "refund_status"), "order_refund_id", s(o, "order_refund_id"),
                "shop_attitude", s(o, "shop_attitude"), "is_comm", "1".equals(s(o, "is_comm")) ? "1" : "0",
                "create_time", time(l(o, "time")), "goods_list", orderGoods(o));
    }

    /** OrderDetailBean. */
    JsonObject orderDetail(JsonObject o) {
        JsonObject d = orderItem(o);
        JsonObject buyer = member(s(o, "m_id"));
        JsonObject shop = find("shops", "shop_id", s(o, "shop_id"));
        StringBuilder html = new StringBuilder("<div>");
        for (JsonObject it : rows(arr(o, "items"))) html.append("<img style=\"width:100%\" src=\"").append(url(s(it, "cover"))).append("\"/>");
        for (String k : List.of("contacts", "mobile", "province_name", "city_name", "district_name", "address", "remark",
                "payment_name", "refund_reason", "refuse_refund_reason")) d.addProperty(k, s(o, k));
        d.addProperty("refund_amounts", money(dec(o, "refund_amounts")));
        d.addProperty("member_name", s(buyer, "nickname"));
        d.addProperty("member_mobile", s(buyer, "account"));
        d.addProperty("shop_mobile", s(shop, "shop_mobile"));
        d.addProperty("pictures", html.append("</div>").toString());
        return d;
    }
}
