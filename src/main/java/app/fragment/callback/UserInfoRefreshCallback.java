/*
 * Pushes each user in a list reply into the Rong IM user-info cache, building a UserInfo from the
 * bean's user id, nickname and parsed avatar URI. A null reply, null list or empty list changes
 * nothing. It holds no fields, so the single static instance can be shared.
 */
package app.fragment.callback;

import android.net.Uri;

import com.brarorel.app.data.IMListData;
import com.brarorel.app.data.ListBeans;
import com.brarorel.app.fragment.TalkFragment;
import com.brarorel.app.net.OnResponseListener;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

public final class UserInfoRefreshCallback implements OnResponseListener {
    public static final UserInfoRefreshCallback instance = new UserInfoRefreshCallback();

    @Override
    public final void onSuccess(Object data) {
        int zeroIndex = TalkFragment.ZERO_INDEX;
        IMListData listData = (IMListData) data;
        if (listData != null && listData.getList() != null && listData.getList().size() != 0) {
            for (int i = 0; i < listData.getList().size(); i++) {
                ListBeans bean = (ListBeans) listData.getList().get(i);
                RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(((ListBeans) listData.getList().get(i)).getUserId(), bean.getNickName(), Uri.parse(bean.getAvatar())));
            }
        }
    }
}
