/*
 * Holds withdrawal records as a list of items, each with amount, creation time, status and title
 * kept as raw text.
 */
package com.milatec.ceramshop.bean.center;

import java.util.List;

/**
 * Center/withdrawRecords 提现记录
 */
public class WithdrawRecordsBean {
    private List<WithdrawRecordItemBean> list;

    public List<WithdrawRecordItemBean> getList() {
        return list;
    }

    /**
     * 一条提现记录
     */
    public static class WithdrawRecordItemBean {
        /**
         * amounts and create_time stay unparsed text, so sorting either as strings can differ from
         * numeric or time order.
         */
        private String amounts;
        private String create_time;
        private String status;
        private String title;

        public String getAmounts() {
            return amounts;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}
