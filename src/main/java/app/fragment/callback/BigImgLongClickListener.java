package app.fragment.callback;

import android.view.View;

import com.brarorel.app.fragment.BigImgViewFragment;
import com.brarorel.app.fragment.BigImgViewFragment$1;

public final class BigImgLongClickListener implements View.OnLongClickListener {
    public final BigImgViewFragment fragment;

    @Override
    public final boolean onLongClick(View v) {
        BigImgViewFragment fragment = this.fragment;
        // A long press shows the countdown view and starts a countDownMillis timer, unless a
        // countdown has already started.
        if (!fragment.countDownStarted) {
            fragment.countDownView.setVisibility(View.VISIBLE);
            // ticks once per second
            fragment.countDownTimer = new BigImgViewFragment$1(fragment, fragment.countDownMillis, 1000L).start();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public BigImgLongClickListener(BigImgViewFragment fragment) {
        this.fragment = fragment;
    }
}
