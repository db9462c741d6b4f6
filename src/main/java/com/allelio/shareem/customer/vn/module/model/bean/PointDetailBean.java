/*
 * Wraps a list of point entries whose fields, including point and create_time, are all Strings;
 * items stays null until assigned.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

import java.util.List;

/**
 * 积分明细bean
 */
public class PointDetailBean {

    public List<DataBean> items;

    public static class DataBean {

        public String mobile;
        public String type;
        public String type_name;
        public String point;
        public String create_time;
    }
}
