/*
 * Retrofit interface for reverse geocoding: the caller supplies the full endpoint URL, and the
 * coordinates, API key and language are appended as query parameters, with the parsed bean
 * returned as an Observable.
 */
package com.allelio.shareem.customer.vn.module.model.service;

import com.allelio.shareem.customer.vn.module.model.bean.GoogleGeocoderBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GoogleService {
    /**
     * 获取附近的信息
     */
    @GET
    Observable<GoogleGeocoderBean> getNearAddress(@Url String url, @Query("latlng") String latlng,
                                                  @Query("key") String key, @Query("language") String language);
}
