/*
 * Forwards a tap on the save view to the activity's registered save listener with isReset false;
 * with no listener registered the tap is ignored.
 */
package app.photo.listener;

import android.view.View;

import com.brarorel.app.photo.PhotoActivity;

public final class PhotoSaveClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public PhotoSaveClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PhotoActivity a = this.activity;
        PhotoActivity.SaveOnClickListener n = a.saveListener;
        if (n != null) n.onSave(false);
    }
}
