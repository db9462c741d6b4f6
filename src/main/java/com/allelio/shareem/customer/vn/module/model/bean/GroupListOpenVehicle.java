/*
 * Holds a list of CarBean vehicles and an int scan flag, both behind getters and setters.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

import java.util.List;

/**
 * 拼车可开启车辆列表
 */
public class GroupListOpenVehicle {
    /**
     * Typed as CarBean, not the nested Item, so each parsed entry fills CarBean fields.
     */
    private List<CarBean> items;
    /**
     * 1可扫码 0 不可扫码
     */
    private int enable_scan;

    public List<CarBean> getItems() {
        return items;
    }

    public void setItems(List<CarBean> items) {
        this.items = items;
    }

    /**
     * Returns 0 when the flag was never set, which reads the same as the not-scannable value.
     */
    public int getEnable_scan() {
        return enable_scan;
    }

    public void setEnable_scan(int enable_scan) {
        this.enable_scan = enable_scan;
    }

    /**
     * Models one entry with an order number, vehicle and lock numbers, a region id and a battery
     * level, each behind a getter and setter.
     */
    public static class Item {

        /**
         * An int here, whereas CarBean.order_sn is a String.
         */
        private int order_sn;
        /**
         * 车牌号
         */
        private String bicycle_sn;
        /**
         * LockSN
         */
        private String lock_sn;
        /**
         * 地区id
         */
        private int region_id;
        /**
         * 当前电量
         */
        private int battery;

        public int getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(int order_sn) {
            this.order_sn = order_sn;
        }

        public String getBicycle_sn() {
            return bicycle_sn;
        }

        public void setBicycle_sn(String bicycle_sn) {
            this.bicycle_sn = bicycle_sn;
        }

        public String getLock_sn() {
            return lock_sn;
        }

        public void setLock_sn(String lock_sn) {
            this.lock_sn = lock_sn;
        }

        public int getRegion_id() {
            return region_id;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public int getBattery() {
            return battery;
        }

        public void setBattery(int battery) {
            this.battery = battery;
        }
    }
}
