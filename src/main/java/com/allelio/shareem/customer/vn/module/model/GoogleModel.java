/*
 * Requests a geocoding result for a coordinate through the GoogleService interface from
 * ApiServiceManager and hands it to a DataCallback. The request runs on the RxJava io scheduler,
 * and results are delivered on the Android main thread. An error reported by RxObserver is logged
 * and then passed to onFailure; each emitted result goes to onSuccess.
 */
package com.allelio.shareem.customer.vn.module.model;

import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.common.ApiServiceManager;
import com.allelio.shareem.customer.vn.common.RxObserver;
import com.allelio.shareem.customer.vn.module.model.bean.GoogleGeocoderBean;
import com.allelio.shareem.customer.vn.module.model.service.GoogleService;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GoogleModel {
    /**
     * Created when each GoogleModel is constructed, from the ApiServiceManager singleton.
     */
    private GoogleService sService = ApiServiceManager.getInstance().create(GoogleService.class);

    public GoogleModel() {
    }

    /**
     * The url, latlng, key and language arguments reach the service unchanged. The callback must
     * not be null, because both branches call it without a check.
     */
    public void getNearAddress(String url, String latlng, String key, String language, final DataCallback<GoogleGeocoderBean> callback) {
        sService.getNearAddress(url, latlng, key, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GoogleGeocoderBean>() {
                    @Override
                    protected void doError(String errorMsg, int errorCode) {
                        Logger.e("doError  "+errorMsg + "   code "+errorCode);
                        callback.onFailure(errorMsg, errorCode);
                    }

                    @Override
                    protected void doNext(GoogleGeocoderBean googleGeocoderBean) {
                        callback.onSuccess(googleGeocoderBean);
                    }
                });
    }
}
