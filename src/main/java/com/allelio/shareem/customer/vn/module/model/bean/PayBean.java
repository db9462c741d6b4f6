/*
 * Flat payment record of public fields; only type is an int, and the amounts, distance and times
 * are Strings.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class PayBean {

    public String pdr_sn;
    public String order_id;
    public int type;
    public String bicycle_sn;
    public String pay_amount;
    public String distance;
    public String device_time;
    public String coupon_amount;
    public String pdr_id;
    public String order_sn;
    public String now_time;
}
