/*
 * Observes the chat library's unread-message count and draws it as a badge on the main activity's
 * talk tab layout. The badge is bound again and fully restyled on every count change.
 */
package app.callback;

import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;

import com.brarorel.app.MainActivity;
import com.brarorel.app.utils.AppUtils;

import io.rong.imkit.manager.UnReadMessageManager;

public final class UnreadCountListener implements UnReadMessageManager.IUnReadMessageObserver {
    public final MainActivity activity;
    @Override
    public void onCountChanged(int count) {
        MainActivity mainActivity = activity;
        // If the badge or the talk layout is not yet set, the count is dropped rather than kept
        // for later.
        if (mainActivity.unreadBadge != null) {
            LinearLayout talkLayout = mainActivity.talk_ll;
            if (talkLayout != null) {
                // The badge sits at the top-end corner, offset 5 dp, with a red background, white
                // 8-size text and no shadow.
                mainActivity.unreadBadge.bindTarget(talkLayout)
                        .setBadgeGravity(GravityCompat.END | Gravity.TOP)
                        .setGravityOffset(AppUtils.dpToPx(5.0F), 0.5f, true)
                        .setBadgeBackgroundColor(0xFFFF3B30)
                        .setBadgeTextColor(0xFFFFFFFF)
                        .setShowShadow(false)
                        .setBadgeTextSize(8, true)
                        .setBadgeNumber(count);
            }
        }
    }

    public UnreadCountListener(MainActivity _activity) {
        activity = _activity;
    }
}
