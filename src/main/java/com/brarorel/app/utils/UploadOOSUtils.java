package com.brarorel.app.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.EventMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Uploads a picked image under &lt;folder&gt;/yyyyMM/dd/&lt;ms&gt;.jpg (date of the server clock) and
 * posts EventMessage "uploadHead" with that key, which the screens then send as the avatar.
 */
public class UploadOOSUtils {

    public static void upload(String localPath, String folder) {
        final String objectKey = folder + "/"
                + new SimpleDateFormat("yyyyMM/dd", Locale.CHINA).format(new Date(ChaApplication.startTime * 1000L))
                + "/" + System.currentTimeMillis() + ".jpg";
        new OSSUpload().upload(localPath, objectKey, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                EventBus.getDefault().post(new EventMessage<>("uploadHead", objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Nothing is posted, so the screen stays as it was and the user can save again.
            }
        });
    }
}
