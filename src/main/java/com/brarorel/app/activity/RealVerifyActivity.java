/*
 * Next moves through the stages kept in step. At step 1 with no photo, Next asks for the camera
 * permission through RealVerifyPermissionConsumer. The picked photo's compressed path comes back
 * in onActivityResult and is uploaded at once. A successful upload stores photoKey and runs
 * RealVerifyStepRunnable on the UI thread, while a failure clears photoPath and pendingSubmit so a
 * new photo must be picked. At step 2, Next sends photoKey to realVerifyToken. The SDK's finish
 * callback then asks realVerifyResult for the outcome, which VerifyResultListener handles. At step
 * 3, Next closes the screen.
 */
package com.brarorel.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.impl.RealVerifyPermissionConsumer;
import app.callback.impl.RealVerifyResponseHandler;
import app.callback.impl.RealVerifyStepRunnable;
import app.callback.impl.VerifyResultListener;
import app.util.CommonHelper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.ApplyVerifyData;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.OSSUpload;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Real-person verification in three steps: a photo of the user (uploaded as soon as it is picked),
 * the face check of the real-person SDK, then the server's result.
 */
public class RealVerifyActivity extends BaseActivity {

    /**
     * The step indicator views and texts that the step handlers change as the flow moves on.
     */
    public LinearLayout one_step_ll;
    public LinearLayout second_step_ll;
    public View second_step_line;
    public TextView second_step_tv;
    public LinearLayout third_step_ll;
    public View third_step_line;
    public TextView third_step_tv;
    public TextView next_tv;
    public TextView verify_status_tv;
    public ImageView ic_authentication_iv;
    public TextView real_verify_tv;

    /** The stage next_tv acts on: 1 photo, 2 face check, 3 passed. */
    public int step = 1;
    /** Next was pressed while the photo was uploading: the check starts once it is up. */
    public boolean pendingSubmit;
    /**
     * Set when a photo is picked and cleared when its upload fails. At step 1, a set path means
     * the upload is still running.
     */
    public String photoPath;
    /**
     * Set only after the upload succeeds, and it is the key that uploadVerifyImage sends.
     */
    public String photoKey;
    public ApplyVerifyData verifyData;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RealVerifyActivity.class));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_real_verify);
    }

    @Override
    public void initData() {
        one_step_ll = findViewById(R.id.one_step_ll);
        second_step_ll = findViewById(R.id.second_step_ll);
        second_step_line = findViewById(R.id.second_step_line);
        second_step_tv = findViewById(R.id.second_step_tv);
        third_step_ll = findViewById(R.id.third_step_ll);
        third_step_line = findViewById(R.id.third_step_line);
        third_step_tv = findViewById(R.id.third_step_tv);
        next_tv = findViewById(R.id.next_tv);
        verify_status_tv = findViewById(R.id.verify_status_tv);
        ic_authentication_iv = findViewById(R.id.ic_authentication_iv);
        real_verify_tv = findViewById(R.id.real_verify_tv);
        next_tv.setOnClickListener(v -> {
            if (step == 1) {
                // With a path already set, the tap only records pendingSubmit, so a second photo
                // is not picked while the first is uploading.
                if (TextUtils.isEmpty(photoPath)) {
                    new RxPermissions(activity).requestEach(Manifest.permission.CAMERA)
                            .subscribe(new RealVerifyPermissionConsumer(this));
                } else {
                    pendingSubmit = true;
                    showToast("照片上传中，请稍候");
                }
            } else if (step == 2) {
                uploadVerifyImage();
            } else {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, and cancelled picks, leave the state as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection is ignored, so step 1 still shows no photo.
            if (!selectList.isEmpty()) {
                photoPath = selectList.get(0).getCompressPath();
                uploadPhoto();
            }
        }
    }

    /**
     * Puts the photo into the object store; when it is up, RealVerifyStepRunnable moves to step 2.
     */
    public final void uploadPhoto() {
        // The key has the form verify/yyyyMM/dd/ followed by a timestamped .jpg name. serverTime
        // is in seconds, so it is multiplied by 1000L to make the milliseconds Date expects.
        String objectKey = CommonHelper.joinFour("verify/",
                new SimpleDateFormat("yyyyMM/dd", Locale.CHINA).format(new Date(ChaApplication.serverTime * 1000L)),
                "/", CommonHelper.appendTimestamp(new StringBuilder(), ".jpg"));
        // Both outcomes go through runOnUiThread before they touch views or the step state.
        new OSSUpload().upload(photoPath, objectKey, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Assigned before the runnable is posted, so the runnable and a later
                // uploadVerifyImage both see the key.
                photoKey = objectKey;
                runOnUiThread(new RealVerifyStepRunnable(RealVerifyActivity.this));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> {
                    // Clearing the path lets the next Next tap start the photo pick again instead
                    // of waiting on a failed upload.
                    photoPath = null;
                    pendingSubmit = false;
                    showToast("照片上传失败，请重新选择");
                });
            }
        });
    }

    /**
     * Hands the uploaded photo to the server for a verify token; RealVerifyResponseHandler then
     * starts the face check.
     */
    public void uploadVerifyImage() {
        // Cleared first so a submit waiting from step 1 is not sent a second time.
        pendingSubmit = false;
        HashMap<String, String> params = new HashMap<>();
        params.put("image", photoKey);
        netFactory.realVerifyToken(params, new ProgressObserver<>(new RealVerifyResponseHandler(this), activity, true));
    }

    /**
     * Told by the real-person SDK when the face check ends; the result shown is the server's.
     */
    public static class VerifyEventListener extends RPEventListener {
        /**
         * Both are captured when the listener is built, and onFinish uses them.
         */
        private final RealVerifyActivity activity;
        private final ApplyVerifyData verifyData;

        public VerifyEventListener(RealVerifyActivity activity, ApplyVerifyData verifyData) {
            this.activity = activity;
            this.verifyData = verifyData;
        }

        @Override
        public void onFinish(RPResult auditResult, String code, String msg) {
            HashMap<String, String> params = new HashMap<>();
            params.put("VerifyId", verifyData.getVerifyId());
            activity.netFactory.realVerifyResult(params, new ProgressObserver<>(new VerifyResultListener(activity), activity, true));
        }
    }
}
