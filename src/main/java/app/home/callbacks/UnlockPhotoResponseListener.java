package app.home.callbacks;

import com.brarorel.app.R;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.home.HomeSb1PageFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

//解锁照片(回调)
public final class UnlockPhotoResponseListener implements OnResponseListener {
    public final HomeSb1PageFragment fragment;

    public UnlockPhotoResponseListener(HomeSb1PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object ob) {
        HomeSb1PageFragment f = fragment;
        ResponseData rd = (ResponseData) ob;
        if (rd.isSuccess()) {
            // photoUnlocked gates PhotoUnlockClickListener, so later taps send no unlock request. On
            // failure photoUnlocked stays false and the server message is shown.
            f.photoUnlocked = true;
            //设置解锁后图片
            f.iv_empty.setImageResource(R.drawable.ic_sb25);
        } else {
            Toaster.show(f.activity, rd.msg);
        }
    }
}
