/*
 * Describes one vehicle and, when filled, the order or ride attached to it: identity, region,
 * position, charge and mileage, pricing, deposit, order state and group-ride data. Most fields are
 * public and assigned directly; only the group position list sits behind a getter and setter. lat
 * and lng are boxed Double values and can be null, while the primitive ints and doubles start at
 * zero when never set.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable lets a whole CarBean be written as one object. GroupPosition must stay
 * Serializable too, or serializing a bean that holds group positions fails.
 */
public class CarBean implements Serializable {
    /**
     * 车辆扫码编号
     */
    public String bicycle_sn;
    /**
     * 1 普通自行车 2 电动车
     */
    public int type;
    /**
     * 最后使用时间
     */
    public String last_used_time;
    /**
     * 所属城市id
     */
    public int region_id;
    /**
     * 所属城市名称
     */
    public String region_name;
    /**
     * 所属城市编码
     */
    public String region_city_code;
    /**
     * 锁子SN
     */
    public String lock_sn;
    /**
     * 当前位置纬度
     */
    public Double lat;
    /**
     * 当前位置经度
     */
    public Double lng;
    /**
     * 车辆icon
     */
    public String icon_url;
    /**
     * 电量
     */
    public int electric;
    /**
     * 里程
     */
    public String mileage;

    /**
     * 剩余账户时间
     */
    public String surplus_time;

    /**
     * 预约时剩余时间
     */
    public int surplus_reserve_minute;
    /**
     * 预约过期时间
     */
    public int now_time;

    /**
     * 当前费用
     */
    public String amount;
    /**
     * 已缴押金
     */
    public double deposit;
    /**
     * 押金费用
     */
    public int need_deposit;
    /**
     * 是否拼车骑行
     */
    public int is_group_ride;
    public int using_num;
    public int order_state;
    public int start_time;
    public String order_sn;
    public String bicycle_id;
    public String msg;
    public int errorCode;

    public int y_end_time;
    public int first_minute;
    public double first_minute_amount;
    public double second_minute_amount;
    public String group_order_sn;
    public int battery;
    /**
     * 拼车骑行已骑行时间
     */
    public int use_time;

    /**
     * Each element is the nested GroupPosition, which holds only a nullable lat and lng pair.
     */
    private List<CarBean.GroupPosition> group_position;

    public List<GroupPosition> getGroup_position() {
        return group_position;
    }

    public void setGroup_position(List<GroupPosition> group_position) {
        this.group_position = group_position;
    }

    public static class GroupPosition implements Serializable {
        public Double lat;
        public Double lng;
    }

    /**
     * Leaves out y_end_time, first_minute, both minute amounts, battery, msg and errorCode. Some
     * numbers are printed in quotes; for example, electric 80 appears as electric='80'.
     */
    @Override
    public String toString() {
        return "CarBean{" +
                "bicycle_id='" + bicycle_id + '\'' +
                ", bicycle_sn='" + bicycle_sn + '\'' +
                ", type=" + type +
                ", last_used_time='" + last_used_time + '\'' +
                ", region_id=" + region_id +
                ", region_name='" + region_name + '\'' +
                ", region_city_code='" + region_city_code + '\'' +
                ", lock_sn='" + lock_sn + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", icon_url='" + icon_url + '\'' +
                ", electric='" + electric + '\'' +
                ", mileage='" + mileage + '\'' +
                ", surplus_time='" + surplus_time + '\'' +
                ", surplus_reserve_minute=" + surplus_reserve_minute +
                ", now_time='" + now_time + '\'' +
                ", amount='" + amount + '\'' +
                ", deposit='" + deposit + '\'' +
                ", need_deposit='" + need_deposit + '\'' +
                ", start_time='" + start_time + '\'' +
                ", order_sn='" + order_sn + '\'' +
                ", order_state=" + order_state +
                ", use_time=" + use_time +
                ", is_group_ride=" + is_group_ride +
                ", using_num=" + using_num +
                ", group_order_sn=" + group_order_sn +
                '}';
    }
}
