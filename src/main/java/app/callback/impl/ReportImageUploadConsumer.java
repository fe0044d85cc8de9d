/*
 * Uploads one local report image to object storage under a generated remote path. It passes both
 * the remote and the local path to ReportImageUploadCallback for the follow-up.
 */
package app.callback.impl;

import com.brarorel.app.activity.ReportActivity;
import com.brarorel.app.activity.ReportImageUploadCallback;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.utils.OSSUpload;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.CommonHelper;

/**
 * 处理上传图片事件
 * */
public final class ReportImageUploadConsumer implements Consumer<String> {

    private final ReportActivity activity;

    public ReportImageUploadConsumer(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final String imgPath) {
        final String path2 = imgPath;
        // The key is "tmp/", then a yyyyMM folder and a dd folder, then the name
        // CommonHelper.appendTimestamp builds, ending in .jpg. The date comes from
        // ChaApplication.startTime times 1000, so startTime is taken as seconds, and images
        // uploaded under the same startTime share one folder.
        final String path3 = "tmp/" + (new SimpleDateFormat("yyyyMM/dd", Locale.CHINA))
                .format(new Date(ChaApplication.startTime * 1000L)) + "/" + CommonHelper.appendTimestamp(new StringBuilder(), ".jpg");
        (new OSSUpload()).uploadFile(path2,
                path3,
                new ReportImageUploadCallback(activity, path3, path2));
    }
}
