/*
 * Drives the signed-in app through the Mine tab under Robolectric and checks each screen against
 * the backend replacement reached through AppDriver.server(). The helpers build a user with an
 * uploaded avatar, start the app signed in on that tab, and open screens by clicking view ids and
 * taking the next started activity. Every click is followed by an idle of the main looper so that
 * posted work runs before the next step. Tests seed server state such as a verification pass,
 * blocks, an update offer or a goddess approval, then poll with waitUntil until the UI shows it.
 * Server state that a test changes for itself, such as the update offer, is put back in a finally
 * block.
 */
package com.brarorel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.activity.BlacklistActivity;
import com.brarorel.app.activity.LoginActivity;
import com.brarorel.app.activity.PhoneLoginActivity;
import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.activity.RegisteredActivity;
import com.brarorel.app.activity.SettingActivity;
import com.brarorel.app.activity.SplashActivity;
import com.brarorel.app.activity.WebViewActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.home.Home1PageFragment;
import com.brarorel.app.home.HomeSBFragment;
import com.brarorel.app.home.SBCreditsActivity;
import com.brarorel.app.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 53-56 and 58-63: the Mine tab's verification, certification, credits, share and settings. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsJobsTest {

    /** A user as the onboarding leaves one who picked an avatar (lists and cards show it). */
    private static String user(String... fields) {
        // Copies the caller's key/value pairs into an array two slots longer, so the avatar pair
        // is appended without touching the caller's array; for example user("sex", "2") becomes
        // {"sex", "2", "avatar", <key>}.
        String[] all = Arrays.copyOf(fields, fields.length + 2);
        all[fields.length] = "avatar";
        // The avatar value is whatever putObject returns for a one-byte object stored on the
        // server, so the new user's avatar names an object that exists there.
        all[fields.length + 1] = AppDriver.server().putObject("photo/avatar.jpg", new byte[]{1});
        return AppDriver.newUser(all);
    }

    /** The app started signed in as the user, on the Mine tab with its info loaded. */
    private static HomeSBFragment mine(String userId) {
        MainActivity main = AppDriver.startSignedIn(userId);
        // my_ll switches MainActivity to its Mine page; the cast below relies on myFragment
        // holding a HomeSBFragment once this click has run.
        click(main.findViewById(R.id.my_ll));
        HomeSBFragment mine = (HomeSBFragment) main.myFragment;
        // The fragment loads its account info asynchronously; callers read its views only after
        // accountInfo is set.
        AppDriver.waitUntil("the mine info", () -> mine.accountInfo != null);
        return mine;
    }

    /**
     * Returns the activity that AppDriver.awaitNext reports after the click, so it is only
     * meaningful for ids whose click starts an activity.
     */
    private static Activity open(HomeSBFragment mine, int id) {
        click(mine.getView().findViewById(id));
        return AppDriver.awaitNext();
    }

    private static SettingActivity settings(String userId) {
        // The cast throws ClassCastException if the settings icon's click starts anything other
        // than SettingActivity.
        return (SettingActivity) open(mine(userId), R.id.ic_my_set);
    }

    /** Clicks and lets the looper run (ButterKnife's clicks stay off until a posted reset runs). */
    private static void click(View view) {
        view.performClick();
        AppDriver.idle();
    }

    private static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void toast(String text) {
        // Polls the latest Robolectric toast until its text matches exactly; an earlier toast with
        // the same text would already satisfy it.
        AppDriver.waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity activity, int id) {
        // Assumes the id names a TextView in the activity; a missing id gives a
        // NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void verificationTakesAPhotoThenPassesOnlyWhenTheServiceDoes() throws Exception {
        String me = user("sex", "2");
        RealVerifyActivity verify = (RealVerifyActivity) open(mine(me), R.id.ic_my_nvshenrukou);
        // With CAMERA granted up front, next_tv goes straight to the picture request instead of a
        // permission prompt.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
        tap(verify, R.id.next_tv);
        // A real 40x40 JPEG is written to the cache so the activity can decode the file it
        // receives through the picker result.
        File photo = new File(AppDriver.app().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The recorded for-result intent is passed back so that receiveResult matches the request
        // the activity made.
        Intent picker = shadowOf(verify).getNextStartedActivityForResult().intent;
        shadowOf(verify).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // step becomes 2 only after the activity has handled the returned photo.
        AppDriver.waitUntil("step 2", () -> verify.step == 2);

        // Nothing has marked the user as passed on the server yet, so this first check ends in the
        // not-verified status and the button offers another try.
        tap(verify, R.id.next_tv);
        AppDriver.waitUntil("the result", () -> "未认证".equals(text(verify, R.id.verify_status_tv)));
        assertEquals("再识别一次", text(verify, R.id.next_tv));

        // The service reports the pass while the face check runs: after the token, before the result.
        Object first = verify.verifyData;
        // performClick without AppDriver.idle leaves the looper to the loop below, which runs one
        // main-looper task at a time and stops as soon as verifyData is replaced by the new token.
        verify.findViewById(R.id.next_tv).performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Sleeps 10 ms only while the looper is idle, giving background network work time to post
        // its callback; the assert inside fails the test after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; verify.verifyData == first; Thread.sleep(looper.isIdle() ? 10 : 0)) {
            assertTrue("a new token", System.currentTimeMillis() < end);
            if (!looper.isIdle()) looper.runOneTask();
        }
        // Marking the pass now, between the token and the result request, is what makes this
        // second run report success where the first one failed.
        AppDriver.server().setVerifyPassed(me);
        AppDriver.waitUntil("the pass", () -> "认证通过".equals(text(verify, R.id.verify_status_tv)));
        // Step 3 is the finished state, in which tapping next_tv closes the activity.
        assertEquals(3, verify.step);
        tap(verify, R.id.next_tv);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void aVerifiedWomanAppliesForGoddessOnceAndIsApprovedByReview() {
        String me = user("sex", "2");
        // The user is verified before the Mine tab loads, so the application flow starts from a
        // verified user.
        AppDriver.server().setVerifyPassed(me);
        HomeSBFragment mine = mine(me);
        // From the homepage's goddess badge: applyQuality.
        Home1PageFragment home = (Home1PageFragment) mine.fragments.get(0);
        AppDriver.waitUntil("the badges", () -> home.badgeAdapter.getData().size() == 4);
        click(home.recyclerView2.findViewHolderForAdapterPosition(2).itemView);
        // The confirm button of the first dialog on the activity submits the application.
        click(AppDriver.dialogs(mine.activity).get(0).findViewById(R.id.dialog_u_sure_tv));
        toast("申请已提交,请耐心等待");
        // The server records the submitted application as identity "1".
        assertEquals("1", AppDriver.server().user(me).identity());
        // A second tap on the same badge now shows the already-submitted message instead of
        // starting a new application.
        click(home.recyclerView2.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(AppDriver.texts(mine.activity).contains("女神认证申请已提交，请耐心等待审核"));
        // The Mine entry still holds the state loaded before: the server refuses applyIdentity.
        click(mine.getView().findViewById(R.id.ic_my_nvshenrukou));
        List<Dialog> dialogs = AppDriver.dialogs(mine.activity);
        // Takes the most recent dialog, because dialogs shown earlier can still be in the list.
        click(dialogs.get(dialogs.size() - 1).findViewById(R.id.dialog_u_sure_tv));
        toast("申请已提交，请耐心等待");

        // After approval a fresh start reloads the Mine info, and the entry then answers with the
        // already-approved toast.
        AppDriver.server().approveGoddess(me);
        HomeSBFragment again = mine(me);
        click(again.getView().findViewById(R.id.ic_my_nvshenrukou));
        assertEquals("您已通过女神认证哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creditsShowTheServersScore() {
        HomeSBFragment mine = mine(user());
        SBCreditsActivity credits = (SBCreditsActivity) open(mine, R.id.sb7_ll);
        // total_tv stays empty until the credits request returns.
        AppDriver.waitUntil("the score", () -> credits.total_tv.getText().length() > 0);
        // The credits screen must show the same score as the Mine tab's credits_tv, and a new
        // user's credit_tv reads "0".
        assertEquals(mine.credits_tv.getText().toString(), credits.total_tv.getText().toString());
        assertEquals("0", credits.credit_tv.getText().toString());
        tap(credits, R.id.iv_back);
        assertTrue(credits.isFinishing());
    }

    @Test
    public void shareCopiesTheInviteLinkAndNeedsTheShareApp() {
        String me = user();
        HomeSBFragment mine = mine(me);
        click(mine.getView().findViewById(R.id.sb2_ll));
        AppDriver.waitUntil("the share sheet", () -> mine.shareDialog != null && mine.shareDialog.isShowing());
        // Copying the link dismisses the sheet and puts an invite URL built from the server base
        // URL and the user id on the clipboard.
        click(mine.shareDialog.getContentView().findViewById(R.id.share_link_ll));
        assertFalse(mine.shareDialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) mine.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AppDriver.server().baseUrl() + "/invite?inviteId=" + me,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Reopening reuses the same shareDialog field, so only isShowing needs to be waited on.
        click(mine.getView().findViewById(R.id.sb2_ll));
        AppDriver.waitUntil("the share sheet", () -> mine.shareDialog.isShowing());
        click(mine.shareDialog.getContentView().findViewById(R.id.share_wechat_ll));
        // No target app is installed under Robolectric, so the share fails and its error code and
        // message are shown as a toast.
        assertEquals("分享失败：错误码：2008 错误信息：没有安装应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOpenTheAgreementAndPrivacyPages() {
        SettingActivity settings = settings(user());
        tap(settings, R.id.protocol_ll);
        // The agreement is checked through the started intent's extras without launching it; its
        // URL carries a channelId query parameter.
        Intent agreement = shadowOf(settings).getNextStartedActivity();
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertTrue(agreement.getStringExtra("url").startsWith("http://www.app.example/protocol?channelId="));
        tap(settings, R.id.constraint_ll);
        // The privacy page, by contrast, is launched and its displayed text is checked.
        WebViewActivity privacy = (WebViewActivity) AppDriver.next();
        assertTrue(AppDriver.texts(privacy).contains("隐私政策"));
    }

    @Test
    public void aBlockedUserShowsInTheBlacklist() {
        String me = user();
        String other = user("nickName", "拉黑的人");
        // The block is created through the server API directly, not through the app's UI.
        AppDriver.server().request("api/doBlack", Map.of("userId", me, "oppositeId", other));
        tap(settings(me), R.id.black_list_ll);
        BlacklistActivity blacklist = (BlacklistActivity) AppDriver.awaitNext();
        AppDriver.waitUntil("the blocked user", () -> AppDriver.texts(blacklist).contains("拉黑的人"));
    }

    @Test
    public void theBlacklistPagesAndARefreshStartsOverFromPageOne() throws Exception {
        String me = user();
        // Blocks pageSize + 1 users, one more than a page; with a page size of 20 that is 21
        // users, so the second page holds exactly one.
        for (int i = 0; i <= AppDriver.server().settings().pageSize; i++) {
            AppDriver.server().request("api/doBlack", Map.of("userId", me, "oppositeId", user()));
        }
        tap(settings(me), R.id.black_list_ll);
        BlacklistActivity blacklist = (BlacklistActivity) AppDriver.awaitNext();
        int all = AppDriver.server().settings().pageSize + 1;
        // The first request fills one page; scrolling to its last row triggers the load of the
        // remaining entry.
        AppDriver.waitUntil("page 1", () -> blacklist.adapter.getData().size() == all - 1);
        blacklist.recyclerView.scrollToPosition(all - 1);
        AppDriver.waitUntil("page 2", () -> blacklist.adapter.getData().size() == all);

        blacklist.recyclerView.scrollToPosition(0); // a pull to refresh starts at the top
        AppDriver.idle();
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling onRefresh
        // on it directly stands in for a pull gesture.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(blacklist.pullRefresh)).onRefresh();
        // After the refresh the list must drop back to a single page; if the refresh kept the old
        // page number, the count would not fall back to all - 1.
        AppDriver.waitUntil("page 1 again", () -> blacklist.adapter.getData().size() == all - 1);
        blacklist.recyclerView.scrollToPosition(all - 1);
        AppDriver.waitUntil("page 2 again", () -> blacklist.adapter.getData().size() == all);
    }

    @Test
    public void anUpdateOfferedByTheServerDownloads() throws Exception {
        SettingActivity settings = settings(user());
        // With no update configured on the server, the check only toasts that the version is
        // current.
        tap(settings, R.id.app_up_ll);
        toast("当前已是最新版本");

        String link = AppDriver.server().putObject("apk/app-9.9.9.apk", "PK new version".getBytes());
        // Offers version 9.9.9 with a note, the uploaded apk link and flag "1"; the finally block
        // resets it with flag "0" so later tests see no update.
        AppDriver.server().setUpdate("9.9.9", "修复问题", link, "1");
        File apk = new File(Environment.getExternalStorageDirectory(), "AppUpdate/appupdate.apk");
        // Removing any earlier download means the byte comparison below proves that this download
        // wrote the file.
        apk.delete();
        try {
            tap(settings, R.id.app_up_ll);
            AppDriver.waitUntil("the update dialog", () -> settings.downloadDialog != null);
            assertTrue(AppDriver.texts(settings).contains("检测到最新版本9.9.9"));
            click(settings.downloadDialog.findViewById(R.id.up_tv));
            // The dialog hides once the download completes, after which the file must hold exactly
            // the uploaded bytes.
            AppDriver.waitUntil("the download", () -> !settings.downloadDialog.isShowing());
            assertEquals("PK new version", new String(Files.readAllBytes(apk.toPath())));
        } finally {
            AppDriver.server().setUpdate("", "", "", "0");
        }
    }

    @Test
    public void helpShowsTheServersQuestionsAndAnswersOne() {
        SettingActivity settings = settings(user());
        tap(settings, R.id.help_feedback_ll);
        Activity help = AppDriver.awaitNext();
        AppDriver.waitUntil("the questions", () -> AppDriver.texts(help).contains("如何开通会员？"));
        // getChildAt(0) is the first laid-out question row; its answer text appears after the tap.
        click(((RecyclerView) help.findViewById(R.id.help_rlv)).getChildAt(0));
        AppDriver.waitUntil("the answer", () -> AppDriver.texts(help).contains("在“我的”页面点击会员入口，选择套餐并支付即可。"));
        // Finishing and idling ends the help activity before the test returns.
        help.finish();
        AppDriver.idle();
    }

    @Test
    public void signOutReturnsToLoginAndANewStartDoesNotSkipIt() {
        SettingActivity settings = settings(user());
        // Waiting for the IM connection first lets the test show that sign-out turns it off.
        AppDriver.waitUntil("the IM connection", () -> ChaApplication.rongConnected);
        tap(settings, R.id.logout_tv);
        click(AppDriver.dialogs(settings).get(0).findViewById(R.id.logout_sure_tv));
        assertTrue(AppDriver.awaitNext() instanceof LoginActivity);
        // Sign-out stores "" as userId and disconnects IM.
        assertEquals("", SPUtils.get("userId", ""));
        assertFalse(ChaApplication.rongConnected);
        // With no userId stored, a fresh launch past the privacy dialog must land on the login
        // screen again instead of the main screen.
        SplashActivity splash = (SplashActivity) AppDriver.launch();
        click(splash.privacyDialog.findViewById(R.id.agressBtn));
        assertTrue(AppDriver.awaitNext() instanceof LoginActivity);
    }

    @Test
    public void aDeletedAccountCanNoLongerSignIn() {
        String mobile = AppDriver.newMobile();
        // A complete profile, so the account signs in straight to the main screen without the
        // registration flow.
        Map<String, String> profile = new HashMap<>(Map.of("nickName", "将注销", "sex", "1", "birthDay", "1990-1-1",
                "purpose", "1", "height", "170", "weight", "60", "avatar", "photo/avatar.jpg"));
        SettingActivity settings = settings(AppDriver.server().addUser(mobile, profile));
        tap(settings, R.id.logoff_tv);
        // sure_tv confirms the deletion, after which the app returns to login with a success
        // toast.
        click(AppDriver.dialogs(settings).get(0).findViewById(R.id.sure_tv));
        LoginActivity login = (LoginActivity) AppDriver.awaitNext();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());

        tap(login, R.id.phone_login_tv);
        PhoneLoginActivity phone = (PhoneLoginActivity) AppDriver.next();
        phone.phone_et.setText(mobile);
        tap(phone, R.id.get_code_tv);
        // The server records the SMS code it sent, and the test reads it from there.
        AppDriver.waitUntil("the code", () -> AppDriver.server().lastSmsCode(mobile) != null);
        phone.code_et.setText(AppDriver.server().lastSmsCode(mobile));
        tap(phone, R.id.login_tv);
        // The deleted account's number signs in as a new user, so the app moves on to
        // registration.
        assertTrue(AppDriver.awaitNext() instanceof RegisteredActivity);
    }
}
