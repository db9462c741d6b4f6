/*
 * A ride's running fee, mileage, charge, position, and start and current times.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class CarUseFeeBean {
    public String money;
    public String mileage;
    public String electric;
    public double lat;
    public double lng;
    public int start_time;
    public int now_time;
}
