package app.talk.listener;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.talk.ConversationActivity;
import com.brarorel.app.talk.RemoveConversationResultCallback;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;

import java.util.Objects;

public final class RemoveConversationClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ConversationActivity activity;

    @Override
    public final void onClick(View view) {
        ConversationActivity conversationActivity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(conversationActivity);
        // Removal runs through the IM SDK with its result going to RemoveConversationResultCallback. The
        // dialog and activity close at once without waiting for that callback.
        IMCenter.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, conversationActivity.targetId, new RemoveConversationResultCallback(conversationActivity));
        dialog.dismiss();
        conversationActivity.finish();
    }

    public RemoveConversationClickListener(ConversationActivity conversationActivity, Dialog dialog) {
        this.activity = conversationActivity;
        this.dialog = dialog;
    }
}
