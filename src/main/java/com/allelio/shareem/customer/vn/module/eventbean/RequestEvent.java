/*
 * Holds an optional step string, which the no-argument constructor leaves null.
 */
package com.allelio.shareem.customer.vn.module.eventbean;

public class RequestEvent {
    public RequestEvent() {
    }

    public RequestEvent(String step){
        this.step = step;
    }

    public String step;
}
