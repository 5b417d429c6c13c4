/*
 * Holds a member's profile as plain string fields. Numeric-looking values such as level and
 * balance are never parsed here, and each is_ flag is a String rather than a boolean. Every field
 * has a getter, but only is_bond and is_pay_pass have setters, so code can change those two flags
 * on an existing object while the rest can only be read.
 */
package com.milatec.ceramshop.config;

/**
 * 会员信息，来自 Passport/login 与 Center/getInfo
 */
public class User {

    private String m_id;
    private String account;
    private String account_format;
    private String nickname;
    private String avatar_path;
    private String level;
    private String balance;
    private String shop_id;
    /**
     * "1" when the member has moved in as a shop.
     */
    private String is_movein;
    /**
     * Like is_movein, this flag is a String and is never converted here. An unset value stays
     * null, so comparisons are safest with the constant on the left.
     */
    private String is_bond;
    private String is_pay_pass;
    private String is_bind;
    private String status;
    private String errCode;

    public String getM_id() {
        return m_id;
    }

    public String getAccount() {
        return account;
    }

    public String getAccount_format() {
        return account_format;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getLevel() {
        return level;
    }

    public String getBalance() {
        return balance;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getIs_movein() {
        return is_movein;
    }

    public String getIs_bond() {
        return is_bond;
    }

    public void setIs_bond(String is_bond) {
        this.is_bond = is_bond;
    }

    public String getIs_pay_pass() {
        return is_pay_pass;
    }

    public void setIs_pay_pass(String is_pay_pass) {
        this.is_pay_pass = is_pay_pass;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public String getStatus() {
        return status;
    }

    public String getErrCode() {
        return errCode;
    }
}
