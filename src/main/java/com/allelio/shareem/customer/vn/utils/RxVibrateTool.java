/*
 * Static helpers that drive the device vibrator. Each start method fetches the system Vibrator and
 * stores it in a shared static field, and vibrateStop cancels whichever one was stored last.
 * vibrateStop does nothing until a start method has run.
 */
package com.allelio.shareem.customer.vn.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动相关工具类
 */
public class RxVibrateTool {
    /**
     * Holds the last Vibrator fetched; it stays null until a start method runs.
     */
    private static Vibrator vibrator;

    /**
     * 单次震动
     *
     * @param context
     * @param millisecond 震动时长，毫秒
     */
    public static void vibrateOnce(Context context, int millisecond) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            //不等待，震动 millisecond 毫秒
            //pattern: 震动模式，一个长整型数组，比如{500,1000,500,1000},第一个表示等待，第二个表示震动时长。以此类推。
            //repeat:只能是数组的index值或者-1，如果是0或者其它index值，都会一直重复震动。
            vibrator.vibrate(new long[]{0, millisecond, 0, 0}, -1);
        }
    }

    /**
     * 复杂震动，pattern 中偶数下标表示等待时长，奇数下标表示震动时长
     *
     * @param context
     * @param pattern 震动方式，单位是毫秒，第一个数字表示延迟多长时间开启震动，例如，{2000, 1000, 4000, 2000}
     * @param repeate repeat的值表示震动开启后到第几位置的时候再循环震动，如果是-1则不重复，
     *                如果是0，则是从pattern的第一个位置开始循环震动，如果是1，则是从pattern的第二个位置开始循环震动
     */
    public static void vibrateComplicated(Context context, long[] pattern, int repeate) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Unlike vibrateOnce, this makes no hasVibrator check.
        vibrator.vibrate(pattern, repeate);
    }

    /**
     * 停止震动
     */
    public static void vibrateStop() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

}
