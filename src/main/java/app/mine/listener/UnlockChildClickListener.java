/*
 * Routes taps on the avatar, item_wx_iv and impression icons of an unlock-list row to
 * UnlockFragment, using that row's UnlockData. An avatar tap opens the user's profile, or, when
 * the global user id is "0", flags the fragment for refresh and switches page instead.
 */
package app.mine.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.UnlockData;
import com.brarorel.app.home.SBImpressionActivity;
import com.brarorel.app.mine.UnlockFragment;

public final class UnlockChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final UnlockFragment fragment;

    public UnlockChildClickListener(UnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UnlockFragment f = this.fragment;
        // The row is looked up by adapter position, so the position must still match the adapter's
        // current data.
        UnlockData item = (UnlockData) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.item_avatar_iv:
                // Any id other than the string "0" opens the profile, always with "3" as the first
                // argument.
                if (!ChaApplication.userId.equals("0"))
                    f.openUserProfile("3",item.getUserId(), item.getAvatar());
                else {
                    f.needRefresh = true;
                    // Page 3 is chosen only when viewableCount is exactly 1; any other count, zero
                    // included, loads page 0.
                    if(ChaApplication.viewableCount == 1) f.loadPage(3);
                    else f.loadPage(0);
                }
                break;
            case R.id.item_wx_iv:
                BaseActivity.showWxDialog(f.activity, item.getWechatId(), item.getQq(), item.getAvatar(),"0","1",false,f.roundTransform);
                break;
            case R.id.item_impression_iv:
                SBImpressionActivity.start(f.activity, item.getUserId(), null);
                break;
        }
    }
}
