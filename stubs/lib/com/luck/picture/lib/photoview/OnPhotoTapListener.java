// Stand-in for PictureSelector 2.2.x (LuckSiege; its copy of PhotoView): com.luck.picture.lib.photoview.OnPhotoTapListener.
package com.luck.picture.lib.photoview;

import android.widget.ImageView;

/**
 * Told about a tap that lands on the photo.
 */
public interface OnPhotoTapListener {

    /**
     * @param x where the tap fell, from 0 to 1 across the shown photo
     * @param y where the tap fell, from 0 to 1 down the shown photo
     */
    void onPhotoTap(ImageView view, float x, float y);
}
