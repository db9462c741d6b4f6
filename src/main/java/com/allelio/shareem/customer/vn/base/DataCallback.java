/*
 * Async result callback: data on success, or a message with an error code.
 */
package com.allelio.shareem.customer.vn.base;

public interface DataCallback<T> {
    void onSuccess(T data);

    void onFailure(String message, int errorCode);
}
