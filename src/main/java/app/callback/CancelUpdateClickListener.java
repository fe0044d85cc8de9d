/*
 * Click handler that closes the activity's download dialog and, if a download manager exists,
 * cancels the app update download through it.
 */
package app.callback;

import android.view.View;

import com.azhon.appupdate.manager.DownloadManager;
import com.brarorel.app.MainActivity;

/**
 * 取消更新点击回调
 */
public final class CancelUpdateClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public CancelUpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.downloadDialog.dismiss();
        DownloadManager downloadManager = activity.downloadManager;
        // When the manager field is null, only the dialog is dismissed.
        if (downloadManager != null) {
            downloadManager.cancel();
        }
    }
}
