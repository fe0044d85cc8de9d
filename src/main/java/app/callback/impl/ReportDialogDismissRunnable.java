package app.callback.impl;

import com.brarorel.app.activity.ReportActivity$2;

/**
 * 处理弹出框关闭事件
 * */
public final class ReportDialogDismissRunnable implements Runnable {

    private final ReportActivity$2 reportActivity;

    public ReportDialogDismissRunnable(ReportActivity$2 reportActivity) {
        this.reportActivity = reportActivity;
    }

    @Override
    public final void run() {
        final ReportActivity$2 callback = reportActivity;
        // The dialog is dismissed first, then the report is submitted.
        callback.activity.dismissDialog();
        callback.activity.submitReport();
    }
}
