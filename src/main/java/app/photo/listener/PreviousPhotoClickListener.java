/*
 * Steps the preview fragment back one photo on click, then redraws the image and refreshes the
 * indicator list.
 */
package app.photo.listener;

import android.view.View;

import com.brarorel.app.photo.PhotoPreviewFragment;

public final class PreviousPhotoClickListener implements View.OnClickListener {
    public final PhotoPreviewFragment previewFragment;

    @Override
    public final void onClick(View view) {
        PhotoPreviewFragment previewFragment = this.previewFragment;
        int index = previewFragment.currentIndex;
        // Index 0 is the lower bound, so a click there is ignored; from index 3 the fragment moves
        // to 2. Unlike the next-photo listener, this one does not check the list size.
        if (index != 0) {
            int previousIndex = index - 1;
            previewFragment.currentIndex = previousIndex;
            previewFragment.showCurrentImage();
            previewFragment.indicatorAdapter.notifyDataSetChanged();
        }
    }

    public PreviousPhotoClickListener(PhotoPreviewFragment previewFragment) {
        this.previewFragment = previewFragment;
    }
}
