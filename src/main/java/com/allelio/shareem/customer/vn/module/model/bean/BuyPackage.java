package com.allelio.shareem.customer.vn.module.model.bean;

import java.util.List;

/**
 * The ride packages (passes) on sale in a region.
 */
public class BuyPackage {
    private List<PackageBean> list;

    public List<PackageBean> getList() {
        return list;
    }

    public static class PackageBean {
        private int id;
        private String title;
        private String amount;
        /** 1: a day pass counted in minutes; otherwise the number of days. */
        private int day;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public int getDay() {
            return day;
        }
    }
}
