package com.allelio.shareem.customer.vn.module.model.bean;

/**
 * A directions answer; nothing reads its fields, it is only logged.
 */
public class PathDistanceBean {
    public String status;

    @Override
    public String toString() {
        return "PathDistanceBean{status='" + status + "'}";
    }
}
