/*
 * Holds selectable reasons, each with a reason_id, its text and a selected flag.
 */
package com.milatec.ceramshop.bean.system;

import java.util.List;

/**
 * System/getReason 取消或退款原因
 */
public class GetReasonBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个原因；selected 由客户端设置
     */
    public static class ListBean {
        private String reason;
        private String reason_id;
        /**
         * Starts false; nothing here limits how many reasons are selected, so a single choice
         * needs the caller to clear the rest.
         */
        private boolean selected;

        public String getReason() {
            return reason;
        }

        public String getReason_id() {
            return reason_id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
