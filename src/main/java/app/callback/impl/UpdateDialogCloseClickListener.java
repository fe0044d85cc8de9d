/*
 * Closes the update dialog and cancels the download, if a download manager has been set up.
 */
package app.callback.impl;

import android.view.View;

import com.azhon.appupdate.manager.DownloadManager;
import com.brarorel.app.activity.SettingActivity;

/**
 * 关闭更新软件弹框事件
 * */
public final class UpdateDialogCloseClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    public UpdateDialogCloseClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.downloadDialog.dismiss();
        final DownloadManager manager = activity.downloadManager;
        // downloadManager is assigned in UpdateDownloadClickListener; while it is still null,
        // closing only dismisses the dialog.
        if (manager != null) {
            manager.cancel();
        }
    }
}
