/*
 * Holds one public int, type, which reads 0 until assigned.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class PushBean {

    public int type;
}
