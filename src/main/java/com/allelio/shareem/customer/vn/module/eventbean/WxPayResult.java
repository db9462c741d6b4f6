/*
 * Holds one integer error_code, passed to the constructor, in a public field.
 */
package com.allelio.shareem.customer.vn.module.eventbean;

public class WxPayResult {

    public WxPayResult(int error_code){
        this.error_code = error_code;
    }

    public int error_code;

}
