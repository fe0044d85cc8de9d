/*
 * Switches the main screen to the community tab. It hides every tab fragment through the activity,
 * marks only the community icon as selected, and adds a FindHomeFragment into frameLayout on the
 * first visit or shows the kept instance afterwards, then commits. A one-element long array shared
 * with the caller keeps the last tap time, so a second tap within 500 ms posts a "page_top" event
 * on the default EventBus instead.
 */
package app.callback;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarorel.app.MainActivity;
import com.brarorel.app.R;
import com.brarorel.app.find.FindHomeFragment;

import org.greenrobot.eventbus.EventBus;

import app.util.CommonHelper;

public final class CommunityTabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * The single slot is written in place, so the time survives between clicks and is seen by
     * whoever else holds the same array.
     */
    public final long[] lastClickTime;

    @Override
    public void onClick(View v) {
        MainActivity mainActivity = activity;
        long[] _lastClickTime = lastClickTime;
        FragmentManager fm = mainActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding runs in the same transaction before add or show, so after the commit only the
        // community fragment stays visible.
        mainActivity.hideFragments(transaction);
        mainActivity.meet_iv.setImageResource(R.drawable.ic_tab_yujian_unselected);
        mainActivity.community_iv.setImageResource(R.drawable.ic_tab_faxian_selected);
        mainActivity.talk_iv.setImageResource(R.drawable.ic_tab_msg_unselected);
        mainActivity.my_iv.setImageResource(R.drawable.ic_tab_my_unselected);
        mainActivity.selectTab(mainActivity.community_tv);
        if (mainActivity.communityFragment == null) {
            mainActivity.communityFragment = new FindHomeFragment();
            transaction.add(R.id.frameLayout, mainActivity.communityFragment);
        } else {
            transaction.show(mainActivity.communityFragment);
        }
        // Commits even after the activity's state was saved, accepting that the switch may be lost
        // on restore instead of throwing.
        transaction.commitAllowingStateLoss();
        // The stored time is left unchanged on a quick tap. Example: a tap at 1000 stores 1000; a
        // tap at 1300 is 300 ms later and posts the event; a tap at 1700 is 700 ms after 1000, so
        // it stores 1700.
        if (System.currentTimeMillis() - _lastClickTime[0] < 500) {
            CommonHelper.postEventMessage("page_top", EventBus.getDefault());
        } else {
            _lastClickTime[0] = System.currentTimeMillis();
        }
    }

    public CommunityTabClickListener(MainActivity _activity, long[] _lastClickTime) {
        activity = _activity;
        lastClickTime = _lastClickTime;
    }
}
