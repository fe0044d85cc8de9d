package app.callback.impl;

import android.text.TextUtils;
import android.view.View;

import com.brarorel.app.activity.ReportActivity;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.view.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 处理提交举报事件
 * */
public final class ReportSubmitClickListener implements View.OnClickListener {

    private final ReportActivity activity;

    public ReportSubmitClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // -1 means no report reason is selected, and nothing is sent.
        final ReportActivity activity1 = activity;
        if (activity1.selectedIndex == -1) {
            Toaster.show(activity1.getApplicationContext(), "请选择举报原因");
        } else {
            // User reports with images upload them first. Submission then happens from the upload
            // callback, hence the early return.
            if (activity1.isUser) {
                final List<String> imgPaths = activity1.imagePaths;
                if (imgPaths != null && imgPaths.size() != 0) {
                    // The progress dialog stays open until ReportDialogDismissRunnable dismisses
                    // it and submits.
                    activity1.showDialog("图片上传中...");
                    // Each path is emitted on its own and passed to ReportImageUploadConsumer on
                    // the main thread.
                    Observable.fromIterable(activity1.imagePaths)
                            .subscribeOn(Schedulers.io())
                            .map(ReportStringMapper.instance)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ReportImageUploadConsumer(activity1));

                    return;
                }
            }

            // User reports without images are submitted at once.
            if (activity1.isUser) {
                activity1.submitReport();
            } else {
                // Other reports go through reportActive with the target id and the selected reason
                // title.
                HashMap<String, String> map = new HashMap<>();
                map.put("newsId", activity1.oppositeId);
                map.put("title", activity1.reportTitles.get(activity1.selectedIndex));
                activity1.content = activity1.report_content_et.getText().toString();
                // Content is sent only when the user typed something.
                if (!TextUtils.isEmpty(activity1.content)) {
                    map.put("content", activity1.content);
                }

                activity1.netFactory.reportActive(
                        map,
                        new ProgressObserver<>(new ReportResponseListener(activity1), activity1.activity, true));
            }
        }
    }
}
