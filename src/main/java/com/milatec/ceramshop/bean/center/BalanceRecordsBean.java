/*
 * Wraps a list of balance-change records. Each record holds a sign, an amount, a creation time and
 * a trend name, all as Strings with no parsing or validation here.
 */
package com.milatec.ceramshop.bean.center;

import java.util.List;

public class BalanceRecordsBean {

    /**
     * Has no initializer, so it stays null until set, and callers must check it before iterating.
     */
    private List<BalanceRecordItemBean> list;

    public List<BalanceRecordItemBean> getList() {
        return list;
    }

    public void setList(List<BalanceRecordItemBean> list) {
        this.list = list;
    }

    /**
     * One balance record. It is nested and static, so it can be created without an outer instance.
     */
    public static class BalanceRecordItemBean {
        private String symbol;//+ –
        private String amounts;
        private String create_time;
        private String trend_name;

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getAmounts() {
            return amounts;
        }

        public void setAmounts(String amounts) {
            this.amounts = amounts;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTrend_name() {
            return trend_name;
        }

        public void setTrend_name(String trend_name) {
            this.trend_name = trend_name;
        }
    }
}
