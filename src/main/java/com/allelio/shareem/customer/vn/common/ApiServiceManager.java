package com.allelio.shareem.customer.vn.common;

import android.text.TextUtils;

import com.allelio.shareem.customer.vn.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app, on API_BASE_URL with Gson and the RxJava2 call adapter. When the
 * build setting outside.hosts.url is given, calls to other hosts (the key server, the ID-card
 * reader) go to that address instead, with their own path and query.
 */
public class ApiServiceManager {
    private static ApiServiceManager instance;
    private final Retrofit retrofit;

    private ApiServiceManager() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        final HttpUrl base = HttpUrl.parse(ApiConstant.API_BASE_URL);
        final HttpUrl outside = TextUtils.isEmpty(BuildConfig.OUTSIDE_HOSTS_URL) ? null : HttpUrl.parse(BuildConfig.OUTSIDE_HOSTS_URL);
        if (outside != null) {
            clientBuilder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url();
                if (!url.host().equals(base.host())) {
                    url = url.newBuilder().scheme(outside.scheme()).host(outside.host()).port(outside.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            });
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstant.API_BASE_URL)
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized ApiServiceManager getInstance() {
        if (instance == null) {
            instance = new ApiServiceManager();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
