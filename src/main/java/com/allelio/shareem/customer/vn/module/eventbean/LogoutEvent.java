/*
 * Holds one message string, passed to the constructor and kept in a public field.
 */
package com.allelio.shareem.customer.vn.module.eventbean;

public class LogoutEvent {
    public LogoutEvent(String msg) {
        this.msg = msg;
    }

    public String msg;
}
