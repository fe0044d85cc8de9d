/*
 * Sends the apply request once the user confirms the dialog, reaching the fragment through the
 * badge click listener that holds it.
 */
package app.home.callbacks;

import com.brarorel.app.home.Home1PageFragment;
import com.brarorel.app.home.Home1BadgeItemClickListener;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.DialogUtils;

import java.util.HashMap;

//激活视频鉴定(确认)
public final class PhotoApplyConfirmListener implements DialogUtils.onSureClick {
    public final Home1BadgeItemClickListener badgeClickListener;

    public PhotoApplyConfirmListener(Home1BadgeItemClickListener badgeClickListener) {
        this.badgeClickListener = badgeClickListener;
    }

    @Override
    public final void onSure() {
        Home1PageFragment f = badgeClickListener.fragment;
        HashMap<String, String> map = new HashMap<>();
        // The map is sent empty. The reply goes through a ProgressObserver to
        // ApplyResponseListener, which toasts the result and sets femaleVerify on success.
        f.netFactory.applyQuality(map, new ProgressObserver<>(
                new ApplyResponseListener(f),
                f.activity,
                true
        ));
    }
}
