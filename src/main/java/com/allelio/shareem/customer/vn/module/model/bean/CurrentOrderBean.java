/*
 * An order summary with vehicle and lock numbers; has_order is false unless it is set.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class CurrentOrderBean {
    public String bicycle_sn;
    public String lock_sn;

    /**
     * 订单编号
     */
    public String order_sn;
    public int order_state;

    /**
     * 是否预约订单 0：否 1：是
     */
    public int type;
    public String order_id;
    public boolean has_order;
}
