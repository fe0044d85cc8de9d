package app.callback;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.brarorel.app.view.CircularProgressView;

/**
 * Moves the profile completeness ring and its percentage text to each animated value.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressView progressView;
    public final TextView textView;

    public ProgressUpdateListener(CircularProgressView progressView, TextView textView) {
        this.progressView = progressView;
        this.textView = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        // The ring draws currentProgress, and the next refresh animates on from it.
        progressView.currentProgress = value;
        progressView.invalidate();
        textView.setText(value + "%");
    }
}
