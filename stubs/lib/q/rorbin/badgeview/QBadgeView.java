// Stand-in for BadgeView 1.1.x (qstumn): q.rorbin.badgeview.QBadgeView.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Draws the badge (a circle or a pill with the number) at its gravity corner of the target view.
 */
public class QBadgeView extends View implements Badge {

    private int mColorBackground = 0xFFE84E40;
    private int mColorBadgeText = 0xFFFFFFFF;
    private float mBadgeTextSize;
    private float mBadgePadding;
    private int mBadgeNumber;
    private String mBadgeText;
    private boolean mShowShadow = true;
    private int mBadgeGravity = Gravity.END | Gravity.TOP;
    private float mGravityOffsetX;
    private float mGravityOffsetY;
    private View mTargetView;

    private final TextPaint mBadgeTextPaint;
    private final Paint mBadgeBackgroundPaint;
    private final RectF mBadgeRect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mBadgeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        mBadgeBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBadgeBackgroundPaint.setStyle(Paint.Style.FILL);
        mBadgeTextSize = dp2px(11);
        mBadgePadding = dp2px(5);
        mGravityOffsetX = dp2px(1);
        mGravityOffsetY = dp2px(1);
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (targetView == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent targetParent = targetView.getParent();
        if (targetParent instanceof ViewGroup) {
            mTargetView = targetView;
            if (targetParent instanceof BadgeContainer) {
                ((BadgeContainer) targetParent).addView(this);
            } else {
                ViewGroup targetContainer = (ViewGroup) targetParent;
                int index = targetContainer.indexOfChild(targetView);
                ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
                targetContainer.removeView(targetView);
                BadgeContainer badgeContainer = new BadgeContainer(getContext());
                if (targetContainer instanceof RelativeLayout) {
                    badgeContainer.setId(targetView.getId());
                }
                targetContainer.addView(badgeContainer, index, targetParams);
                badgeContainer.addView(targetView);
                badgeContainer.addView(this);
            }
        } else {
            throw new IllegalStateException("targetView must have a parent");
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        if (mBadgeNumber < 0) {
            mBadgeText = "";
        } else if (mBadgeNumber > 99) {
            mBadgeText = "99+";
        } else if (mBadgeNumber > 0) {
            mBadgeText = String.valueOf(mBadgeNumber);
        } else {
            mBadgeText = null;
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mColorBackground = color;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        mColorBadgeText = color;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mBadgeTextSize = isSpValue ? sp2px(size) : size;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        int horizontal = gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        boolean validHorizontal = horizontal == Gravity.START || horizontal == Gravity.END || horizontal == Gravity.LEFT
                || horizontal == Gravity.RIGHT || horizontal == Gravity.CENTER_HORIZONTAL;
        boolean validVertical = vertical == Gravity.TOP || vertical == Gravity.BOTTOM || vertical == Gravity.CENTER_VERTICAL;
        if (!(validHorizontal && validVertical) && gravity != Gravity.CENTER) {
            throw new IllegalStateException("only support Gravity.START | Gravity.TOP , Gravity.END | Gravity.TOP , "
                    + "Gravity.START | Gravity.BOTTOM , Gravity.END | Gravity.BOTTOM , Gravity.CENTER , "
                    + "Gravity.CENTER | Gravity.TOP , Gravity.CENTER | Gravity.BOTTOM , "
                    + "Gravity.CENTER | Gravity.START , Gravity.CENTER | Gravity.END");
        }
        mBadgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mGravityOffsetX = isDpValue ? dp2px(offsetX) : offsetX;
        mGravityOffsetY = isDpValue ? dp2px(offsetY) : offsetY;
        invalidate();
        return this;
    }

    /**
     * Draws a still badge only. The library's QBadgeView can also be dragged off its target and
     * plays a burst animation when dismissed. This stub has no touch handling, so a badge here can
     * be cleared only through setBadgeNumber(0).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeText == null) {
            return;
        }
        mBadgeTextPaint.setTextSize(mBadgeTextSize);
        mBadgeTextPaint.setColor(mColorBadgeText);
        Paint.FontMetrics metrics = mBadgeTextPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float textWidth = mBadgeText.isEmpty() ? 0 : mBadgeTextPaint.measureText(mBadgeText);
        float badgeHeight;
        float badgeWidth;
        if (mBadgeText.isEmpty()) {
            badgeHeight = badgeWidth = mBadgePadding * 2;
        } else if (mBadgeText.length() == 1) {
            badgeHeight = badgeWidth = Math.max(textWidth, textHeight) + mBadgePadding;
        } else {
            badgeHeight = textHeight + mBadgePadding;
            badgeWidth = Math.max(badgeHeight, textWidth + mBadgePadding * 2);
        }
        int gravity = Gravity.getAbsoluteGravity(mBadgeGravity, getLayoutDirection());
        float centerX;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                centerX = mGravityOffsetX + badgeWidth / 2;
                break;
            case Gravity.RIGHT:
                centerX = getWidth() - mGravityOffsetX - badgeWidth / 2;
                break;
            default:
                centerX = getWidth() / 2f;
        }
        float centerY;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                centerY = mGravityOffsetY + badgeHeight / 2;
                break;
            case Gravity.BOTTOM:
                centerY = getHeight() - mGravityOffsetY - badgeHeight / 2;
                break;
            default:
                centerY = getHeight() / 2f;
        }
        mBadgeBackgroundPaint.setColor(mColorBackground);
        if (mShowShadow) {
            mBadgeBackgroundPaint.setShadowLayer(dp2px(1), dp2px(1), dp2px(1), 0x33000000);
        } else {
            mBadgeBackgroundPaint.clearShadowLayer();
        }
        mBadgeRect.set(centerX - badgeWidth / 2, centerY - badgeHeight / 2, centerX + badgeWidth / 2, centerY + badgeHeight / 2);
        canvas.drawRoundRect(mBadgeRect, badgeHeight / 2, badgeHeight / 2, mBadgeBackgroundPaint);
        if (!mBadgeText.isEmpty()) {
            canvas.drawText(mBadgeText, centerX, centerY - (metrics.ascent + metrics.descent) / 2, mBadgeTextPaint);
        }
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /** Holds the target and the badge over it, sized like the target. */
    private static class BadgeContainer extends FrameLayout {

        BadgeContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View targetView = null;
            View badgeView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof QBadgeView) {
                    badgeView = child;
                } else {
                    targetView = child;
                }
            }
            if (targetView == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            targetView.measure(widthMeasureSpec, heightMeasureSpec);
            if (badgeView != null) {
                badgeView.measure(MeasureSpec.makeMeasureSpec(targetView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(targetView.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(targetView.getMeasuredWidth(), targetView.getMeasuredHeight());
        }
    }
}
