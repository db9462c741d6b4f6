/*
 * Carries one page of messages as a list of items. Each item holds its id, type, link, title,
 * summary and time, plus the fault, appeal, bicycle and order identifiers it refers to. Every
 * field is a String with only a getter, so callers compare msg_type as text and parse msg_time
 * themselves. The list or any field is null when nothing set it.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

import java.util.List;

/**
 * A page of the user's messages.
 */
public class MessageBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String msg_id;
        /** "0": a web page (msg_link); "1": a fault report's outcome; otherwise an appeal's. */
        private String msg_type;
        private String msg_link;
        private String msg_title;
        private String msg_abstract;
        /** Seconds since the epoch. */
        private String msg_time;
        private String fault_id;
        private String appeal_id;
        private String bicycle_sn;
        private String order_sn;

        public String getMsg_id() {
            return msg_id;
        }

        public String getMsg_type() {
            return msg_type;
        }

        public String getMsg_link() {
            return msg_link;
        }

        public String getMsg_title() {
            return msg_title;
        }

        public String getMsg_abstract() {
            return msg_abstract;
        }

        /**
         * Seconds, whereas BasisTimesUtils takes milliseconds: "1588343405" must first become
         * 1588343405000.
         */
        public String getMsg_time() {
            return msg_time;
        }

        public String getFault_id() {
            return fault_id;
        }

        public String getAppeal_id() {
            return appeal_id;
        }

        public String getBicycle_sn() {
            return bicycle_sn;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
