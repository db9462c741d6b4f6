/*
 * Activity-side view contract; adds nothing beyond BaseView.
 */
package com.allelio.shareem.customer.vn.base;

public interface BaseActivityVIew extends BaseView {
}
