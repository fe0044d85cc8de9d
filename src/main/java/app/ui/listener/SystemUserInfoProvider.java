/*
 * Answers the chat kit's user-info lookups only for id "-1". That id gets a fixed display name and
 * avatar URI, and every other id returns null.
 */
package app.ui.listener;

import android.net.Uri;

import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.model.UserInfo;

public final class SystemUserInfoProvider implements UserDataProvider.UserInfoProvider {
    /**
     * The provider keeps no state, so one shared instance can be registered.
     */
    public static final SystemUserInfoProvider INSTANCE = new SystemUserInfoProvider();

    @Override
    public final UserInfo getUserInfo(String userId) {
        // "-1" is the system message sender
        return userId.equals("-1")
                ? new UserInfo("-1", "\u7cfb\u7edf\u6d88\u606f",
                Uri.parse("https://cdn.example/tmp/ic_news_system.png")) : null;
    }
}
