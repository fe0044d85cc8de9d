/*
 * Click handler that only closes the share popup; nothing else is done or posted.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.SharePouWin;

public final class ShareDismissClickListener implements View.OnClickListener {
    private final SharePouWin pouWin;

    public ShareDismissClickListener(SharePouWin pouWin) {
        this.pouWin = pouWin;
    }

    @Override
    public final void onClick(View v) {
        pouWin.dismiss();
    }
}
