/*
 * Robolectric tests that drive the app's Mine tab against the local test server that AppDriver
 * runs. Each test follows the same path. It seeds users, follows, orders and unlocks through
 * call() and the server helpers, then starts the app signed in through mineTab(). It taps views
 * with tap(), which turns the looper after each click, and checks both what the screens show and
 * what the server stored. The server settings are shared by all tests, so the tests that change
 * pageSize or the tag lists put them back in a finally block.
 */
package com.brarorel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mine.listener.UserListRefreshListener;

import com.brarorel.app.data.HistoryListBean;
import com.brarorel.app.home.Home1PageFragment;
import com.brarorel.app.activity.ResidentActivity;
import com.brarorel.app.home.HomeSBFragment;
import com.brarorel.app.home.SBEditActivity;
import com.brarorel.app.home.SbTagActivity;
import com.brarorel.app.home.Unlock1Fragment;
import com.brarorel.app.home.Unlock2Fragment;
import com.brarorel.app.home.UnlockActivity;
import com.brarorel.app.home.WxVerifyActivity;
import com.brarorel.app.mine.PrivacyProActivity;
import com.brarorel.app.mine.UserListActivity;
import com.brarorel.app.mine.UserListPageFragment;
import com.brarorel.app.home.SBHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Store;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 46-52 and 57: the Mine tab, the own profile, follows, unlocks, privacy, WeChat and QR. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineProfileJobsTest {

    /** The app started signed in as the user, on the Mine tab once its data came. */
    private static HomeSBFragment mineTab(String userId) {
        // Signs in, then tapping my_ll switches the main activity to the Mine tab, whose fragment
        // is read straight from main.myFragment.
        MainActivity main = AppDriver.startSignedIn(userId);
        main.findViewById(R.id.my_ll).performClick();
        HomeSBFragment mine = main.myFragment;
        // The tab loads its account asynchronously, so every check on it waits for accountInfo.
        // The extra 300 ms idle then lets the views that depend on it be filled.
        AppDriver.waitUntil("the mine info", () -> mine.accountInfo != null);
        AppDriver.idle(300);
        return mine;
    }

    /** A user with an avatar (as the onboarding leaves it) and the given fields. */
    private static String user(String... fields) {
        // Grows the field list by two slots and appends an avatar pair. For user("nickName", "看板")
        // the array holds four entries, and the avatar object key is avatar/a2.jpg. For user() the
        // key is avatar/a0.jpg.
        String[] all = Arrays.copyOf(fields, fields.length + 2);
        all[fields.length] = "avatar";
        all[fields.length + 1] = AppDriver.server().putObject("avatar/a" + fields.length + ".jpg", new byte[]{1});
        return AppDriver.newUser(all);
    }

    /**
     * Posts to api/<name> as the given user and returns the raw response body, which some tests
     * search with contains().
     */
    private static String call(String name, String userId, String... params) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // Reads params as key/value pairs. The i + 1 < length bound drops a trailing key that has
        // no value, so three params give only one pair.
        for (int i = 0; i + 1 < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return AppDriver.server().request("api/" + name, map);
    }

    /** A tap, then the looper (ButterKnife takes one tap per looper turn). */
    private static void tap(View view) {
        // Asserting the click result makes a tap on a view without a click listener fail at once,
        // instead of later at a wait.
        assertTrue(view.performClick());
        AppDriver.idle();
    }

    private static String text(View root, int id) {
        // Casts the view to TextView, so the id must name a TextView or a subclass of it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsCountsCreditsRingAndCopiesTheId() {
        // Seeds one fan and two follows for the user, so the counters are expected to read 2
        // follows and 1 fan. diamonds() makes the balance 330.
        String me = user("nickName", "看板");
        String fan = user("sex", "2");
        call("followUser", fan, "oppositeId", me);
        call("followUser", me, "oppositeId", user("sex", "2"));
        call("followUser", me, "oppositeId", fan);
        vip(me);
        diamonds(me);
        call("releaseDynamic", me, "content", "今天的日记", "imagePath", AppDriver.server().putObject("news/d.jpg", new byte[]{1}));
        HomeSBFragment mine = mineTab(me);
        View root = mine.getView();
        assertEquals("看板", text(root, R.id.mine_name_tv));
        assertEquals("ID：" + me, text(root, R.id.mine_id_tv));
        assertEquals("2", text(root, R.id.followCount_tv));
        assertEquals("1", text(root, R.id.fanCount_tv));
        assertEquals("330", text(root, R.id.balance_tv));
        assertEquals(mine.accountInfo.getCredits(), text(root, R.id.credits_tv));
        // The credits shown must match what getMineInfo returns for the same user, as a quoted
        // JSON string.
        assertTrue(call("getMineInfo", me).contains("\"credits\":\"" + mine.accountInfo.getCredits() + "\""));
        // Moves the main looper three seconds ahead before the completeness ring's currentProgress
        // is compared with the account's percentage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int completeness = Integer.parseInt(mine.accountInfo.getCompleteness());
        assertTrue(completeness > 0);
        assertEquals(completeness, mine.circularProgressView.currentProgress);
        assertEquals(completeness + "%", text(root, R.id.completeness_tv));

        // The scan icon only shows a toast, so no activity is expected from it.
        tap(root.findViewById(R.id.ic_my_scan));
        assertEquals("正在开发中", ShadowToast.getTextOfLatestToast());
        // A tap on the avatar area copies the user id to the clipboard, and the copied text is
        // checked along with the toast.
        tap(root.findViewById(R.id.mine_avatar_rl));
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID复制成功", ShadowToast.getTextOfLatestToast());
        List<String> texts = AppDriver.texts(mine.getActivity());
        // The diary posted above must appear on the tab. The badge list must hold the WeChat badge
        // but not the goddess badge.
        assertTrue(texts.contains("今天的日记") && texts.contains("微信认证") && !texts.contains("女神认证"));
        // The first badge's colour is read from the adapter data rather than from the drawn view.
        assertEquals("#FB5C55", ((Home1PageFragment) mine.fragments.get(0)).badgeAdapter.getData().get(0).getColor());
    }

    @Test
    public void previewOfTheOwnHomepageHasNoChatAndCloses() {
        String me = user("nickName", "预览者");
        HomeSBFragment mine = mineTab(me);
        // sb2_tv opens a preview of the user's own homepage.
        tap(mine.getView().findViewById(R.id.sb2_tv));
        SBHomeActivity preview = (SBHomeActivity) AppDriver.awaitNext();
        AppDriver.waitUntil("the profile", () -> preview.accountInfo != null);
        assertEquals(me, preview.accountInfo.getUserId());
        assertTrue(AppDriver.texts(preview).contains("预览者"));
        // The chat row and the like icon are hidden because the profile shown is the viewer's own.
        assertEquals(View.GONE, preview.sssb_ll.getVisibility());
        assertEquals(View.GONE, preview.iv_like.getVisibility());
        tap(preview.sb_tvvvv);
        assertTrue(preview.isFinishing());
    }

    /** The activity the app started last, built by a controller the test can destroy. */
    private static <T extends Activity> ActivityController<T> follow(Class<T> type) {
        // A one-element array lets the lambda hand the started intent back to this method.
        Intent[] found = new Intent[1];
        AppDriver.waitUntil("an activity to start", () -> (found[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), found[0].getComponent().getClassName());
        // Builds the activity from the captured intent with a controller, so a test can run pause,
        // stop and destroy on it itself.
        ActivityController<T> controller = Robolectric.buildActivity(type, found[0]).setup();
        AppDriver.idle();
        return controller;
    }

    private static View row(RecyclerView list, int position) {
        // Waits until the RecyclerView has bound a holder at that position, because list data
        // arrives asynchronously and rows are laid out later.
        AppDriver.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 330 diamonds bought (the second recharge product). */
    private static void diamonds(String userId) {
        // Creates order 2 with payment method 5. Marking the user's last order as paid on the
        // server is what credits the diamonds.
        call("createRechargeOrder", userId, "productId", "2", "payMethod", "5");
        assertTrue(AppDriver.server().markOrderPaid(AppDriver.server().lastOrderNo(userId)));
    }

    private static void vip(String userId) {
        // The same order-then-mark-paid path, here buying VIP level 3.
        call("doVip", userId, "vipLevel", "3", "payMethod", "5");
        assertTrue(AppDriver.server().markOrderPaid(AppDriver.server().lastOrderNo(userId)));
    }

    @Test
    public void aFollowByAnotherUserShowsInTheFansListBehindTheVipGate() {
        String me = user();
        String fan = user("sex", "2", "nickName", "小粉丝");
        // Built with AppDriver.newUser directly, so unlike user() this account has no avatar.
        String idol = AppDriver.newUser("sex", "2", "nickName", "偶像"); // no avatar
        call("followUser", me, "oppositeId", idol);
        call("oppositeAccountInfo", idol, "oppositeId", me);
        HomeSBFragment mine = mineTab(me);
        // The fan follows only after the Mine tab has loaded, so the fans list fetched later must
        // pick it up from the server.
        call("followUser", fan, "oppositeId", me);
        tap(mine.getView().findViewById(R.id.sb6_ll));
        UserListActivity lists = (UserListActivity) AppDriver.awaitNext();
        // The lists screen opened from sb6_ll starts on page 1, the fans page. Fragment 0 holds
        // follows and fragment 1 holds fans.
        assertEquals(1, lists.viewPager.getCurrentItem());
        UserListPageFragment follows = (UserListPageFragment) lists.fragments.get(0);
        UserListPageFragment fans = (UserListPageFragment) lists.fragments.get(1);
        AppDriver.waitUntil("both lists", () -> fans.adapter.getData().size() == 1 && follows.adapter.getData().size() == 1);
        assertEquals(idol, follows.adapter.getData().get(0).getUserId());
        assertEquals("偶像", text(row(follows.recyclerView, 0), R.id.item_name_tv));
        assertEquals(fan, fans.adapter.getData().get(0).getUserId());
        // Without VIP the fan's name is masked as **** and the unlock bar is shown.
        assertEquals("****", text(row(fans.recyclerView, 0), R.id.item_name_tv));
        assertEquals(View.VISIBLE, fans.unlock_tv.getVisibility());
        // A pull-to-refresh on the fans page must still give exactly the one fan, with no
        // duplicate row.
        new UserListRefreshListener(fans).onRefresh();
        AppDriver.idle(1000);
        assertEquals(1, fans.adapter.getData().size());
        assertEquals(fan, fans.adapter.getData().get(0).getUserId());
        // The unlock bar opens the VIP dialog, found by its tag in the page's child fragment
        // manager.
        tap(fans.unlock_tv);
        AppDriver.waitUntil("the VIP offer", () -> fans.getChildFragmentManager().findFragmentByTag("vipDialog") != null);

        // After the VIP order is paid, a fresh lists screen shows the real name and hides the
        // unlock bar.
        vip(me);
        lists.finish();
        tap(mine.getView().findViewById(R.id.sb6_ll));
        UserListPageFragment paid = (UserListPageFragment) ((UserListActivity) AppDriver.awaitNext()).fragments.get(1);
        AppDriver.waitUntil("the fans", () -> paid.adapter.getData().size() == 1);
        assertEquals("小粉丝", text(row(paid.recyclerView, 0), R.id.item_name_tv));
        assertEquals(View.GONE, paid.unlock_tv.getVisibility());
    }

    @Test
    public void theFansListPagesThroughTheFansAlone() {
        String me = user();
        String older = user("sex", "2", "nickName", "老粉");
        String newer = user("sex", "2", "nickName", "新粉");
        for (String fan : List.of(older, newer)) {
            call("followUser", fan, "oppositeId", me);
            call("oppositeAccountInfo", fan, "oppositeId", me);
        }
        int pageSize = AppDriver.server().settings().pageSize;
        // A page size of 1 makes each fan come on its own page, so both rows appear only if paging
        // works.
        AppDriver.server().settings().pageSize = 1;
        try {
            HomeSBFragment mine = mineTab(me);
            tap(mine.getView().findViewById(R.id.sb6_ll));
            UserListPageFragment fans = (UserListPageFragment) ((UserListActivity) AppDriver.awaitNext()).fragments.get(1);
            AppDriver.waitUntil("the second page", () -> fans.adapter.getData().size() >= 2);
            // Extra idle time lets any further page load, so the exact-list check below would
            // catch extra or repeated rows.
            AppDriver.idle(1000);
            List<String> ids = new ArrayList<>();
            for (HistoryListBean row : fans.adapter.getData()) ids.add(row.getUserId());
            // The newer fan comes first.
            assertEquals(List.of(newer, older), ids);
        } finally {
            // Puts back the shared page size even when an assertion fails, since every later test
            // uses the same server settings.
            AppDriver.server().settings().pageSize = pageSize;
        }
    }

    @Test
    public void unlockRecordsShowWhomIUnlockedAndWhoUnlockedMe() {
        String me = user("wechatId", "wx_me_001");
        String her = user("sex", "2", "nickName", "她", "wechatId", "wx_her_01");
        String admirer = user("sex", "2", "nickName", "仰慕者");
        diamonds(me);
        // The user pays with the diamonds bought above to unlock her WeChat id, with type 1.
        call("getContactWechat", me, "oppositeId", her, "type", "1");
        vip(admirer);
        // A VIP admirer unlocks the user, which fills the unlocked-me list.
        call("getContactWechat", admirer, "oppositeId", me);
        HomeSBFragment mine = mineTab(me);
        tap(mine.getView().findViewById(R.id.sb1_ll));
        UnlockActivity unlocks = (UnlockActivity) AppDriver.awaitNext();
        Unlock1Fragment mineList = (Unlock1Fragment) unlocks.fragments.get(0);
        Unlock2Fragment theirs = (Unlock2Fragment) unlocks.fragments.get(1);
        // Fragment 0 lists whom the user unlocked and fragment 1 lists who unlocked the user. Each
        // holds one row.
        AppDriver.waitUntil("both lists", () -> mineList.adapter.getData().size() == 1 && theirs.adapter.getData().size() == 1);
        assertEquals("她", text(row(mineList.recyclerView, 0), R.id.item_name_tv));
        // The WeChat icon on an unlocked row shows her id on the unlock screen.
        tap(row(mineList.recyclerView, 0).findViewById(R.id.item_wx_iv));
        assertTrue(AppDriver.texts(unlocks).contains("Ta的微信号：wx_her_01"));
        assertEquals(admirer, theirs.adapter.getData().get(0).getUserId());
        // The user has diamonds but no VIP, so the admirer's name stays masked behind the unlock
        // bar.
        assertEquals("****", text(row(theirs.recyclerView, 0), R.id.item_name_tv));
        assertEquals(View.VISIBLE, theirs.unlock_tv.getVisibility());
        tap(theirs.unlock_tv);
        AppDriver.waitUntil("the VIP offer", () -> theirs.getChildFragmentManager().findFragmentByTag("vipDialog") != null);
    }

    @Test
    public void privacySwitchesAreSavedOnLeaveAndSurviveARestart() {
        String me = user();
        HomeSBFragment mine = mineTab(me);
        tap(mine.getView().findViewById(R.id.privacy_ll));
        // Opened through follow() rather than awaitNext(), so the test owns the controller and can
        // destroy the screen below.
        ActivityController<PrivacyProActivity> screen = follow(PrivacyProActivity.class);
        PrivacyProActivity privacy = screen.get();
        AppDriver.waitUntil("the account", () -> privacy.accountInfo != null);
        // A new account starts with the meet switch unchecked.
        assertFalse(privacy.meetStatus_sb.isChecked());
        privacy.meetStatus_sb.toggle(false);
        privacy.inviteStatus_sb.toggle(false);
        // Leaving the screen is what saves the switches. The test waits until the server holds -1
        // for inviteStatus, one of the two switches flipped.
        screen.pause().stop().destroy();
        AppDriver.waitUntil("the save", () -> "-1".equals(AppDriver.server().user(me).privacy().get("inviteStatus")));
        Map<String, String> saved = AppDriver.server().user(me).privacy();
        assertEquals("-1", saved.get("meetStatus"));
        // The two flipped switches are stored as -1, while charmStatus, which was left alone, is
        // stored as 1.
        assertEquals("1", saved.get("charmStatus"));

        tap(mineTab(me).getView().findViewById(R.id.privacy_ll));
        PrivacyProActivity again = follow(PrivacyProActivity.class).get();
        AppDriver.waitUntil("the account", () -> again.accountInfo != null);
        // A fresh screen built from the server values shows the two flipped switches checked and
        // the untouched ones unchecked.
        assertTrue(again.meetStatus_sb.isChecked() && again.inviteStatus_sb.isChecked());
        assertFalse(again.charmStatus_sb.isChecked() || again.unlockStatus_sb.isChecked());
    }

    @Test
    public void weChatIdIsBoundThenItsMessageCopiedAndCodeSaved() {
        String me = user();
        HomeSBFragment mine = mineTab(me);
        Home1PageFragment home = (Home1PageFragment) mine.fragments.get(0);
        // The third badge row opens the WeChat screen, so the test waits for all three badges
        // before tapping it.
        AppDriver.waitUntil("the badges", () -> home.badgeAdapter.getData().size() == 3);
        tap(row(home.recyclerView2, 2));
        WxVerifyActivity wx = (WxVerifyActivity) AppDriver.awaitNext();
        AppDriver.waitUntil("the WeChat info", () -> wx.wechatInfo != null);
        // The confirm button stays hidden until text is typed into the WeChat field.
        assertEquals(View.GONE, wx.sure_tv.getVisibility());
        wx.wx_ed.setText("wx_bound_01");
        assertEquals(View.VISIBLE, wx.sure_tv.getVisibility());
        tap(wx.sure_tv);
        // Waits for the screen's own wechatId field and then checks the stored profile, so the
        // bind reached both.
        AppDriver.waitUntil("the bind", () -> "wx_bound_01".equals(wx.wechatId));
        assertEquals("wx_bound_01", AppDriver.server().user(me).profile().get("wechatId"));
        assertEquals("更改", wx.sure_tv.getText().toString());
        assertEquals("未认证", wx.wx_verify_tv.getText().toString());
        // Two more taps with the id unchanged must end in the same-id toast.
        tap(wx.sure_tv);
        tap(wx.sure_tv);
        assertEquals("新的微信号与以前的是一样的哦", ShadowToast.getTextOfLatestToast());

        tap(wx.findViewById(R.id.copy_msg_tv));
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(wx.wechatInfo.getMessage(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(wx.wechatInfo.getMessage().contains(me));
        assertEquals("weixin://", shadowOf(AppDriver.app()).getNextStartedActivity().getDataString());
        // Tapping the code image saves it, and the QR decoded from the saved file must equal the
        // code the screen got.
        tap(wx.code_iv);
        assertEquals("保存成功,快去微信添加吧~", ShadowToast.getTextOfLatestToast());
        assertEquals(wx.wechatInfo.getCode(), decodeSavedQr());

        // Marks the account verified on the server, then a fresh Mine tab shows the WeChat badge
        // in its verified colour and the screen shows the verified label.
        AppDriver.server().setWechatVerified(me);
        Home1PageFragment later = (Home1PageFragment) mineTab(me).fragments.get(0);
        AppDriver.waitUntil("the badges", () -> later.badgeAdapter.getData().size() == 3);
        assertEquals("#24DA8B", later.badgeAdapter.getData().get(2).getColor());
        tap(row(later.recyclerView2, 2));
        WxVerifyActivity verified = (WxVerifyActivity) AppDriver.awaitNext();
        AppDriver.waitUntil("the WeChat info", () -> verified.wechatInfo != null);
        assertEquals("已认证", verified.wx_verify_tv.getText().toString());
    }

    /** The QR code in the image file the app last asked the media scanner to index. */
    private static String decodeSavedQr() {
        // Picks the last broadcast the app sent and requires it to be a media-scanner scan, whose
        // data URI holds the saved file's path.
        List<Intent> broadcasts = shadowOf(AppDriver.app()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        return AppDriver.readQr(BitmapFactory.decodeFile(scan.getData().getPath()));
    }

    @Test
    public void myQrCodeHoldsMyOwnDataAndIsSavedToTheGallery() {
        String me = user();
        // Grants storage access and installs a package with a launcher activity, so the app's save
        // and its launch of that package both succeed under Robolectric.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(AppDriver.app().getPackageManager()).installPackage(weChat);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.tencent.mm";
        launcher.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(AppDriver.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), launcher);
        HomeSBFragment mine = mineTab(me);
        tap(mine.getView().findViewById(R.id.sb4_ll));
        // sb4_ll opens the QR popup, and its image is filled once the code has been drawn.
        assertTrue(mine.sb1Dialog.isShowing());
        View content = mine.sb1Dialog.getContentView();
        ImageView shown = content.findViewById(R.id.qrcode_iv);
        AppDriver.waitUntil("the code shown", () -> shown.getDrawable() != null);
        // Saving shows the check mark, writes the image and then launches the installed package.
        tap(content.findViewById(R.id.sb1_tv));
        assertEquals(View.VISIBLE, content.findViewById(R.id.ic_duihao_ll).getVisibility());
        String code = decodeSavedQr();
        // The saved code must end with the user's inviteId and equal the qrcode field of the
        // account.
        assertTrue(code, code.endsWith("inviteId=" + me));
        assertEquals(mine.accountInfo.getQrcode(), code);
        assertEquals("com.tencent.mm", shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getPackageName());
        AppDriver.waitUntil("the popup to close", () -> !mine.sb1Dialog.isShowing());
    }

    private static View popupView(PopupWindow popup, int id) {
        // Fails if the popup is not showing, so a tap on a row that did not open its popup is
        // caught here.
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    private static SBEditActivity editScreen(String me) {
        // sb1_tv on the Mine tab opens the edit screen, which loads its own account before any
        // field can be changed.
        tap(mineTab(me).getView().findViewById(R.id.sb1_tv));
        SBEditActivity edit = (SBEditActivity) AppDriver.awaitNext();
        AppDriver.waitUntil("the account", () -> edit.accountInfo != null);
        return edit;
    }

    @Test
    public void anEditIsSavedAndShownAfterANewStart() throws Exception {
        String me = user("nickName", "旧名");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SBEditActivity edit = editScreen(me);
        // Row positions in recyclerView1, 2 and 3 select which popup opens. For example, row 1 of
        // recyclerView3 opens the nickname popup.
        tap(row(edit.recyclerView3, 1));
        ((EditText) popupView(edit.nickNamePopup, R.id.pop_ed)).setText("新名字");
        tap(popupView(edit.nickNamePopup, R.id.pop_save_tv));
        tap(row(edit.recyclerView3, 3));
        // Birthday, height and career are saved with whatever the popups preselect, so later
        // checks only require them to be non-empty.
        tap(popupView(edit.birthdayPopup, R.id.pop_save_tv));
        tap(row(edit.recyclerView3, 4));
        tap(popupView(edit.heightPopup, R.id.pop_save_tv));
        tap(row(edit.recyclerView1, 1));
        tap(popupView(edit.careerPopup, R.id.pop_save_tv));
        tap(row(edit.recyclerView2, 0));
        ((EditText) popupView(edit.weChatPopup, R.id.pop_ed)).setText("wx_edit_01");
        tap(popupView(edit.weChatPopup, R.id.pop_save_tv));
        tap(edit.findViewById(R.id.tags_rl));
        SbTagActivity tags = (SbTagActivity) AppDriver.awaitNext();
        // Picking the first two tags gives a tags value with two parts split by /.
        tap(tags.tcl_tag.getChildAt(0));
        tap(tags.tcl_tag.getChildAt(1));
        tap(tags.sb_tv);
        tap(row(edit.recyclerView1, 5));
        ResidentActivity resident = (ResidentActivity) AppDriver.awaitNext();
        // Choosing the first entry of the right-hand list and confirming sets the resident field,
        // which must read 北京市.
        tap(row(resident.right_rlv, 0));
        tap(resident.sure_tv);
        assertTrue(String.join("|", edit.nickName, edit.birthDay, edit.height, edit.career, edit.tags, edit.resident),
                edit.nickName.equals("新名字") && !edit.birthDay.isEmpty() && !edit.height.isEmpty()
                && !edit.career.isEmpty() && edit.tags.split("/").length == 2 && edit.resident.equals("北京市"));

        tap(edit.avatar_iv);
        // The avatar tap must request a picker with ACTION_GET_CONTENT. The test answers it with
        // an 80 by 60 red JPEG written to the cache dir.
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File photo = new File(AppDriver.app().getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppDriver.idle();
        tap(edit.save_tv);
        // Saving uploads and finishes the screen, so the test waits for isFinishing before reading
        // the server.
        AppDriver.waitUntil("the save", edit::isFinishing);
        // Empties the started-activity queue so nothing stale is left in it for later lookups.
        while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) {
            // the picker's request, answered above
        }

        Map<String, String> saved = AppDriver.server().user(me).profile();
        for (String[] field : new String[][]{{"nickName", edit.nickName}, {"birthDay", edit.birthDay},
                {"height", edit.height}, {"career", edit.career}, {"wechatId", "wx_edit_01"},
                {"tags", edit.tags}, {"resident", "北京市"}}) {
            // Each field stored on the server must match the value the edit screen held, and the
            // field name is used as the failure message.
            assertEquals(field[0], field[1], saved.get(field[0]));
        }
        assertTrue(saved.get("avatar").startsWith("avatar/"));
        // The stored avatar key must be served by the test server under /app/ and decode as an
        // image.
        try (InputStream in = new URL(AppDriver.server().baseUrl() + "/app/" + saved.get("avatar")).openStream()) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }

        HomeSBFragment again = mineTab(me);
        assertEquals("新名字", text(again.getView(), R.id.mine_name_tv));
        List<String> shown = AppDriver.texts(again.getActivity());
        // The restarted Mine tab must show the edited values. The height is shown with a cm/65kg
        // suffix.
        assertTrue(shown.toString(), shown.contains(edit.career) && shown.contains("wx_edit_01")
                && shown.contains("北京市") && shown.contains(edit.height + "cm/65kg"));
    }

    @Test
    public void emptyNicknameWrongWeChatIdAndATenthTagAreRefused() {
        // Starts with three tags. The extra tag is added to both the male and female tag lists, so
        // it is offered whichever list the tag screen loads.
        String me = user("tags", "健身/旅行/摄影");
        Store.Settings settings = AppDriver.server().settings();
        settings.tagMan.add("钓鱼");
        settings.tagWoman.add("钓鱼");
        try {
            SBEditActivity edit = editScreen(me);
            tap(row(edit.recyclerView3, 1));
            // Saving an empty nickname keeps the popup open, leaves the nickname empty and keeps
            // saving disabled.
            tap(popupView(edit.nickNamePopup, R.id.pop_save_tv));
            assertTrue(edit.nickNamePopup.isShowing());
            assertFalse(edit.saveEnabled);
            assertEquals("", edit.nickName);
            edit.nickNamePopup.dismiss();
            tap(row(edit.recyclerView2, 0));
            ((EditText) popupView(edit.weChatPopup, R.id.pop_ed)).setText("12345abc");
            tap(popupView(edit.weChatPopup, R.id.pop_save_tv));
            assertEquals("请输入正确的微信号", ShadowToast.getTextOfLatestToast());
            assertTrue(edit.weChatPopup.isShowing());
            assertEquals("", edit.wechatId);
            edit.weChatPopup.dismiss();

            tap(edit.findViewById(R.id.tags_rl));
            SbTagActivity tags = (SbTagActivity) AppDriver.awaitNext();
            assertEquals(3, tags.selectedCount);
            // Taps every unselected tag, which stops at nine selected and shows the limit toast.
            for (int i = 0; i < tags.tagBeans.size(); i++) {
                if (!tags.tagBeans.get(i).isSelected()) {
                    tap(tags.tcl_tag.getChildAt(i));
                }
            }
            assertEquals("最多选择9个", ShadowToast.getTextOfLatestToast());
            assertEquals(9, tags.selectedCount);
            tap(tags.sb_tv);
            assertEquals(9, edit.tags.split("/").length);
            // The server also refuses an empty nickname, so the check does not rely only on the
            // screen.
            assertTrue(call("editInfo", me, "nickName", "").contains("昵称不能为空"));
        } finally {
            // Removes the added tag even on failure, because the settings are shared with later
            // tests.
            settings.tagMan.remove("钓鱼");
            settings.tagWoman.remove("钓鱼");
        }
    }
}
