// Stand-in for AppUpdate 2.x (azhon): com.azhon.appupdate.manager.DownloadManager.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK on a background thread into downloadPath/apkName and reports to the configured
 * OnDownloadListener on the main thread; when done it opens the installer through the FileProvider
 * named by setAuthorities (if jumpInstallPage). With breakpointDownload a partial file is resumed.
 */
public class DownloadManager {

    private static final String TAG = "AppUpdate.DownloadManager";

    private static DownloadManager manager;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkUrl = "";
    private String apkName = "";
    private String downloadPath;
    private String authorities = "";
    private boolean showNewerToast = false;
    private int smallIcon = -1;
    private UpdateConfiguration configuration;
    private volatile Download current;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        if (manager == null) {
            synchronized (DownloadManager.class) {
                if (manager == null) {
                    manager = new DownloadManager(context);
                }
            }
        }
        return manager;
    }

    /** The instance made by getInstance(Context), or null before that and after release(). */
    public static DownloadManager getInstance() {
        return manager;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /** The authority of the app's FileProvider that hands the APK to the installer. */
    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    /** Only used with a version check, which this stand-in does not do. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    /** Icon of the progress notification, which this stand-in does not show. */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Starts the download unless one is running already. */
    public void download() {
        if (configuration == null) {
            configuration = new UpdateConfiguration();
        }
        // Only apkUrl and apkName are checked here; AppUpdate 2.x also refuses to start when no
        // small icon has been set, but this stub starts without one.
        if (TextUtils.isEmpty(apkUrl)) {
            log("apkUrl can not be empty!");
            return;
        }
        if (TextUtils.isEmpty(apkName) || !apkName.endsWith(".apk")) {
            log("apkName must end with .apk!");
            return;
        }
        if (TextUtils.isEmpty(downloadPath)) {
            File cache = context.getExternalCacheDir();
            downloadPath = (cache != null ? cache : context.getCacheDir()).getAbsolutePath();
        }
        if (current != null) {
            log("a download is already running");
            return;
        }
        Download download = new Download(apkUrl, new File(downloadPath, apkName), configuration);
        current = download;
        // Here the download runs on a plain thread. AppUpdate starts its own DownloadService for
        // this work instead.
        new Thread(download, "AppUpdate").start();
    }

    /** Stops the running download; its listener gets cancel(). */
    public void cancel() {
        Download download = current;
        if (download != null) {
            download.cancelled = true;
        }
    }

    /** Drops this instance; a running download stops without telling its listener. */
    public void release() {
        Download download = current;
        if (download != null) {
            download.released = true;
            download.cancelled = true;
        }
        synchronized (DownloadManager.class) {
            if (manager == this) {
                manager = null;
            }
        }
    }

    private void log(String message) {
        if (configuration == null || configuration.isEnableLog()) {
            Log.e(TAG, message);
        }
    }

    private void installApk(File apk) {
        try {
            Uri uri = FileProvider.getUriForFile(context, authorities, apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (RuntimeException e) {
            log("cannot open the installer for " + apk + ": " + e);
        }
    }

    private final class Download implements Runnable {
        final String url;
        final File apk;
        final UpdateConfiguration config;
        volatile boolean cancelled;
        volatile boolean released;

        Download(String url, File apk, UpdateConfiguration config) {
            this.url = url;
            this.apk = apk;
            this.config = config;
        }

        private void post(ListenerCall call) {
            mainHandler.post(() -> {
                OnDownloadListener listener = config.getOnDownloadListener();
                if (listener != null && !released) {
                    call.on(listener);
                }
            });
        }

        @Override
        public void run() {
            post(OnDownloadListener::start);
            HttpURLConnection connection = null;
            try {
                File dir = apk.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                long existing = config.isBreakpointDownload() && apk.isFile() ? apk.length() : 0;
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(30_000);
                connection.setReadTimeout(30_000);
                connection.setInstanceFollowRedirects(true);
                if (existing > 0) {
                    connection.setRequestProperty("Range", "bytes=" + existing + "-");
                }
                int code = connection.getResponseCode();
                if (code == 416 && existing > 0) {
                    finish();
                    return;
                }
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("download failed: HTTP " + code + " for " + url);
                }
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                long done = append ? existing : 0;
                long length = connection.getContentLengthLong();
                final int max = length < 0 ? -1 : (int) (done + length);
                int lastReported = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk, append)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (cancelled) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        int percent = max > 0 ? (int) (done * 100 / max) : (int) (done >> 16);
                        if (percent != lastReported) {
                            lastReported = percent;
                            final int progress = (int) done;
                            post(listener -> listener.downloading(max, progress));
                        }
                    }
                }
                if (cancelled) {
                    post(OnDownloadListener::cancel);
                } else {
                    final int total = (int) done;
                    post(listener -> listener.downloading(max < 0 ? total : max, total));
                    finish();
                }
            } catch (Exception e) {
                if (cancelled) {
                    post(OnDownloadListener::cancel);
                } else {
                    log("download failed: " + e);
                    post(listener -> listener.error(e));
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (current == this) {
                    current = null;
                }
            }
        }

        private void finish() {
            post(listener -> listener.done(apk));
            if (config.isJumpInstallPage() && !released) {
                mainHandler.post(() -> installApk(apk));
            }
        }
    }

    private interface ListenerCall {
        void on(OnDownloadListener listener);
    }
}
