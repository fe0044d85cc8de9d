/*
 * Uploads one selected image from the release screen to object storage. It builds an object key
 * from the server clock and the image's position in imagePaths, and hands the upload result to
 * ReleaseImageUploadCallback.
 */
package app.callback.impl;

import com.brarorel.app.activity.ReleaseActivity;
import com.brarorel.app.activity.ReleaseImageUploadCallback;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.utils.OSSUpload;

import app.util.CommonHelper;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ImageUploadConsumer implements Consumer {

    public final ReleaseActivity activity;

    public ImageUploadConsumer(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object path) {
        String filePath = (String) path;
        // serverTime holds seconds, which is why it is multiplied by 1000 before it is turned into
        // a Date.
        long time = ChaApplication.serverTime;
        // object key: news/yyyyMM/dd/<name>.jpg
        String objectKey = CommonHelper.joinFour("news/",
                new SimpleDateFormat("yyyyMM/dd", Locale.CHINA).format(new Date(time * 1000L)),
                "/", CommonHelper.appendTimestamp(new StringBuilder(), "_" + activity.imagePaths.indexOf(filePath) + ".jpg"));
        // The position comes from indexOf, so a path missing from imagePaths produces a name
        // ending in _-1.jpg.
        new OSSUpload().upload(filePath, objectKey, new ReleaseImageUploadCallback(activity, objectKey, filePath));
    }
}
