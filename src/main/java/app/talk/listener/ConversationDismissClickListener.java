/*
 * Dismisses its dialog on click and leaves the conversation activity running. On a click it acts
 * the same as ConversationCloseClickListener.
 */
package app.talk.listener;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.talk.ConversationActivity;

public final class ConversationDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // value is read but not used
        int code = ConversationActivity.defaultCode3;
        dialog.dismiss();
    }

    public ConversationDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
