/*
 * Closes the given dialog on click and does nothing else. The activity stays open, unlike with
 * FinishAfterDismissClickListener, which also finishes it.
 */
package app.talk.listener;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.talk.ConversationActivity;

public final class ConversationCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // value is read but not used
        int code = ConversationActivity.defaultCode3;
        dialog.dismiss();
    }

    public ConversationCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
