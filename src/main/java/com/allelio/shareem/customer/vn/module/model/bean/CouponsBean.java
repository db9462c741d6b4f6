/*
 * Wraps a list of coupon entries. Each DataBean describes one coupon's code, type, value, validity
 * times and usage. The value field number is a float and the only numeric field, so fractional
 * values such as 0.5 are kept.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

import java.util.List;

public class CouponsBean {


    /**
     * Stays null until assigned, so iterating it before then throws NullPointerException.
     */
    public List<DataBean> items;

    public static class DataBean {

        public String add_admin_id;
        /**
         * 创建时间
         */
        public String add_time;
        /**
         * 优惠劵券码
         */
        public String coupon_code;
        /**
         * 优惠券id
         */
        public String coupon_id;
        /**
         * 优惠券类型
         */
        public String coupon_type;
        /**
         * 优惠劵说明
         */
        public String description;

        public String effective_time;
        /**
         * expired and used are booleans, while the matching times are strings.
         */
        public boolean expired;

        public String failure_time;

        public String failure_time_s;

        public String left_time;

        /**
         * 折扣数值
         */
        public float number;

        public String new_coupon;
        public String obtain;
        /**
         * 订单编号
         */
        public String order_id;
        /**
         * 单位
         */
        public String unit;
        public boolean used;
        public String used_time;
        public String user_id;
    }
}
