/*
 * Holds one code string, passed to the constructor, in a public field.
 */
package com.allelio.shareem.customer.vn.module.eventbean;

public class WxLoginEvent {

    public WxLoginEvent(String code){
        this.code = code;
    }
    public String code;
}
