package com.allelio.shareem.customer.vn.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One repeating timer for the whole app: a new interval replaces the running one, and cancel()
 * stops it. Ticks arrive on the main thread.
 */
public class RxTimerUtil {

    private static Disposable mDisposable;

    /**
     * Calls next every seconds, first after one period, with the tick count 0, 1, 2...
     */
    public static void interval(long seconds, final IRxNext next) {
        cancel();
        mDisposable = Observable.interval(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                });
    }

    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
