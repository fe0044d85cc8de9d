/*
 * Shows the impression popup over the profile screen once its data arrives, then starts a short
 * delayed step. A null reply shows the generic error instead.
 */
package app.home.callbacks;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.data.impreIndexBean;
import com.brarorel.app.dialog.SB2PouWin;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.net.OnResponseListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

//印象弹窗
public final class PopupResponseListener implements OnResponseListener {
    public final SBHomeActivity activity;

    public PopupResponseListener(SBHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object ob) {
        SBHomeActivity a = activity;
        impreIndexBean ad = (impreIndexBean) ob;
        if (ad != null) {
            // Stored on the activity as sb2Popup. Its click listener receives the same activity,
            // along with the other user's id and the reply data.
            a.sb2Popup = new SB2PouWin(
                    a.activity,
                    a.oppositeId,
                    ad,
                    new SBHomeImpressionClickListener(a)
            );
            a.sb2Popup.setBackgroundDrawable(new BitmapDrawable());
            // Centered on the refreshLayout view's window with no offset.
            a.sb2Popup.showAtLocation(
                    (View) a.findViewById(R.id.refreshLayout),
                    Gravity.CENTER, 0, 0
            );
            // Observable.timer emits once, 500 ms after the popup is shown. observeOn delivers
            // that emission on the Android main thread before SBHomeSplashConsumer runs.
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SBHomeSplashConsumer(a));
        } else {
            a.showToast(a.getResources().getString(R.string.app_error));
        }
    }
}
