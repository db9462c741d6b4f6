/*
 * Holds one message's details, mostly about a fault report. These include vehicle and lock
 * numbers, the fault type, content and image, reporter and handler, the position as doubles, and
 * an int processed value.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class MessageDetailBean {


    public String content;
    public String add_time;
    public String address;
    public String bicycle_id;
    public String bicycle_sn;
    public String cooperator_id;
    public String fault_content;
    /**
     * 故障id
     */
    public String fault_id;

    public String fault_image;
    public String fault_type;

    public String handler;
    public String handling_time;
    /**
     * Doubles, unlike the string coordinates in MarkerInfo, so they read 0.0 when never set.
     */
    public double lat;
    public double lng;
    public String lock_sn;
    /**
     * 用户昵称
     */

    public String nickname;
    /**
     * 订单编号
     */
    public String order_sn;
    public int processed;
    public String repair_type;
    public String reporter_type;
    public String user_id;
    public String user_name;

}
