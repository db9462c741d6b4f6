package com.allelio.shareem.customer.vn.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 小数点工具类
 */

public class DoubleUtils {
    public static Double keepDecimal(Double value, int number) {
        // BigDecimal.valueOf rounds the decimal form that the double prints as, so 2.675 at
        // scale 2 gives 2.68. A null argument throws on unboxing.
        return BigDecimal.valueOf(value).setScale(number, BigDecimal.ROUND_HALF_UP).doubleValue();//保留小数位数
    }

    public static Float keepDecimal(Float value, int number) {
        return new BigDecimal(value.toString()).setScale(number, BigDecimal.ROUND_HALF_UP).floatValue();//保留小数位数
    }

    /**
     * Distance between two Coordinates (in meters)
     */
    public static int calculateDistance(double lonIni, double latIni, double lonFin, double latFin) {
        // 0.01745329251994329 is pi/180, so these lines convert degrees into radians.
        double lonI = lonIni * 0.01745329251994329;
        double latI = latIni * 0.01745329251994329;
        double lonF = lonFin * 0.01745329251994329;
        double latF = 0.01745329251994329 * latFin;

        // difference of the two points as unit vectors on the sphere
        double sphe1 = Math.cos(latI) * Math.cos(lonI) - Math.cos(latF) * Math.cos(lonF);
        double sphe2 = Math.cos(latI) * Math.sin(lonI) - Math.cos(latF) * Math.sin(lonF);
        double sphe3 = Math.sin(latI) - Math.sin(latF);

        // chord length converted to arc length, times the earth diameter in meters
        return (int) (Math.asin(Math.sqrt(sphe1 * sphe1 + sphe2 * sphe2 + sphe3 * sphe3) / 2.0) * 1.27420015798544E07);
    }

    /**
     * Null, empty and unparsable text all return 0.
     */
    public static Double String2Double(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                return 0d;
            }
            return Double.parseDouble(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0d;
    }
}
