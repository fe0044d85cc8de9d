// Stand-in for RongCloud IMKit 5.x io.rong.imkit.userinfo.UserDataProvider: the app's source of
// user names and portraits.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {

    public interface UserInfoProvider {
        /** The user's info, or null when it is not at hand (then the app calls refreshUserInfoCache later). */
        UserInfo getUserInfo(String userId);
    }
}
