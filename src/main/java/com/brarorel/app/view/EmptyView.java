/*
 * Builds its content in code: an image above one line of text, in a vertical column centred in the
 * frame. Every call of show or its two aliases replaces the picture, the text and the whole view's
 * click action together.
 */
package com.brarorel.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty / error state over a list: a picture and a line of text, centred. A tap on the view runs
 * the retry listener given with the state. show, showEmpty and showWithStatus do the same job.
 */
public class EmptyView extends FrameLayout {
    public ImageView imageView;
    public TextView textView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        imageView = new ImageView(context);
        content.addView(imageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setTextColor(0xFF999999);
        // The size is in sp, so the text follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 12dp gap converted to pixels and truncated, e.g. 33 px at density 2.75.
        textParams.topMargin = (int) (12 * getResources().getDisplayMetrics().density);
        content.addView(textView, textParams);

        // WRAP_CONTENT with centre gravity keeps the column in the middle however large the empty
        // view is laid out.
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show(int drawableRes, String text, OnClickListener retryListener) {
        imageView.setImageResource(drawableRes);
        textView.setText(text);
        // The listener goes on the frame itself, so a tap anywhere on it retries; each call
        // replaces the previous listener, and null leaves no retry action.
        setOnClickListener(retryListener);
    }

    public void showEmpty(int drawableRes, String text, OnClickListener retryListener) {
        show(drawableRes, text, retryListener);
    }

    public void showWithStatus(int drawableRes, String text, OnClickListener retryListener) {
        show(drawableRes, text, retryListener);
    }
}
