// Stand-in for Banner 1.4.x (youth5201314): com.youth.banner.loader.ImageLoader.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image (an URL, a resource, ...) into an ImageView; the app supplies displayImage.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
