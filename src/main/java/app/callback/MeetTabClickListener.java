/*
 * Switches the main screen to the meet tab. It hides all tab fragments through the activity, sets
 * only the meet icon to its selected image, and adds a MeetHomeFragment into frameLayout on the
 * first click or shows the kept one later, committing with state loss allowed.
 */
package app.callback;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarorel.app.MainActivity;
import com.brarorel.app.R;
import com.brarorel.app.meet.MeetHomeFragment;

public final class MeetTabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    @Override
    public void onClick(View v) {
        MainActivity mainActivity = activity;
        FragmentManager fm = mainActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        mainActivity.hideFragments(transaction);
        mainActivity.meet_iv.setImageResource(R.drawable.ic_tab_yujian_selected);
        mainActivity.community_iv.setImageResource(R.drawable.ic_tab_faxian_unselected);
        mainActivity.talk_iv.setImageResource(R.drawable.ic_tab_msg_unselected);
        mainActivity.my_iv.setImageResource(R.drawable.ic_tab_my_unselected);
        mainActivity.selectTab(mainActivity.meet_tv);
        // Created lazily and kept on the activity, so later clicks reuse the same instance.
        if (mainActivity.meetFragment == null) {
            mainActivity.meetFragment = new MeetHomeFragment();
            transaction.add(R.id.frameLayout, mainActivity.meetFragment);
        } else {
            transaction.show(mainActivity.meetFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public MeetTabClickListener(MainActivity _activity) {
        activity = _activity;
    }
}
