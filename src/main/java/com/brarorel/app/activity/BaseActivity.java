/*
 * Shared base for the app's screens. onCreate forces portrait orientation and a light status bar,
 * then lets the subclass set its content view, binds views with ButterKnife and hands over to
 * initData. It also registers a receiver that wipes the session and opens the login screen. The
 * class holds one reusable loading dialog, pins font scale to 1, and runs a RongTokenConsumer 400
 * ms after each resume. It also carries the contact-unlock flow: showChatUnlockDialog chooses
 * between a direct request, a VIP or diamond dialog and a free view, and the requesting paths go
 * through requestChatAccess.
 */
package com.brarorel.app.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.callback.impl.BackKeyListener;
import app.callback.impl.CopyClickListener;
import app.callback.impl.CopyTextDialogListener;
import app.callback.impl.DismissDialogClickListener;
import app.callback.impl.RongTokenConsumer;
import app.callback.impl.SureClickCallback;
import app.callback.impl.SureClickListener;
import app.callback.impl.TokenResponseListener;
import app.callback.impl.VipPrivilegeResponseListener;
import app.callback.impl.WechatResultListener;
import app.ui.listener.CloseDialogClickListener;
import app.ui.listener.DialogCancelSureClickListener;
import app.ui.listener.DialogSureCallbackClickListener;
import app.ui.listener.DialogSureCancelClickListener;
import app.ui.listener.HideDialogClickListener;
import app.util.CommonHelper;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.ACache;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.DialogUtils;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.view.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 调用顺序：
 * 1、onCreate() -> setLayout()
 * 2、initData()
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Single loading dialog owned by this activity. showDialog replaces it and dismissDialog
     * closes it, and it stays null until the first showDialog call.
     */
    public Dialog loadingDialog;
    /**
     * Shared NetFactory instance through which every request method here sends its call, each one
     * wrapped in a ProgressObserver.
     */
    public NetFactory netFactory = NetFactory.getInstance();
    /**
     * Per-activity ACache handle, null until onCreate sets it.
     */
    public ACache cache;
    /**
     * Self reference set in onCreate and used as the Context for dialogs, Glide and observers, so
     * those calls must not run before onCreate.
     */
    public BaseActivity activity;

    public static final int defaultCode = 0;


    /**
     * 复用的微信dialog
     */
    public static void showWxDialog(Context context, String userWeChat,String userQQ,String avatar, String viewNum,String isMeShow,
                                    boolean isBusy, MultiTransformation<Bitmap> roundTransformation) {
        // Static, so it needs only a Context. The dialog is not cancelable by back press or
        // outside touch, so the close icon's DismissDialogClickListener is the dialog's own way
        // out.
        Dialog dialog;
        View dialogView;
        ImageView iconClose, ivAvatar;
        TextView tvWX, tvQQ, tvWxNum;
        LinearLayout copyWxLayout,  copyQQLayout;

        dialog = new Dialog(context);
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wx_view, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        iconClose = (ImageView) CommonHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, dialogView, R.id.ic_tips_close);
        ivAvatar = dialogView.findViewById(R.id.avatar_iv);
        tvWX = dialogView.findViewById(R.id.wx_tv);
        tvQQ = dialogView.findViewById(R.id.qq_tv);
        tvWxNum = dialogView.findViewById(R.id.wx_num_tv);
        copyWxLayout = dialogView.findViewById(R.id.copy_wx_ll);
        copyQQLayout = dialogView.findViewById(R.id.copy_qq_ll);

        RequestManager requestManager = Glide.with(context);
        // The avatar URL is wrapped in a GlideUrl, and the caller's transformation is applied to
        // the loaded bitmap. Without an avatar URL the image keeps its layout default.
        if (!TextUtils.isEmpty(avatar)) {
            GlideUrl glideUrl = new GlideUrl(avatar, Headers.DEFAULT);
            RequestBuilder requestBuilder = requestManager.load(glideUrl);
            requestBuilder.apply(RequestOptions.bitmapTransform(roundTransformation))
                    .into(ivAvatar);
        }

        // Both ids are always written into the text views, even when empty; an empty id hides its
        // copy row below instead.
        tvWX.setText("Ta的微信号："+userWeChat);
        tvQQ.setText("Ta的QQ号："+userQQ);
        // An isMeShow of "1" hides the counter row unless the user is busy, and any other value
        // always shows it with the busy text or the remaining-view count. For example, isMeShow
        // "0", isBusy false and viewNum "3" show the row as 今日剩余3次查看机会.
        if (isMeShow.equals("1")) {
            if (isBusy) {
                tvWxNum.setText("用户繁忙,请直接添加微信沟通");
                tvWxNum.setVisibility(View.VISIBLE);
            } else {
                tvWxNum.setVisibility(View.GONE);
            }
        } else {
            if (isBusy) {
                tvWxNum.setText("用户繁忙,请直接添加微信沟通");
            } else {
                tvWxNum.setText("今日剩余" + viewNum + "次查看机会");
            }
            tvWxNum.setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the empty row's space, so the dialog layout does not
        // shift when an id is missing.
        if (!TextUtils.isEmpty(userWeChat)){
            copyWxLayout.setVisibility(View.VISIBLE);
        }else{
            copyWxLayout.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(userQQ)){
            copyQQLayout.setVisibility(View.VISIBLE);
        }else{
            copyQQLayout.setVisibility(View.INVISIBLE);
        }

        // The WeChat row and the QQ row use different listener classes, each given the text to
        // copy, the context and the dialog.
        copyWxLayout.setOnClickListener(new CopyClickListener(userWeChat, context, dialog));
        copyQQLayout.setOnClickListener(new CopyTextDialogListener(userQQ, context, dialog));
        iconClose.setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // cache is built from activity, so it must be set after the self reference.
        cache = ACache.get(activity);

        // 去掉窗口的背景
        getWindow().setBackgroundDrawable(null);
        // 强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setLayout must come before ButterKnife.bind, which looks up the @BindView ids in the
        // content view. initData runs after binding so subclasses can use bound fields, as
        // BlacklistActivity does with pullRefresh.
        setLayout();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ButterKnife.bind(BaseActivity.this);
        initData();
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_notification");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Each activity created
        // registers its own instance of logoutReceiver.
        registerReceiver(logoutReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        // Entry fade for the new screen; finish plays the matching fade-out.
        overridePendingTransition(R.anim.crop_fade_in, R.anim.crop_fade_out);
    }

    /**
     * Logout handler. It reacts only to action_notification intents that carry a bean extra, and
     * it resets the ChaApplication session fields to their logged-out values ("0", empty or null).
     * It then logs out of RongIM, clears SharedPreferences and ACache, and opens LoginActivity.
     */
    public BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_notification")) {
                if (intent.hasExtra("bean")) {
                    // 清空缓存
                    ChaApplication.tempUserId = "";
                    // Resetting purposeCode and verifyState to "0" makes checkViewPermission show
                    // its confirm dialog and makes checkVipAndRequest treat the user as the lowest
                    // level until new values arrive.
                    ChaApplication.vipLevelCode = "0";
                    ChaApplication.identityCode = "0";
                    ChaApplication.purposeCode = "0";
                    ChaApplication.dispositionCode = "0";
                    ChaApplication.userId = "0";
                    ChaApplication.verifyState = "0";

                    ChaApplication.initDone = false;
                    ChaApplication.accountInfo = null;

                    RongIM.getInstance().logout();
                    // The flag is cleared right after logout so later reads of rongConnected match
                    // the disconnected client.
                    ChaApplication.rongConnected = false;

                    SPUtils.remove(ChaApplication.appContext, "userId");
                    SPUtils.clear(ChaApplication.appContext);
                    ACache.get(ChaApplication.appContext).clear();


                    Intent intent1 = new Intent();
                    intent1.setClass(ChaApplication.appContext, LoginActivity.class);
                    // CLEAR_TASK takes effect only together with NEW_TASK. Together they drop the
                    // whole back stack, so the user cannot navigate back into the logged-out
                    // screens.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Fires once per resume: after 400 ms, RongTokenConsumer runs with this activity on the
        // main thread.
        Observable.timer(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RongTokenConsumer(this));
    }


    /**
     * 固定字体缩放为1，不随系统字体大小变化
     *
     * @return
     */
    @Override
    public Resources getResources() {
        // Pins fontScale to 1.0 so sp sizes ignore the system font setting. updateConfiguration
        // changes this Resources object in place, so with a system scale of 1.3 the first call
        // rewrites it to 1.0, and later calls find 1.0 and skip the update.
        Resources res = super.getResources();
        if (res != null && res.getConfiguration().fontScale != 1.0f) {
            Configuration config = res.getConfiguration();
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }


    /**
     * Must call setContentView; onCreate runs it before view binding.
     */
    public abstract void setLayout();

    /**
     * Subclass setup hook, run once from onCreate after views are bound and before the logout
     * receiver is registered.
     */
    public abstract void initData();

    public void showToast(String msg) {
        Toaster.show(getApplicationContext(), msg);
    }

    /**
     * Each call closes the dialog shown before and inflates a new one into loadingDialog, so
     * dismissDialog always reaches the one on screen. The hint row is touched only when message
     * is non-empty.
     */
    public void showDialog(String message) {
        dismissDialog();
        View loadingView = LayoutInflater.from(activity).inflate(R.layout.view_tips_loading, null);

        if (!TextUtils.isEmpty(message)) {
            TextView tvMessageHolder = loadingView.findViewById(R.id.tv_hint);
            tvMessageHolder.setVisibility(View.VISIBLE);
            tvMessageHolder.setText(message);
        }

        loadingDialog = new Dialog(activity, R.style.LoadingDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Back does not cancel this dialog. Key events, back included, go to BackKeyListener,
        // which is given this activity.
        loadingDialog.setOnKeyListener(new BackKeyListener(this));
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(loadingView);
        loadingDialog.show();
    }

    public void dismissDialog() {
        // Does nothing while the field is still null before the first showDialog, or when the
        // dialog is already closed. The reference is kept, so a later call only checks isShowing
        // again.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }



    /**
     * The method is final, so subclasses cannot change the token request. An empty parameter map
     * goes to getToken, and the observer's flag is false, unlike the other requests here, which
     * pass true.
     */
    public final void fetchData() {
        HashMap<String, String> params = new HashMap<>();
        netFactory.getToken(params, new ProgressObserver<>(new TokenResponseListener(this), activity, false));
    }


    public void fetchDataOfType(int visibleType) {
        // visibleType reaches only VipPrivilegeResponseListener, not the request map, which stays
        // empty. showChatUnlockDialog passes 1 here when its VIP dialog callback is cancelled.
        HashMap<String, String> params = new HashMap<>();
        netFactory.getVipPrivilege(params, new ProgressObserver<>(new VipPrivilegeResponseListener(this,visibleType), activity, true));
    }


    public final void requestChatAccess(String visibleType, String type, String avatar, String getHeadPortrait, boolean isFromChat, MultiTransformation<Bitmap> roundTransformation) {
        // The parameter names cross over here: the opposite user's id arrives in type and is sent
        // under key oppositeId, while visibleType is sent under key type. The listener receives
        // every argument, including the transformation and this activity.
        HashMap<String, String> params = CommonHelper.buildDoubleHashMap("oppositeId", type, "type", visibleType);
        netFactory.getContactWechat(params, new ProgressObserver<>(new WechatResultListener(this, avatar, visibleType, isFromChat, roundTransformation, type, getHeadPortrait), activity, true));
    }


    public void checkViewPermission(String genderType, String type, String str) {
        // genderType must be empty or a decimal integer, since Integer.parseInt throws on anything
        // else. A value equal to ChaApplication.viewableCount stops with a toast.
        if (!TextUtils.isEmpty(genderType)) {
            if (Integer.parseInt(genderType) == ChaApplication.viewableCount) {
                Toaster.show(getApplicationContext(), "对方设置了仅异性可查看");
                return;
            }
        }
        // purposeCode must also parse. A positive value opens SBHomeActivity for type, while 0 or
        // less, as after logout, shows a confirm dialog with text str.
        if (Integer.parseInt(ChaApplication.purposeCode) > 0) {
            SBHomeActivity.start(activity, type, false);
        } else {
            DialogUtils.showConfirmDialog(activity, str, new SureClickListener(this));
        }
    }


    public final void checkVipAndRequest(String visibleType, String type, String avatar, String getHeadPortrait, boolean isFromChat,
                                    MultiTransformation<Bitmap> roundTransformation) {
        //等级足够直接请求，否则打开钱包页
        if (Integer.parseInt(ChaApplication.verifyState) >= Integer.parseInt(visibleType)) {
            requestChatAccess("1", type, avatar, getHeadPortrait, isFromChat, roundTransformation);
        } else {
            // Records the target under key type + "_w" (for type "42", the key is "42_w") only
            // when nothing non-empty is stored yet, so an existing entry is not overwritten.
            if (TextUtils.isEmpty((String) SPUtils.get(type + "_w", ""))) {
                SPUtils.put(type + "_w", type);
            }
            activity.startActivity(new Intent(activity, WalletActivity.class));
        }
    }

    /**
     * 查看联系方式
     *
     * @param type        //对方用户id
     * @param visibleType //为"1"时直接查看
     * @param avatar      //头像
     * @param str         //解锁消耗的钻石数
     * @param visibleStr  //大于0时免费查看
     * @param isBusy      //对方是否繁忙
     */
    public void showChatUnlockDialog(String type, String visibleType, String avatar, String str, String visibleStr,
                                     MultiTransformation<Bitmap> roundTransformation, String phonenum, boolean isBusy) {
        // There are three outcomes. A visibleType of "1" requests the contact at once, a userId of
        // "0" shows the VIP dialog with a diamond button and a VIP button, and any other user gets
        // either the diamond dialog or a free view depending on visibleStr. In every path,
        // phonenum and isBusy fill the getHeadPortrait and isFromChat slots of the request
        // methods.
        if (!TextUtils.isEmpty(visibleType) && visibleType.equals("1")) {
            //直接查看
            requestChatAccess("1", type, avatar, phonenum, isBusy, roundTransformation);
        } else if (ChaApplication.userId.equals("0")) {
            // Both VIP-dialog buttons share this callback. onSure uses str, the diamond cost, as
            // the level threshold in checkVipAndRequest, and onCancel asks for VIP privileges with
            // visibleType 1. Which button triggers which method is decided inside the two click
            // listener classes.
            DialogUtils.onSureCancelClick onSureCancel = new DialogUtils.onSureCancelClick() {
                @Override
                public void onSure() {
                    checkVipAndRequest(str, type, avatar, phonenum, isBusy, roundTransformation);
                }

                @Override
                public void onCancel() {
                    fetchDataOfType(1);
                }
            };
            Dialog dialog = new Dialog(activity);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_chat_vip_view, null);
            dialog.setContentView(dialogView);
            dialog.setCancelable(false);
            ImageView ivAvatar = (ImageView) CommonHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, dialogView, R.id.avatar_iv);
            ImageView iconClose = dialogView.findViewById(R.id.ic_tips_close);
            RequestManager requestManager = Glide.with((Context) activity);
            if (!TextUtils.isEmpty(avatar)) {
                GlideUrl glideUrl = new GlideUrl(avatar, Headers.DEFAULT);
                RequestBuilder requestBuilder = requestManager.load(glideUrl);
                requestBuilder.apply(RequestOptions.bitmapTransform(roundTransformation))
                        .apply(AppUtils.imageOptions())
                        .into(ivAvatar);
            }
            TextView tvDiamond = dialogView.findViewById(R.id.diamond_tv);
            TextView tvVip = dialogView.findViewById(R.id.vip_tv);
            TextView tvMsg = dialogView.findViewById(R.id.msg_tv);
            // isBusy picks the explanatory message. The diamond button always shows the cost, for
            // example 消耗30钻石解锁 when str is "30".
            if (isBusy) {
                tvMsg.setText("对方接收平台信息过多，无法及时回复请直接解锁私信与其私聊");
            } else {
                tvMsg.setText("为保护对方不被骚扰，需消耗钻石解锁");
            }
            tvDiamond.setText("消耗" + str + "钻石解锁");
            tvDiamond.setOnClickListener(new DialogCancelSureClickListener(dialog, onSureCancel));
            tvVip.setOnClickListener(new DialogSureCancelClickListener(dialog, onSureCancel));
            iconClose.setOnClickListener(new CloseDialogClickListener(dialog));
            dialog.show();
        } else {
            // 查看是否还有免费次数
            if (TextUtils.isEmpty(visibleStr) || Integer.parseInt(visibleStr) <= 0) {
                // SureClickCallback receives this activity and all the request arguments, with the
                // diamond cost str in its first string slot.
                SureClickCallback clickCallback = new SureClickCallback(this, str,type, avatar, phonenum, isBusy, roundTransformation);
                Dialog dialog = new Dialog(activity);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_chat_view, null);
                dialog.setContentView(dialogView);
                dialog.setCancelable(false);
                ImageView ivAvatar = (ImageView) CommonHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, dialogView, R.id.avatar_iv);
                ImageView iconClose = dialogView.findViewById(R.id.ic_tips_close);
                RequestManager requestManager = Glide.with((Context) activity);
                if (!TextUtils.isEmpty(avatar)) {
                    GlideUrl glideUrl = new GlideUrl(avatar, Headers.DEFAULT);
                    RequestBuilder requestBuilder = requestManager.load(glideUrl);
                    requestBuilder.apply(RequestOptions.bitmapTransform(roundTransformation))
                            .apply(AppUtils.imageOptions())
                            .into(ivAvatar);
                }
                TextView tvDiamond = dialogView.findViewById(R.id.diamond_tv);
                TextView tvMsg = dialogView.findViewById(R.id.msg_tv);
                if (isBusy) {
                    tvMsg.setText("对方接收平台信息过多，无法及时回复请直接解锁私信与其私聊");
                } else {
                    tvMsg.setText("为保护对方不被骚扰，需消耗钻石解锁");
                }
                tvDiamond.setText("消耗" + str + "钻石解锁");
                tvDiamond.setOnClickListener(new DialogSureCallbackClickListener(dialog, clickCallback));
                iconClose.setOnClickListener(new HideDialogClickListener(dialog));
                dialog.show();
            } else {
                //免费查看
                requestChatAccess("", type, avatar, phonenum, isBusy, roundTransformation);
            }
        }
    }

    @Override
    public void finish() {
        // A zero enter animation and crop_fade_out for the closing screen mirror the fade used in
        // onCreate. The override must follow super.finish to apply to this transition.
        super.finish();
        overridePendingTransition(0, R.anim.crop_fade_out);
    }


}
