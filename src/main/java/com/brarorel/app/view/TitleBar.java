package com.brarorel.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarorel.app.R;

/**
 * Screen title bar: a back arrow that finishes the hosting activity, a centred title (setTitle or
 * app:titleText) and a right-hand text, rightTv, hidden until a screen shows it.
 */
public class TitleBar extends RelativeLayout {
    public ImageView backIv;
    public TextView titleTv;
    public TextView rightTv;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        setMinimumHeight((int) (44 * density));

        backIv = new ImageView(context);
        backIv.setImageResource(R.drawable.abc_ic_ab_back_material);
        backIv.setColorFilter(0xFF333333);
        backIv.setPadding(padding, 0, padding, 0);
        backIv.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backIv, backParams);

        titleTv = new TextView(context);
        titleTv.setTextColor(0xFF333333);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setSingleLine(true);
        titleTv.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleTv, titleParams);

        rightTv = new TextView(context);
        rightTv.setTextColor(0xFF333333);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTv.setGravity(Gravity.CENTER);
        rightTv.setPadding(padding, 0, padding, 0);
        rightTv.setVisibility(View.GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightTv, rightParams);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String title = a.getString(R.styleable.TitleBar_titleText);
        a.recycle();
        if (title != null) {
            setTitle(title);
        }
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
