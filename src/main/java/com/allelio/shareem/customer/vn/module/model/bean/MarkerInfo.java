/*
 * Holds one vehicle's identity, region, position, pricing and battery readings. All fields are
 * private strings behind getters and setters, except is_limit_free, which is a boolean. Nothing
 * here converts or validates the values, so callers must parse lat, lng and the prices into
 * numbers and handle null or malformed text themselves.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class MarkerInfo {

    private String bicycle_id;
    /**
     * battery, bicycle_battery and low_battery are three separate strings; none is derived from
     * another.
     */
    private String battery;
    private String bicycle_sn;
    private String type;
    private String region_name;
    private String region_city_code;
    private String lock_sn;
    /**
     * Coordinates are strings, so a value such as "10.77" has to go through Double.parseDouble
     * before numeric use.
     */
    private String lng;
    private String lat;
    /**
     * Price, unit, time unit and currency are stored separately and never combined in this class.
     */
    private String calculate_price;
    private String calculate_unit;
    private String time_unit;
    private String bicycle_battery;
    private String last_used_time;
    private String fee;
    private String low_battery;
    /**
     * The only non-string field; it starts false.
     */
    private boolean is_limit_free;
    private String area_code;
    private String region_id;
    private String calculate_currency;
    private String region_city_ranking;

    /**
     * Every getter and setter is direct field access, with no copying, trimming or validation.
     */
    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getBicycle_battery() {
        return bicycle_battery;
    }

    public void setBicycle_battery(String bicycle_battery) {
        this.bicycle_battery = bicycle_battery;
    }

    public String getBicycle_id() {
        return bicycle_id;
    }

    public void setBicycle_id(String bicycle_id) {
        this.bicycle_id = bicycle_id;
    }

    public String getBicycle_sn() {
        return bicycle_sn;
    }

    public void setBicycle_sn(String bicycle_sn) {
        this.bicycle_sn = bicycle_sn;
    }

    public String getCalculate_currency() {
        return calculate_currency;
    }

    public void setCalculate_currency(String calculate_currency) {
        this.calculate_currency = calculate_currency;
    }

    public String getCalculate_price() {
        return calculate_price;
    }

    public void setCalculate_price(String calculate_price) {
        this.calculate_price = calculate_price;
    }

    public String getCalculate_unit() {
        return calculate_unit;
    }

    public void setCalculate_unit(String calculate_unit) {
        this.calculate_unit = calculate_unit;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    /**
     * Named isIs_limit_free because the bean pattern adds the is prefix to a field name that
     * already starts with is.
     */
    public boolean isIs_limit_free() {
        return is_limit_free;
    }

    public void setIs_limit_free(boolean is_limit_free) {
        this.is_limit_free = is_limit_free;
    }

    public String getLast_used_time() {
        return last_used_time;
    }

    public void setLast_used_time(String last_used_time) {
        this.last_used_time = last_used_time;
    }

    /**
     * Returns the raw string, which may be null.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLock_sn() {
        return lock_sn;
    }

    public void setLock_sn(String lock_sn) {
        this.lock_sn = lock_sn;
    }

    public String getLow_battery() {
        return low_battery;
    }

    public void setLow_battery(String low_battery) {
        this.low_battery = low_battery;
    }

    public String getRegion_city_code() {
        return region_city_code;
    }

    public void setRegion_city_code(String region_city_code) {
        this.region_city_code = region_city_code;
    }

    public String getRegion_city_ranking() {
        return region_city_ranking;
    }

    public void setRegion_city_ranking(String region_city_ranking) {
        this.region_city_ranking = region_city_ranking;
    }

    /**
     * region_id is a String here, while CarBean stores it as an int.
     */
    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    /**
     * Kept apart from calculate_unit; each is returned exactly as it was stored.
     */
    public String getTime_unit() {
        return time_unit;
    }

    public void setTime_unit(String time_unit) {
        this.time_unit = time_unit;
    }

    /**
     * type is a String here, whereas CarBean keeps the vehicle type as an int.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
