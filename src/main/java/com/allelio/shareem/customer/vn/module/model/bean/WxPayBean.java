/*
 * Holds six public Strings, timestamp among them, with no logic.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class WxPayBean {

    public String partnerid;
    public String appid;
    public String sign;
    public String prepayid;
    public String noncestr;
    public String timestamp;
}
