/*
 * Each call builds its own OkHttpClient and Retrofit, because the network interceptor has to
 * capture this call's observer. That interceptor wraps every response body in a
 * ProgressResponseBody bound to the same observer. The chain then hands the wrapped body to the
 * observer's saveFile and subscribes the observer itself, so one object receives progress, the
 * mapped result and the end events.
 */
package com.allelio.shareem.customer.vn.utils;

import com.allelio.shareem.customer.vn.base.FileDownLoadObserver;
import com.allelio.shareem.customer.vn.module.model.service.DownLoadService;

import java.io.File;
import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Downloads a file through DownLoadService. The body is saved on an io thread while its bytes
 * are reported to the observer's onProgress on the main thread; the saved file (or the error)
 * then reaches the observer on the main thread.
 */
public class DownloadUtils {

    /**
     * Base address that Retrofit resolves each download's url against. It is fixed for the life of
     * the instance.
     */
    private final String baseUrl;

    public DownloadUtils(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void download(String url, final String destDir, final String fileName, final FileDownLoadObserver<File> fileDownLoadObserver) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> {
                    // Only the body is swapped; the status and headers pass on as received.
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder()
                            .body(new ProgressResponseBody(response.body(), fileDownLoadObserver))
                            .build();
                })
                .build();
        // saveFile gets the body while the chain is still on the io scheduler, since reading the
        // body is network I/O. The second observeOn moves only the result and the end events to
        // the main thread.
        new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DownLoadService.class)
                .downLoad(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(body -> fileDownLoadObserver.saveFile(body, destDir, fileName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileDownLoadObserver);
    }

    /**
     * Passes the body through, counting the bytes read.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final FileDownLoadObserver<File> observer;
        /**
         * Created by the first call to source() and returned by every later call, so the byte
         * counter inside it keeps running across calls.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, FileDownLoadObserver<File> observer) {
            this.body = body;
            this.observer = observer;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    // Running total of the bytes read from this body so far.
                    long read = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead = super.read(sink, byteCount);
                        // -1 marks the end of the stream and is not counted.
                        if (bytesRead != -1) {
                            read += bytesRead;
                            final int progress = (int) read;
                            // Each chunk posts its own task. Reads of 8192, 8192 and 4000 bytes
                            // report 8192, 16384 and 20576 against contentLength(), which OkHttp
                            // gives as -1 when the length is unknown. Copying read into a final
                            // local fixes the value each task reports.
                            AndroidSchedulers.mainThread().scheduleDirect(() -> observer.onProgress(progress, contentLength()));
                        }
                        return bytesRead;
                    }
                });
            }
            return source;
        }
    }
}
