/*
 * Flat record of a return result, with a toString that prints all eleven fields in an order
 * different from their declaration.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

/**
 * 车辆还车返回
 */
public class ReturnBean {

    /**
     * control_result and type read 0 when never assigned.
     */
    public int control_result;
    public String order_id;
    public String coupon_amount;
    public String device_time;
    public String order_sn;
    public String bicycle_sn;
    public int type;
    /**
     * distance is an int and pay_amount a double here, though PayBean and MoveBean keep both as
     * Strings.
     */
    public int distance;
    public double pay_amount;
    public String order_state;
    public String now_time;


    @Override
    public String toString() {
        return "ReturnBean{" +
                "order_sn='" + order_sn + '\'' +
                ", bicycle_sn='" + bicycle_sn + '\'' +
                ", coupon_amount='" + coupon_amount + '\'' +
                ", pay_amount=" + pay_amount +
                ", device_time='" + device_time + '\'' +
                ", order_id='" + order_id + '\'' +
                ", distance=" + distance +
                ", control_result=" + control_result +
                ", type=" + type +
                ", order_state='" + order_state + '\'' +
                ", now_time='" + now_time + '\'' +
                '}';
    }
}
