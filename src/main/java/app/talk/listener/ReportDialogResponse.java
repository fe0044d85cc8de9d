/*
 * Builds and shows the report-reason picker once the list of report titles arrives. The
 * SysReportWin is kept in the activity's reportWin field, which ReportSubmitListener dismisses
 * when a reason is chosen. A null or empty list shows the generic error toast and no picker.
 */
package app.talk.listener;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.data.ReportTitleBean;
import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.talk.ConversationActivity;

import java.util.Objects;

public final class ReportDialogResponse implements OnResponseListener {
    public final ConversationActivity activity;

    @Override
    public final void onSuccess(Object response) {
        ConversationActivity conversationActivity = this.activity;
        ReportTitleBean data = (ReportTitleBean) response;
        Objects.requireNonNull(conversationActivity);
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            conversationActivity.showToast(conversationActivity.getResources().getString(R.string.app_error));
            return;
        }
        // Each choice in the picker goes to a ReportSubmitListener bound to this same activity.
        conversationActivity.reportWin = new SysReportWin(conversationActivity.activity, data.getList(), new ReportSubmitListener(conversationActivity));
        conversationActivity.reportWin.setBackgroundDrawable(new BitmapDrawable());
        // The picker sits at the bottom of the parent view with no offset.
        conversationActivity.reportWin.showAtLocation((View) conversationActivity.findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
    }

    public ReportDialogResponse(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }
}
