package com.allelio.shareem.customer.vn.common;

import com.allelio.shareem.customer.vn.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps the server's BaseModel: errorCode 0 gives its data, any other code an ApiException with
 * the server's msg and code. Requests run on io; results arrive on the main thread.
 */
public class RxHelper {

    public static <T> ObservableTransformer<BaseModel<T>, T> handleResult() {
        return upstream -> upstream.flatMap(model -> {
            if (model.isSuccess()) {
                // RxJava carries no null: a success without data is passed on empty.
                return model.isDataNull() ? Observable.<T>empty() : Observable.just(model.getData());
            }
            return Observable.<T>error(new ApiException(model.getMessage(), model.getErrorCode()));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** A server answer with a non-zero errorCode. */
    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(String message, int code) {
            super(message);
            this.code = code;
        }
    }
}
