/*
 * Holds one private int flag behind a getter and setter; it reads 0 until set.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

/**
 * 是否显示红包弹窗
 */
public class ShowDialog {

    private int is_activities;

    public int getIs_activities() {
        return is_activities;
    }

    public void setIs_activities(int is_activities) {
        this.is_activities = is_activities;
    }
}
