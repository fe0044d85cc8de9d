/*
 * Submits a report once a reason has been chosen. For a user report with images, it shows a dialog
 * and streams each path through ReportStringMapper into ReportImageUploadConsumer, leaving
 * submission to the upload flow. A user report without images calls submitReport directly. Any
 * other report is sent through reportActive with the chosen title and optional content.
 */
package app.callback.impl;

import android.text.TextUtils;
import android.view.View;

import com.brarorel.app.activity.ReportActivity;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.view.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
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
        // -1 means no reason has been picked (ReportTypeClickListener sets the index on a tap), so
        // nothing is sent in that case.
        if (activity.selectedIndex == -1) {
            Toaster.show(activity.getApplicationContext(), "请选择举报原因");
        } else {
            if (activity.isUser) {
                final List<String> imgPaths = activity.imagePaths;
                if (imgPaths != null && imgPaths.size() != 0) {
                    activity.showDialog("图片上传中...");
                    // Each path (from a copy: the uploads' callbacks empty the list) is emitted on
                    // its own and passed to ReportImageUploadConsumer on the main thread.
                    Observable.fromIterable(new ArrayList<>(activity.imagePaths))
                            .subscribeOn(Schedulers.io())
                            .map(ReportStringMapper.instance)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ReportImageUploadConsumer(activity));

                    // Returning here skips the direct submitReport call below; in this case
                    // submission is left to the upload flow.
                    return;
                }
            }

            // Reached by a user report with no images and by every non-user report.
            if (activity.isUser) {
                activity.submitReport();
            } else {
                HashMap<String, String> map = new HashMap<>();
                // The non-user branch reports the item identified by oppositeId. Its title is
                // taken from reportTitles at the selected index.
                map.put("newsId", activity.oppositeId);
                map.put("title", activity.reportTitles.get(activity.selectedIndex));
                // The typed text is also stored in activity.content. An empty string leaves the
                // content key out of the request.
                activity.content = activity.report_content_et.getText().toString();
                if (!TextUtils.isEmpty(activity.content)) {
                    map.put("content", activity.content);
                }

                // ProgressObserver delivers the reply to ReportResponseListener, which closes the
                // screen on success.
                activity.netFactory.reportActive(
                        map,
                        new ProgressObserver<>(new ReportResponseListener(activity), activity.activity, true));
            }
        }
    }
}
