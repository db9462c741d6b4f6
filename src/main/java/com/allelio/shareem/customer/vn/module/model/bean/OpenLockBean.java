/*
 * Holds the fields of one unlock response with a toString that prints them; it carries no
 * behaviour of its own.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

/**
 * 开锁返回
 */
public class OpenLockBean {

    public String order_id;
    /**
     * The int flags here read 0 when never assigned, which cannot be told apart from an explicit
     * 0.
     */
    public int is_limit_free;
    public String add_time;
    public String bicycle_sn;
    public String lock_sn;
    public String order_sn;
    public String keep_time;
    public String user_id;
    public int need_deposit;
    /**
     * Deposits are doubles here while identifiers stay Strings, so the two need different handling
     * when compared or shown.
     */
    public double available_deposit;
    public int control_result;
    public int result;
    public double deposit;
    public String msg;
    public int errorCode;
    public int bicycle_status;


    @Override
    public String toString() {
        // Prints every field except bicycle_status, so that value never appears in this text.
        return "OpenLockBean{" +
                "order_id='" + order_id + '\'' +
                ", is_limit_free=" + is_limit_free +
                ", add_time='" + add_time + '\'' +
                ", bicycle_sn='" + bicycle_sn + '\'' +
                ", lock_sn='" + lock_sn + '\'' +
                ", order_sn='" + order_sn + '\'' +
                ", keep_time='" + keep_time + '\'' +
                ", user_id='" + user_id + '\'' +
                ", need_deposit=" + need_deposit +
                ", available_deposit=" + available_deposit +
                ", control_result=" + control_result +
                ", result=" + result +
                ", deposit=" + deposit +
                ", msg='" + msg + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }

}
