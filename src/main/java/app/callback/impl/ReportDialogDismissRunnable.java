/*
 * Closes the report screen's dialog and then submits the report. It reaches the activity through
 * the upload callback it was built with.
 */
package app.callback.impl;

import com.brarorel.app.activity.ReportImageUploadCallback;

/**
 * 处理弹出框关闭事件
 * */
public final class ReportDialogDismissRunnable implements Runnable {

    private final ReportImageUploadCallback task;

    public ReportDialogDismissRunnable(ReportImageUploadCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        final ReportImageUploadCallback callback = task;
        callback.activity.dismissDialog();
        // submitReport runs only after dismissDialog, so the dialog is already gone when
        // submission starts.
        callback.activity.submitReport();
    }
}
