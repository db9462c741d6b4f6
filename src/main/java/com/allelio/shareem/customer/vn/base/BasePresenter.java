/*
 * Holds its view between onAttch and onDetach. isAttach lets callers confirm the view is still
 * attached before using it.
 */
package com.allelio.shareem.customer.vn.base;

import android.os.Bundle;

public abstract  class BasePresenter<T extends BaseView> {
    protected T mView;
    public void onAttch(T view){
        mView = view;
    }
    public  void onDestroy(){}
    public abstract void onSaveInstanceState(Bundle outState);
    public abstract void onCreate();
    public void onDetach(){
        mView = null;
    }
    public boolean isAttach(){
        return  mView != null;
    }
}
