/*
 * Retrofit interface that fetches a file from any absolute URL as a streamed body, so the response
 * is not held in memory whole.
 */
package com.allelio.shareem.customer.vn.module.model.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadService {
    @Streaming
    @GET
    Observable<ResponseBody> downLoad(@Url String fileUrl);
}
