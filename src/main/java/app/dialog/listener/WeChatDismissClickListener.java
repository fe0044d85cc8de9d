/*
 * Click handler that only closes the WeChat popup; nothing else is done or posted.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.WeChatPouWin;

public final class WeChatDismissClickListener implements View.OnClickListener {
    private final WeChatPouWin pouWin;

    public WeChatDismissClickListener(WeChatPouWin pouWin) {
        this.pouWin = pouWin;
    }

    @Override
    public final void onClick(View v) {
        pouWin.dismiss();
    }
}
