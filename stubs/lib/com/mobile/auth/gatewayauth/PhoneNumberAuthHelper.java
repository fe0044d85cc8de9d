// Stand-in for the carrier one-tap sign-in SDK (PhoneNumberAuthHelper), a sign-in service that
// can't be had here: it never gets a token and always answers through onTokenFailed.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {

    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    /** Asks for the number's token: no carrier service is reachable here. */
    public void getLoginToken(Context context, int timeout) {
        listener.onTokenFailed("{\"code\":\"unavailable\",\"msg\":\"one-tap sign-in is not available\"}");
    }

    /** Closes the authorization page; none is shown by this stand-in. */
    public void quitLoginPage() {
    }
}
