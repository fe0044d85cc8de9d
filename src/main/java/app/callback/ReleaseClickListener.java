/*
 * Opens ReleaseActivity when clicked, starting it from the main activity's activity field, which
 * is used as the Context for both the Intent and the launch.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarorel.app.MainActivity;
import com.brarorel.app.activity.ReleaseActivity;

public final class ReleaseClickListener implements View.OnClickListener {
    public final MainActivity activity;
    @Override
    public void onClick(View v) {
        MainActivity mainActivity = activity;
        Context context = mainActivity.activity;
        context.startActivity(new Intent(context, ReleaseActivity.class));
    }

    public ReleaseClickListener(MainActivity _activity) {
        activity = _activity;
    }
}
