/*
 * Flat recharge option record. Every field, including amounts, times and display_order, is a
 * String, so sorting or arithmetic needs parsing.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class RechargeBean {

    public String state;
    public String format_real_amount;
    public String recharge_amount;
    public String end_time;
    public String real_amount;
    public String present_amount_second;
    public String describes;
    public String start_time;
    public String present_amount_after;
    public String present_amount_first;
    public String prc_id;
    public String display_order;
}
