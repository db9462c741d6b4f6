/*
 * Order ids with an int bicycle status and a string order state.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class CheckLockBean {


    public String order_sn;
    public String order_id;
    public int bicycle_status;
    public String order_state;

}
