/*
 * Serializable holder of an update record with a toString; version_code is a String, so comparing
 * versions numerically requires parsing it first.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {

    public String version_name;
    public String version_code;
    public String url;
    public String description;
    public String add_time;
    /**
     * An int, yet toString wraps it in single quotes like the String fields.
     */
    public int forced_update;

    @Override
    public String toString() {
        return "VersionBean{" +
                "version_name='" + version_name + '\'' +
                ", version_code='" + version_code + '\'' +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", add_time='" + add_time + '\'' +
                ", forced_update='" + forced_update + '\'' +
                '}';
    }
}
