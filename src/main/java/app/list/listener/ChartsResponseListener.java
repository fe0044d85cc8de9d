/*
 * Builds ListActivity's ranking tabs from a ChartsData response. The data is stored on the
 * activity, and isMale then picks one of two layouts: sex1_ll with three pages on viewPager1 and
 * strip1, or sex2_ll with four pages on viewPager and strip. Both branches reuse the activity's
 * fragments and titles lists, so each response clears and refills them.
 */
package app.list.listener;

import android.view.View;

import com.brarorel.app.adapter.FragmentAdapter;
import com.brarorel.app.data.ChartsData;
import com.brarorel.app.list.ListActivity;
import com.brarorel.app.list.ListPageFragment;
import com.brarorel.app.net.OnResponseListener;

import java.util.Objects;

public final class ChartsResponseListener implements OnResponseListener {
    public final ListActivity activity;

    @Override
    public final void onSuccess(Object response) {
        ListActivity activity = this.activity;
        ChartsData data = (ChartsData) response;



        Objects.requireNonNull(activity);
        if (data != null){

            activity.chartsData = data;

            // The male branch passes "1" with page types 2, 3 and 4. The other branch passes "2"
            // with types 1 to 4, so type 1 appears only there.
            if (activity.isMale) {
                activity.sex1_ll.setVisibility(View.VISIBLE);
                activity.sex2_ll.setVisibility(View.GONE);
                activity.fragments.clear();
                activity.titles.clear();
                activity.titles.add("富豪榜");
                activity.titles.add("解锁榜");
                activity.titles.add("邀请榜");
                // Every page receives the same chartsData instance.
                activity.fragments.add(ListPageFragment.newInstance(2, "1", activity.chartsData));
                activity.fragments.add(ListPageFragment.newInstance(3, "1", activity.chartsData));
                activity.fragments.add(ListPageFragment.newInstance(4, "1", activity.chartsData));

                FragmentAdapter adapter = new FragmentAdapter(activity.getSupportFragmentManager(), activity.fragments, activity.titles);
                // An offscreen limit of 1 keeps only the neighbors of the current page alive. With
                // three tabs, the far page can be recreated when the user swipes back to it.
                activity.viewPager1.setOffscreenPageLimit(1);
                activity.viewPager1.setAdapter(adapter);
                activity.strip1.setViewPager(activity.viewPager1);
            } else {
                activity.sex1_ll.setVisibility(View.GONE);
                activity.sex2_ll.setVisibility(View.VISIBLE);
                activity.fragments.clear();
                activity.titles.clear();
                activity.titles.add("热门榜");
                activity.titles.add("魅力榜");
                activity.titles.add("解锁榜");
                activity.titles.add("邀请榜");
                activity.fragments.add(ListPageFragment.newInstance(1, "2", activity.chartsData));
                activity.fragments.add(ListPageFragment.newInstance(2, "2", activity.chartsData));
                activity.fragments.add(ListPageFragment.newInstance(3, "2", activity.chartsData));
                activity.fragments.add(ListPageFragment.newInstance(4, "2", activity.chartsData));
                FragmentAdapter adapter = new FragmentAdapter(activity.getSupportFragmentManager(), activity.fragments, activity.titles);
                // Each response builds a new adapter and reattaches the strip, replacing whatever
                // the pager showed before.
                activity.viewPager.setOffscreenPageLimit(1);
                activity.viewPager.setAdapter(adapter);
                activity.strip.setViewPager(activity.viewPager);
            }
        }
    }

    public ChartsResponseListener(ListActivity activity) {
        this.activity = activity;
    }
}
