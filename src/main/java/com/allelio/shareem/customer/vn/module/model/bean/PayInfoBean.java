/*
 * Flat ride and payment summary; the times are ints and the three amounts floats, while mileage,
 * distance and order_state stay Strings.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class PayInfoBean {

    public String mileage;
    public String coupon_num;
    public String electric;
    public int end_time;
    public int start_time;
    public String available_deposit;
    public String order_state;
    public String user_id;
    public String bicycle_sn;
    public String distance;
    public float move_amount;
    public float order_amount;
    public float riding_amount;
    public String order_sn;
    public String now_time;
}
