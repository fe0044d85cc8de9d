/*
 * Advances the preview fragment to the next photo on click, then redraws the image and refreshes
 * the indicator list so that its highlighted position follows currentIndex.
 */
package app.photo.listener;

import android.view.View;

import com.brarorel.app.photo.PhotoPreviewFragment;

public final class NextPhotoClickListener implements View.OnClickListener {
    public final PhotoPreviewFragment previewFragment;

    @Override
    public final void onClick(View view) {
        PhotoPreviewFragment previewFragment = this.previewFragment;
        // The last index is the upper bound, so with 5 photos a click at index 4 does nothing. An
        // empty list also does nothing.
        if (previewFragment.photoList.size() > 0 && previewFragment.currentIndex != previewFragment.photoList.size() - 1) {
            previewFragment.currentIndex++;
            previewFragment.showCurrentImage();
            previewFragment.indicatorAdapter.notifyDataSetChanged();
        }
    }

    public NextPhotoClickListener(PhotoPreviewFragment previewFragment) {
        this.previewFragment = previewFragment;
    }
}
