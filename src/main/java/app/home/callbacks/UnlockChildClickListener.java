/*
 * Handles taps on three child views of an Unlock1Fragment row, each acting on the UnlockData at
 * the tapped position: the avatar opens the user's profile, the contact icon shows the contact
 * dialog, and the impression icon starts SBImpressionActivity for that user.
 */
package app.home.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.data.UnlockData;
import com.brarorel.app.home.SBImpressionActivity;
import com.brarorel.app.home.Unlock1Fragment;

import java.util.Objects;

public final class UnlockChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final Unlock1Fragment unlockFragment;

    public UnlockChildClickListener(Unlock1Fragment unlockFragment) {
        this.unlockFragment = unlockFragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Unlock1Fragment fragment = unlockFragment;
        Objects.requireNonNull(fragment);

        UnlockData unlockData = (UnlockData) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.item_avatar_iv: {
                // The fixed "3", the user's id and the avatar are passed to the fragment's
                // openUserProfile.
                fragment.openUserProfile("3", unlockData.getUserId(), unlockData.getAvatar());
                break;
            }
            case R.id.item_wx_iv: {
                // The WeChat id, QQ and avatar come from the row, the next three arguments are the
                // same for every row, and the image transformation comes from the fragment.
                BaseActivity.showWxDialog(fragment.activity, unlockData.getWechatId(), unlockData.getQq(),
                        unlockData.getAvatar(),
                        "0",
                        "1",
                        false,
                        fragment.transformation);
                break;
            }
            case R.id.item_impression_iv: {
                // Only the user id is given; the second argument is null.
                SBImpressionActivity.start(fragment.activity, unlockData.getUserId(), null);
                break;
            }
        }
    }
}
