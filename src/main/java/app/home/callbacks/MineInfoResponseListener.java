/*
 * Fills HomeSBFragment's profile screen from an AccountInfoData response. It stores the data on
 * the fragment and in ChaApplication.accountInfo, fills the text views, animates the completeness
 * ring and loads the avatar. It then sets ic_my_nvshenrukou by sex, copies the identity into
 * verifyState, styles the tab strip and rebuilds the two-page ViewPager. A null response changes
 * nothing.
 */
package app.home.callbacks;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.R;
import com.brarorel.app.adapter.FragmentAdapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.home.Home1PageFragment;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.home.HomeSBFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.CircularProgressView;

import app.util.CommonHelper;
import app.callback.ProgressUpdateListener;

import java.util.Objects;

public final class MineInfoResponseListener implements OnResponseListener {
    public final HomeSBFragment fragment;

    @Override
    public final void onSuccess(Object response) {
        HomeSBFragment fragment = this.fragment;
        AccountInfoData data = (AccountInfoData) response;
        Objects.requireNonNull(fragment);
        // Every later line reads fragment.accountInfo, so it is assigned first. A null response
        // leaves the previous data and pages in place.
        if (data != null){
            fragment.accountInfo = data;
            ChaApplication.accountInfo = data;
            fragment.mine_name_tv.setText(data.getNickName());
            fragment.followCount_tv.setText(fragment.accountInfo.getFollowCount());
            fragment.fanCount_tv.setText(fragment.accountInfo.getFanCount());
            fragment.credits_tv.setText(fragment.accountInfo.getCredits());
            fragment.balance_tv.setText(fragment.accountInfo.getBalance());
            // Produces text such as "ID：1234" from the fixed prefix plus getUserId().
            fragment.mine_id_tv.setText( CommonHelper.newStringBuilder("ID：").append(fragment.accountInfo.getUserId()).toString());

            if(!TextUtils.isEmpty(fragment.accountInfo.getCompleteness())) {
                // Completeness must be a decimal integer string. A non-numeric value makes
                // parseInt throw NumberFormatException, and the rest of this update does not run.
                int progress = Integer.parseInt(fragment.accountInfo.getCompleteness());
                CircularProgressView circularProgressView = fragment.circularProgressView;
                TextView tv = fragment.completeness_tv;
                // The animation starts from the ring's currentProgress, not from zero. For
                // example, it goes from 40 to 75 over 2000 ms, and OvershootInterpolator briefly
                // passes 75 before settling.
                ValueAnimator progressAnimator = ValueAnimator.ofInt(circularProgressView.currentProgress, progress);
                progressAnimator.addUpdateListener(new ProgressUpdateListener(circularProgressView,tv));
                progressAnimator.setInterpolator(new OvershootInterpolator());
                progressAnimator.setDuration(2000);
                progressAnimator.start();
                fragment.completeness_tv.setVisibility(View.VISIBLE);
                fragment.circularProgressView.setVisibility(View.VISIBLE);
            }else{
                fragment.completeness_tv.setVisibility(View.GONE);
                fragment.circularProgressView.setVisibility(View.GONE);
            }


            // An empty URL makes no avatar request, so the image view keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(fragment.accountInfo.getAvatar())) {
                Glide.with(fragment.activity).load(new GlideUrl(fragment.accountInfo.getAvatar(), Headers.DEFAULT))
                        .apply(RequestOptions.circleCropTransform())
                        .apply(AppUtils.glideOptions())
                        .into(fragment.mine_avatar_iv);
            }
            // Sex "1" sets ic_my_nvshenrukou to INVISIBLE, which keeps its layout space, and makes
            // it unclickable. Any other value shows it. A null sex throws here.
            if (fragment.accountInfo.getSex().equals("1")) {
                fragment.ic_my_nvshenrukou.setVisibility(View.INVISIBLE);
                fragment.ic_my_nvshenrukou.setClickable(false);
            } else {
                fragment.ic_my_nvshenrukou.setVisibility(View.VISIBLE);
                fragment.ic_my_nvshenrukou.setClickable(true);
            }
            // This overwrites any verifyState that ApplyResponseListener2 set locally, using the
            // server's identity value.
            fragment.verifyState = fragment.accountInfo.getIdentity();

            // 隐藏佐布局下划线
            fragment.strip.setUnderlineColor(0);
            //设置Tab标题不全部大写
            fragment.strip.setAllCaps(false);
            //设置Tab之间的分割线颜色
            fragment.strip.setDividerColor(0);
            //设置Tab标题字体
            fragment.strip.setTypeface(null, 0);
            //设置底部Tab选项文字颜色
            fragment.strip.setTextColor(fragment.getResources().getColor(R.color.color_777777));
            fragment.strip.setSelectedTextColor(fragment.getResources().getColor(R.color.color_333333));
            fragment.strip.setSelectedTextBold(true);
            fragment.strip.setSelectedTextSize(AppUtils.dp2px(16));
            fragment.strip.setOverScrollMode(View.OVER_SCROLL_NEVER);
            //设置Tab标题文字的大小
            fragment.strip.setTextSize(AppUtils.dp2px(16));
            //设置Tab标题文字的左右间距
            fragment.strip.setTabPaddingLeftRight(AppUtils.dp2px(20));
            //设置Tab是否占满整行，true 满铺占满
            fragment.strip.setShouldExpand(false);


            // Clearing first keeps exactly two titles and two pages each time a response arrives.
            // Without it, repeated responses would append duplicate tabs.
            fragment.fragments.clear();
            fragment.titles.clear();
            fragment.titles.add("主页");
            fragment.titles.add("日记");
            Home1PageFragment homePage = new Home1PageFragment();
            // The home page receives the whole account object. The diary page below receives only
            // the user ID and avatar URL and is flagged as the user's own profile.
            homePage.accountInfo = fragment.accountInfo;
            fragment.fragments.add(homePage);
            Home2PageFragment diaryPage = new Home2PageFragment();
            diaryPage.oppositeId = fragment.accountInfo.getUserId();
            diaryPage.avatarUrl = fragment.accountInfo.getAvatar();
            diaryPage.isOwnProfile = true;
            fragment.fragments.add(diaryPage);
            // A new adapter over the child fragment manager replaces the previous one, built from
            // the lists just filled.
            fragment.adapter = new FragmentAdapter(fragment.getChildFragmentManager(), fragment.fragments, fragment.titles);
            fragment.viewPager.setOffscreenPageLimit(2);
            fragment.viewPager.setAdapter(fragment.adapter);
            // The strip is bound only after the pager has its adapter. The first page, the home
            // page, is then selected.
            fragment.strip.setViewPager(fragment.viewPager);
            fragment.viewPager.setCurrentItem(0);
        }
    }

    public MineInfoResponseListener(HomeSBFragment fragment) {
        this.fragment = fragment;
    }
}
