/*
 * Draws a progress ring inside the view's padding. The constructor copies the styled width and
 * colours once into two stroke paints; onDraw rebuilds the ring's bounds from the current size and
 * padding on every pass, so resizes need no extra calls.
 */
package com.brarorel.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarorel.app.R;

/**
 * Ring showing currentProgress out of 100: a full background ring and, over it, an arc from the
 * top, clockwise. The ring is read at each draw, so after writing currentProgress call invalidate
 * (setCurrentProgress does both).
 */
public class CircularProgressView extends View {
    public static final int MAX = 100;
    public int currentProgress;
    public float ringWidth;
    public final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        // The default is 3dp in pixels, e.g. 9 px at density 3. The paints take this width below,
        // so writing ringWidth later moves the inset in onDraw but not the stroke width.
        ringWidth = a.getDimension(R.styleable.CircularProgressView_ringWidth, 3 * getResources().getDisplayMetrics().density);
        backPaint.setColor(a.getColor(R.styleable.CircularProgressView_ringBgColor, 0xFFE5E5E5));
        progressPaint.setColor(a.getColor(R.styleable.CircularProgressView_ringColor, 0xFFFFE048));
        a.recycle();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(ringWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCurrentProgress(int progress) {
        currentProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringWidth / 2;
        // A stroke is centred on its path, so the oval is inset by half the ring width: a 100 px
        // view with no padding and ringWidth 6 gives an oval from 3 to 97, keeping the whole
        // stroke inside the view.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        int progress = Math.max(0, Math.min(MAX, currentProgress));
        // Progress is clamped first (150 draws a full ring, -5 no arc); -90 degrees is 12 o'clock,
        // and 25 sweeps 90 degrees, ending at 3 o'clock.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
    }
}
