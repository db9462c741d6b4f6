/*
 * A fault type id and name, plus an isCheck flag that starts false.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class FaultTypeBean {

    public String fault_type_id;
    public String fault_type_name;
    public boolean isCheck;
}
