/*
 * Holds the details of one appeal against an order. Amounts, identifiers, coordinates and times
 * are strings as received, and the two states are int codes.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class AppealDetailBean {

    public String appeal_admin_id;
    public String appeal_admin_name;

    /**
     * The amount fields are strings, so any arithmetic must parse them first.
     */
    public String appeal_amount;
    public String appeal_audit_content;
    public String appeal_audit_time;
    public String appeal_content;
    public String appeal_image;
    /**
     * 申诉订单当前状态：1申诉中，2通过，3 已拒绝
     */
    public int appeal_order_state;

    public String appeal_payment_code;
    public String appeal_sn;

    /**
     * 申诉状态：1申诉中，2通过，3 已拒绝
     */
    public int appeal_state;
    public String appeal_time;
    public String appeal_user_id;
    public String appeal_user_name;
    public String bicycle_sn;
    public String lat;
    public String lng;
    public String now_order_amount;
    public String order_amount;
    public String order_sn;
    public String pay_amount;
    public String refund_amount;

}
