package com.brarorel.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range seek bar with two thumbs over 0..MAX. A touch takes the nearer thumb and drags it; the low
 * thumb never passes the high one. The listener hears onStartTrackingTouch on touch down,
 * onProgressChanged(low, high) on every change (setProgressLow / setProgressHigh included) and
 * onStopTrackingTouch when the touch ends.
 */
public class SeekBarPressure extends View {
    public static final double MAX = 100;
    private static final int NONE = 0;
    private static final int LOW = 1;
    private static final int HIGH = 2;

    public double progressLow = 0;
    public double progressHigh = MAX;
    public OnSeekBarChangeListener listener;
    public float thumbRadius;
    public float trackHeight;
    public int tracking = NONE;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 11 * density;
        trackHeight = 3 * density;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressLow(double low) {
        progressLow = Math.max(0, Math.min(low, progressHigh));
        onChanged();
    }

    public void setProgressHigh(double high) {
        progressHigh = Math.max(progressLow, Math.min(high, MAX));
        onChanged();
    }

    public double getProgressLow() {
        return progressLow;
    }

    public double getProgressHigh() {
        return progressHigh;
    }

    private void onChanged() {
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progressLow, progressHigh);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float toX(double progress) {
        return (float) (trackLeft() + (trackRight() - trackLeft()) * progress / MAX);
    }

    private double toProgress(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(MAX, (x - trackLeft()) / width * MAX));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float lowX = toX(progressLow);
        float highX = toX(progressHigh);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE5E5E5);
        canvas.drawRect(trackLeft(), cy - trackHeight / 2, trackRight(), cy + trackHeight / 2, paint);
        paint.setColor(0xFF263C40);
        canvas.drawRect(lowX, cy - trackHeight / 2, highX, cy + trackHeight / 2, paint);
        for (float x : new float[]{lowX, highX}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, cy, thumbRadius - 1, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(0xFF263C40);
            canvas.drawCircle(x, cy, thumbRadius - 1, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLow = Math.abs(x - toX(progressLow));
                float toHigh = Math.abs(x - toX(progressHigh));
                if (toLow != toHigh) {
                    tracking = toLow < toHigh ? LOW : HIGH;
                } else {
                    // Thumbs on one spot: move the one that has room on the touched side.
                    tracking = x < toX(progressLow) || progressHigh >= MAX ? LOW : HIGH;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch();
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking != NONE) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        moveThumb(x);
                    }
                    tracking = NONE;
                    if (listener != null) {
                        listener.onStopTrackingTouch();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float x) {
        if (tracking == LOW) {
            setProgressLow(toProgress(x));
        } else if (tracking == HIGH) {
            setProgressHigh(toProgress(x));
        }
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekBarPressure seekBar, double low, double high);

        void onStartTrackingTouch();

        void onStopTrackingTouch();
    }
}
