/*
 * Builds the meet home screen: a city label, a tab strip over a pager, a notice flipper and a
 * filter popup, all bound by ButterKnife in onCreateView. The fragment listens on the default
 * EventBus while its view exists and reacts to "home_city" and "home_tips" messages. Its own
 * clicks post "flipper_close", "switch_layout" and "filter_bean" messages for other subscribers.
 * onViewCreated starts a user-info request handled by MeetHomeUserInfoListener and shows any saved
 * city. Static ChaApplication fields carry the current city name and filter choice between this
 * screen and the rest of the app.
 */
package com.brarorel.app.meet;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.CommonHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brarorel.app.R;
import com.brarorel.app.adapter.FragmentAdapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.FilterBean;
import com.brarorel.app.dialog.FilterPouWin;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.view.EmptyView;
import com.brarorel.app.view.SViewPager;

import app.meet.listener.MeetHomeUserInfoListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bound view fields hold views only between ButterKnife.bind in onCreateView and unbind in
 * onDestroyView; outside that window they are null.
 */
public class MeetHomeFragment extends BaseFragment {
    @BindView(R.id.empty_view)
    public EmptyView emptyView;
    @BindView(R.id.meet_city_tv)
    public TextView meet_city_tv;
    @BindView(R.id.meet_tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.meet_vp)
    public SViewPager viewPager;
    @BindView(R.id.switch_layout_iv)
    public ImageView switch_layout_iv;
    @BindView(R.id.flipper_ll)
    public LinearLayout flipper_ll;
    @BindView(R.id.flipper)
    public ViewFlipper flipper;

    /**
     * Chooses the tab set built in MeetHomeTabsSetupRunnable. 1 gives three tabs, 2 gives four, and any
     * other value gives no pages.
     */
    public int pageType = 2;
    public FragmentAdapter adapter;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public Unbinder unbinder;
    public FilterPouWin filterWin;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void dispatchVisibility(boolean visible) {
        // The listener is told about every change, but the status bar is restyled (translucent,
        // light mode) only on becoming visible, and becoming hidden leaves it as it was.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
        if (visible) {
            QMUIStatusBarHelper.translucent(activity);
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    /**
     * Shows ChaApplication.cityName, not the saved location_city used in onViewCreated. Null or
     * empty falls back to "未知".
     */
    public final void updateCityText(){
        if(!TextUtils.isEmpty(ChaApplication.cityName)){
            meet_city_tv.setText(ChaApplication.cityName);
        }else{
            meet_city_tv.setText("未知");
        }
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to a parent, since the fragment machinery adds the returned
        // view itself.
        View view = View.inflate(activity, R.layout.fragment_meet_home, null);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its bound views exist; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Nulls every bound view field; a second call throws IllegalStateException from the
        // generated binding.
        unbinder.unbind();
    }

    /**
     * Runs on the main thread because both handled tags touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        String tag = message.getTag();
        // Tags other than these two fall through and are ignored.
        switch (tag) {
            case "home_city":
                updateCityText();
                break;

            case "home_tips":
                List<String> tips = message.getList();
                // Each tip becomes one item_flipper row appended after any rows already in the
                // flipper, then cycling starts; three tips add three children, and a null or empty
                // list adds nothing and leaves flipping as it was.
                if (tips != null && tips.size() > 0) {
                    for (String str : tips) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.item_flipper, null);
                        TextView textView = view.findViewById(R.id.item_flipper_tv);
                        textView.setText(str);
                        flipper.addView(view);
                    }
                    flipper.startFlipping();
                }
                break;
        }
    }

    @OnClick({R.id.flipper_close_iv, R.id.switch_layout_iv, R.id.filter_ll})
    public void onViewClick(View view) {
        switch (view.getId()) {
            //关闭通知图标
            case R.id.flipper_close_iv:
                // Hides the notice strip here and tells other subscribers it was closed.
                flipper_ll.setVisibility(View.GONE);
                CommonHelper.postEventMessage("flipper_close", EventBus.getDefault());
                break;

            //切换模式
            case R.id.switch_layout_iv:
                CommonHelper.postEventMessage("switch_layout", EventBus.getDefault());
                break;

            case R.id.filter_ll:
                // A new popup is built on each click and stored in filterWin, replacing any
                // earlier reference.
                filterWin = new FilterPouWin(this.activity, new FilterPouWin.FilterOnClickListener() {
                    @Override
                    public void onFilterConfirm(FilterBean filterBean) {
                        updateCityText();
                        // Stores the chosen filter globally before broadcasting it under
                        // "filter_bean", so subscribers that read ChaApplication.filterBean see
                        // the new value.
                        ChaApplication.filterBean = filterBean;
                        EventBus.getDefault().post(new EventMessage<>("filter_bean",
                                filterBean));
                    }

                    @Override
                    public void onLoginRequired() {
                        loadPage(2);
                    }
                });
                // The popup gets an empty, non-null background and is shown at the bottom of the
                // window that meet_city_tv belongs to.
                filterWin.setBackgroundDrawable(new BitmapDrawable());
                filterWin.showAtLocation(meet_city_tv, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request body is the single pair from=home, and the reply goes to
        // MeetHomeUserInfoListener, which holds this fragment.
        HashMap params = CommonHelper.singletonHashMap("from",
                "home");
        netFactory.request(params,
                new ProgressObserver<>(new MeetHomeUserInfoListener(this), activity,
                        false));

       // Defaults to an empty string when nothing is saved; the label then keeps its layout text
       // until a "home_city" event calls updateCityText.
       String city =  (String) SPUtils.get("location_city", "");
       if(!TextUtils.isEmpty(city)){
           meet_city_tv.setText(city);
       }
    }

    /**
     * Each tab must already have the tab_meet_home_view custom view, otherwise getCustomView
     * returns null and findViewById throws. MeetHomeTabsSetupRunnable sets these views before adding this
     * listener.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            TextView textView = view.findViewById(R.id.tab_meet_home_tv);
            ImageView imageView = view.findViewById(R.id.tab_meet_home_iv);
            // Selected tabs get the darker text colour and the selected slider image;
            // onTabUnselected restores the lighter pair, and reselection changes nothing.
            textView.setTextColor(getResources().getColor(R.color.color_263c40));
            imageView.setImageResource(R.drawable.nav_slider_selected);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            TextView textView = view.findViewById(R.id.tab_meet_home_tv);
            ImageView imageView = view.findViewById(R.id.tab_meet_home_iv);
            textView.setTextColor(getResources().getColor(R.color.color_777777));
            imageView.setImageResource(R.drawable.nav_slider_unselected);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
}
