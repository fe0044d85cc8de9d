// Stand-in for PictureSelector 2.2.x (LuckSiege; its copy of PhotoView): com.luck.picture.lib.photoview.PhotoView.
package com.luck.picture.lib.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fits its photo in the view and reports taps on the photo, with the tap's place
 * relative to the photo.
 */
public class PhotoView extends AppCompatImageView {

    private OnPhotoTapListener mPhotoTapListener;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Unlike PhotoView, which zooms on pinch and double tap and pans the zoomed photo, this
        // stub only shows the photo fitted in the view and reports single taps on it.
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return dispatchPhotoTap(e.getX(), e.getY());
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }

    private boolean dispatchPhotoTap(float x, float y) {
        RectF displayRect = getDisplayRect();
        if (mPhotoTapListener == null || displayRect == null || !displayRect.contains(x, y)) {
            return false;
        }
        float xResult = (x - displayRect.left) / displayRect.width();
        float yResult = (y - displayRect.top) / displayRect.height();
        mPhotoTapListener.onPhotoTap(this, xResult, yResult);
        return true;
    }

    /** Where the drawable is drawn, in view coordinates. */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }
}
