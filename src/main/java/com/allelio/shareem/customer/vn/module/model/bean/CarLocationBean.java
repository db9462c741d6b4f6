/*
 * Position as doubles, with mileage and electric kept as strings.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class CarLocationBean {
    public double lat;
    public double lng;
    public String mileage;
    public String electric;
}
