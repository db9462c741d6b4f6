/*
 * Holds a content string and an int times value.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class ClickGroupRide {
    /**
     * 拼车中弹窗展示内容，无值按原文案提示
     */

    public String content;
    public int times;
}
