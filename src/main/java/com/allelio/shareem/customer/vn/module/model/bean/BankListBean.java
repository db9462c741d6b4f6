/*
 * A single key and value string pair from a bank list.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class BankListBean {
    public String key;
    public String value;
}
