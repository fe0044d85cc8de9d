/*
 * Finishes the edit flow after the refetch started by EditInfoResponseListener. It replaces the
 * app-wide ChaApplication.accountInfo, announces the change on the default EventBus and closes the
 * screen.
 */
package app.home.callbacks;

import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.home.SBEditActivity;
import com.brarorel.app.net.OnResponseListener;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class EditSaveResponseListener implements OnResponseListener {

    public final SBEditActivity editActivity;

    public EditSaveResponseListener(SBEditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onSuccess(Object o) {
        BaseActivity activity = editActivity;
        AccountInfoData infoData = (AccountInfoData) o;
        Objects.requireNonNull(activity);
        if (infoData != null) {
            ChaApplication.accountInfo = infoData;
            // Posting "new_info" after the static field is set lets subscribers read the new data.
            // A null response skips all three steps and leaves the screen open.
            EventBus.getDefault().post(new EventMessage<>("new_info"));
            activity.finish();
        }
    }
}
