/*
 * A vehicle number, order ids, a required int amount, and msg with errorCode.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class CashApplyBean {


    public String bicycle_sn;
    /**
     * 需要缴纳保证金金额
     */
    public int need_apply;

    public String order_id;

    public String order_sn;
    public String msg;
    public int errorCode;
}
