/*
 * Posts a new dynamic once the image upload finishes. It closes the progress dialog, then builds a
 * form map from ReleaseActivity's topic, burn flag, text and uploaded image paths. The map is sent
 * through NetFactory, and ReleaseResponseListener handles the reply.
 */
package app.callback.impl;

import android.text.TextUtils;

import com.brarorel.app.activity.ReleaseActivity;
import com.brarorel.app.activity.ReleaseImageUploadCallback;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 发布动态抛到线程的运行回调
 */
public final class ReleasePostRunnable implements Runnable {
    private final ReleaseImageUploadCallback task;

    public ReleasePostRunnable(ReleaseImageUploadCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.dismissDialog();
        ReleaseActivity activity = task.activity;
        HashMap<String, String> map = new HashMap<>();
        // The topic key is left out when no topic is chosen.
        if (!TextUtils.isEmpty(activity.topicId)) {
            map.put("topic", activity.topicId);
        }
        // burn (burn) and content are always sent, even when empty.
        map.put("burn", activity.burn);
        map.put("content", activity.contentText);
        List<String> imagePaths = activity.uploadedPaths;
        // Paths are joined with '|', so two uploads a and b become "a|b"; with no uploads the key
        // is left out.
        if (imagePaths != null && imagePaths.size() > 0) {
            map.put("imagePath", AppUtils.join(imagePaths, '|'));
        }
        NetFactory netFactory = activity.netFactory;
        ProgressObserver observer = new ProgressObserver<>(new ReleaseResponseListener(activity), activity.activity, true);
        netFactory.toSubscribe(RetrofitHttpUtil.getApiService().releaseDynamic(netFactory.createBody(map)), observer);
    }
}
