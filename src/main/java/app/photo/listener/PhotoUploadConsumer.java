/*
 * Uploads one picked image path to object storage under a date-based key and hands that key and
 * the local path to a PhotoUploadCallback.
 */
package app.photo.listener;

import app.util.CommonHelper;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.photo.PhotoFragment;
import com.brarorel.app.photo.PhotoUploadCallback;
import com.brarorel.app.utils.OSSUpload;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PhotoUploadConsumer implements Consumer {
    public final PhotoFragment fragment;

    public PhotoUploadConsumer(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object ret) {
        PhotoFragment f = this.fragment;
        String path = (String) ret;
        // startTime is in seconds, hence the multiply by 1000; the month and day folders come from
        // it rather than from the moment of upload, followed by "/" and appendTimestamp's output
        // with ".jpg".
        long time = ChaApplication.startTime;
        String fileName = CommonHelper.joinFour("photo/",
                new SimpleDateFormat("yyyyMM/dd", Locale.CHINA)
                        .format(new Date(time * 1000)),
                "/",
                CommonHelper.appendTimestamp(new StringBuilder(), ".jpg"));
        new OSSUpload().uploadFile(path, fileName, new PhotoUploadCallback(f, fileName, path));
    }
}
