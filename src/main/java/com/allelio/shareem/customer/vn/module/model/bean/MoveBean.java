/*
 * Flat holder of public order, lock and amount fields with no logic besides a toString that prints
 * every field; nothing validates or converts the values.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class MoveBean {

    /**
     * Money values here are Strings, so any arithmetic on them needs parsing first and fails on
     * null or non-numeric text.
     */
    public String move_amount;
    public String need_move;
    public String order_sn;
    public String user_id;
    public String msg;
    public String order_id;
    public String title;
    public String lock_sn;
    public String coupon_amount;
    public String pay_amount;
    public String user_available_deposit;
    public String order_amount;
    public int errorCode;
    public String bicycle_sn;
    public int control_result;

    /**
     * Starts false and stays false unless a caller sets it.
     */
    public boolean isPay;

    @Override
    public String toString() {
        // Quotes String fields in single quotes and prints the ints and isPay bare, so a null
        // String shows as 'null'.
        return "MoveBean{" +
                "move_amount='" + move_amount + '\'' +
                ", need_move='" + need_move + '\'' +
                ", order_sn='" + order_sn + '\'' +
                ", user_id='" + user_id + '\'' +
                ", msg='" + msg + '\'' +
                ", order_id='" + order_id + '\'' +
                ", title='" + title + '\'' +
                ", lock_sn='" + lock_sn + '\'' +
                ", coupon_amount='" + coupon_amount + '\'' +
                ", pay_amount='" + pay_amount + '\'' +
                ", user_available_deposit='" + user_available_deposit + '\'' +
                ", order_amount='" + order_amount + '\'' +
                ", errorCode=" + errorCode +
                ", bicycle_sn='" + bicycle_sn + '\'' +
                ", control_result=" + control_result +
                ", isPay=" + isPay +
                '}';
    }
}
