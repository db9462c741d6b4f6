/*
 * Wraps one type string; the no-arg constructor leaves it null.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class CodeBean {

    public String type;

    public CodeBean(String type) {
        this.type = type;
    }

    public CodeBean() {
    }
}
