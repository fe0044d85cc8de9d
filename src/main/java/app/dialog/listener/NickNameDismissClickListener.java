/*
 * Click handler that only closes the nickname popup, posting nothing, so any typed text is
 * dropped.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.NickNamePouWin;

public final class NickNameDismissClickListener implements View.OnClickListener {
    private final NickNamePouWin pouWin;

    public NickNameDismissClickListener(NickNamePouWin pouWin) {
        this.pouWin = pouWin;
    }

    @Override
    public final void onClick(View v) {
        pouWin.dismiss();
    }
}
