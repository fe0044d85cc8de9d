/*
 * Finishes the host activity on any tap on the photo; the tap coordinates are ignored.
 */
package app.find.handlers;

import android.widget.ImageView;

import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.brarorel.app.find.PhotoViewFragment;

/**
 * 点了图片就关闭当前页面。
 */
public final class PhotoTapFinisher implements OnPhotoTapListener {
    public final PhotoViewFragment fragment;

    public PhotoTapFinisher(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPhotoTap(ImageView view, float x, float y) {
        fragment.getActivity().finish();
    }
}
