package com.brarorel.app.net;

/**
 * A backend answer whose state is not 200; the message is the server's msg, which
 * ProgressObserver toasts.
 */
public class ApiException extends RuntimeException {

    public ApiException(String msg) {
        super(msg);
    }
}
