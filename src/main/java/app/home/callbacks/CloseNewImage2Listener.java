/*
 * Closes the second image viewer screen when the view it is attached to is clicked, whichever view
 * that is.
 */
package app.home.callbacks;

import android.view.View;

import com.brarorel.app.home.NewImage2Activity;

//退出页面
public final class CloseNewImage2Listener implements View.OnClickListener {
    public final NewImage2Activity activity;

    public CloseNewImage2Listener(NewImage2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
