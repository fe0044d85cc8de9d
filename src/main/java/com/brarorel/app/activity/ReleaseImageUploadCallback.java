package com.brarorel.app.activity;

import app.callback.impl.ReleasePostRunnable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brarorel.app.view.Toaster;

public class ReleaseImageUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final ReleaseActivity activity;
    public final String remotePath;
    public final String localPath;

    public ReleaseImageUploadCallback(ReleaseActivity releaseActivity, String remote, String local) {
        activity = releaseActivity;
        remotePath = remote;
        localPath = local;
    }

    /**
     * Closes the progress dialog. uploadedPaths keeps any earlier successes.
     */
    public void onUploadFailed() {
        activity.dismissDialog();
        Toaster.show(activity.getApplicationContext(), "图片上传失败,无法提交");
    }

    /**
     * Runs on the UI thread (onSuccess posts it there), as imagePaths is the list the picker grid
     * shows. List.remove drops the first equal entry, so duplicate local paths each need their own
     * success. ReleasePostRunnable runs only when no pending path remains.
     */
    public void onUploadSuccess() {
        activity.uploadedPaths.add(remotePath);
        activity.imagePaths.remove(localPath);
        activity.imgAdapter.notifyDataSetChanged();
        if (activity.imagePaths.size() <= 0) {
            activity.activity.runOnUiThread(new ReleasePostRunnable(this));
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        activity.runOnUiThread(this::onUploadFailed);
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        activity.runOnUiThread(this::onUploadSuccess);
    }
}
