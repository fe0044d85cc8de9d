package app.home.callbacks;

import android.view.View;

import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;

import java.util.HashMap;

public final class Home2FollowClickListener implements View.OnClickListener {

    public final Home2PageFragment fragment;

    public Home2FollowClickListener(Home2PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // All taps are ignored while isLiked is true; Home2LikeListener sets it after a
        // successful like.
        if (!fragment.isLiked) {
            long currentTime = System.currentTimeMillis();
            // A second tap within 200 ms counts as a double tap
            if (currentTime - fragment.lastTime < 200) {
                HashMap<String, String> param = new HashMap<>();
                param.put("oppositeId", fragment.oppositeId);
                param.put("type", "news");
                NetFactory netFactory = fragment.netFactory;
                ProgressObserver observer = new ProgressObserver(
                        new Home2LikeListener(fragment), fragment.activity, true);
                netFactory.subscribe(RetrofitHttpUtil.getApiService().like(netFactory.buildBody(param)), observer);
                fragment.lastTime = 0;
            } else {
                // A slow tap updates lastTime; a send resets it, so with taps at 0, 100 and
                // 180 ms only the second tap sends.
                fragment.lastTime = currentTime;
            }
        }
    }

}
