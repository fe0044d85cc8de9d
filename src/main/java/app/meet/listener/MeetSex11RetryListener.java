/*
 * Reloads the slides with fetchSlides(true) when retry is tapped. MeetSex11DataListener binds it
 * to retry_tv for failure states other than 4002 and 4003.
 */
package app.meet.listener;

import android.view.View;

import com.brarorel.app.meet.MeetSex11Fragment;

/**
 * Retry button click — loads slide data.
 */
public final class MeetSex11RetryListener implements View.OnClickListener {
    public final MeetSex11Fragment fragment;

    public MeetSex11RetryListener(MeetSex11Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MeetSex11Fragment fragment = this.fragment;
        fragment.fetchSlides(true);
    }
}
