/*
 * Drives the settings screen. initData shows the version label, and one onViewClick handler, wired
 * to seven views, branches by id. The branches lead to two confirmation dialogs (logout_tv and
 * logoff_tv), the agreement and privacy web pages, the blacklist screen, an update check, or the
 * help conversation. Network replies go to listener objects built with this activity. A download
 * listener passes progress through a handler that drives a progress bar. Help opens the chat
 * directly when help info is cached, and otherwise requests it first.
 */
package com.brarorel.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.CommonHelper;
import app.callback.impl.HelpResponseListener;
import app.callback.impl.LogoutConfirmListener;
import app.callback.impl.SettingConfirmListener;
import app.callback.impl.UpdateCheckResponseListener;
import app.ui.listener.CancelDialogClickListener;
import app.ui.listener.DialogSureClickListener;
import app.ui.listener.DialogSureClickListenerAlt;
import app.ui.listener.DismissDialogClickListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.HelpBean;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.ACache;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.ChannelUtil;
import com.brarorel.app.view.Toaster;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.HashMap;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.app_version_tv)
    public TextView app_version_tv;


    /**
     * State for an update download, read by the download callbacks and the progress handler below.
     */
    public Dialog downloadDialog;
    public DownloadManager downloadManager;
    public ProgressBar progressBar;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Only downloading and done act. start, cancel and error are empty, so a cancelled or failed
     * download leaves the dialog and bar as they were.
     */
    public OnDownloadListener downloadListener = new OnDownloadListener() {
        @Override
        public void start() {

        }

        @Override
        public void downloading(int max, int progress) {
            // Progress goes through progressHandler instead of touching progressBar here, so the
            // bar is changed on the handler's thread. arg1 carries the total and arg2 the amount
            // done.
            Message msg = new Message();
            msg.arg1 = max;
            msg.arg2 = progress;
            progressHandler.sendMessage(msg);
        }

        @Override
        public void done(File apk) {
            // The dialog closes once the complete file is reported.
            downloadDialog.dismiss();
        }

        @Override
        public void cancel() {
        }

        @Override
        public void error(Exception e) {
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, normally
     * the main thread, so handleMessage may touch views. The lint suppression covers this
     * anonymous subclass holding the activity.
     */
    @SuppressLint("HandlerLeak")
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // setMax runs before setProgress because ProgressBar clamps progress to the current
            // maximum. For example, with max 2048 and progress 512 the bar ends at 512 of 2048, a
            // quarter full, instead of being capped by an older, smaller max.
            progressBar.setMax(msg.arg1);
            progressBar.setProgress(msg.arg2);
        }
    };

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initData() {
        // The label is the fixed prefix followed by the version name from AppUtils, for example
        // the prefix then "1.2.0".
        app_version_tv.setText("版本 " + AppUtils.getVersionName(activity));
    }

    /**
     * Refreshes the cached user info so the conversation shows this name and icon. Both the
     * conversation target id and the user id are ChaApplication.assistantId.
     */
    public final void openHelpConversation() {
        UserInfo info = new UserInfo(ChaApplication.assistantId, "帮助与反馈", Uri.parse("https://oss.app.example/tmp/ic_set_system.png"));
        RongUserInfoManager.getInstance().refreshUserInfoCache(info);
        RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, ChaApplication.assistantId);
    }

    /**
     * These ids match the ones SettingActivity_ViewBinding wires to this method. An id that
     * reaches the switch without a case falls through and does nothing.
     */
    @OnClick({R.id.logout_tv, R.id.protocol_ll, R.id.constraint_ll, R.id.black_list_ll, R.id.app_up_ll, R.id.logoff_tv, R.id.help_feedback_ll})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.logout_tv: {//退出登录
                SettingConfirmListener listener = new SettingConfirmListener(this);
                Dialog dialog = new Dialog(activity);
                View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_logout_view, null);
                dialog.setContentView(contentView);
                // The logout dialog cannot be closed with back or an outside tap. Only its close
                // icon and confirm button are wired.
                dialog.setCancelable(false);
                // The helper's returned view, found by ic_tips_close in contentView, is used as
                // the close button.
                ImageView closeIv = (ImageView) CommonHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, contentView, R.id.ic_tips_close);
                ((TextView) contentView.findViewById(R.id.logout_sure_tv)).setOnClickListener(new DialogSureClickListener(dialog, listener));
                closeIv.setOnClickListener(new CancelDialogClickListener(dialog));
                dialog.show();
                break;
            }
            case R.id.logoff_tv: {
                LogoutConfirmListener listener = new LogoutConfirmListener(this);
                Dialog dialog = new Dialog(activity);
                View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_logoff_view, null);
                dialog.setContentView(contentView);
                // Unlike the logout dialog, this one is cancelable. cancel_tv and sure_tv get the
                // two listeners, and sure_tv hands over to LogoutConfirmListener.
                dialog.setCancelable(true);
                TextView sureTv = (TextView) CommonHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, contentView, R.id.sure_tv);
                ((TextView) contentView.findViewById(R.id.cancel_tv)).setOnClickListener(new DismissDialogClickListener(dialog));
                sureTv.setOnClickListener(new DialogSureClickListenerAlt(dialog, listener));
                dialog.show();
                break;
            }
            case R.id.protocol_ll://用户协议
                // The query appends the channel from ChannelUtil as channelId. The privacy branch
                // below builds its URL the same way.
                WebViewActivity.start(activity, "用户协议", "http://www.app.example/protocol?channelId=" + ChannelUtil.getChannel(activity));
                break;
            case R.id.constraint_ll://隐私政策
                WebViewActivity.start(activity, "隐私政策", "http://www.app.example/privacy?channelId=" + ChannelUtil.getChannel(activity));
                break;
            case R.id.black_list_ll:
                activity.startActivity(new Intent(activity, BlacklistActivity.class));
                break;
            case R.id.app_up_ll://应用更新
                HashMap<String, String> params = new HashMap<>();
                // An empty parameter map is sent, and the reply is handled by
                // UpdateCheckResponseListener inside a ProgressObserver tied to this activity.
                netFactory.getLoading(params, new ProgressObserver<>(new UpdateCheckResponseListener(this), activity, true));
                break;
            case R.id.help_feedback_ll://帮助与反馈
                // Without a assistantId, nothing is requested and only a toast is shown.
                if (!TextUtils.isEmpty(ChaApplication.assistantId)) {
                    // Help info is cached under the key "help_fb". A non-null object lets the chat
                    // open at once with no request.
                    HelpBean helpBean = (HelpBean) ACache.get(activity).getObject("help_fb");
                    if (helpBean == null) {
                        // When no object loads, the file under the same key is deleted before a
                        // fresh getHelpInfo request, whose reply goes to HelpResponseListener.
                        ACache.get(activity).cacheManager.getFile("help_fb").delete();
                        HashMap<String, String> params1 = new HashMap<>();
                        CommonHelper.subscribeWithProgress(netFactory, RetrofitHttpUtil.getApiService().getHelpInfo(netFactory.buildParams(params1)),
                                new ProgressObserver<>(new HelpResponseListener(this), activity, true));
                    } else {
                        // Reached only when a cached HelpBean exists.
                        openHelpConversation();
                    }
                } else {
                    Toaster.show(getApplicationContext(), "客服繁忙,请稍后再试~");
                }
                break;
        }
    }
}
