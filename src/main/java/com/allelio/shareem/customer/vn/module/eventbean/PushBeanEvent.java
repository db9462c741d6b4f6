/*
 * Wraps one PushBean in a public field, passed in through the constructor.
 */
package com.allelio.shareem.customer.vn.module.eventbean;

import com.allelio.shareem.customer.vn.module.model.bean.PushBean;

public class PushBeanEvent {


    public PushBeanEvent(PushBean bean){
        this.bean = bean;
    }
    public PushBean bean;

}
