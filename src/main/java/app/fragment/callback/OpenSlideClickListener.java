/*
 * Opens AllSlideActivity when the talk fragment's view is tapped. It starts the activity from the
 * fragment's stored activity with an explicit Intent that carries no extras, so nothing about the
 * tap is passed on.
 */
package app.fragment.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarorel.app.fragment.TalkFragment;
import com.brarorel.app.list.AllSlideActivity;

public final class OpenSlideClickListener implements View.OnClickListener {
    public final TalkFragment fragment;

    @Override
    public final void onClick(View v) {
        Context activity = fragment.activity;
        int pageId = AllSlideActivity.NONE;
        activity.startActivity(new Intent(activity, AllSlideActivity.class));
    }

    public OpenSlideClickListener(TalkFragment fragment) {
        this.fragment = fragment;
    }
}
