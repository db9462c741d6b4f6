/*
 * Download progress callbacks: the starting length, progress updates and failure with a message.
 */
package com.allelio.shareem.customer.vn.base;

public interface FileDownloadListener {
    void onStartDownload(long length);

    void onProgress(int progress);

    void onFail(String message);
}
