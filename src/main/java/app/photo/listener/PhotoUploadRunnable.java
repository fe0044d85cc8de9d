/*
 * Runs after photo uploads to close the fragment's progress dialog and register the uploaded paths
 * with the server through addPhotos, whose response PhotoAddResponseListener handles.
 */
package app.photo.listener;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.photo.PhotoFragment;
import com.brarorel.app.photo.PhotoUploadCallback;
import com.brarorel.app.utils.AppUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public final class PhotoUploadRunnable implements Runnable {
        public final PhotoUploadCallback callback;

        public PhotoUploadRunnable(PhotoUploadCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void run() {
            PhotoUploadCallback cb = this.callback;
            PhotoFragment f = cb.fragment;
            // Checked for null and showing so dismiss is skipped for a dialog that was never
            // created or is already closed.
            if (f.dialog != null && f.dialog.isShowing()) {
                f.dialog.dismiss();
            }
            PhotoFragment p = cb.fragment;
            Map<String, String> params = new HashMap<>();
            // Paths are joined with ',' into "imagePath"; with no uploaded paths the request is
            // still sent, only without that parameter.
            if(null != p.uploadedPaths && p.uploadedPaths.size() > 0) {
                String photoPaths = AppUtils.join(p.uploadedPaths, ',');
                params.put("imagePath", photoPaths);
            }
            NetFactory netFactory = p.netFactory;
            Observable<ResponseData> observable = RetrofitHttpUtil.getApiService().addPhotos(netFactory.createBody(params));
            netFactory.subscribe2(observable, new ProgressObserver(new PhotoAddResponseListener(p), p.activity, false));
        }
    }
