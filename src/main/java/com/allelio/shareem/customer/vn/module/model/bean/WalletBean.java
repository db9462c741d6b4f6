/*
 * Flat wallet summary. Counts and states are ints, has_new_coupon is a boolean defaulting to
 * false, and every amount and credit_point is a String.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class WalletBean {

    public int deposit_state;
    public int deposit_card_type;
    public String deposit;
    public int coupon_total;
    public String available_deposit;
    public String freeze_deposit;
    public String freeze_recharge;
    public String present_amount;
    public int has_deposit_card;
    public String deposit_card_num;
    public boolean has_new_coupon;
    public int has_recharge_present;
    public String available_recharge;
    public String credit_point;
    public int deposit_free;
}
