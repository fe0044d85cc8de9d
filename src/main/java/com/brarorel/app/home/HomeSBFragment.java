/*
 * Drives a home page that shows the signed-in user's name, round avatar and counters and offers a
 * grid of entry points. Once the view is inflated and its widgets bound, it requests the account
 * info from the network and hands the response to MineInfoResponseListener. On each resume it
 * refreshes the name and avatar from ChaApplication.accountInfo. A single click handler,
 * onViewClick, serves sixteen bound views, mostly by starting activities, and passes the share,
 * showGoddessVerifyDialog and storage-permission flows to listener objects that receive this
 * fragment. The bound view fields are usable only between onCreateView and onDestroyView.
 */
package com.brarorel.app.home;

import android.Manifest;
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
import androidx.viewpager.widget.ViewPager;

import app.util.CommonHelper;
import app.home.callbacks.ShareDataListener;
import app.home.callbacks.ApplySureClick;
import app.home.callbacks.MineInfoResponseListener;
import app.home.callbacks.QrPermissionConsumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.permissions.RxPermissions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brarorel.app.R;
import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.activity.SettingActivity;
import com.brarorel.app.activity.WalletActivity;
import com.brarorel.app.adapter.FragmentAdapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.dialog.SB1PouWin;
import com.brarorel.app.dialog.SharePouWin;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.mine.PrivacyProActivity;
import com.brarorel.app.mine.UserListActivity;
import com.brarorel.app.mine.VipPrivilegeActivity;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.DialogUtils;
import com.brarorel.app.view.CircularProgressView;
import com.brarorel.app.view.PagerSlidingTabStrip;
import com.brarorel.app.view.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeSBFragment extends BaseFragment {

    @BindView(R.id.mine_name_tv)
    public TextView mine_name_tv;

    @BindView(R.id.mine_id_tv)
    public TextView mine_id_tv;

    @BindView(R.id.completeness_tv)
    public TextView completeness_tv;

    @BindView(R.id.followCount_tv)
    public TextView followCount_tv;

    @BindView(R.id.fanCount_tv)
    public TextView fanCount_tv;

    @BindView(R.id.credits_tv)
    public TextView credits_tv;

    @BindView(R.id.balance_tv)
    public TextView balance_tv;

    @BindView(R.id.mine_avatar_iv)
    public ImageView mine_avatar_iv;

    @BindView(R.id.ic_my_nvshenrukou)
    public LinearLayout ic_my_nvshenrukou;

    @BindView(R.id.home_pst)
    public PagerSlidingTabStrip strip;

    @BindView(R.id.home_vp)
    public ViewPager viewPager;

    @BindView(R.id.circular_pro)
    public CircularProgressView circularProgressView;

    /**
     * Handle returned by ButterKnife.bind; calling unbind on it clears the bound view fields and
     * their click listeners.
     */
    public Unbinder unbinder;

    public List<Fragment> fragments = new ArrayList<>();

    public List<String> titles = new ArrayList<>();

    public FragmentAdapter adapter;

    public SharePouWin shareDialog;

    public SB1PouWin sb1Dialog;

    /**
     * Starts empty, so until it is set the check against "2" in onViewClick fails and the dialog
     * is shown with an empty state.
     */
    public String verifyState = "";

    /**
     * While this is null, the ic_my_nvshenrukou and mine_avatar_rl clicks return without doing
     * anything; it is separate from ChaApplication.accountInfo, which onResume reads.
     */
    public AccountInfoData accountInfo;

    //是否显示，提供一个接口
    @Override
    public void dispatchVisibility(boolean visibility) {
        // The listener hears every change, hidden or shown; only a show reapplies the status bar
        // style below.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility);
        }
        if (visibility) {
            // Reapplied on every show because the status bar belongs to the host activity, and
            // other pages it displays can change it; translucent lets the layout draw under the
            // bar and light mode switches the bar to dark icons.
            QMUIStatusBarHelper.translucent(activity);
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params come from the container; the returned
        // Unbinder is kept for onDestroyView.
        View v = View.inflate(activity, R.layout.fragment_ssssb_home_view, null);
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings keeps the destroyed view hierarchy from being held through the
        // fragment's fields; the null check covers a view that was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Name and avatar update together only when an avatar URL is present, so an account with
        // an empty avatar also leaves the old name on screen.
        if (ChaApplication.accountInfo != null && !TextUtils.isEmpty(ChaApplication.accountInfo.getAvatar())) {
            mine_name_tv.setText(ChaApplication.accountInfo.getNickName());
            // GlideUrl with Headers.DEFAULT loads the URL with Glide's default request headers;
            // the circle crop is applied before the shared options from AppUtils.
            Glide.with(activity).load(new GlideUrl(ChaApplication.accountInfo.getAvatar(), Headers.DEFAULT)).
                    apply(RequestOptions.circleCropTransform()).
                    apply(AppUtils.getRequestOptions()).
                    into(mine_avatar_iv);
        }
    }

    @OnClick({R.id.sb1_ll, R.id.sb2_ll, R.id.wallet_ll, R.id.sb6_ll, R.id.sb7_ll, R.id.sb3_ll, R.id.sb4_ll, R.id.sb5_ll, R.id.vip_ll, R.id.ic_my_set, R.id.ic_my_scan, R.id.privacy_ll, R.id.mine_avatar_rl, R.id.ic_my_nvshenrukou, R.id.sb1_tv, R.id.sb2_tv})
    public void onViewClick(View view) {
        // Each bound view reaches this method through the binding's debounced listener, and every
        // id in the annotation has a case below.
        switch (view.getId()) {
            case R.id.ic_my_nvshenrukou:
                if (accountInfo == null) {
                    return;
                }
                // Example: with vipLevelCode "1" the verify activity opens; with "2" and
                // verifyState "2" only a toast appears; with "2" and any other verifyState the
                // dialog gets that state and an ApplySureClick holding this fragment.
                if (!ChaApplication.vipLevelCode.equals("2")) {
                    RealVerifyActivity.start(activity);
                } else {
                    if (verifyState.equals("2")) {
                        Toaster.show(activity, "您已通过女神认证哦");
                    } else {
                        DialogUtils.showGoddessVerifyDialog(activity, verifyState, new ApplySureClick(this));
                    }
                }
                break;
            case R.id.ic_my_scan:
            // Both ids share one case and only show a toast.
            case R.id.sb3_ll:
                Toaster.show(activity, "正在开发中");
                break;
            case R.id.ic_my_set:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.mine_avatar_rl:
                if (accountInfo == null) {
                    return;
                }
                AppUtils.copyToClipboard(activity, accountInfo.getUserId());
                Toaster.show(activity, "ID复制成功");
                break;
            case R.id.vip_ll:
                VipPrivilegeActivity.start(activity);
                break;
            case R.id.sb5_ll: {
                Intent intent = new Intent(activity, UserListActivity.class);
                // sb5_ll and sb6_ll open the same UserListActivity and differ only in the position
                // extra, 0 or 1.
                intent.putExtra("position", 0);
                activity.startActivity(intent);
                break;
            }
            case R.id.sb6_ll: {
                Intent intent = new Intent(activity, UserListActivity.class);
                intent.putExtra("position", 1);
                activity.startActivity(intent);
                break;
            }
            case R.id.sb7_ll:
                activity.startActivity(new Intent(activity, SBCreditsActivity.class));
                break;
            case R.id.sb2_ll:
                // Raw HashMap with the single entry type=home; the share data arrives
                // asynchronously in ShareDataListener, and this request passes true to
                // ProgressObserver where the info request in onViewCreated passes false.
                HashMap params = CommonHelper.singletonHashMap("type", "home");
                netFactory.getShareInfo(params, new ProgressObserver<>(new ShareDataListener(this), activity, true));
                break;
            case R.id.sb1_tv:
                activity.startActivity(new Intent(activity, SBEditActivity.class));
                break;
            case R.id.sb2_tv:
                SBHomeActivity.start(activity, "", true);
                break;
            case R.id.sb4_ll:
                RxPermissions rxPermissions = new RxPermissions(activity);
                // requestEach emits one result per requested permission, here only the storage
                // permission, and QrPermissionConsumer handles what follows a grant or a denial.
                rxPermissions.requestEach(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(new QrPermissionConsumer(this));
                break;
            case R.id.wallet_ll:
                activity.startActivity(new Intent(activity, WalletActivity.class));
                break;
            case R.id.privacy_ll:
                activity.startActivity(new Intent(activity, PrivacyProActivity.class));
                break;
            case R.id.sb1_ll:
                activity.startActivity(new Intent(activity, UnlockActivity.class));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requested here, after onCreateView, so the bound views already exist when
        // MineInfoResponseListener handles the response; from=home is the only parameter.
        HashMap params = CommonHelper.singletonHashMap("from", "home");
        netFactory.getMineInfo(params, new ProgressObserver<>(new MineInfoResponseListener(this), activity, false));
    }

}
