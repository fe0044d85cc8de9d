// Stand-in for AppUpdate 2.x (azhon): com.azhon.appupdate.listener.OnDownloadListener.
package com.azhon.appupdate.listener;

import java.io.File;

/**
 * Told about the APK download, on the main thread.
 */
public interface OnDownloadListener {

    void start();

    /**
     * @param max      the APK's size in bytes (-1 when the server does not say)
     * @param progress bytes downloaded so far
     */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
