/*
 * Saves PhotoFragment's photo edits. If photos are queued for deletion it sends one delete request
 * with their ids and leaves the result to PhotoDeleteResponseListener; otherwise it makes the
 * first photo the cover when it differs from the current one.
 */
package app.photo.listener;

import android.text.TextUtils;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.photo.PhotoActivity;
import com.brarorel.app.photo.PhotoFragment;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.Toaster;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public final class PhotoSaveListener implements PhotoActivity.SaveOnClickListener {
    public final PhotoFragment fragment;

    public PhotoSaveListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSave(boolean isReset) {
        PhotoFragment f = this.fragment;
        if(f.photoList.size() == 1) {
            Toaster.show(f.activity, "需至少保留一张照片做封面");
        }
        if (null != f.pendingDeleteIds && f.pendingDeleteIds.size() > 0) {
            //需要删除选择的照片
            Map<String, String> params = new HashMap<>();
            if(null != f.pendingDeleteIds && f.pendingDeleteIds.size() > 0) {
                // Ids are joined with the ',' separator into one "photoId" value, e.g. ids a, b
                // and c give "a,b,c".
                String photoIds = AppUtils.join(f.pendingDeleteIds, ',');
                params.put("photoId", photoIds);
            }
            NetFactory netFactory = f.netFactory;
            Observable<ResponseData> observable = RetrofitHttpUtil.getApiService().deletePhotos(netFactory.createBody(params));
            // PhotoDeleteResponseListener may set the cover itself after a delete, so this branch
            // does not do the cover step.
            netFactory.subscribe2(observable, new ProgressObserver(new PhotoDeleteResponseListener(f), f.activity, true));
        } else {
            //设置首张图片为封面照片
            if (null != f.photoList && f.photoList.size() > 0) {
                // filter takes the first photo's id; nothing is sent when the list is empty,
                // either id is empty, or they already match.
                f.filter = f.photoList.get(0).getPhotoId();
                if (!TextUtils.isEmpty(f.filter) && !TextUtils.isEmpty(f.keyword) && !f.filter.equals(f.keyword)) {
                    //首张照片与当前封面不同时设为封面
                    f.setCoverPhoto(f.filter);
                }
            }
        }
    }
}
