/*
 * Holds two public Strings, data and ret, with no logic.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class TbtKeyBean {

    public String data;
    public String ret;
}
