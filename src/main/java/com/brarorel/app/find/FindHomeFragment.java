/*
 * Builds a screen with a horizontal strip of hot-list items above two pages shown in a ViewPager
 * with custom tabs. onCreateView inflates the layout, binds its views through ButterKnife and
 * registers with EventBus. onViewCreated then builds the strip's adapter, the two page fragments
 * and the tab views. The strip's data arrives only through EventBus messages handled in
 * onEventMessage, and a tap on imageView cycles sexFilter and broadcasts it the same way.
 * onDestroyView undoes the binding and the registration.
 */
package com.brarorel.app.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.find.handlers.HotListItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brarorel.app.R;
import com.brarorel.app.adapter.FragmentAdapter;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.HotListData;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.list.ListActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindHomeFragment extends BaseFragment {
    /**
     * 0 最新
     * 1 推荐
     */
    public static final int DEFAULT_INDEX = 0;

    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public FragmentAdapter pagerAdapter;
    @BindView(R.id.find_tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.find_vp)
    public ViewPager viewPager;
    @BindView(R.id.head_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.head_all_ll)
    public LinearLayout linearLayout;
    @BindView(R.id.ic_gender_girl_boy)
    public ImageView imageView;
    /**
     * Starts empty and is advanced by taps on imageView through the cycle "" → "1" → "2" → "".
     */
    public String sexFilter = "";

    /**
     * Created in onViewCreated and null until then; onEventMessage uses it for "home_hot"
     * messages.
     */
    public BaseQuickAdapter<HotListData, BaseViewHolder> hotAdapter;
    public Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind uses FindHomeFragment_ViewBinding to fill the @BindView fields, and the
        // returned Unbinder is kept for onDestroyView. The EventBus registration here is paired
        // with the unregister in onDestroyView, so messages reach this fragment only while its
        // view exists.
        View view = View.inflate(activity, R.layout.fragment_find_home, null);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void dispatchVisibility(boolean visible) {
        // Every visibility change goes to the listener if one is set, but the status bar is
        // restyled (translucent, light mode) only when becoming visible.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
        if (visible) {
            QMUIStatusBarHelper.translucent(activity);
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        // Tags other than these two are ignored. For "home_hot", a non-empty list replaces the
        // strip's data and shows its container. A null or empty list hides the container and
        // leaves the previous data in the adapter.
        switch (eventMessage.getTag()) {
            case "home_hot":
                List<HotListData> list = eventMessage.getList();
                if (list != null && list.size() > 0) {
                    hotAdapter.setNewData(list);
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
                break;
            case "home_hot_null":
                linearLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap on the strip's container opens ListActivity; taps on single items go to
        // HotListItemClickListener instead.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, ListActivity.class));
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: starting from "", successive taps give "1", then "2", then "" again.
                // Each tap posts the new value under tag "home_sex", including the empty one.
                if (TextUtils.isEmpty(sexFilter)) {
                    sexFilter = "1";
                } else if (sexFilter.equals("1")) {
                    sexFilter = "2";
                } else if (sexFilter.equals("2")) {
                    sexFilter = "";
                }
                EventBus.getDefault().post(new EventMessage("home_sex", sexFilter));
            }
        });
        hotAdapter = new BaseQuickAdapter<HotListData, BaseViewHolder>(R.layout.item_find_head_rlv_view) {
            @Override
            public void convert(BaseViewHolder helper, HotListData item) {
                Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.circleCropTransform()).apply(new RequestOptions().placeholder(R.drawable.img_faxian_paihangbang_touxiang).error(R.drawable.img_faxian_paihangbang_touxiang)).into((ImageView) helper.getView(R.id.item_img_iv));
                // Positions 0, 1 and 2 each get their own background drawable with item_bg_iv
                // shown, and every later position hides it. The explicit hide is needed because
                // holders are recycled: one that showed a background at position 1 may be reused
                // at position 5.
                switch (helper.getLayoutPosition()) {
                    case 0:
                        helper.setImageResource(R.id.item_bg_iv, R.drawable.ic_sb31);
                        helper.setGone(R.id.item_bg_iv, true);
                        break;
                    case 1:
                        helper.setImageResource(R.id.item_bg_iv, R.drawable.ic_sb32);
                        helper.setGone(R.id.item_bg_iv, true);
                        break;
                    case 2:
                        helper.setImageResource(R.id.item_bg_iv, R.drawable.ic_sb33);
                        helper.setGone(R.id.item_bg_iv, true);
                        break;
                    default:
                        helper.setGone(R.id.item_bg_iv, false);
                        break;
                }
            }
        };
        hotAdapter.setOnItemClickListener(new HotListItemClickListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(hotAdapter);
        // onViewCreated can run again for a new view of the same fragment, so both lists are
        // cleared before refilling. titles and fragments must keep the same length and order,
        // because the adapter and the tab loop index them together.
        fragments.clear();
        titles.clear();
        titles.add("\u6700\u65b0");
        titles.add("\u63a8\u8350");
        fragments.add(new FindPage1Fragment());
        fragments.add(new FindPage2Fragment());
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        //设置预加载数量
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page. The loop below then gives each tab
        // a custom view, so getTabAt(i) relies on there being one tab per title.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.tab_meet_home_view, null);
            TextView tv = view2.findViewById(R.id.tab_meet_home_tv);
            ImageView iv = view2.findViewById(R.id.tab_meet_home_iv);
            tv.setText(titles.get(i));
            // Only tab 0 is styled as selected by hand, because the selection listener is added
            // after this loop and so never fires for the tab that is already selected.
            if (i == 0) {
                tv.setTextColor(getResources().getColor(R.color.color_263c40));
                iv.setImageResource(R.drawable.nav_slider_selected);
            }
            tab.setCustomView(view2);
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // DEFAULT_INDEX is 0, the page already shown, which keeps the hand-styled first tab in
        // step with the pager.
        viewPager.setCurrentItem(DEFAULT_INDEX);
    }

    /**
     * Switches a tab's custom view between the selected look (color_263c40, nav_slider_selected)
     * and the unselected one (color_777777, nav_slider_unselected). It reads both views from the
     * custom view set in onViewCreated.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView titleTv = (TextView) tab.getCustomView().findViewById(R.id.tab_meet_home_tv);
            ImageView titleIv = (ImageView) tab.getCustomView().findViewById(R.id.tab_meet_home_iv);
            titleTv.setTextColor(getResources().getColor(R.color.color_263c40));
            titleIv.setImageResource(R.drawable.nav_slider_selected);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView titleTv = (TextView) tab.getCustomView().findViewById(R.id.tab_meet_home_tv);
            ImageView titleIv = (ImageView) tab.getCustomView().findViewById(R.id.tab_meet_home_iv);
            titleTv.setTextColor(getResources().getColor(R.color.color_777777));
            titleIv.setImageResource(R.drawable.nav_slider_unselected);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
}
