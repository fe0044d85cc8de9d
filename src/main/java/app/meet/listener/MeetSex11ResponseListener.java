/*
 * Receives the slide-like response and changes no state. The result is only cast to SlideLikeBean,
 * so a non-null result of another type throws ClassCastException.
 */
package app.meet.listener;

import com.brarorel.app.data.SlideLikeBean;
import com.brarorel.app.meet.MeetSex11Fragment;
import com.brarorel.app.net.OnResponseListener;

/**
 * Singleton — handles the slide like response.
 */
public final class MeetSex11ResponseListener implements OnResponseListener {
    /**
     * One shared instance serves every caller; the class has no instance fields.
     */
    public static final MeetSex11ResponseListener instance = new MeetSex11ResponseListener();

    @Override
    public final void onSuccess(Object result) {
        SlideLikeBean slideLikeBean = (SlideLikeBean) result;
        int zero = MeetSex11Fragment.ZERO;
    }
}
