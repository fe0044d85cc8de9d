package app.fragment.callback;

import android.view.View;

import com.brarorel.app.fragment.BigImgViewFragment;

/**
 * A tap anywhere on the view leaves the big-image fragment through onBackPress(0).
 */
public final class BigImgClickListener implements View.OnClickListener {
    public final BigImgViewFragment fragment;

    @Override
    public final void onClick(View v) {
        this.fragment.onBackPress(0);
    }

    public BigImgClickListener(BigImgViewFragment fragment) {
        this.fragment = fragment;
    }
}
