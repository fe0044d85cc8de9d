/*
 * Builds the bottom tab bar and gives each tab row its own click listener. It then opens the Meet
 * tab through that tab's listener, so a fragment shows from the start. The tab listeners can share
 * the four fragment fields, hideFragments and selectTab, which together leave one fragment and one
 * highlighted title on screen. The Talk badge relies on UnreadCountListener, which is registered
 * for private conversations in initData and removed in onDestroy. The getLoading response goes to
 * LoadingResponseListener, and the download fields below serve the update download.
 */
package com.brarorel.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.callback.CommunityTabClickListener;
import app.callback.HomeTabClickListener;
import app.callback.LoadingResponseListener;
import app.callback.MeetTabClickListener;
import app.callback.NoticeSureListener;
import app.callback.ReleaseClickListener;
import app.callback.TalkTabClickListener;
import app.callback.UnreadCountListener;
import app.util.CommonHelper;

import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.bumptech.glide.Glide;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.data.LoadingData;
import com.brarorel.app.find.FindHomeFragment;
import com.brarorel.app.fragment.TalkFragment;
import com.brarorel.app.home.HomeSBFragment;
import com.brarorel.app.meet.MeetHomeFragment;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.SPUtils;

import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.HashMap;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The tab host: Meet, Community, Talk and Mine, the publish button, the update and notice dialogs
 * from getLoading, and the unread badge on the Talk tab.
 */
public class MainActivity extends BaseActivity {

    /**
     * Looked up in initData, so they are null until that method has run.
     */
    public ImageView meet_iv, community_iv, talk_iv, my_iv;
    public TextView meet_tv, community_tv, talk_tv, my_tv;
    public LinearLayout talk_ll;
    /**
     * hideFragments skips any of these that is still null, so a tab's fragment need only exist
     * once that tab has been opened.
     */
    public MeetHomeFragment meetFragment;
    public FindHomeFragment communityFragment;
    public TalkFragment talkFragment;
    public HomeSBFragment myFragment;
    /**
     * Created in initData before the unread observer is registered; the listener is handed this
     * activity.
     */
    public Badge unreadBadge;
    public UnreadCountListener unreadCountListener;

    /**
     * While false, a finished download dismisses downloadDialog; while true, the dialog stays open
     * after done().
     */
    public boolean isUpdateChecked = false;
    public Dialog downloadDialog;
    public DownloadManager downloadManager;
    public ProgressBar progressBar;
    /**
     * downloading(), done() and error() use progressBar and downloadDialog, so both must be set
     * before a download reports through this listener.
     */
    public OnDownloadListener downloadListener = new OnDownloadListener() {
        @Override
        public void start() {
        }

        @Override
        public void downloading(int max, int progress) {
            // Each report sets both max and progress, so the bar always shows progress out of the
            // latest max.
            progressBar.setMax(max);
            progressBar.setProgress(progress);
        }

        @Override
        public void done(File apk) {
            if (!isUpdateChecked) {
                downloadDialog.dismiss();
            }
        }

        @Override
        public void cancel() {
        }

        // Unlike done(), an error dismisses the dialog whatever isUpdateChecked holds.
        @Override
        public void error(Exception e) {
            showToast("下载失败，请稍后重试");
            downloadDialog.dismiss();
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Only delegates to start.
     */
    public static void start2(Context context) {
        start(context);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initData() {
        meet_iv = findViewById(R.id.meet_iv);
        community_iv = findViewById(R.id.community_iv);
        talk_iv = findViewById(R.id.talk_iv);
        my_iv = findViewById(R.id.my_iv);
        meet_tv = findViewById(R.id.meet_tv);
        community_tv = findViewById(R.id.community_tv);
        talk_tv = findViewById(R.id.talk_tv);
        my_tv = findViewById(R.id.my_tv);
        talk_ll = findViewById(R.id.talk_ll);
        findViewById(R.id.meet_ll).setOnClickListener(new MeetTabClickListener(this));
        // The listener gets its own one-element long array, a mutable slot that lives as long as
        // the listener.
        findViewById(R.id.community_ll).setOnClickListener(new CommunityTabClickListener(this, new long[1]));
        talk_ll.setOnClickListener(new TalkTabClickListener(this));
        findViewById(R.id.my_ll).setOnClickListener(new HomeTabClickListener(this));
        findViewById(R.id.release_iv).setOnClickListener(new ReleaseClickListener(this));
        // Opens Meet through the same listener a tap would use, so it shows its fragment and
        // selects its title.
        findViewById(R.id.meet_ll).performClick();

        unreadBadge = new QBadgeView(this);
        unreadCountListener = new UnreadCountListener(this);
        // Only private conversations are counted toward the unread total.
        UnReadMessageManager.getInstance().addObserver(new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE}, unreadCountListener);

        // getLoading is sent with no parameters.
        netFactory.getLoading(new HashMap<>(), new ProgressObserver<>(new LoadingResponseListener(this), activity, false));
    }

    /**
     * Hides every tab fragment already added, so the caller shows just one.
     */
    public void hideFragments(FragmentTransaction transaction) {
        // Null entries are skipped, so calling this before every tab has been created is fine.
        for (Fragment fragment : new Fragment[]{meetFragment, communityFragment, talkFragment, myFragment}) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    /**
     * Marks the given tab title as the selected one.
     */
    public void selectTab(TextView selected) {
        for (TextView tab : new TextView[]{meet_tv, community_tv, talk_tv, my_tv}) {
            // Tabs are compared by reference: the selected title turns #FF4A7B and all the others
            // #999999.
            tab.setTextColor(tab == selected ? Color.parseColor("#FF4A7B") : Color.parseColor("#999999"));
        }
    }

    /**
     * The notice of getLoading; a notice shown once ("1") is remembered under its id.
     */
    public void showNoticeDialog(LoadingData data) {
        // Inflated without a parent; the dialog becomes its container through setContentView.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_notice, null);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        // The view returned by CommonHelper is used as the title TextView.
        TextView titleTv = (TextView) CommonHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, view, R.id.notice_title_tv);
        titleTv.setText(data.getNoticeTitle());
        ((TextView) view.findViewById(R.id.notice_content_tv)).setText(data.getNoticeContent());
        ImageView imageView = view.findViewById(R.id.notice_iv);
        // The image view is shown only when an image URL is present; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(data.getNoticeImage())) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(data.getNoticeImage()).into(imageView);
        }
        NoticeSureListener sureListener = new NoticeSureListener(this, data);
        // The dialog is closed before onSure runs, so whatever onSure opens does not sit under it.
        view.findViewById(R.id.notice_sure_tv).setOnClickListener(v -> {
            dialog.dismiss();
            sureListener.onSure();
        });
        // Written before the dialog shows, so the id is recorded even if the dialog is closed
        // without pressing the sure button.
        SPUtils.put(data.getNoticeId(), true);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the unread observer so its callbacks no longer reach this destroyed
        // activity.
        UnReadMessageManager.getInstance().removeObserver(unreadCountListener);
    }
}
