/*
 * Completion callback for one photo upload through the OSS SDK, tied to one local file and the
 * path it is stored under. On failure it closes the fragment's progress dialog if it is showing
 * and shows a toast. On success it adds the stored path to uploadedPaths and drops the local file
 * from pendingPaths. Only the upload that leaves pendingPaths empty posts PhotoUploadRunnable to
 * the UI thread.
 */
package com.brarorel.app.photo;

import app.photo.listener.PhotoUploadRunnable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.brarorel.app.view.Toaster;

public class PhotoUploadCallback implements OSSCompletedCallback {
    public final PhotoFragment fragment;
    public final String photoPath;
    public final String localPath;

    /**
     * photoPath is the value added to uploadedPaths, and localPath is the entry removed from
     * pendingPaths.
     */
    public PhotoUploadCallback(PhotoFragment photoFragment, String string2, String string3) {
        this.fragment = photoFragment;
        this.photoPath = string2;
        this.localPath = string3;
    }

    @Override
    public void onFailure(OSSRequest oSSRequest, ClientException object, ServiceException serviceException) {
        this.handleUploadFailure();
    }

    public void handleUploadFailure() {
        if (this.fragment.dialog != null && this.fragment.dialog.isShowing()) {
            this.fragment.dialog.dismiss();
        }
        Toaster.show(this.fragment.activity, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25,\u65e0\u6cd5\u63d0\u4ea4");
    }

    @Override
    public void onSuccess(OSSRequest oSSRequest, OSSResult oSSResult) {
        this.handleUploadSuccess();
    }

    public void handleUploadSuccess() {
        // The SDK calls back on its own threads, so uploads that end together take turns here.
        synchronized (this.fragment) {
            this.fragment.uploadedPaths.add(this.photoPath);
            this.fragment.pendingPaths.remove(this.localPath);
            // Example: with three files pending, the first two successes return here and the
            // third, finding the set empty, goes on. A failed upload never removes its entry.
            if (this.fragment.pendingPaths.size() > 0) {
                return;
            }
        }
        // This is posted outside the lock, and runOnUiThread moves the work onto the main thread.
        this.fragment.activity.runOnUiThread(new PhotoUploadRunnable(this));
    }
}
