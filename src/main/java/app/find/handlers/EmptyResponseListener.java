/*
 * A stateless no-op response listener, shared through INSTANCE, for requests whose reply needs no
 * handling.
 */
package app.find.handlers;

import com.brarorel.app.net.OnResponseListener;

public final class EmptyResponseListener implements OnResponseListener {
    public static final EmptyResponseListener INSTANCE = new EmptyResponseListener();

    @Override
    public final void onSuccess(Object o) {
    }
}
