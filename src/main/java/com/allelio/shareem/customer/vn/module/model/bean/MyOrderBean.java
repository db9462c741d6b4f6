/*
 * Wraps a list of order rows. Both the wrapper and each row implement Serializable, so the whole
 * list can be serialized together.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

import java.io.Serializable;
import java.util.List;

public class MyOrderBean implements Serializable {

    /**
     * Null until assigned, so callers iterating it must check first.
     */
    public List<DataBean> items;

    public static class DataBean implements Serializable {

        public String bicycle_sn;
        public String order_amount;
        public String add_time;
        public String order_id;
        public String recharge_amount;
        public String pay_amount;
        public String number;
        public String order_sn;
        public String user_id;
        public String coupon_type;
        /**
         * The only numeric field in a row; every other value is kept as text.
         */
        public int order_state;
        public String distance;
        public String duration;
        public String device_time;
        public String is_group_ride;
    }
}
