/*
 * Contract presenters call to show errors and to show or hide loading.
 */
package com.allelio.shareem.customer.vn.base;

public interface BaseView  {

    void showError(String error);

    void showDialog();

    void hideDialog();
}
