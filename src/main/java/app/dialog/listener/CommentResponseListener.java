/*
 * Handles the comment request response. On success it shows a fixed message and closes the popup
 * window. Otherwise it shows the server's msg and leaves the window open.
 */
package app.dialog.listener;

import android.content.Context;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.dialog.SB2PouWin;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class CommentResponseListener implements OnResponseListener {
    public final SB2PouWin popupWindow;
    public final Context context;

    @Override
    
    public final void onSuccess(Object obj) {
        ResponseData data = (ResponseData) obj;
        // Only the isSuccess() flag decides the branch. A failed response keeps the window open so
        // the user can try again.
        if (data.isSuccess()) {
            Toaster.show(context, "\u8bc4\u4ef7\u6210\u529f");
            popupWindow.dismiss();
        } else {
            Toaster.show(context, data.msg);
        }
    }

    public CommentResponseListener(SB2PouWin popupWindow, Context context) {
        this.popupWindow = popupWindow;
        this.context = context;
    }
}
