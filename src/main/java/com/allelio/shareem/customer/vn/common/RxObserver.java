package com.allelio.shareem.customer.vn.common;

import com.allelio.shareem.customer.vn.module.eventbean.LogoutEvent;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that reports a result through doNext and every failure through doError(message, code):
 * a server error keeps its msg and errorCode; any other Throwable (no connection, a bad answer)
 * gives its message and ERROR_CODE_NETWORK. A server error 99 (the session has ended) posts a
 * LogoutEvent with the server's msg instead, as UserModel's own status-99 branches do.
 */
public abstract class RxObserver<T> implements Observer<T> {
    public static final int ERROR_CODE_NETWORK = -1;

    protected abstract void doNext(T t);

    protected abstract void doError(String message, int code);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        doNext(t);
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("RxObserver " + e);
        if (e instanceof RxHelper.ApiException && ((RxHelper.ApiException) e).code == 99) {
            EventBus.getDefault().post(new LogoutEvent(e.getMessage()));
        } else if (e instanceof RxHelper.ApiException) {
            doError(e.getMessage(), ((RxHelper.ApiException) e).code);
        } else {
            doError(e.getMessage() == null ? e.toString() : e.getMessage(), ERROR_CODE_NETWORK);
        }
    }

    @Override
    public void onComplete() {
    }
}
