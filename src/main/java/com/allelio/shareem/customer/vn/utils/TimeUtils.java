/*
 * Formats a span of seconds as zero-padded hours, minutes and seconds with Chinese unit labels.
 */
package com.allelio.shareem.customer.vn.utils;

/**
 * 时长格式化工具类
 */

public class TimeUtils {
    /**
     * Both arguments are in seconds. For example, startSeconds 0 and mcurrentMillers 3725 give 01小时02分钟05秒.
     */
    public static String duration(int startSeconds, int mcurrentMillers) {

        int currentMillers = mcurrentMillers - startSeconds; // 时长，秒
        int Minute = currentMillers / 60;  // 分钟--商
        int Millers = currentMillers % 60; // 秒--余数
        int Hours = Minute / 60;
        String mMillers;
        String mMinute;//分钟
        String mHours;
        if (Millers < 10) {
            //余数 如果小于10 就Millers前面拼一个0 ，秒
            mMillers = "0" + Millers;
        } else {
            mMillers = String.valueOf(Millers);
        }
        // Sixty minutes or more keeps only the minutes past whole hours. For example, 4260 s gives
        // 71 minutes, which is shown as 11, with hours 01.
        if (Minute < 10) {
            //商 商小于10
            mMinute = "0" + Minute;
        } else if (Minute >= 60) {
            // 商不小于60
            int minute = Minute % 60;
            //分钟

            if (minute < 10) {
                mMinute = "0" + minute;

            } else {
                mMinute = String.valueOf(minute);
            }
        } else {
            mMinute = String.valueOf(Minute);
        }

        // Hours are never wrapped, so a span of 100 hours or more prints three or more digits.
        if (Hours < 10) {
            mHours = "0" + Hours;
        } else {
            mHours = String.valueOf(Hours);
        }
        return mHours + "小时" + mMinute + "分钟" + mMillers + "秒";
    }
}
