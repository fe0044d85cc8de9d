package com.brarorel.app.utils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brarorel.app.application.ChaApplication;

/**
 * Puts a local file into the object store under the given key, in the background; the callback
 * hears the outcome on the SDK's thread. The store is the backend itself (endpoint = the base URL,
 * bucket "app"): with an IP endpoint the SDK PUTs &lt;base&gt;/app/&lt;objectKey&gt;.
 */
public class OSSUpload {

    private static final String BUCKET = "app";

    private static OSS oss;

    private static synchronized OSS client() {
        if (oss == null) {
            // The server does not check the signature, so the key pair is a plain placeholder.
            oss = new OSSClient(ChaApplication.appContext,
                    System.getProperty("app.baseUrl", "https://api.service.example"),
                    new OSSPlainTextAKSKCredentialProvider("app", "app"));
        }
        return oss;
    }

    public void upload(String localPath, String objectKey, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        client().asyncPutObject(new PutObjectRequest(BUCKET, objectKey, localPath), callback);
    }

    public void uploadFile(String localPath, String objectKey, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        upload(localPath, objectKey, callback);
    }
}
