/*
 * Applies a fetched AccountInfoData to MeetHomeFragment and to app-wide state. It hides the empty
 * view, copies sex and balance into ChaApplication fields, and stores the account object. It then
 * queues MeetHomeTabsSetupRunnable on the UI thread and refreshes the RongIM user info cache. A
 * null result changes nothing.
 */
package app.meet.listener;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.meet.MeetHomeFragment;
import com.brarorel.app.meet.MeetHomeTabsSetupRunnable;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.SPUtils;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

/**
 * Handles the account info response of MeetHomeFragment.
 */
public final class MeetHomeUserInfoListener implements OnResponseListener {
    public final MeetHomeFragment fragment;

    public MeetHomeUserInfoListener(MeetHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        MeetHomeFragment fragment = this.fragment;
        AccountInfoData data = (AccountInfoData) result;

        if (data != null) {
            if(fragment.emptyView!=null){
                fragment.emptyView.setVisibility(View.GONE);
            }

            // The sex string feeds viewableCount, the saved "user_sex" value and pageType alike;
            // for example, "2" sets all three to 2. A non-numeric value makes Integer.parseInt
            // throw NumberFormatException before any of them is set.
            if (!TextUtils.isEmpty(data.getSex())) {
                ChaApplication.viewableCount=Integer.parseInt(data.getSex());
                SPUtils.put("user_sex",Integer.parseInt(data.getSex()));
                fragment.pageType=Integer.parseInt(data.getSex());
            }

            // An empty balance leaves the previous verifyState in place.
            if(!TextUtils.isEmpty(data.getBalance())){
                ChaApplication.verifyState=data.getBalance();
            }

            ChaApplication.accountInfo=data;

            // Posted after accountInfo is assigned, so MeetHomeTabsSetupRunnable sees the new data.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new MeetHomeTabsSetupRunnable(fragment));
            }

            // The IM cache entry takes the account's id, its nickname, and its avatar string
            // parsed as a Uri.
            UserInfo userInfo = new UserInfo(data.getUserId(),data.getNickName(),Uri.parse(data.getAvatar()));
            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
        }
    }
}
