package com.allelio.shareem.customer.vn.module.model.bean;

/**
 * A ride package's details, and the time left on it when the user holds it.
 */
public class PackageDetail {
    private String title;
    private String amount;
    /** 1: a day pass counted in minutes; otherwise the number of days. */
    private int day;
    private String remaind_time;
    private String time_length;
    /** HTML. */
    private String desc;
    public int card_automatic_renewal;
    public int is_show_auto_renewal;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public int getDay() {
        return day;
    }

    public String getRemaind_time() {
        return remaind_time;
    }

    public String getTime_length() {
        return time_length;
    }

    public String getDesc() {
        return desc;
    }
}
