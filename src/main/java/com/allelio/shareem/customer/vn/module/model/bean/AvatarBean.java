/*
 * Pairs an avatar string with an id, as plain public fields.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class AvatarBean {

    public String avatar;
    public String id;

}
