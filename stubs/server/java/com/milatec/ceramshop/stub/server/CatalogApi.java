package com.milatec.ceramshop.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Index/*, Goods/*, Seckill/*, System/*, HomeMessage/*, Shop/* and the member's collections and comments. */
final class CatalogApi extends Kit {

    CatalogApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, H> m) {
        m.put("Index/index", r -> o("adverts", adverts("index"), "adverts2", adverts("index2"), "navs", navs(),
                "sections", sections(), "recommends", recommends()));
        m.put("Index/getLoadingAdvert", r -> {
            List<JsonObject> ads = adverts("loading");
            return o("adverts", ads.isEmpty() ? JsonNull.INSTANCE : ads.get(0));
        });
        m.put("Index/couponCenter", this::couponCenter);
        m.put("Goods/goodsList", this::goodsList);
        m.put("Goods/getSortScreen", r -> o("sort", st.config.get("sorts")));
        m.put("Goods/getScreenShopList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject sh : t("shops")) list.add(o("s_id", s(sh, "shop_id"), "shop_name", s(sh, "shop_name")));
            return o("shop_list", list);
        });
        m.put("Goods/getGoodsScreen", this::goodsScreen);
        m.put("Goods/getGoodsCateNameByID", r -> o("cateName", s(find("cates", "goods_cate_id", r.s("goods_cate_id"), "分类不存在"), "name")));
        m.put("Goods/goodsCategoryList", this::categories);
        m.put("Goods/goodsDetail", this::goodsDetail);
        m.put("Goods/goodsComments", r -> {
            String id = r.s("goods_id");
            return listOf(page(comments(c -> id.equals(s(c, "goods_id"))), r));
        });
        m.put("Goods/doCollect", this::doCollect);
        m.put("Goods/getSku", this::getSku);
        m.put("Goods/delete", this::delete);
        m.put("Goods/setonsale", this::setOnSale);
        m.put("Goods/update", this::update);
        m.put("Goods/updatePage", this::updatePage);
        m.put("Goods/getSn", r -> o("sn", newSn()));
        m.put("Goods/getShareTxt", r -> {
            StringBuilder sb = new StringBuilder("【货号").append(r.s("sn")).append("】");
            if (!r.s("len").isEmpty()) sb.append("规格").append(r.s("len")).append("×").append(r.s("wid")).append("×").append(r.s("hei")).append("厘米；");
            for (Map.Entry<String, String> e : parseStyle(r.s("style")).entrySet()) sb.append(e.getKey()).append("：").append(e.getValue()).append("；");
            return o("txt", sb.append("品质保证，欢迎咨询选购！").toString());
        });
        m.put("Goods/getGoodsName", r -> {
            JsonObject c = find("cates", "goods_cate_id", r.s("goods_cate_id"), "请先选择商品分类");
            return o("txt", date(now(), "yyyy") + "新款 " + s(c, "name"));
        });
        m.put("Goods/deliver_time", r -> o("list", st.config.get("deliver_times")));
        m.put("Center/myCollGoods", r -> {
            String mId = s(member(r), "m_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : AccountApi.newestFirst(where("collections", c -> mId.equals(s(c, "m_id"))))) {
                JsonObject g = goods(s(c, "goods_id"));
                if (g != null) list.add(goodsItem(g));
            }
            return listOf(page(list, r));
        });
        m.put("Center/myComments", r -> {
            String mId = s(member(r), "m_id");
            return listOf(page(comments(c -> mId.equals(s(c, "m_id"))), r));
        });
        m.put("Center/shopCollect", r -> {
            String mId = s(member(r), "m_id"), shopId = s(shop(r), "shop_id");
            List<JsonObject> had = where("shop_collections", c -> mId.equals(s(c, "m_id")) && shopId.equals(s(c, "shop_id")));
            if (had.isEmpty()) t("shop_collections").add(o("m_id", mId, "shop_id", shopId, "time", now()));
            else t("shop_collections").removeAll(had);
            r.msg = had.isEmpty() ? "收藏成功" : "已取消收藏";
            return null;
        });
        m.put("Seckill/getSeckillList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : t("seckill_sessions")) list.add(session(s));
            return listOf(list);
        });
        m.put("Seckill/getSeckillGoods", r -> {
            String id = r.s("seckill_list_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject k : where("seckill_goods", k -> id.equals(s(k, "seckill_list_id")))) {
                JsonObject g = goods(s(k, "goods_id"));
                if (g == null) continue;
                list.add(o("seckill_goods_id", s(k, "seckill_goods_id"), "seckill_list_id", id, "goods_id", s(g, "goods_id"),
                        "goods_name", s(g, "goods_name"), "cover", url(cover(g)), "price", dec(g, "price"),
                        "seckill_price", dec(k, "seckill_price"), "number_limit", s(k, "number_limit"), "sales_num", s(k, "sales_num"),
                        "sales_msg", "限量" + s(k, "number_limit") + "件，已抢" + s(k, "sales_num") + "件"));
            }
            return listOf(page(list, r));
        });
        registerSystem(m);
        registerShop(m);
    }

    // ---------------------------------------------------------------- index

    List<JsonObject> adverts(String position) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : where("adverts", a -> position.equals(s(a, "position")))) {
            out.add(o("ad_id", s(a, "ad_id"), "title", s(a, "title"), "abs_url", url(s(a, "picture")),
                    "target_rule", s(a, "target_rule"), "param", s(a, "param")));
        }
        return out;
    }

    private List<JsonObject> navs() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : t("navs")) {
            out.add(o("name", s(n, "name"), "icon_path", url(s(n, "icon")), "target_rule", s(n, "target_rule"), "param", s(n, "param")));
        }
        return out;
    }

    /** Each section's slots show goods; a goods no longer on sale keeps its slot but leads nowhere. */
    private List<JsonObject> sections() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sec : t("sections")) {
            List<JsonObject> conf = new ArrayList<>();
            for (String id : strs(sec, "goods")) {
                JsonObject g = goods(id);
                boolean live = onSale(g);
                conf.add(o("cover_path", url(g == null ? "slot_" + id : cover(g)), "target_rule", live ? "3" : "", "param", live ? id : ""));
            }
            out.add(o("itemType", n(sec, "type"), "title", s(sec, "title"), "configure", conf));
        }
        return out;
    }

    private List<JsonObject> recommends() {
        List<JsonObject> list = where("goods", g -> onSale(g) && !"1".equals(s(g, "deleted")));
        list.sort(Comparator.comparingInt((JsonObject g) -> n(g, "sales")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list.subList(0, Math.min(10, list.size()))) out.add(goodsItem(g));
        return out;
    }

    private JsonElement couponCenter(Req r) {
        JsonObject mem = member(r.s("m_id"));
        String shopId = r.s("shop_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : t("coupons")) {
            if (now() > l(c, "end") || n(c, "received") >= n(c, "total")) continue;
            if (!shopId.isEmpty() && !shopId.equals(s(c, "shop_id"))) continue;
            boolean got = mem != null && !where("member_coupons", mc -> s(mem, "m_id").equals(s(mc, "m_id")) && s(c, "cpn_id").equals(s(mc, "cpn_id"))).isEmpty();
            list.add(o("cpn_id", s(c, "cpn_id"), "unique_code", s(c, "unique_code"), "name", s(c, "name"), "shop_id", s(c, "shop_id"),
                    "face_value", dec(c, "face_value"), "coupon_condition", condition(c), "is_receive", got ? "1" : "0",
                    "effective_date", date(l(c, "start"), "yyyy.MM.dd"), "invalid_date", date(l(c, "end"), "yyyy.MM.dd")));
        }
        return listOf(list);
    }

    // ---------------------------------------------------------------- goods lists

    private Set<String> cateSet(String id) {
        if (id.isEmpty()) return null;
        Set<String> out = new HashSet<>(Set.of(id));
        for (JsonObject c : where("cates", c -> id.equals(s(c, "parent_id")))) out.add(s(c, "goods_cate_id"));
        return out;
    }

    /** "款式:爆款,单位:片," as a map. */
    static Map<String, String> parseStyle(String style) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String part : style.split(",")) {
            int i = part.indexOf(':');
            if (i > 0 && i < part.length() - 1) out.put(part.substring(0, i).trim(), part.substring(i + 1).trim());
        }
        return out;
    }

    private JsonElement goodsList(Req r) {
        String shopId = r.s("shop_id"), kw = r.s("keywords"), onSaleFilter = r.s("is_on_sale");
        boolean own = "1".equals(r.s("is_mine"));
        if (own) shopId = s(shop(r), "shop_id");
        if (!kw.isEmpty()) {
            JsonObject k = find("keywords", "keywords", kw);
            if (k == null) t("keywords").add(k = o("keywords", kw, "count", "0"));
            k.addProperty("count", String.valueOf(n(k, "count") + 1));
        }
        Set<String> cates = cateSet(r.s("goods_cate_id"));
        Set<String> brands = new HashSet<>(strs(o("b", r.s("brand_id")), "b"));
        Map<String, String> style = parseStyle(r.s("style"));
        BigDecimal min = null, max = null;
        String range = r.s("price_range");
        if (!range.isEmpty()) {
            String[] ab = range.replaceAll("[^0-9.\\-]", "").split("-", -1);
            if (!ab[0].isEmpty()) min = dec(ab[0]);
            if (ab.length > 1 && !ab[1].isEmpty()) max = dec(ab[1]);
            if (range.contains("以下")) {
                max = min;
                min = null;
            }
        }
        if (!r.s("price_min").isEmpty()) min = dec(r.s("price_min"));
        if (!r.s("price_max").isEmpty()) max = dec(r.s("price_max"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : t("goods")) {
            if ("1".equals(s(g, "deleted")) || (!own && !onSale(g))) continue;
            if (!shopId.isEmpty() && !shopId.equals(s(g, "shop_id"))) continue;
            if (own && !onSaleFilter.isEmpty() && !onSaleFilter.equals(s(g, "is_on_sale"))) continue;
            if (cates != null && !cates.contains(s(g, "goods_cate_id"))) continue;
            if (!brands.isEmpty() && !brands.contains(s(g, "brand_id"))) continue;
            String brand = s(find("brands", "brand_id", s(g, "brand_id")), "brand_name");
            if (!kw.isEmpty() && !s(g, "goods_name").contains(kw) && !s(g, "goods_sn").contains(kw) && !brand.contains(kw)) continue;
            BigDecimal p = dec(g, "price");
            if ((min != null && p.compareTo(min) < 0) || (max != null && p.compareTo(max) > 0)) continue;
            JsonObject gs = g.getAsJsonObject("style");
            if (style.entrySet().stream().anyMatch(e -> !e.getValue().equals(s(gs, e.getKey())))) continue;
            list.add(g);
        }
        Comparator<JsonObject> order = switch (r.s("sort")) {
            case "2" -> Comparator.comparingInt((JsonObject g) -> n(g, "sales")).reversed();
            case "3" -> Comparator.comparing((JsonObject g) -> dec(g, "price"));
            case "4" -> Comparator.comparing((JsonObject g) -> dec(g, "price")).reversed();
            case "5" -> Comparator.comparingLong((JsonObject g) -> l(g, "goods_id")).reversed();
            default -> Comparator.comparingInt((JsonObject g) -> n(g, "sort")).thenComparing(Comparator.comparingInt((JsonObject g) -> n(g, "sales")).reversed());
        };
        list.sort(order);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : page(list, r)) out.add(goodsItem(g));
        return o("adverts", adverts("goods_list"), "list", out);
    }

    private String topOf(String cateId) {
        JsonObject c = cate(cateId);
        return c == null || "0".equals(s(c, "parent_id")) ? cateId : s(c, "parent_id");
    }

    /** Filter attributes of a category: those without "top" apply to all. */
    List<JsonObject> attrs(String cateId) {
        String top = topOf(cateId);
        return where("attrs", a -> !a.has("top") || cateId.isEmpty() || strs(a, "top").contains(top));
    }

    private JsonElement goodsScreen(Req r) {
        List<JsonObject> prices = new ArrayList<>();
        prices.add(o("key", 0, "name", "不限", "selected", true));
        int k = 1;
        for (JsonElement p : st.config.getAsJsonArray("price_ranges")) prices.add(o("key", k++, "name", p.getAsString(), "selected", false));
        List<JsonObject> styles = new ArrayList<>();
        for (JsonObject a : attrs(r.s("goods_cate_id"))) {
            List<JsonObject> values = new ArrayList<>();
            values.add(o("key", 0, "name", "不限", "selected", true));
            int i = 1;
            for (String v : strs(a, "filter_attr_values")) values.add(o("key", i++, "name", v, "selected", false));
            styles.add(o("title", s(a, "filter_attr_name"), "values", values));
        }
        return o("price_bet", prices, "style", styles);
    }

    private JsonObject cateJson(JsonObject c, JsonObject parent) {
        return o("goods_cate_id", s(c, "goods_cate_id"), "name", s(c, "name"), "parent_id", parent == null ? "0" : s(parent, "goods_cate_id"),
                "parent_name", s(parent, "name"), "cover_path", url("cate_" + s(c, "goods_cate_id")), "selected", false);
    }

    /** Second level of a first-level category, led by an entry standing for the whole parent. */
    private List<JsonObject> children(JsonObject top) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject all = cateJson(top, top);
        all.addProperty("name", "全部");
        out.add(all);
        for (JsonObject c : where("cates", c -> s(top, "goods_cate_id").equals(s(c, "parent_id")))) out.add(cateJson(c, top));
        return out;
    }

    private JsonElement categories(Req r) {
        String id = r.s("goods_cate_id");
        if (id.isEmpty()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject top : where("cates", c -> "0".equals(s(c, "parent_id")))) {
                JsonObject j = cateJson(top, null);
                j.add("_child", j(children(top)));
                list.add(j);
            }
            return o("list", list, "advert", JsonNull.INSTANCE);
        }
        JsonObject top = cate(topOf(s(find("cates", "goods_cate_id", id, "分类不存在"), "goods_cate_id")));
        List<JsonObject> ads = adverts("cate_" + s(top, "goods_cate_id"));
        return o("list", children(top), "advert", ads.isEmpty() ? JsonNull.INSTANCE : ads.get(0));
    }

    // ---------------------------------------------------------------- goods

    private JsonElement goodsDetail(Req r) {
        JsonObject g = goods(r.s("goods_id"));
        if (g == null) throw new Fail("商品不存在或已删除");
        JsonObject viewer = member(r.s("m_id"));
        if (!onSale(g) && (viewer == null || !s(viewer, "shop_id").equals(s(g, "shop_id")))) throw new Fail("该商品已下架");
        JsonObject shop = find("shops", "shop_id", s(g, "shop_id"));
        String brand = s(find("brands", "brand_id", s(g, "brand_id")), "brand_name");
        List<JsonObject> base = new ArrayList<>(List.of(o("key", "商品编号", "value", s(g, "goods_sn")), o("key", "品牌", "value", brand),
                o("key", "规格尺寸", "value", s(g, "length") + "×" + s(g, "width") + "×" + s(g, "height") + "mm"),
                o("key", "出货时间", "value", s(g, "deliver_time")), o("key", "库存", "value", String.valueOf(n(g, "stock")))));
        List<JsonObject> params = new ArrayList<>();
        JsonObject style = g.getAsJsonObject("style");
        if (style != null) for (String k : style.keySet()) params.add(o("key", k, "value", s(style, k)));
        StringBuilder desc = new StringBuilder("<p>").append(s(g, "desc")).append("</p>");
        for (String p : strs(g, "pictures")) desc.append("<img style=\"width:100%\" src=\"").append(url(p)).append("\"/>");
        boolean coll = viewer != null && !where("collections", c -> s(viewer, "m_id").equals(s(c, "m_id")) && s(g, "goods_id").equals(s(c, "goods_id"))).isEmpty();
        int quantity = where("goods", x -> s(g, "shop_id").equals(s(x, "shop_id")) && onSale(x) && !"1".equals(s(x, "deleted"))).size();
        return o("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"), "goods_sn", s(g, "goods_sn"), "price", dec(g, "price"),
                "market_price", dec(g, "market_price"), "stock", String.valueOf(n(g, "stock")), "sales", String.valueOf(n(g, "sales")),
                "is_on_sale", s(g, "is_on_sale"), "cover", url(cover(g)), "pictures", pictures(g, "pictures"), "goods_desc", desc.toString(),
                "base_msg", base, "goods_param", params, "is_coll", coll ? "1" : "0", "share_text", s(g, "share_text"),
                "shop_id", s(g, "shop_id"), "shop_mobile", s(shop, "shop_mobile"), "attrs", g.has("attrs") ? g.get("attrs") : new JsonArray(),
                "shop_info", o("shop_id", s(shop, "shop_id"), "shop_name", s(shop, "shop_name"), "cover_path", url(s(shop, "cover")),
                        "goods_quantity", String.valueOf(quantity)));
    }

    /** CommodityEvaluateBean, newest first. */
    private List<JsonObject> comments(java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : AccountApi.newestFirst(where("comments", which))) {
            JsonObject who = member(s(c, "m_id"));
            out.add(o("comment_id", s(c, "comment_id"), "goods_id", s(c, "goods_id"), "nickname", s(who, "nickname"),
                    "avatar_path", url(s(who, "avatar")), "content", s(c, "content"), "level", s(c, "level"),
                    "create_time", time(l(c, "time")), "pictures", pictures(c, "pictures")));
        }
        return out;
    }

    private JsonElement doCollect(Req r) {
        String mId = s(member(r), "m_id");
        JsonObject g = goods(r.s("goods_id"));
        if (g == null) throw new Fail("商品不存在");
        List<JsonObject> had = where("collections", c -> mId.equals(s(c, "m_id")) && s(g, "goods_id").equals(s(c, "goods_id")));
        if ("1".equals(r.s("is_coll"))) {
            t("collections").removeAll(had);
            r.msg = "已取消收藏";
        } else {
            if (had.isEmpty()) t("collections").add(o("m_id", mId, "goods_id", s(g, "goods_id"), "time", now()));
            r.msg = "收藏成功";
        }
        return null;
    }

    private JsonElement getSku(Req r) {
        JsonObject g = goods(r.s("goods_id"));
        if (g == null) throw new Fail("商品不存在");
        String ids = r.s("goods_attr_ids");
        JsonObject k = sku(g, ids);
        int stock = stock(g, ids);
        JsonObject out = o("cover_path", url(k != null && k.has("picture") ? s(k, "picture") : cover(g)), "price", price(g, ids),
                "market_price", k != null ? dec(k, "market_price") : dec(g, "market_price"), "goods_attr_desc", attrDesc(g, ids));
        JsonObject kill = null;
        for (JsonObject x : where("seckill_goods", x -> r.s("seckill_list_id").equals(s(x, "seckill_list_id")) && s(g, "goods_id").equals(s(x, "goods_id")))) kill = x;
        if ("2".equals(r.s("goods_activity_type")) && kill != null) {
            out.addProperty("seckill_price", money(dec(kill, "seckill_price")));
            stock = Math.min(stock, n(kill, "number_limit") - n(kill, "sales_num"));
        }
        JsonObject group = find("group_goods", "group_goods_id", r.s("group_goods_id"));
        if (group != null) out.addProperty("group_price", money(dec(group, "group_price")));
        out.addProperty("stock", String.valueOf(Math.max(0, stock)));
        return out;
    }

    private List<JsonObject> ownGoods(Req r) {
        String shopId = s(shop(r), "shop_id");
        List<JsonObject> out = new ArrayList<>();
        for (String id : strs(o("g", r.s("goods_id")), "g")) {
            JsonObject g = goods(id);
            if (g == null || !shopId.equals(s(g, "shop_id"))) throw new Fail("商品不存在");
            out.add(g);
        }
        if (out.isEmpty()) throw new Fail("请选择商品");
        return out;
    }

    private JsonElement delete(Req r) {
        for (JsonObject g : ownGoods(r)) {
            g.addProperty("deleted", "1");
            g.addProperty("is_on_sale", "0");
        }
        r.msg = "删除成功";
        return null;
    }

    private JsonElement setOnSale(Req r) {
        String status = r.s("status");
        if (!status.equals("0") && !status.equals("1")) throw new Fail("参数错误");
        for (JsonObject g : ownGoods(r)) g.addProperty("is_on_sale", status);
        r.msg = status.equals("1") ? "上架成功" : "下架成功";
        return null;
    }

    private String newSn() {
        String sn;
        do {
            sn = "TC" + date(now(), "yyMMdd") + st.next("goods_sn", "x");
        } while (find("goods", "goods_sn", sn) != null);
        return sn;
    }

    private JsonElement update(Req r) {
        JsonObject shop = shop(r);
        JsonObject owner = member(s(shop, "m_id"));
        String id = r.s("goods_id");
        JsonObject g = id.isEmpty() ? null : goods(id);
        if (!id.isEmpty() && (g == null || !s(shop, "shop_id").equals(s(g, "shop_id")))) throw new Fail("商品不存在");
        String name = need(r.s("goods_name"), "请输入商品名称");
        JsonObject c = find("cates", "goods_cate_id", need(r.s("goods_cate_id"), "请选择商品分类"), "请选择商品分类");
        List<String> pics = strs(o("p", r.s("pictures")), "p");
        if (pics.isEmpty()) throw new Fail("请上传商品图片");
        BigDecimal price = dec(r.s("price"));
        if (price.signum() <= 0) throw new Fail("请输入正确的批发价");
        if (!r.s("stock").matches("\\d+")) throw new Fail("请输入正确的库存");
        if ("1".equals(r.s("on_app")) && !"1".equals(s(owner, "is_bond"))) throw new Fail("缴纳保证金后才能在APP展示商品");
        String sn = r.s("goods_sn").isEmpty() ? newSn() : r.s("goods_sn");
        JsonObject dup = find("goods", "goods_sn", sn);
        if (dup != null && dup != g) throw new Fail("货号已存在");
        if (g == null) {
            g = o("goods_id", st.next("goods", "goods_id"), "shop_id", s(shop, "shop_id"), "sales", "0", "status", "1",
                    "market_price", money(price), "brand_id", "", "desc", name);
            t("goods").add(g);
        }
        JsonObject style = new JsonObject();
        parseStyle(r.s("style")).forEach(style::addProperty);
        g.add("style", style);
        g.add("pictures", j(pics));
        for (String k : List.of("goods_name", "length", "width", "height", "stock", "sort", "share_text", "deliver_time", "on_wechat", "on_app")) {
            g.addProperty(k, r.s(k));
        }
        g.addProperty("goods_name", name);
        g.addProperty("goods_sn", sn);
        g.addProperty("goods_cate_id", s(c, "goods_cate_id"));
        g.addProperty("price", money(price));
        g.addProperty("is_on_sale", "1".equals(r.s("is_on_sale")) ? "1" : "0");
        r.msg = id.isEmpty() ? "发布成功" : "修改成功";
        return o("goods_id", s(g, "goods_id"));
    }

    private JsonElement updatePage(Req r) {
        JsonObject g = ownGoods(r).get(0);
        JsonObject c = cate(s(g, "goods_cate_id"));
        JsonObject parent = cate(s(c, "parent_id"));
        JsonObject style = g.getAsJsonObject("style");
        List<JsonObject> styles = new ArrayList<>();
        for (JsonObject a : attrs(s(g, "goods_cate_id"))) {
            styles.add(o("name", s(a, "filter_attr_name"), "value", s(style, s(a, "filter_attr_name")), "allValue", a.get("filter_attr_values")));
        }
        return o("goods_id", s(g, "goods_id"), "goods_cate_id", s(g, "goods_cate_id"),
                "goods_cate_name", parent == null ? s(c, "name") : s(parent, "name") + "-" + s(c, "name"),
                "goods_name", s(g, "goods_name"), "goods_sn", s(g, "goods_sn"), "length", s(g, "length"), "width", s(g, "width"),
                "height", s(g, "height"), "price", dec(g, "price"), "stock", String.valueOf(n(g, "stock")), "sort", s(g, "sort"),
                "share_text", s(g, "share_text"), "deliver_time", s(g, "deliver_time"), "is_on_sale", s(g, "is_on_sale"),
                "on_app", s(g, "on_app"), "on_wechat", s(g, "on_wechat"), "pictures_array", pictures(g, "pictures"), "style", styles);
    }

    /** GetSeckillListBean.ListBean: today's session times; status 1 ended, 2 running, 3 to come. */
    JsonObject session(JsonObject s) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis() + n(s, "start_hour") * 3600000L, end = start + n(s, "hours") * 3600000L;
        String status = now() >= end ? "1" : now() >= start ? "2" : "3";
        return o("seckill_list_id", s(s, "seckill_list_id"), "title", s(s, "title"), "start_time", String.valueOf(start / 1000),
                "end_time", String.valueOf(end / 1000), "status", status,
                "status_msg", status.equals("1") ? "已结束" : status.equals("2") ? "抢购中" : "即将开始", "selected", false);
    }

    // ---------------------------------------------------------------- system and messages

    private void registerSystem(Map<String, H> m) {
        m.put("System/articleDetail", r -> {
            JsonObject a = find("articles", "flag", r.s("flag"), "文章不存在");
            return o("title", s(a, "title"), "content", s(a, "content"));
        });
        m.put("System/checkVersion", r -> st.config.get("version"));
        m.put("System/feedBack", r -> {
            t("feedback").add(o("content", need(r.s("content"), "请输入反馈内容"), "contact", r.s("contact"), "time", now()));
            r.msg = "感谢您的反馈";
            return null;
        });
        m.put("System/getBrand", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : t("brands")) list.add(o("brand_id", s(b, "brand_id"), "brand_name", s(b, "brand_name"), "selected", false));
            return listOf(list);
        });
        m.put("System/getFaqList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : t("faqs")) list.add(o("f_id", s(f, "f_id"), "question", s(f, "question")));
            return o("faqList", list);
        });
        m.put("System/getFaqDetail", r -> {
            JsonObject f = find("faqs", "f_id", r.s("f_id"), "问题不存在");
            return o("question", s(f, "question"), "answer", s(f, "answer"));
        });
        m.put("System/getKeywords", r -> {
            List<JsonObject> list = new ArrayList<>(t("keywords"));
            list.sort(Comparator.comparingInt((JsonObject k) -> n(k, "count")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : list.subList(0, Math.min(10, list.size()))) out.add(o("keywords", s(k, "keywords")));
            return listOf(out);
        });
        m.put("System/getReason", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : where("reasons", x -> r.s("type").equals(s(x, "type")))) {
                list.add(o("reason_id", s(x, "reason_id"), "reason", s(x, "reason"), "selected", false));
            }
            return listOf(list);
        });
        m.put("System/getRegion", r -> j(regions("0")));
        m.put("System/getServicePhone", r -> o("phone", st.config.get("service_phone")));
        m.put("System/loadImg", r -> o("img_path", url(need(r.s("img_id"), "图片不存在"))));
        m.put("System/upload", r -> {
            if (r.files.isEmpty()) throw new Fail("请选择要上传的图片");
            List<JsonObject> list = new ArrayList<>();
            for (byte[] b : r.files.values()) {
                String id = "u" + st.next("uploads", "x");
                st.uploads.put(id, b);
                list.add(o("id", id, "abs_url", url(id)));
            }
            r.msg = "上传成功";
            return listOf(list);
        });
        m.put("HomeMessage/msgList", r -> {
            String mId = s(member(r), "m_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : AccountApi.newestFirst(where("messages", x -> mId.equals(s(x, "m_id")) || "0".equals(s(x, "m_id"))))) {
                list.add(message(x, mId));
            }
            return listOf(page(list, r));
        });
        m.put("HomeMessage/msgDetail", r -> {
            String mId = s(member(r), "m_id");
            JsonObject x = find("messages", "home_msg_id", r.s("home_msg_id"));
            if (x == null || !(mId.equals(s(x, "m_id")) || "0".equals(s(x, "m_id")))) throw new Fail("消息不存在");
            if (!strs(x, "read_by").contains(mId)) arr(x, "read_by").add(mId);
            return message(x, mId);
        });
    }

    /** GetRegionBean tree: region_id, region_name, _child. */
    private List<JsonObject> regions(String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : where("regions", x -> parent.equals(s(x, "parent_id")))) {
            out.add(o("region_id", s(x, "region_id"), "region_name", s(x, "region_name"), "parent_id", parent,
                    "_child", regions(s(x, "region_id"))));
        }
        return out;
    }

    private JsonObject message(JsonObject x, String mId) {
        return o("home_msg_id", s(x, "home_msg_id"), "subject", s(x, "subject"), "content", s(x, "content"),
                "target_rule", s(x, "target_rule"), "param", s(x, "param"), "create_time", time(l(x, "time")),
                "is_read", strs(x, "read_by").contains(mId) ? "1" : "0");
    }

    // ---------------------------------------------------------------- shops

    private void registerShop(Map<String, H> m) {
        m.put("Shop/getAttrs", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : attrs(r.s("goods_cate_id"))) {
                list.add(o("filter_attr_name", s(a, "filter_attr_name"), "filter_attr_values", a.get("filter_attr_values")));
            }
            return o("attrs", list);
        });
        m.put("Shop/getData", r -> {
            JsonObject sh = shop(r);
            return o("shop_name", s(sh, "shop_name"), "cover", s(sh, "cover"), "contact", s(sh, "contact"), "shop_mobile", s(sh, "shop_mobile"),
                    "address", s(sh, "address"), "lat", s(sh, "lat"), "lng", s(sh, "lng"), "license", s(sh, "license"),
                    "env_ids", String.join(",", strs(sh, "env")), "id_card_positive", s(sh, "id_card_positive"),
                    "id_card_opposite", s(sh, "id_card_opposite"), "id_card_hold", s(sh, "id_card_hold"));
        });
        m.put("Shop/setData", r -> {
            JsonObject sh = shop(r);
            need(r.s("shop_name"), "请输入店铺名称");
            need(r.s("cover"), "请上传店铺头像");
            need(r.s("contact"), "请输入负责人");
            need(r.s("shop_mobile"), "请输入联系电话");
            need(r.s("address"), "请选择店铺地址");
            for (String k : List.of("shop_name", "cover", "contact", "shop_mobile", "address", "lat", "lng")) sh.addProperty(k, r.s(k));
            r.msg = "保存成功";
            return null;
        });
        m.put("Shop/setCard", r -> {
            JsonObject sh = shop(r);
            for (String k : List.of("id_card_positive", "id_card_opposite", "id_card_hold")) need(r.s(k), "请上传完整的身份证照片");
            for (String k : List.of("id_card_positive", "id_card_opposite", "id_card_hold")) sh.addProperty(k, r.s(k));
            r.msg = "保存成功";
            return null;
        });
        m.put("Shop/setLicense", r -> {
            shop(r).addProperty("license", need(r.s("license"), "请上传营业执照"));
            r.msg = "保存成功";
            return null;
        });
        m.put("Shop/setEnv", r -> {
            JsonObject sh = shop(r);
            List<String> env = strs(o("e", r.s("env_ids")), "e");
            if (env.isEmpty()) throw new Fail("请上传店铺环境图片");
            sh.add("env", j(env));
            r.msg = "保存成功";
            return null;
        });
        m.put("Shop/shopClick", r -> {
            JsonObject sh = shop(r);
            sh.addProperty("clicks", String.valueOf(n(sh, "clicks") + 1));
            return null;
        });
        m.put("Shop/shopAddressInfo", r -> {
            JsonObject sh = shop(r);
            JsonObject viewer = member(r.s("m_id"));
            boolean coll = viewer != null && !where("shop_collections", c -> s(viewer, "m_id").equals(s(c, "m_id")) && s(sh, "shop_id").equals(s(c, "shop_id"))).isEmpty();
            return o("announcement", s(sh, "announcement"), "is_coll", coll ? "1" : "0", "sales", String.valueOf(sales(sh)),
                    "shop_info", o("shop_id", s(sh, "shop_id"), "shop_name", s(sh, "shop_name"), "cover_path", url(s(sh, "cover")),
                            "shop_mobile", s(sh, "shop_mobile"), "glevel", s(sh, "glevel"), "slevel", s(sh, "slevel"), "env_arr", pictures(sh, "env"),
                            "address", o("province_name", region(s(sh, "province_id")), "city_name", region(s(sh, "city_id")),
                                    "district_name", region(s(sh, "district_id")), "address", s(sh, "address"))));
        });
        m.put("Shop/shopList", r -> {
            String kw = r.s("keywords");
            List<JsonObject> list = where("shops", sh -> kw.isEmpty() || s(sh, "shop_name").contains(kw));
            if ("2".equals(r.s("sort"))) list.sort(Comparator.comparingInt(this::sales).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : page(list, r)) {
                BigDecimal rate = dec(sh, "glevel").add(dec(sh, "slevel")).divide(BigDecimal.valueOf(2), 1, java.math.RoundingMode.HALF_UP);
                out.add(o("shop_id", s(sh, "shop_id"), "shop_name", s(sh, "shop_name"), "cover_path", url(s(sh, "cover")),
                        "praise_rate", rate.toPlainString(), "sales", String.valueOf(sales(sh))));
            }
            return listOf(out);
        });
    }

    /** Pieces sold by a shop: seeded sales plus those of its finished orders. */
    private int sales(JsonObject sh) {
        int n = n(sh, "sales");
        for (JsonObject o : where("orders", o -> s(sh, "shop_id").equals(s(o, "shop_id")) && "5".equals(s(o, "status")))) {
            for (JsonObject it : rows(arr(o, "items"))) n += n(it, "quantity");
        }
        return n;
    }
}
