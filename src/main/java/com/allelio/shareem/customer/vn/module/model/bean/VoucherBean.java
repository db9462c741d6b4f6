/*
 * Holds two Strings; errorCode is text here, not an int as in MoveBean and OpenLockBean.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class VoucherBean {

    public String data;
    public String errorCode;
}
