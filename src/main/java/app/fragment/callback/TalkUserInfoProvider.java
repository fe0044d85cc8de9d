/*
 * Supplies user names and avatars to the Rong IM kit on request. The "-1" account gets a fixed
 * UserInfo at once. For any other id it asks the fragment to fetch that user and returns null, so
 * no info is available from this call.
 */
package app.fragment.callback;

import android.net.Uri;

import com.brarorel.app.fragment.TalkFragment;

import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.model.UserInfo;

public final class TalkUserInfoProvider implements UserDataProvider.UserInfoProvider {
    public final TalkFragment fragment;

    @Override
    public final UserInfo getUserInfo(String userId) {
        UserInfo info;
        // "-1" is the system message account
        if (userId.equals("-1")) {
            info = new UserInfo("-1", "\u7cfb\u7edf\u6d88\u606f",
                    Uri.parse("https://assets.example/tmp/ic_news_system.png"));
        } else {
            this.fragment.requestUserInfo(userId);
            info = null;
        }
        return info;
    }

    public TalkUserInfoProvider(TalkFragment fragment) {
        this.fragment = fragment;
    }
}
