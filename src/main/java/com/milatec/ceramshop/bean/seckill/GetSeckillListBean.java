/*
 * Holds the flash-sale sessions as a list, each with a time window, a status with its message, a
 * title and a selected flag.
 */
package com.milatec.ceramshop.bean.seckill;

import java.util.List;

/**
 * Seckill/getSeckillList 秒杀场次
 */
public class GetSeckillListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个场次；selected 由客户端设置
     */
    public static class ListBean {
        /**
         * start_time and end_time are strings in whatever format arrives; nothing here parses or
         * orders them.
         */
        private String end_time;
        private String seckill_list_id;
        private String start_time;
        private String status;
        private String status_msg;
        private String title;
        /**
         * Defaults to false; keeping one session selected means clearing the others, since nothing
         * here enforces a single choice.
         */
        private boolean selected;

        public String getEnd_time() {
            return end_time;
        }

        public String getSeckill_list_id() {
            return seckill_list_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_msg() {
            return status_msg;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
