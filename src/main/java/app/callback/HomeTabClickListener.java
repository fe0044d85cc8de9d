/*
 * Switches the main screen to the "my" tab. It hides all tab fragments through the activity, marks
 * only the my icon as selected, and adds a HomeSBFragment into frameLayout on the first click or
 * shows the kept instance afterwards, then commits without a state-loss check.
 */
package app.callback;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarorel.app.MainActivity;
import com.brarorel.app.R;
import com.brarorel.app.home.HomeSBFragment;

public final class HomeTabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    @Override
    public void onClick(View v) {
        MainActivity mainActivity = activity;
        FragmentManager fm = mainActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        mainActivity.hideFragments(transaction);
        mainActivity.meet_iv.setImageResource(R.drawable.ic_tab_yujian_unselected);
        mainActivity.community_iv.setImageResource(R.drawable.ic_tab_faxian_unselected);
        mainActivity.talk_iv.setImageResource(R.drawable.ic_tab_msg_unselected);
        mainActivity.my_iv.setImageResource(R.drawable.ic_tab_my_selected);
        mainActivity.selectTab(mainActivity.my_tv);
        // The fragment is created once and kept on the activity, so later clicks reuse it and keep
        // its state.
        if (mainActivity.myFragment == null) {
            mainActivity.myFragment = new HomeSBFragment();
            transaction.add(R.id.frameLayout, mainActivity.myFragment);
        } else {
            transaction.show(mainActivity.myFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public HomeTabClickListener(MainActivity _activity) {
        activity = _activity;
    }
}
