/*
 * Handles the server reply to a block request. On success it shows a fixed toast and closes the
 * conversation screen; otherwise it shows the server's message.
 */
package app.talk.listener;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.talk.ConversationActivity;
import com.brarorel.app.view.Toaster;

public final class BlockUserListener implements OnResponseListener {
    public final ConversationActivity activity;

    public BlockUserListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        ResponseData data = (ResponseData) response;
        if (data.isSuccess()) {
            // The toast uses the application context, which stays valid after finish() closes this
            // activity on the next line.
            Toaster.show(activity.getApplicationContext(), "\u62c9\u9ed1\u6210\u529f");
            activity.finish();
        } else {
            activity.showToast(data.msg);
        }
    }
}
