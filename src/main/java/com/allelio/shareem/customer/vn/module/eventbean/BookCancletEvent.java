/*
 * Holds an optional message string; the no-argument constructor leaves msg null.
 */
package com.allelio.shareem.customer.vn.module.eventbean;

public class BookCancletEvent {
    public BookCancletEvent(String msg) {
        this.msg = msg;
    }
    public String msg;

    public BookCancletEvent() {

    }
}
