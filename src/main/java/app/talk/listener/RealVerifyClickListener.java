/*
 * On click, opens RealVerifyActivity from the conversation activity's activity field, then
 * dismisses the dialog that held the button.
 */
package app.talk.listener;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.talk.ConversationActivity;

public final class RealVerifyClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ConversationActivity activity;

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        Dialog dialog = this.dialog;
        // The start call comes before dismiss, so the dialog is still showing while the new screen
        // is launched.
        RealVerifyActivity.start(baseActivity.activity);
        dialog.dismiss();
    }

    public RealVerifyClickListener(ConversationActivity conversationActivity, Dialog dialog) {
        this.activity = conversationActivity;
        this.dialog = dialog;
    }
}
