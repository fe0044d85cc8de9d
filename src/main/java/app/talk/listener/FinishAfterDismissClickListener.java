/*
 * On click, dismisses the dialog and then finishes the conversation activity.
 * ConversationInfoResponse uses it for the cancel button of the banned-partner dialog.
 */
package app.talk.listener;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.talk.ConversationActivity;

import java.util.Objects;

public final class FinishAfterDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ConversationActivity activity;

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(baseActivity);
        // The dialog is dismissed before its owner activity finishes, so it is closed first.
        dialog.dismiss();
        baseActivity.finish();
    }

    public FinishAfterDismissClickListener(ConversationActivity conversationActivity, Dialog dialog) {
        this.activity = conversationActivity;
        this.dialog = dialog;
    }
}
