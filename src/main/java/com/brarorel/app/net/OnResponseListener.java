package com.brarorel.app.net;

/**
 * Receives the answer of one request on the main thread (from ProgressObserver.onNext).
 */
public interface OnResponseListener<T> {
    void onSuccess(T data);
}
