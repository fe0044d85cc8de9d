/*
 * Handles the result of a report submission. Success shows a thank-you toast and finishes the
 * conversation activity. Failure shows the server message and keeps the screen open.
 */
package app.talk.listener;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.talk.ConversationActivity;
import com.brarorel.app.view.Toaster;

import java.util.Objects;

public final class ReportResponse implements OnResponseListener {
    public final ConversationActivity activity;

    @Override
    public final void onSuccess(Object response) {
        ConversationActivity conversationActivity = this.activity;
        ResponseData data = (ResponseData) response;
        Objects.requireNonNull(conversationActivity);
        if (data.isSuccess()) {
            Toaster.show(conversationActivity.getApplicationContext(), "举报已提交，感谢你的反馈");
            // The return keeps the failure toast from also showing after a successful finish.
            conversationActivity.finish();
            return;
        }
        conversationActivity.showToast(data.msg);
    }

    public ReportResponse(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }
}
