/*
 * Starts downloading the update APK from the settings dialog. It first locks the dialog, swaps the
 * update button for a progress bar reset to zero, and releases the previous DownloadManager. Then
 * it builds an UpdateConfiguration and downloads the reply's link to external storage, reporting
 * progress to the activity's downloadListener.
 */
package app.callback.impl;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.brarorel.app.R;
import com.brarorel.app.activity.SettingActivity;
import com.brarorel.app.data.LoadingData;

/**
 * 处理下载更新软件
 * */
public final class UpdateDownloadClickListener implements View.OnClickListener {

    private final SettingActivity activity;
    private final TextView tipView;
    private final LoadingData loadingData;

    public UpdateDownloadClickListener(SettingActivity activity, TextView tipView, LoadingData loadingData) {
        this.activity = activity;
        this.tipView = tipView;
        this.loadingData = loadingData;
    }

    @Override
    public final void onClick(View view) {
        TextView tipView = this.tipView;
        LoadingData loadingData = this.loadingData;

        // Any exception in this reset block is printed and ignored, so the download below is still
        // set up.
        try {
            // With the dialog no longer cancelable, back presses and outside taps cannot close it
            // while the download runs.
            activity.downloadDialog.setCancelable(false);
            activity.downloadDialog.setCanceledOnTouchOutside(false);
            tipView.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            // The old manager instance is released before a new one is fetched below.
            DownloadManager.getInstance().release();
            activity.progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setForcedUpgrade(false) keeps the update optional, and setBreakpointDownload(true) lets
        // an interrupted download resume instead of restarting.
        final UpdateConfiguration configuration = (new UpdateConfiguration())
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setBreakpointDownload(true)
                .setShowNotification(true)
                .setForcedUpgrade(false)
                .setOnDownloadListener(activity.downloadListener);

        // The manager is kept on the activity so UpdateDialogCloseClickListener can cancel it. The
        // authority set below must match a FileProvider the app declares, and the APK is saved as
        // appupdate.apk under /AppUpdate on external storage.
        activity.downloadManager = DownloadManager.getInstance(activity.activity);
        activity.downloadManager
                .setApkName("appupdate.apk")
                .setAuthorities("com.brarorel.app.fileprovider")
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkUrl(loadingData.getUpLink())
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                .setSmallIcon(R.mipmap.ic_launcher).
                download();
    }
}
