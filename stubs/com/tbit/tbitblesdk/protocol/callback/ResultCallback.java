// Stand-in for ResultCallback of the Tbit Bluetooth lock SDK (com.tbit.tbitblesdk), which no
// registry here serves: the answer to a lock command, 0 on success. Own code, written from the callers.
package com.tbit.tbitblesdk.protocol.callback;

public interface ResultCallback {
    void onResult(int resultCode);
}
