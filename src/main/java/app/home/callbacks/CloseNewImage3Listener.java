/*
 * Closes the third image viewer screen when the view it is attached to is clicked, whichever view
 * that is.
 */
package app.home.callbacks;

import android.view.View;

import com.brarorel.app.home.NewImage3Activity;

public final class CloseNewImage3Listener implements View.OnClickListener {
    public final NewImage3Activity activity;

    public CloseNewImage3Listener(NewImage3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
