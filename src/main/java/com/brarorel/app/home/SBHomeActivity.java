/*
 * Shows another user's profile, identified by the oppositeId that start puts into the launching
 * Intent. initData registers with EventBus, reads the extras and builds the Glide transformations,
 * then switches the header between two modes chosen by isSb. It ends by requesting the other
 * user's account info, whose reply goes to ProfileLoadResponseListener. accountInfo stays null
 * until it is set, and the chat and view taps return early while it is null. Follow state reaches
 * the page as a "news_followed" event, and onDestroy unregisters from EventBus.
 */
package com.brarorel.app.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util.CommonHelper;
import app.home.callbacks.RealVerifyClickListener;
import app.home.callbacks.AppBarOffsetListener;
import app.home.callbacks.ProfileLoadResponseListener;
import app.home.callbacks.FollowResponseListener;
import app.home.callbacks.PopupResponseListener;
import app.home.callbacks.HomeSplashSureListener;
import app.home.callbacks.ConversationStartListener;
import app.home.callbacks.CloseClickListener;
import app.home.callbacks.HomeTabSureClick;
import app.home.callbacks.DismissClickListener;
import app.home.callbacks.HomeLoginSureClick;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.adapter.FragmentAdapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.dialog.FindDetailPouWin;
import com.brarorel.app.dialog.SB2PouWin;
import com.brarorel.app.dialog.SB2SplashPouWin;
import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.DialogUtils;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.view.PagerSlidingTabStrip;
import com.brarorel.app.view.Toaster;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SBHomeActivity extends BaseActivity {

    @BindView(R.id.sssb_ll)
    public LinearLayout sssb_ll;

    /**
     * The extra keys here must match the ones initData reads; isSb picks the mode, for example
     * true shows sb_tvvvv and hides the like, more and sssb_ll controls.
     */
    public static void start(Context context, String oppositeId, boolean isSb) {
        Intent intent  = new Intent(context, SBHomeActivity.class);
        intent.putExtra("oppositeId", oppositeId);
        intent.putExtra("isSb", isSb);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sb_home_page);
    }

    @BindView(R.id.iv_background)
    public ImageView iv_background;

    @BindView(R.id.iv_background2)
    public ImageView iv_background2;

    @BindView(R.id.iv_background2_rl)
    public RelativeLayout iv_background2_rl;

    @BindView(R.id.iv_avatar_other)
    public ImageView iv_avatar_other;

    @BindView(R.id.iv_name_other)
    public TextView iv_name_other;

    @BindView(R.id.date_tv)
    public TextView date_tv;

    @BindView(R.id.credits_tv)
    public TextView credits_tv;

    @BindView(R.id.sb_tvvvv)
    public TextView sb_tvvvv;

    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;

    @BindView(R.id.vp_mine)
    public ViewPager viewPager;

    @BindView(R.id.sb_pst)
    public PagerSlidingTabStrip strip;

    @BindView(R.id.iv_like)
    public ImageView iv_like;

    @BindView(R.id.ic_profiles_more)
    public ImageView ic_profiles_more;

    @BindView(R.id.ic_badge_nvshen)
    public LinearLayout ic_badge_nvshen;

    @BindView(R.id.ic_badge_zhenrenrenzheng)
    public LinearLayout ic_badge_zhenrenrenzheng;

    /**
     * Replaced in initData by the Intent extra, which is null rather than empty when the extra is
     * missing.
     */
    public String oppositeId = "";
    public boolean isFollowed = false;
    /**
     * Stays null until set from outside this file, so the ic_sb11 and ic_sb12 handlers check it
     * before use.
     */
    public AccountInfoData accountInfo;

    @Override
    public void initData() {
        // Without this registration onEventMessage never receives events; onDestroy removes it
        // again.
        EventBus.getDefault().register(this);
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);

        oppositeId = getIntent().getStringExtra("oppositeId");
        // Falls back to false when no isSb extra was passed, which selects the full profile mode.
        isSb = getIntent().getBooleanExtra("isSb", false);
        // CenterCrop runs before the blur, so the image is cropped to the view first and then
        // blurred with radius 25 at a down-sampling factor of 6.
        blurTransform = new MultiTransformation(new CenterCrop(),
                new BlurTransformation(25, 6));

        // Center-crops and rounds all four corners by 8 dp with no margin; this transform is used
        // for the verify dialog avatar and passed to showChatUnlockDialog.
        roundedTransform = new MultiTransformation(new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dp2px(activity, 8.0F), 0,
                        RoundedCornersTransformation.CornerType.ALL));

        // These visibilities must agree with SBHomeBottomBarPageListener, which applies the sssb_ll rule
        // again whenever the page changes.
        if (isSb) {
            sb_tvvvv.setVisibility(View.VISIBLE);
            sssb_ll.setVisibility(View.GONE);
            iv_like.setVisibility(View.GONE);
            ic_profiles_more.setVisibility(View.GONE);
            sb_tvvvv.setOnClickListener(new CloseClickListener(this));
        } else {
            sb_tvvvv.setVisibility(View.GONE);
            sssb_ll.setVisibility(View.VISIBLE);
            iv_like.setVisibility(View.VISIBLE);
            ic_profiles_more.setVisibility(View.VISIBLE);
        }

        // appBarLayout calls this listener each time its vertical offset changes while the header
        // collapses or expands.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        HashMap<String, String> params = new HashMap<>();
        params.put("oppositeId",oppositeId);
        // The ProgressObserver hands the result of the account info request to
        // ProfileLoadResponseListener.
        ProgressObserver observer = new ProgressObserver<>(new ProfileLoadResponseListener(this),
                activity, true);
        CommonHelper.subscribeWithProgress(netFactory,
                RetrofitHttpUtil.getApiService().oppositeAccountInfo(netFactory.toRequestBody(params)), observer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from holding on to and delivering events to an
        // activity that has been destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the like icon can be updated directly inside the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(final EventMessage event) {

        switch (event.getTag()) {
            case "news_followed":
                // The event object is unboxed straight to boolean, so a "news_followed" event must
                // carry a Boolean; events with any other tag are ignored.
                isFollowed = (boolean) event.getObj();
                iv_like.setSelected(isFollowed);
                break;
        }

    }

    public SB2PouWin sb2Popup;
    public SB2SplashPouWin splashPopup;
    public FindDetailPouWin detailPopup;

    public MultiTransformation<Bitmap> blurTransform ;
    public MultiTransformation<Bitmap> roundedTransform ;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public FragmentAdapter adapter;
    public boolean isSb = false;

    /**
     * One handler serves all six ids and picks the action with view.getId().
     */
    @OnClick({R.id.iv_back, R.id.ic_profiles_more, R.id.ic_sb10, R.id.ic_sb11,
            R.id.ic_sb12, R.id.iv_like})
    public void onViewClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_like:
                // Sends a follow request for oppositeId; FollowResponseListener handles the
                // response.
                final HashMap<String, String> params = new HashMap<>();
                params.put("oppositeId", oppositeId);
                netFactory.followActive(params,
                        new ProgressObserver<>(new FollowResponseListener(this), activity, false));
                break;
            case R.id.ic_sb11:
                if (accountInfo == null) return;
                // sex is parsed as an integer, so a non-numeric value throws here; when it equals
                // ChaApplication.viewableCount a toast is shown and no chat is opened.
                if (Integer.parseInt(accountInfo.getSex()) == ChaApplication.viewableCount) {
                    Toaster.show(getApplicationContext(),
                            "对方设置了仅异性可私聊");
                    return;
                }
                // When ChaApplication.userId is anything but "0", the chat opens at once;
                // refreshing the cached UserInfo first lets the conversation screen show the
                // opponent's name and avatar.
                if (!ChaApplication.userId.equals("0")) {
                    RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(accountInfo.getUserId(), accountInfo.getNickName(), Uri.parse(accountInfo.getAvatar())));
                    RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, accountInfo.getUserId());
                } else {
                    String oppositeStatus = accountInfo.getTipstyle();
                    // In the "0" branch the opponent's tipstyle picks the outcome; a null tipstyle
                    // would throw in this string switch.
                    switch (oppositeStatus) {
                        // Status "0" only shows dialog type 2, whose confirm click
                        // HomeTabSureClick handles.
                        case "0":
                            DialogUtils.showDialog(activity, 2,
                                    new HomeTabSureClick(this));
                            break;
                        case "100":
                            // Status "100" opens the chat only when viewableCount is 2; in any
                            // other case the tap does nothing.
                            if (ChaApplication.viewableCount == 2) {
                                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                                RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(accountInfo.getUserId(), accountInfo.getNickName(), Uri.parse(accountInfo.getAvatar())));
                                RouteUtils.routeToConversationActivity(this, conversationType, accountInfo.getUserId());
                            }
                            break;
                        case "-1":
                            //真人未认证
                            if (ChaApplication.viewableCount == 2) {
                                AccountInfoData current = ChaApplication.accountInfo;
                                Dialog dialog = new Dialog(activity);
                                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_verify_guide, null);
                                dialog.setContentView(dialogView);
                                // The dialog cannot be cancelled by back or an outside touch, so
                                // only its two buttons close it.
                                dialog.setCancelable(false);
                                ImageView avatarView = (ImageView) CommonHelper.setDialogBackgroundAndFind(dialog,
                                        android.R.color.transparent, dialogView, R.id.dialog_avatar_iv);
                                TextView sureView = dialogView.findViewById(R.id.sure_tv);
                                TextView cancelView = dialogView.findViewById(R.id.cancel_tv);
                                // If there is no current account or it has no avatar, the dialog
                                // shows without loading an image.
                                if (current != null && !TextUtils.isEmpty(current.getAvatar())) {
                                    RequestManager manager = Glide.with(activity);
                                    GlideUrl url = new GlideUrl(current.getAvatar(), Headers.DEFAULT);
                                    RequestBuilder builder = manager.load(url);
                                    builder.apply(RequestOptions.bitmapTransform(roundedTransform))
                                            .apply(AppUtils.glideOptions()).into(avatarView);
                                }
                                // Cancel just dismisses the dialog; confirm passes the dialog to
                                // RealVerifyClickListener so it can handle the confirm action with
                                // that dialog.
                                cancelView.setOnClickListener(new DismissClickListener(dialog));
                                sureView.setOnClickListener(new RealVerifyClickListener(this, dialog));
                                dialog.show();
                            }
                            break;
                        default:
                            // Any other status depends on the current account. The flag is read
                            // under its user id with "c" appended, for example "42c" for user
                            // "42"; while it is false dialog type 1 is shown, otherwise dialog
                            // type 2.
                            AccountInfoData data = ChaApplication.accountInfo;
                            if (data != null) {
                                boolean aBoolean = (boolean) SPUtils.get(data.getUserId() + "c", false);
                                if (!aBoolean) {
                                    DialogUtils.showDialog(activity, 1,
                                            new ConversationStartListener(this, data));
                                } else {
                                    DialogUtils.showDialog(activity, 2,
                                            new HomeSplashSureListener(this));
                                }
                            } else {
                                // Without a current account a type 2 dialog is shown, and
                                // HomeLoginSureClick handles its confirm click.
                                DialogUtils.showDialog(activity, 2,
                                        new HomeLoginSureClick(this));
                            }
                            break;
                    }
                }
                break;
            case R.id.ic_sb12:
                if (accountInfo == null) return;
                // Same rule as for ic_sb11: a matching sex value blocks the action with a toast.
                if (Integer.parseInt(accountInfo.getSex()) == ChaApplication.viewableCount) {
                    Toaster.show(getApplicationContext(),
                            "对方设置了仅异性可查看");
                    return;
                }
                // Passes the opponent's unlock state, price, times and avatar with the rounded
                // transform; the final argument is false.
                showChatUnlockDialog(oppositeId,
                        this.accountInfo.getUnlocked(),
                        accountInfo.getAvatar(),
                        this.accountInfo.getUnlockPrice(),
                        this.accountInfo.getTimes(),
                        roundedTransform, accountInfo.getNickName(), false);
                break;
            case R.id.ic_sb10:
                HashMap<String, String> params1 = new HashMap<>();
                params1.put("oppositeId",oppositeId);
                // The popup request's response goes to PopupResponseListener; unlike the profile
                // load, the observer here gets false as its last argument.
                ProgressObserver popupObserver = new ProgressObserver<>(new PopupResponseListener(SBHomeActivity.this),
                        activity, false);
                CommonHelper.subscribeWithProgress(netFactory,
                        RetrofitHttpUtil.getApiService().popup(netFactory.toRequestBody(params1)), popupObserver);
                break;
            case R.id.ic_profiles_more:
                // A new popup is created on each tap. The reference is kept because
                // SBHomeMorePopupClickListener dismisses detailPopup after handling a click inside it.
                detailPopup = new FindDetailPouWin(activity, false, new SBHomeMorePopupClickListener(this));
                // A background drawable lets PopupWindow close on an outside touch or the back key
                // on older Android versions.
                detailPopup.setBackgroundDrawable(new BitmapDrawable());
                // Shown at the bottom edge of the window that holds refreshLayout, with no offset.
                detailPopup.showAtLocation((View) findViewById(R.id.refreshLayout), Gravity.BOTTOM,
                        0, 0);
                break;
        }
    }

    public static final int DEFAULT_VALUE = 0;
    public SysReportWin reportPopup;
}
