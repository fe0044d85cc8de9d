/*
 * Receives the tags chosen in the add-impression popup and submits them, asking for confirmation
 * first when the activity's impressionFlag is "1".
 */
package app.mine.listener;

import com.brarorel.app.dialog.AddImpPouWin;
import com.brarorel.app.mine.ImpressionActivity;
import com.brarorel.app.utils.DialogUtils;

public final class ImpressionAddPListener implements AddImpPouWin.AddPOnClickListener {
    public final ImpressionActivity activity;

    public ImpressionAddPListener(ImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTagsSelected(String str) {
        ImpressionActivity activity = this.activity;
        // impressionFlag comes from ImpressionListResponseListener, which copies the server's
        // unimpression value into it.
        if (activity.impressionFlag.equals("1")) {
            // With flag "1", submitTags runs only if the user confirms the dialog of type 4;
            // otherwise nothing is sent.
            DialogUtils.showSureDialog(activity.activity, 4, () -> activity.submitTags(str));
        } else {
            activity.submitTags(str);
        }
    }
}
