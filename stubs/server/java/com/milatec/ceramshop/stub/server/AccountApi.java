/*
 * Answers the account-side requests by path: register fills the map with handlers that each take a
 * Req, look up the calling member and rows in the shared Store tables, throw Fail with a
 * user-facing message on bad input, set r.msg and return the JSON data. SMS codes live in st.codes
 * per phone number with a ten-minute deadline; checkCode uses a code up, while matchCode only
 * checks it, so modifyAccount can check the old number's code before using up the new number's
 * code and then the old one. Withdrawals debit the balance together with the configured fee rate.
 */
package com.milatec.ceramshop.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Verify/*, Passport/* and Center/*: codes, login, register, the member's account, wallet and addresses. */
final class AccountApi extends Kit {

    private static final Set<String> KNOWN_ONLY = Set.of("login", "find_pass", "modify_mobile", "set_pay_pass");
    private final SecureRandom random = new SecureRandom();

    AccountApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, H> m) {
        m.put("Verify/getVerify", this::getVerify);
        m.put("Passport/login", this::login);
        m.put("Passport/register", this::signUp);
        m.put("Passport/findPass", this::findPass);
        m.put("Passport/confirmMoveIn", this::confirmMoveIn);
        m.put("Center/getInfo", this::getInfo);
        m.put("Center/counts", this::counts);
        m.put("Center/getCode", r -> o("codeUrl", url("qr_" + s(member(r), "m_id"))));
        m.put("Center/recommend", r -> {
            JsonObject mem = member(r);
            return o("content", String.format(st.config.get("recommend_text").getAsString(), s(mem, "account")),
                    "picture", url("invite_" + s(mem, "m_id")));
        });
        m.put("Center/modifyAccount", this::modifyAccount);
        m.put("Center/modifyPassword", this::modifyPassword);
        m.put("Center/modifyPayPass", this::modifyPayPass);
        m.put("Center/myAccount", r -> {
            String mId = s(member(r), "m_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : where("accounts", a -> mId.equals(s(a, "m_id")))) list.add(accountJson(a));
            return listOf(list);
        });
        m.put("Center/retCard", r -> bankJson(bank(r.s("account_number"))));
        m.put("Center/bindAccount", this::bindAccount);
        m.put("Center/unbindAccount", r -> {
            String mId = s(member(r), "m_id");
            JsonObject a = find("accounts", "account_id", r.s("account_id"));
            if (a == null || !mId.equals(s(a, "m_id"))) throw new Fail("银行卡不存在");
            t("accounts").remove(a);
            r.msg = "解绑成功";
            return null;
        });
        m.put("Center/withdrawPage", r -> {
            JsonObject mem = member(r);
            BigDecimal fee = dec(r.s("amounts")).multiply(feeRate());
            // the most that can be withdrawn with its fee still covered by the balance
            BigDecimal max = dec(mem, "balance").max(BigDecimal.ZERO).divide(BigDecimal.ONE.add(feeRate()), 2, RoundingMode.DOWN);
            return o("amounts", max, "prop", money(max), "fee", money(fee));
        });
        m.put("Center/withdraw", this::withdraw);
        m.put("Center/withdrawRecords", r -> {
            String mId = s(member(r), "m_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : newestFirst(where("withdrawals", w -> mId.equals(s(w, "m_id"))))) {
                list.add(o("title", s(w, "title"), "amounts", dec(w, "amounts"), "create_time", time(l(w, "time")), "status", s(w, "status")));
            }
            return listOf(page(list, r));
        });
        m.put("Center/balanceRecords", r -> {
            String mId = s(member(r), "m_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : newestFirst(where("balance_records", b -> mId.equals(s(b, "m_id"))))) {
                list.add(o("symbol", s(b, "symbol"), "amounts", dec(b, "amounts"), "trend_name", s(b, "trend_name"), "create_time", time(l(b, "time"))));
            }
            return listOf(page(list, r));
        });
        m.put("Center/myCoupons", r -> {
            String mId = s(member(r), "m_id");
            List<JsonObject> on = new ArrayList<>(), off = new ArrayList<>();
            for (JsonObject mc : where("member_coupons", c -> mId.equals(s(c, "m_id")))) {
                String shopId = s(find("coupons", "cpn_id", s(mc, "cpn_id")), "shop_id");
                boolean usable = couponUsable(mc, shopId, BigDecimal.valueOf(Long.MAX_VALUE));
                (usable ? on : off).add(couponJson(mc, usable));
            }
            return o("available_coupons", on, "unavailable_coupons", off);
        });
        m.put("Center/receiveCoupon", this::receiveCoupon);
        m.put("Center/addressList", r -> {
            String mId = s(member(r), "m_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : where("addresses", a -> mId.equals(s(a, "m_id")))) list.add(addressJson(a));
            return listOf(page(list, r));
        });
        m.put("Center/addAddress", this::addAddress);
        m.put("Center/delAddress", r -> {
            String mId = s(member(r), "m_id");
            JsonObject a = find("addresses", "adr_id", r.s("adr_id"));
            if (a == null || !mId.equals(s(a, "m_id"))) throw new Fail("地址不存在");
            t("addresses").remove(a);
            r.msg = "删除成功";
            return null;
        });
    }

    // ---------------------------------------------------------------- codes and passport

    private JsonElement getVerify(Req r) {
        String account = r.s("account"), purpose = r.s("unique_code");
        if (!mobileOk(account)) throw new Fail("请输入正确的手机号");
        JsonObject m = find("members", "account", account);
        if ("register".equals(purpose) && m != null) throw new Fail("该手机号已注册");
        if (KNOWN_ONLY.contains(purpose) && m == null) throw new Fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        st.codes.put(account, new String[]{code, purpose, String.valueOf(now() + 10 * 60000L)});
        st.sent.put(account, code);
        System.out.println("[stub-server SMS] " + account + " 验证码 " + code + " (" + purpose + ")");
        r.msg = "验证码已发送";
        return null;
    }

    /** Checks and uses up the code last sent to the account. */
    private void checkCode(String account, String code) {
        matchCode(account, code);
        st.codes.remove(account);
    }

    /** Checks the code last sent to the account, using it up only once it has expired. */
    private void matchCode(String account, String code) {
        String[] c = st.codes.get(account);
        need(code, "请输入验证码");
        if (c == null) throw new Fail("请先获取验证码");
        if (!c[0].equals(code)) throw new Fail("验证码错误");
        if (now() <= Long.parseLong(c[2])) return;
        st.codes.remove(account);
        throw new Fail("验证码已过期，请重新获取");
    }

    private static void checkPassword(String password, String repeat) {
        if (password.length() < 6 || password.length() > 20) throw new Fail("密码须为6-20位");
        if (repeat != null && !password.equals(repeat)) throw new Fail("两次输入的密码不一致");
    }

    private JsonElement login(Req r) {
        if (!r.s("openid").isEmpty()) {
            JsonObject m = find("members", "openid", r.s("openid"));
            if (m == null) {
                r.msg = "请先绑定手机号";
                return o("is_bind", "0");
            }
            r.msg = "登录成功";
            return userJson(m);
        }
        String account = need(r.s("account"), "请输入手机号");
        JsonObject m = find("members", "account", account);
        if (m == null) throw new Fail("该账号未注册");
        if ("0".equals(s(m, "status"))) throw new Fail("该账号已被禁用");
        if ("2".equals(r.s("login_way"))) checkCode(account, r.s("verify"));
        else if (!s(m, "password").equals(need(r.p.get("password"), "请输入密码"))) throw new Fail("账号或密码错误");
        r.msg = "登录成功";
        return userJson(m);
    }

    private JsonElement signUp(Req r) {
        String mobile = r.s("account");
        if (!mobileOk(mobile)) throw new Fail("请输入正确的手机号");
        if (find("members", "account", mobile) != null) throw new Fail("该手机号已注册");
        String password = r.p.getOrDefault("password", "");
        checkPassword(password, r.p.getOrDefault("re_password", ""));
        checkCode(mobile, r.s("verify"));
        JsonObject m = o("m_id", st.next("members", "m_id"), "account", mobile, "password", password, "pay_pass", "",
                "nickname", "用户" + mobile.substring(7), "avatar", "avatar_new", "level", "普通会员", "balance", "0.00",
                "shop_id", "0", "is_movein", "0", "is_bond", "0", "status", "1");
        t("members").add(m);
        notice(s(m, "m_id"), "注册成功", "欢迎加入陶瓷商城，新人可在领券中心领取优惠券。", "0", "");
        r.msg = "注册成功";
        return userJson(m);
    }

    private JsonElement findPass(Req r) {
        String account = r.s("account");
        JsonObject m = find("members", "account", need(account, "请输入手机号"), "该手机号未注册");
        String password = r.p.getOrDefault("password", "");
        checkPassword(password, r.p.getOrDefault("re_password", ""));
        checkCode(account, r.s("verify"));
        m.addProperty("password", password);
        r.msg = "密码已重置，请重新登录";
        return null;
    }

    private JsonElement confirmMoveIn(Req r) {
        JsonObject m = member(r);
        if ("1".equals(s(m, "is_movein"))) throw new Fail("您已入驻，无需重复申请");
        String code = need(r.s("code"), "请输入邀请码");
        boolean known = false;
        for (JsonElement c : st.config.getAsJsonArray("invitation_codes")) known |= c.getAsString().equalsIgnoreCase(code);
        if (!known) throw new Fail("邀请码无效");
        String no = "MI" + date(now(), "yyyyMMddHHmmss") + s(m, "m_id");
        t("moveins").add(o("code", no, "m_id", s(m, "m_id"), "invitation", code,
                "pay_amounts", st.config.get("movein_price").getAsString(), "payment", "", "paid", "0"));
        r.msg = "请支付入驻费用";
        return o("code", no, "pay_amounts", dec(st.config.get("movein_price").getAsString()));
    }

    // ---------------------------------------------------------------- center

    private JsonElement getInfo(Req r) {
        JsonObject m = member(r.s("m_id"));
        if (m == null || "0".equals(s(m, "status"))) throw new Fail("登录已失效，请重新登录", o("status", "0", "errCode", "130223"));
        return userJson(m);
    }

    private JsonElement counts(Req r) {
        JsonObject m = member(r);
        String mId = s(m, "m_id"), shopId = s(m, "shop_id");
        int[] c = new int[7];
        for (JsonObject o : t("orders")) {
            boolean mine = mId.equals(s(o, "m_id")), shops = !shopId.isEmpty() && shopId.equals(s(o, "shop_id"));
            String status = s(o, "status");
            boolean serving = "1".equals(s(o, "refund_status"));
            if (mine) {
                if (status.equals("1")) c[0]++;
                if (status.equals("3")) c[1]++;
                if (status.equals("4")) c[2]++;
                if (serving) c[3]++;
            }
            if (shops) {
                if (status.equals("3")) c[4]++;
                if (status.equals("4")) c[5]++;
                if (serving) c[6]++;
            }
        }
        return o("mforpay", c[0], "mfordel", c[1], "mforsign", c[2], "mserv", c[3], "sfordel", c[4], "sforsign", c[5], "sserv", c[6]);
    }

    private JsonElement modifyAccount(Req r) {
        JsonObject m = member(r);
        if (!s(m, "account").equals(r.s("account"))) throw new Fail("原手机号不正确");
        String fresh = r.s("new_account");
        if (!mobileOk(fresh)) throw new Fail("请输入正确的新手机号");
        if (find("members", "account", fresh) != null) throw new Fail("该手机号已被使用");
        matchCode(s(m, "account"), r.s("verify"));
        checkCode(fresh, r.s("new_verify"));
        checkCode(s(m, "account"), r.s("verify"));
        m.addProperty("account", fresh);
        r.msg = "手机号已更换";
        return null;
    }

    private JsonElement modifyPassword(Req r) {
        JsonObject m = member(r);
        if (!s(m, "password").equals(r.p.getOrDefault("password", ""))) throw new Fail("原密码错误");
        String fresh = r.p.getOrDefault("new_password", "");
        checkPassword(fresh, r.p.getOrDefault("re_new_password", ""));
        m.addProperty("password", fresh);
        r.msg = "密码修改成功";
        return null;
    }

    private JsonElement modifyPayPass(Req r) {
        JsonObject m = member(r);
        if (!s(m, "account").equals(r.s("account"))) throw new Fail("手机号不正确");
        String pass = r.s("pay_pass");
        if (!pass.matches("\\d{6}")) throw new Fail("支付密码须为6位数字");
        if (!pass.equals(r.s("re_pay_pass"))) throw new Fail("两次输入的支付密码不一致");
        checkCode(s(m, "account"), r.s("verify"));
        m.addProperty("pay_pass", pass);
        r.msg = "支付密码设置成功";
        return null;
    }

    private JsonObject bank(String number) {
        if (!number.matches("\\d{12,19}")) throw new Fail("请输入正确的银行卡号");
        for (JsonObject b : t("banks")) if (number.startsWith(s(b, "prefix"))) return b;
        throw new Fail("暂不支持该银行的卡");
    }

    private JsonObject bankJson(JsonObject b) {
        return o("agency_name", s(b, "agency_name"), "agency_short", s(b, "agency_short"), "agency_logo", url("bank_" + s(b, "agency_short")));
    }

    private JsonObject accountJson(JsonObject a) {
        JsonObject b = bank(s(a, "account_number"));
        JsonObject j = bankJson(b);
        j.addProperty("account_id", s(a, "account_id"));
        j.addProperty("account_number", s(a, "account_number"));
        j.addProperty("open_name", s(a, "open_name"));
        return j;
    }

    private JsonElement bindAccount(Req r) {
        String mId = s(member(r), "m_id");
        String name = need(r.s("open_name"), "请输入开户人姓名"), number = r.s("account_number").replace(" ", "");
        JsonObject b = bank(number);
        if (!mobileOk(r.s("phone"))) throw new Fail("请输入正确的预留手机号");
        if (!where("accounts", a -> mId.equals(s(a, "m_id")) && number.equals(s(a, "account_number"))).isEmpty()) throw new Fail("该银行卡已绑定");
        t("accounts").add(o("account_id", st.next("accounts", "account_id"), "m_id", mId, "open_name", name,
                "phone", r.s("phone"), "account_number", number, "agency_short", s(b, "agency_short")));
        r.msg = "绑定成功";
        return null;
    }

    private BigDecimal feeRate() {
        return new BigDecimal(st.config.get("withdraw_fee_rate").getAsString());
    }

    private JsonElement withdraw(Req r) {
        JsonObject m = member(r);
        if (s(m, "pay_pass").isEmpty()) throw new Fail("请先设置支付密码");
        if (!s(m, "pay_pass").equals(r.s("paypass"))) throw new Fail("支付密码错误");
        JsonObject a = find("accounts", "account_id", r.s("account_id"));
        if (a == null || !s(m, "m_id").equals(s(a, "m_id"))) throw new Fail("请选择提现银行卡");
        BigDecimal amounts = dec(r.s("amounts"));
        if (amounts.signum() <= 0) throw new Fail("请输入正确的提现金额");
        BigDecimal fee = amounts.multiply(feeRate());
        if (amounts.add(fee).compareTo(dec(m, "balance")) > 0) throw new Fail("余额不足（含手续费￥" + money(fee) + "）");
        balance(m, amounts.add(fee).negate(), "提现");
        String tail = s(a, "account_number").substring(s(a, "account_number").length() - 4);
        t("withdrawals").add(o("m_id", s(m, "m_id"), "title", "提现到" + s(bank(s(a, "account_number")), "agency_name") + "(" + tail + ")",
                "amounts", money(amounts), "fee", money(fee), "status", "0", "time", now()));
        r.msg = "提现申请已提交，请等待审核";
        return null;
    }

    private JsonElement receiveCoupon(Req r) {
        JsonObject m = member(r);
        JsonObject c = find("coupons", "unique_code", need(r.s("unique_code"), "优惠券不存在"), "优惠券不存在");
        if (now() > l(c, "end")) throw new Fail("优惠券已过期");
        for (JsonObject mc : t("member_coupons")) {
            if (s(m, "m_id").equals(s(mc, "m_id")) && s(c, "cpn_id").equals(s(mc, "cpn_id"))) throw new Fail("您已领取过该优惠券");
        }
        if (n(c, "received") >= n(c, "total")) throw new Fail("优惠券已领完");
        c.addProperty("received", String.valueOf(n(c, "received") + 1));
        t("member_coupons").add(o("m_cpn_id", st.next("member_coupons", "m_cpn_id"), "m_id", s(m, "m_id"), "cpn_id", s(c, "cpn_id"), "used", "0"));
        r.msg = "领取成功";
        return null;
    }

    private JsonElement addAddress(Req r) {
        String mId = s(member(r), "m_id");
        String contacts = need(r.s("contacts"), "请输入联系人");
        if (!mobileOk(r.s("mobile"))) throw new Fail("请输入正确的手机号");
        JsonObject d = find("regions", "region_id", r.s("district_id"));
        JsonObject c = find("regions", "region_id", r.s("city_id"));
        if (d == null || c == null || !s(d, "parent_id").equals(s(c, "region_id")) || !s(c, "parent_id").equals(r.s("province_id"))) {
            throw new Fail("请选择所在地区");
        }
        JsonObject a = o("adr_id", st.next("addresses", "adr_id"), "m_id", mId, "contacts", contacts, "mobile", r.s("mobile"),
                "province_id", r.s("province_id"), "city_id", r.s("city_id"), "district_id", r.s("district_id"),
                "address", need(r.s("address"), "请输入详细地址"));
        t("addresses").add(0, a);
        r.msg = "添加成功";
        return addressJson(a);
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject x) -> l(x, "time")).reversed());
        return rows;
    }
}
