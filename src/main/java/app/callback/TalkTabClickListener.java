/*
 * Switches the main screen to the message tab in one fragment transaction. The activity hides its
 * fragments, the four tab icons are reset so only the message icon is selected, the message label
 * is marked, and the message fragment is shown.
 */
package app.callback;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarorel.app.MainActivity;
import com.brarorel.app.R;
import com.brarorel.app.fragment.TalkFragment;

/**
 * 消息按钮点击回调
 */
public final class TalkTabClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public TalkTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        activity.hideFragments(transaction);
        activity.meet_iv.setImageResource(R.drawable.ic_tab_yujian_unselected);
        activity.community_iv.setImageResource(R.drawable.ic_tab_faxian_unselected);
        activity.talk_iv.setImageResource(R.drawable.ic_tab_msg_selected);
        activity.my_iv.setImageResource(R.drawable.ic_tab_my_unselected);
        activity.selectTab(activity.talk_tv);
        // The fragment is created on the first click and kept on the activity, so later clicks
        // show the same instance instead of adding a second one.
        if (activity.talkFragment == null) {
            activity.talkFragment = new TalkFragment();
            transaction.add(R.id.frameLayout, activity.talkFragment);
        } else {
            transaction.show(activity.talkFragment);
        }
        // Commits even after the activity state is saved, accepting that the change can be lost
        // then.
        transaction.commitAllowingStateLoss();
    }
}
