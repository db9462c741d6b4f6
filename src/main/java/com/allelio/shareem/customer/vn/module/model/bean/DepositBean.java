/*
 * Payment parameters: merchant details, ids, amount, description, URLs and an int charge_type.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class DepositBean {


    public String merchantcode;
    public String orderId;
    public String appScheme;
    public String pdr_id;
    public String pdr_sn;
    public String retrun_url;
    public String merchantname;
    public double amount;
    public String desc;
    public String url;
    public int charge_type;
}
