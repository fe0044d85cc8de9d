package app.home.callbacks;

import android.view.View;

import com.brarorel.app.home.HomeSb1PageFragment;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;

import java.util.HashMap;

//解锁照片(点击)
public final class PhotoUnlockClickListener implements View.OnClickListener {
    public final HomeSb1PageFragment fragment;

    public PhotoUnlockClickListener(HomeSb1PageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Double-tap gate. A tap only records its time, and a second tap within 200 ms sends the
     * unlock. Once photoUnlocked is true, taps are ignored.
     */
    @Override
    public final void onClick(View v) {
        HomeSb1PageFragment f = fragment;
        if (!f.photoUnlocked) {
            long currentTime = System.currentTimeMillis();
            long delta = currentTime - f.timestamp;
            // 200毫秒内的第二次点击才解锁
            if (delta < 200) {
                f.timestamp = 0;
                //解锁照片请求参数
                HashMap<String, String> map = new HashMap<>();
                map.put("oppositeId", f.accountInfo.getUserId());
                map.put("type", "photo");
                ProgressObserver observer = new ProgressObserver<>(new UnlockPhotoResponseListener(f), f.activity, true);
                // 解锁照片
                f.netFactory.subscribe2(
                        RetrofitHttpUtil.getApiService().unlock(f.netFactory.createBody(map)),
                        observer
                );
            } else {
                // A slow tap records the timestamp; a sending tap clears it. Example: taps at 0, 150
                // and 190 ms send only at 150.
                f.timestamp = currentTime;
            }
        }
    }
}
