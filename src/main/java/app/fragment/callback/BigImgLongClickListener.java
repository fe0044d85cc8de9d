package app.fragment.callback;

import android.view.View;

import com.brarorel.app.fragment.BigImgViewFragment;
import com.brarorel.app.fragment.BurnCountDownTimer;

public final class BigImgLongClickListener implements View.OnLongClickListener {
    public final BigImgViewFragment fragment;

    @Override
    public final boolean onLongClick(View v) {
        BigImgViewFragment fragment = this.fragment;
        // A long press shows the countdown view and starts a millisInFuture timer, unless a
        // countdown has already started.
        if (fragment.timer == null) {
            fragment.countdownTv.setVisibility(View.VISIBLE);
            // ticks once per second
            fragment.timer = new BurnCountDownTimer(fragment, fragment.millisInFuture, 1000L).start();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public BigImgLongClickListener(BigImgViewFragment fragment) {
        this.fragment = fragment;
    }
}
