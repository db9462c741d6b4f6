/*
 * Has no fields, so an instance can only be told apart by its type.
 */
package com.allelio.shareem.customer.vn.module.eventbean;

public class UserInfoEvent {
}
