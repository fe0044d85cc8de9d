package app.callback.impl;

import com.brarorel.app.activity.ReportImageUploadCallback;

/**
 * 处理弹出框关闭事件
 * */
public final class ReportDialogDismissRunnable implements Runnable {

    private final ReportImageUploadCallback reportActivity;

    public ReportDialogDismissRunnable(ReportImageUploadCallback reportActivity) {
        this.reportActivity = reportActivity;
    }

    @Override
    public final void run() {
        final ReportImageUploadCallback callback = reportActivity;
        // The dialog is dismissed first, then the report is submitted.
        callback.activity.dismissDialog();
        callback.activity.submitReport();
    }
}
