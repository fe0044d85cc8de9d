/*
 * Submits the chosen report reason. It closes the picker, sends the partner's targetId and the
 * title to reportUser, and passes the reply to ReportResponse through a ProgressObserver.
 */
package app.talk.listener;

import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.talk.ConversationActivity;

import java.util.HashMap;

public final class ReportSubmitListener implements SysReportWin.ReportOnClickListener {
    public final ConversationActivity activity;

    @Override
    public final void onReportSelected(String title) {
        ConversationActivity conversationActivity = this.activity;
        // reportWin must already have been set by ReportDialogResponse before this listener fires.
        conversationActivity.reportWin.dismiss();
        HashMap<String, String> params = new HashMap<>();
        params.put("oppositeId", conversationActivity.targetId);
        params.put("title", title);
        conversationActivity.netFactory.reportUser(params, new ProgressObserver<>(new ReportResponse(conversationActivity), conversationActivity.activity, true));
    }

    public ReportSubmitListener(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }
}
