/*
 * Applies text confirmed in an input popup to the edit screen; type chooses which field and
 * preference row it fills.
 */
package app.home.callbacks;

import com.brarorel.app.dialog.WeChatPouWin;
import com.brarorel.app.home.SBEditActivity;

public final class EditResultListener implements WeChatPouWin.WHOnClickListener {

    public final SBEditActivity activity;

    public final int type;

    public EditResultListener(SBEditActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onConfirm(String result) {
        // Type 1 writes wechatId and row 0, and type 2 writes qq and row 1. Any other type skips
        // the switch but still enables saving.
        switch (type) {
            case 1:
                activity.wechatId = result;
                activity.preferenceItems.get(0).setContent(result);
                // Only the one changed row is redrawn.
                activity.preferenceAdapter.notifyItemRangeChanged(0, 1);
                break;
            case 2:
                activity.qq = result;
                activity.preferenceItems.get(1).setContent(result);
                activity.preferenceAdapter.notifyItemRangeChanged(1, 1);
                break;
        }
        activity.setSaveEnabled(true);
    }

}
