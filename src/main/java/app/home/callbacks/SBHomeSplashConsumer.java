/*
 * RxJava consumer that shows the splash popup at the bottom of the home screen's refreshLayout
 * unless the "impression_sb" flag is set. The emitted item is ignored.
 */
package app.home.callbacks;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.dialog.SB2SplashPouWin;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.utils.SPUtils;

import io.reactivex.functions.Consumer;

public final class SBHomeSplashConsumer implements Consumer {

    public final SBHomeActivity activity;

    public SBHomeSplashConsumer(SBHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        // A missing flag reads as false, so the popup shows. This class never writes the flag, so
        // the popup appears on every emission until the stored value becomes true.
        boolean firstSB = (Boolean) SPUtils.get("impression_sb", false);
        if (!firstSB) {
            activity.splashPopup = new SB2SplashPouWin(activity.activity);
            // Gives the popup a non-null, empty background.
            activity.splashPopup.setBackgroundDrawable(new BitmapDrawable());
            activity.splashPopup.showAtLocation((View) activity.findViewById(R.id.refreshLayout),
                    Gravity.BOTTOM, 0, 0);
        }
    }

}
