/*
 * One charge rule's id, name, number, type, status and time, all stored as strings.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class DepositCardBean {


    public String rule_add_time;
    public String rule_id;
    public String rule_name;
    public String rule_number;
    /**
     * 充值金额
     */
    public String rule_sale_amount;
    public String rule_status;
    public String rule_type;


}
