/*
 * Starts the app update download when the update dialog's button is pressed. It locks the dialog
 * open, swaps the button for the progress bar, and resets any earlier download manager. It then
 * configures a new one with logging, install page jump, notification progress, breakpoint resume,
 * the forced flag and the activity's download listener, and downloads the APK from the given link
 * into the external storage folder "AppUpdate".
 */
package app.callback;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.brarorel.app.MainActivity;
import com.brarorel.app.R;

public final class UpdateDownloadListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TextView progressButton;
    /**
     * Passed on as the forced-upgrade setting; it does not change how this click behaves.
     */
    public final boolean forced;
    public final String url;
    @Override
    public void onClick(View v) {
        MainActivity mainActivity = activity;
        TextView textView = progressButton;
        boolean forceUpdate = forced;
        String str = url;
        try {
            // The dialog becomes non-cancelable even for optional updates, so it cannot be
            // dismissed while a download runs.
            mainActivity.downloadDialog.setCancelable(false);
            mainActivity.downloadDialog.setCanceledOnTouchOutside(false);
            textView.setVisibility(View.GONE);
            mainActivity.progressBar.setVisibility(View.VISIBLE);
            // Releases the earlier manager before getInstance with a context below, so a repeated
            // click starts from a fresh instance.
            DownloadManager.getInstance().release();
            mainActivity.progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                //设置是否支持断点下载
                .setBreakpointDownload(true)
                //设置是否强制更新
                .setForcedUpgrade(forceUpdate)
                //设置下载过程的监听
                .setOnDownloadListener(activity.downloadListener);
        // Kept on the activity so its code can reach the running download.
        mainActivity.downloadManager = DownloadManager.getInstance(mainActivity.activity);
        mainActivity.downloadManager.setApkName("appupdate.apk")
                .setAuthorities("com.brarorel.app.fileprovider")
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkUrl(str)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                .setSmallIcon(R.mipmap.ic_launcher)
                .download();
    }

    public UpdateDownloadListener(MainActivity _activity, TextView _progressButton, boolean isForcedUpdate, String _url) {
        activity = _activity;
        progressButton = _progressButton;
        forced = isForcedUpdate;
        url = _url;
    }
}
