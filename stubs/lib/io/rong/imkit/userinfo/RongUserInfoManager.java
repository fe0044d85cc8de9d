// Stand-in for RongCloud IMKit 5.x io.rong.imkit.userinfo.RongUserInfoManager: the in-memory user
// info cache the kit's screens take names and portraits from. A user missing from the cache is
// asked of the app's UserInfoProvider once; refreshUserInfoCache fills the cache and tells the
// observers (the open lists redraw).
package io.rong.imkit.userinfo;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new HashMap<>();
    private final Set<String> asked = new HashSet<>();
    private final List<UserDataObserver> observers = new ArrayList<>();
    private UserDataProvider.UserInfoProvider userInfoProvider;

    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** isCacheUserInfo asks for a persistent cache; this stand-in keeps user info in memory only. */
    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        asked.clear();
    }

    /** The cached info, else what the provider returns (asked once per user), else null. */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info = cache.get(userId);
        if (info != null || userInfoProvider == null || !asked.add(userId)) {
            return info;
        }
        info = userInfoProvider.getUserInfo(userId);
        if (info != null) {
            cache.put(userId, info);
        }
        return info;
    }

    /** Caches info and tells the observers on the main thread. */
    public void refreshUserInfoCache(UserInfo info) {
        if (info == null || info.getUserId() == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> refreshUserInfoCache(info));
            return;
        }
        cache.put(info.getUserId(), info);
        for (UserDataObserver observer : new ArrayList<>(observers)) {
            observer.onUserUpdate(info);
        }
    }

    public void addUserDataObserver(UserDataObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeUserDataObserver(UserDataObserver observer) {
        observers.remove(observer);
    }
}
