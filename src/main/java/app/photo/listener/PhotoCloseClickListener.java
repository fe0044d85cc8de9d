/*
 * Closes the photo screen by finishing PhotoActivity when the close view is tapped; the view
 * itself is not inspected.
 */
package app.photo.listener;

import android.view.View;

import com.brarorel.app.photo.PhotoActivity;

public final class PhotoCloseClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public PhotoCloseClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
