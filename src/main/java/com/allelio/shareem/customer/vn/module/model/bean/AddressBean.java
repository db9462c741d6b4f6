/*
 * Plain holder for one place: numeric id, region id and name, longitude, latitude and address
 * text, each with a getter and setter. The full constructor copies every argument into its field
 * in order. The empty constructor leaves the strings null and the id and coordinates at zero.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

/**
 * A parking point or address found by name (greenDAO entity of the ADDRESS_BEAN table, see
 * AddressBeanDao).
 */
public class AddressBean {
    /**
     * A primitive long, so an unset id reads as 0, never null.
     */
    private long id;
    private String region_id;
    private String region_name;
    /**
     * Longitude is declared and passed before latitude, so a positional call to the full
     * constructor must put longitude fourth and latitude fifth.
     */
    private double longitude;
    private double latitude;
    private String address;

    public AddressBean(long id, String region_id, String region_name, double longitude, double latitude, String address) {
        this.id = id;
        this.region_id = region_id;
        this.region_name = region_name;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    /**
     * Leaves every field at its default, for filling through the setters.
     */
    public AddressBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
