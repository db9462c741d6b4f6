/*
 * Holds one private field, group_order_sn, and exposes no methods.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

/**
 * 批量还锁的时候，返回的实体类
 */
public class OrdersBatchReturnLock {


    private String group_order_sn;

}
