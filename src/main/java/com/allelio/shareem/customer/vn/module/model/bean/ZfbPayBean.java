/*
 * Holds two public Strings, body and statement, and nothing else.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class ZfbPayBean {

    public String body;
    public String statement;

}
