// Stand-in for BadgeView 1.1.x (qstumn): q.rorbin.badgeview.Badge.
package q.rorbin.badgeview;

import android.view.View;

/**
 * A number badge drawn over a target view; each setter returns the badge for chaining.
 */
public interface Badge {

    /** 0 hides the badge, a negative number shows a dot, above 99 shows "99+". */
    Badge setBadgeNumber(int badgeNum);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    /** A combination of START/END/CENTER_HORIZONTAL and TOP/BOTTOM/CENTER_VERTICAL. */
    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** Wraps the target in a container that also holds the badge, in the target's place. */
    Badge bindTarget(View view);
}
