package app.fragment.callback;

import android.view.View;

import com.brarorel.app.fragment.BigImgViewFragment;

/**
 * A tap on the view opens the VIP dialog on its first tab through loadPage(0).
 */
public final class BigImgClickListener implements View.OnClickListener {
    public final BigImgViewFragment fragment;

    @Override
    public final void onClick(View v) {
        this.fragment.loadPage(0);
    }

    public BigImgClickListener(BigImgViewFragment fragment) {
        this.fragment = fragment;
    }
}
