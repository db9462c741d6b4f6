package com.allelio.shareem.customer.vn.module.model.bean;

import java.util.List;

/**
 * The region around a point: its parking areas (items), operating area and warning area as
 * polygon vertices, and the user's package state in it.
 */
public class ParkAreaBean {
    public int card_package_day;
    public String card_package_str;
    public int card_package_id;
    public String region_id;
    public String pid;
    private List<ItemsBean> items;
    private List<OperateAreaBean> operate_area;
    private List<WarnAreaBean> warn_area;

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<OperateAreaBean> getOperate_area() {
        return operate_area;
    }

    public List<WarnAreaBean> getWarn_area() {
        return warn_area;
    }

    /** One parking area. */
    public static class ItemsBean {
        private List<RegionBoundsBean> region_bounds;

        public List<RegionBoundsBean> getRegion_bounds() {
            return region_bounds;
        }

        public static class RegionBoundsBean extends Point {
        }
    }

    public static class OperateAreaBean extends Point {
    }

    public static class WarnAreaBean extends Point {
    }

    /** A vertex. */
    public static class Point {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
