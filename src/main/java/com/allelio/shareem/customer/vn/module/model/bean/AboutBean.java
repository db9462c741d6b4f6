/*
 * Holds contact details as public string fields, with no behavior.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class AboutBean {


    public String email;
    public String hotline;
    public String phone;
    public String web;
    public String wechat;

}
