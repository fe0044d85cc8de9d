/*
 * Fills the profile screen from the loaded account info and rebuilds its two tabs. The reply is
 * stored on the activity, and images and text are set. Follow and badge states are then set from
 * string codes. Finally the tab strip is styled and a pager with a home page and a diary page is
 * built. A null reply changes nothing.
 */
package app.home.callbacks;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.R;
import com.brarorel.app.adapter.FragmentAdapter;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.home.HomeSb1PageFragment;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.home.SBHomeBottomBarPageListener;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.AppUtils;

//获取主页信息(回调)
public final class ProfileLoadResponseListener implements OnResponseListener {
    public final SBHomeActivity activity;

    public ProfileLoadResponseListener(SBHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object ob) {
        SBHomeActivity a = activity;
        AccountInfoData rd = (AccountInfoData) ob;
        if (rd != null) {
            a.accountInfo = rd;
            // The same avatar URL feeds three images: a circle-cropped small avatar, a plain
            // background, and a background blurred with the activity's blurTransform.
            Glide.with(a.activity).load(a.accountInfo.getAvatar()).apply(RequestOptions.circleCropTransform()).apply(AppUtils.getRequestOptions()).into(a.iv_avatar_other);
            Glide.with(a.activity).load(a.accountInfo.getAvatar()).into(a.iv_background);
            Glide.with(a.activity).load(a.accountInfo.getAvatar()).apply(RequestOptions.bitmapTransform(a.blurTransform)).into(a.iv_background2);
            a.iv_name_other.setText(a.accountInfo.getNickName());
            // Suffixes are appended to the raw values. For example, credits of 80 give "80分" and a
            // date of 3 gives "3天".
            a.credits_tv.setText(a.accountInfo.getCredits() + "分");
            a.date_tv.setText(a.accountInfo.getDate() + "天");
            // A follow state of "1" means followed. Any other value clears both the flag and the
            // icon's selected state.
            if (a.accountInfo.getFollowed().equals("1")) {
                a.isFollowed = true;
                a.iv_like.setSelected(true);
            } else {
                a.isFollowed = false;
                a.iv_like.setSelected(false);
            }
            //判断男生女神标志
            if (a.accountInfo.getIdentity().equals("2")) {
                a.ic_badge_nvshen.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space in the layout, while the verify badge below
                // uses GONE and frees that space.
                a.ic_badge_nvshen.setVisibility(View.INVISIBLE);
            }
            //判断动态鉴定标志
            if (a.accountInfo.getVerify().equals("2")) {
                a.ic_badge_zhenrenrenzheng.setVisibility(View.VISIBLE);
            } else {
                a.ic_badge_zhenrenrenzheng.setVisibility(View.GONE);
            }
            //加载viewpager
            a.strip.setUnderlineColor(0); // 下划线颜色
            a.strip.setAllCaps(false);
            a.strip.setDividerColor(0);
            a.strip.setTypeface(null, 0);
            a.strip.setTextColor(a.getResources().getColor(R.color.color_777777));
            a.strip.setSelectedTextColor(a.getResources().getColor(R.color.color_333333));
            a.strip.setSelectedTextBold(true);
            // The same size is used for selected and unselected text, so selection changes only
            // the color and weight.
            a.strip.setSelectedTextSize(AppUtils.dpToPx(16f));
            a.strip.setOverScrollMode(View.OVER_SCROLL_NEVER);
            a.strip.setTextSize(AppUtils.dpToPx(16f));
            a.strip.setTabPaddingLeftRight(AppUtils.dpToPx(20f));
            a.strip.setShouldExpand(false);
            // Both lists are cleared first so they end up with exactly two entries each, matching
            // the two fragments added below.
            a.fragments.clear();
            a.titles.clear();
            a.titles.add("主页");
            a.titles.add("日记");
            //放入fragment
            HomeSb1PageFragment homeFragment = new HomeSb1PageFragment();
            // Fields are set on the new fragments before the adapter receives them.
            homeFragment.accountInfo = a.accountInfo;
            homeFragment.isOwnProfile = a.isSb;
            a.fragments.add(homeFragment);
            Home2PageFragment diaryFragment = new Home2PageFragment();
            diaryFragment.oppositeId = a.accountInfo.getUserId();
            diaryFragment.avatarUrl = a.accountInfo.getAvatar();
            diaryFragment.isOwnProfile = a.isSb;
            a.fragments.add(diaryFragment);
            a.adapter = new FragmentAdapter(a.getSupportFragmentManager(), a.fragments, a.titles);
            a.viewPager.addOnPageChangeListener(new SBHomeBottomBarPageListener(a));
            // A limit of 2 covers both pages, so neither is torn down while the other is shown.
            a.viewPager.setOffscreenPageLimit(2);
            a.viewPager.setAdapter(a.adapter);
            a.strip.setViewPager(a.viewPager);
            //选择
            a.viewPager.setCurrentItem(0);
        }
    }
}
