/*
 * Name, birthday, address and id strings for one person.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class GetIdBean {
    public String address;
    public String birthday;
    public String id;
    public String name;
}
