/*
 * Drives the app screen by screen under Robolectric, from cold start through password and SMS
 * sign-in, registration, both onboarding flows, forced sign-out, update and notice dialogs, tab
 * switching and the crash handler. Each test makes its own account on the shared SERVER through
 * call and account, then steers the screens with the small view helpers and reads results from
 * views, SPUtils, static ChaApplication fields and the server's own records. AppDriver launches
 * activities, hands back the next one and waits on conditions, while tap idles after each click so
 * handlers finish before assertions. Tests that change server-wide update or notice settings clear
 * them in finally blocks.
 */
package com.brarorel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.brarorel.app.activity.LoginActivity;
import com.brarorel.app.activity.PhoneLoginActivity;
import com.brarorel.app.activity.RegisteredActivity;
import com.brarorel.app.activity.ReleaseActivity;
import com.brarorel.app.activity.SBDemandActivity;
import com.brarorel.app.activity.SexActivity;
import com.brarorel.app.activity.SplashActivity;
import com.brarorel.app.activity.WebViewActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.TokenData;
import com.brarorel.app.utils.ACache;
import com.brarorel.app.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 2-11: start, sign-in, registration, onboarding, the tabs, the IM session and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    /**
     * A single static server serves every test in the class, so tests use fresh mobiles from
     * AppDriver.newMobile and restore any global setting they change.
     */
    private static final BackendServer SERVER = AppDriver.server();

    // ---- helpers ----

    private static JsonObject call(String name, String... params) {
        // Params are read as key and value pairs; the loop needs i + 1 in range, so a trailing
        // unpaired key is dropped, e.g. call("getToken", "userId", "7") sends {userId=7} to
        // "api/getToken".
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < params.length; i += 2) map.put(params[i], params[i + 1]);
        // The reply is parsed as a JSON object, and callers read their fields from its "data"
        // member.
        return JsonParser.parseString(SERVER.request("api/" + name, map)).getAsJsonObject();
    }

    /** An account signed up on the server with a password; complete = the onboarding done. */
    private static String account(String mobile, String password, boolean complete) {
        // The register call needs a code the server has already issued, so the SMS request must
        // come first; lastSmsCode reads that code back from the server.
        call("sendSmsCode", "mobile", mobile);
        String id = call("register", "mobile", mobile, "code", SERVER.lastSmsCode(mobile), "password", password)
                .getAsJsonObject("data").get("userId").getAsString();
        // Left false, the account stays incomplete, which the onboarding tests rely on to reach
        // SBDemandActivity or SexActivity instead of the tabs.
        if (complete) {
            call("day", "userId", id, "nickName", "n" + mobile, "sex", "2", "birthDay", "1990-1-1",
                    "purpose", "认识新朋友", "height", "170", "weight", "60");
        }
        return id;
    }

    /** The app started with no user stored: the splash moves on to the sign-in screen. */
    private static LoginActivity loginScreen() {
        // With the consent flag stored the splash skips its privacy sheet, and the cast fails if
        // the next screen is not the sign-in one.
        SPUtils.put("user_private_agree", "is_agree");
        AppDriver.launch();
        return (LoginActivity) AppDriver.awaitNext();
    }

    /**
     * Sets the text without idling; callers always tap afterwards, and tap does the idling.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        // Idling after the click lets the posted work and any server reply run before the caller
        // asserts.
        a.findViewById(id).performClick();
        AppDriver.idle();
    }

    private static void tapRow(RecyclerView list, int position) {
        // The list has no real window, so it is measured and laid out by hand to create child
        // views; position indexes laid-out children, so it must fall among the rows that fit the
        // 1000 by 1000 box.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(position).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps and waits for the toast it brings. */
    private static String toastOf(Activity a, int id) {
        // Clearing first means the wait below only succeeds on a toast raised by this tap, not one
        // left from an earlier step.
        ShadowToast.reset();
        tap(a, id);
        AppDriver.waitUntil("a toast", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void advance(long seconds) {
        // Moves the main looper's clock forward and runs every delayed message due within that
        // span, such as countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String tokenOf(String userId) {
        // The server's IM token for a user, compared with the one the app caches.
        return call("getToken", "userId", userId).getAsJsonObject("data").get("token").getAsString();
    }

    // ---- job 2 / 8: start signed in, IM session ----

    @Test
    public void aStoredUserEntersTheTabsAndConnectsToIm() {
        // Resetting the static flag makes the wait below see only a connection made by this start.
        ChaApplication.rongConnected = false; // a new process
        String me = AppDriver.newUser("sex", "2");
        MainActivity main = AppDriver.startSignedIn(me);
        assertTrue(main.meetFragment.isVisible());
        AppDriver.waitUntil("IM connected", () -> ChaApplication.rongConnected);
        assertEquals(me, RongIMClient.getInstance().getCurrentUserId());
        // The token cached under "rong_token" must equal the server's, showing the app fetched and
        // stored it.
        assertEquals(tokenOf(me), ((TokenData) ACache.get(main).getAsObject("rong_token")).getToken());
    }

    // ---- job 3: the sign-in screen ----

    @Test
    public void passwordSignInOpensTheTabsAndOneTapIsUnavailable() {
        String mobile = AppDriver.newMobile();
        String id = account(mobile, "pw123456", true);
        LoginActivity login = loginScreen();
        // The one-tap button answers with a toast and opens no screen.
        assertEquals("本机号码一键登录不可用，请使用手机号登录", toastOf(login, R.id.one_key_login_tv));
        type(login, R.id.phone_et, mobile);
        type(login, R.id.password_et, "pw123456");
        tap(login, R.id.login_tv);
        assertTrue(AppDriver.awaitNext() instanceof MainActivity);
        assertEquals(id, SPUtils.get("userId", ""));
        // Entering the tabs finishes the sign-in screen so it is not left in the back stack.
        assertTrue(login.isFinishing());
    }

    @Test
    public void signInRefusesEmptyFieldsAndAWrongPassword() {
        String mobile = AppDriver.newMobile();
        account(mobile, "right", true);
        LoginActivity login = loginScreen();
        // Each refusal comes as a toast in order: no phone, then no password, then a wrong
        // password.
        assertEquals("请输入正确的手机号", toastOf(login, R.id.login_tv));
        type(login, R.id.phone_et, mobile);
        assertEquals("请输入密码", toastOf(login, R.id.login_tv));
        type(login, R.id.password_et, "wrong");
        assertEquals("手机号或密码错误", toastOf(login, R.id.login_tv));
        // After the refusals no screen has started and no user id is stored.
        assertNull(AppDriver.next());
        assertEquals("", SPUtils.get("userId", ""));
    }

    // ---- job 4: phone and SMS code ----

    @Test
    public void phoneCodeSignInCountsDownAndOpensTheTabs() {
        String mobile = AppDriver.newMobile();
        String id = account(mobile, "pw", true);
        tap(loginScreen(), R.id.phone_login_tv);
        PhoneLoginActivity phone = (PhoneLoginActivity) AppDriver.next();
        type(phone, R.id.phone_et, mobile);
        tap(phone, R.id.get_code_tv);
        // While counting down the button label ends in "s" and the button is disabled; advancing
        // 61 seconds runs the whole countdown, after which the label and the enabled state come
        // back.
        AppDriver.waitUntil("the countdown", () -> text(phone, R.id.get_code_tv).endsWith("s"));
        assertFalse(phone.get_code_tv.isEnabled());
        advance(61);
        assertEquals("获取验证码", text(phone, R.id.get_code_tv));
        assertTrue(phone.get_code_tv.isEnabled());
        // The code the server sent during the countdown signs in this complete account straight to
        // the tabs.
        type(phone, R.id.code_et, SERVER.lastSmsCode(mobile));
        tap(phone, R.id.login_tv);
        assertTrue(AppDriver.awaitNext() instanceof MainActivity);
        assertEquals(id, SPUtils.get("userId", ""));
    }

    @Test
    public void phoneCodeRefusesEmptyOrWrongCodesAndSendsUnknownPhonesToRegister() {
        tap(loginScreen(), R.id.phone_login_tv);
        PhoneLoginActivity phone = (PhoneLoginActivity) AppDriver.next();
        // Asking for a code with no phone entered is refused before any request.
        assertEquals("请输入正确的手机号", toastOf(phone, R.id.get_code_tv));
        String mobile = AppDriver.newMobile();
        type(phone, R.id.phone_et, mobile);
        assertEquals("请输入验证码", toastOf(phone, R.id.login_tv));
        tap(phone, R.id.get_code_tv);
        AppDriver.waitUntil("a code", () -> SERVER.lastSmsCode(mobile) != null);
        // The wrong code is picked to differ from the issued one: if the server issued "000000"
        // the test types "111111", otherwise "000000".
        type(phone, R.id.code_et, SERVER.lastSmsCode(mobile).equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastOf(phone, R.id.login_tv));
        type(phone, R.id.code_et, SERVER.lastSmsCode(mobile));
        tap(phone, R.id.login_tv);
        // A correct code for a phone with no account leads to registration with the phone filled
        // in, and no account exists on the server yet.
        RegisteredActivity register = (RegisteredActivity) AppDriver.awaitNext();
        assertEquals(mobile, text(register, R.id.phone_et));
        assertNull(SERVER.userIdOf(mobile));
    }

    // ---- job 5: registration ----

    @Test
    public void anUnknownPhoneRegistersAndGoesOnToTheOnboarding() {
        String mobile = AppDriver.newMobile();
        LoginActivity login = loginScreen();
        // Password sign-in with an unknown phone hands the phone and password on to registration.
        type(login, R.id.phone_et, mobile);
        type(login, R.id.password_et, "secret1");
        tap(login, R.id.login_tv);
        RegisteredActivity register = (RegisteredActivity) AppDriver.awaitNext();
        assertEquals("secret1", text(register, R.id.password_et));
        tap(register, R.id.get_code_tv);
        // The disabled code button shows the request has gone out and the countdown started.
        AppDriver.waitUntil("the countdown", () -> !register.get_code_tv.isEnabled());
        // A one-character code cannot match the issued one.
        type(register, R.id.code_et, "x");
        assertEquals("验证码错误", toastOf(register, R.id.register_tv));
        type(register, R.id.code_et, SERVER.lastSmsCode(mobile));
        tap(register, R.id.register_tv);
        assertTrue(AppDriver.awaitNext() instanceof SBDemandActivity);
        String id = SERVER.userIdOf(mobile);
        // After registering, the id lives only in ChaApplication.tempUserId; the stored userId
        // stays empty until the onboarding ends.
        assertEquals(id, ChaApplication.tempUserId);
        assertEquals("", SPUtils.get("userId", ""));
        // Signing in with the same credentials returns the same id, showing the password from the
        // sign-in screen was saved.
        assertEquals(id, call("loginOrRegister", "mobile", mobile, "password", "secret1")
                .getAsJsonObject("data").get("userId").getAsString());
    }

    // ---- job 6: the four onboarding steps ----

    @Test
    public void theFourStepOnboardingEndsOnTheTabs() throws Exception {
        String mobile = AppDriver.newMobile();
        // An incomplete account signing in by SMS code lands on the four-step onboarding.
        String id = account(mobile, "pw", false);
        tap(loginScreen(), R.id.phone_login_tv);
        PhoneLoginActivity phone = (PhoneLoginActivity) AppDriver.next();
        type(phone, R.id.phone_et, mobile);
        // The code is requested through the API directly, so the countdown button is never used
        // here.
        call("sendSmsCode", "mobile", mobile);
        type(phone, R.id.code_et, SERVER.lastSmsCode(mobile));
        tap(phone, R.id.login_tv);
        SBDemandActivity demand = (SBDemandActivity) AppDriver.awaitNext();
        assertEquals(id, ChaApplication.tempUserId);

        tap(demand, R.id.one_step_year_ll);
        // Saving the year popup unchanged keeps the picker's default date.
        demand.oneStepPouWin.getContentView().findViewById(R.id.save_tv).performClick();
        tap(demand, R.id.one_step_next_tv);
        AppDriver.waitUntil("step 2", () -> demand.currentStep == 2);

        tap(demand, R.id.login_famale_ll);
        // Row 1 of the step-two list is picked after the sex row, and the profile later shows the
        // purpose sent with this step.
        tapRow(demand.two_step_rlv, 1);
        tap(demand, R.id.two_step_next_tv);
        AppDriver.waitUntil("step 3", () -> demand.currentStep == 3);

        // With the permissions already granted the avatar choice goes straight to a picker started
        // for a result, with no permission prompt.
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(demand, R.id.ic_login_image_rl);
        demand.stupidDemandPouWin.getContentView().findViewById(R.id.stupid_demand1_tv).performClick();
        AppDriver.idle();
        Intent pick = shadowOf(demand).getNextStartedActivityForResult().intent;
        File photo = new File(AppDriver.app().getCacheDir(), "me.jpg");
        // A 40 by 40 JPEG written to the cache is the image handed back as the picker's result.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(demand).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertFalse(demand.avatarPath.isEmpty());
        tap(demand, R.id.three_step_next_tv);
        AppDriver.waitUntil("step 4", () -> demand.currentStep == 4);
        // Step three uploads the avatar: the server records a key starting with "avatar/", and
        // avatarPath points to a non-empty local file.
        String avatar = SERVER.user(id).profile().get("avatar");
        assertTrue(avatar.startsWith("avatar/"));
        assertTrue(Files.readAllBytes(new File(demand.avatarPath).toPath()).length > 0);

        tap(demand, R.id.ic_login_random);
        // The random button fills the nickname, possibly after a server reply, hence the wait.
        AppDriver.waitUntil("a random nickname", () -> demand.nike_name_ed.length() > 0);
        tap(demand, R.id.height_tv);
        demand.heightPouWin.getContentView().findViewById(R.id.pop_save_tv).performClick();
        tap(demand, R.id.weight_tv);
        // The weight choice is saved through the same heightPouWin popup that serves height.
        demand.heightPouWin.getContentView().findViewById(R.id.pop_save_tv).performClick();
        type(demand, R.id.wx_ed, "wx_abc123");
        tap(demand, R.id.complete_tv);
        assertTrue(AppDriver.awaitNext() instanceof MainActivity);
        assertEquals(id, SPUtils.get("userId", ""));
        Map<String, String> profile = SERVER.user(id).profile();
        assertEquals("2", profile.get("sex"));
        assertEquals("认识新朋友", profile.get("purpose"));
        // The height kept on the activity and the nickname in the field must equal what the server
        // stored at the end.
        assertEquals(demand.height, profile.get("height"));
        assertEquals(demand.nike_name_ed.getText().toString(), profile.get("nickName"));
        assertTrue(SERVER.user(id).complete());
    }

    @Test
    public void theOnboardingRefusesAMinorAndASexOtherThanTheOneSet() {
        String id = account(AppDriver.newMobile(), "pw", false);
        // The server already holds sex "1", and setting tempUserId by hand starts the onboarding
        // without going through sign-in.
        call("day", "userId", id, "sex", "1");
        ChaApplication.tempUserId = id;
        SBDemandActivity demand = (SBDemandActivity) AppDriver.start(new Intent(AppDriver.app(), SBDemandActivity.class));
        tap(demand, R.id.one_step_year_ll);
        // A year 17 before the current one makes the user under 18, so saving is refused with a
        // toast and birthDay stays empty.
        demand.oneStepPouWin.timePicker.setPicker(Calendar.getInstance().get(Calendar.YEAR) - 17, 0, 1, "", "", "");
        demand.oneStepPouWin.getContentView().findViewById(R.id.save_tv).performClick();
        assertEquals("年龄不得小于18", ShadowToast.getTextOfLatestToast());
        assertEquals("", demand.birthDay);
        tap(demand, R.id.one_step_year_ll);
        demand.oneStepPouWin.getContentView().findViewById(R.id.save_tv).performClick();
        tap(demand, R.id.one_step_next_tv);
        AppDriver.waitUntil("step 2", () -> demand.currentStep == 2);
        tap(demand, R.id.login_famale_ll);
        // Row 0 after the sex row picks a sex other than the stored "1"; the next step is refused,
        // the step stays at 2 and the server keeps "1".
        tapRow(demand.two_step_rlv, 0);
        assertEquals("性别设置后不可修改", toastOf(demand, R.id.two_step_next_tv));
        assertEquals(2, demand.currentStep);
        assertEquals("1", SERVER.user(id).profile().get("sex"));
    }

    // ---- job 7: the three-part form, for an incomplete account signing in by password ----

    @Test
    public void theThreePartFormEndsOnTheTabs() {
        String mobile = AppDriver.newMobile();
        String id = account(mobile, "pw", false);
        LoginActivity login = loginScreen();
        type(login, R.id.phone_et, mobile);
        type(login, R.id.password_et, "pw");
        tap(login, R.id.login_tv);
        // An incomplete account signing in by password gets the three-part SexActivity form
        // instead of the four-step onboarding.
        SexActivity sex = (SexActivity) AppDriver.awaitNext();
        // The form's choices come from the loaded config, so nothing is filled in before it
        // arrives.
        AppDriver.waitUntil("the config", () -> sex.loadingData != null);

        tap(sex, R.id.sex_2_tv);
        // Each digit is appended on its own, so any text watcher sees every intermediate value, as
        // with typing on a keyboard.
        for (String c : "1995".split("")) sex.year_et.append(c);
        for (String c : "07".split("")) sex.month_et.append(c);
        sex.month_et.getText().delete(1, 2);
        for (String c : "15".split("")) sex.day_et.append(c);
        type(sex, R.id.nike_name_ed, "小雨");
        tap(sex, R.id.city_tv);
        // The city button opens a picker activity; row 0 of its right list and the sure button set
        // sex.resident.
        Activity resident = AppDriver.next();
        tapRow(resident.findViewById(R.id.right_rlv), 0);
        tap(resident, R.id.sure_tv);
        assertFalse(sex.resident.isEmpty());
        // A month shortened to "0" is no month, so the form is not complete yet.
        tap(sex, R.id.next_tv);
        // No confirmation dialog appears while the form is incomplete.
        assertTrue(AppDriver.dialogs(sex).isEmpty());
        sex.month_et.append("6");
        for (String c : "15".split("")) sex.day_et.append(c);
        tap(sex, R.id.next_tv);
        // With the form complete the first dialog is a confirmation, and confirming it shows part
        // two.
        Dialog sure = AppDriver.dialogs(sex).get(0);
        sure.findViewById(R.id.dialog_u_sure_tv).performClick();
        AppDriver.waitUntil("part 2", () -> sex.step_2_sex_2_ll.getVisibility() == View.VISIBLE);

        // All four choices of part two are saved through the shared heightPicker popup, each with
        // its default value.
        for (int picker : new int[]{R.id.sex_2_height_tv, R.id.sex_2_weight_tv, R.id.sex_2_temperament_tv, R.id.sex_2_relation_tv}) {
            tap(sex, picker);
            sex.heightPicker.getContentView().findViewById(R.id.pop_save_tv).performClick();
        }
        tap(sex, R.id.next_tv);
        AppDriver.waitUntil("part 3", () -> sex.step_3_sex_2_ll.getVisibility() == View.VISIBLE);

        tap(sex, R.id.sex_2_career_tv);
        sex.careerPicker.getContentView().findViewById(R.id.pop_save_tv).performClick();
        tap(sex, R.id.sex_2_education_tv);
        // Education also goes through heightPicker, while career has its own careerPicker.
        sex.heightPicker.getContentView().findViewById(R.id.pop_save_tv).performClick();
        type(sex, R.id.sex_2_wx_ed, "wx_rain88");
        tap(sex, R.id.next_tv);
        assertTrue(AppDriver.awaitNext() instanceof MainActivity);
        assertEquals(id, SPUtils.get("userId", ""));
        Map<String, String> profile = SERVER.user(id).profile();
        // The birth date is stored without zero padding, so year 1995, month 6, day 15 becomes
        // "1995-6-15".
        assertEquals("1995-6-15", profile.get("birthDay"));
        assertEquals("wx_rain88", profile.get("wechatId"));
        assertEquals(sex.career, profile.get("career"));
        assertTrue(SERVER.user(id).complete());
    }

    // ---- job 9: forced sign-out ----

    @Test
    public void aRevokedSessionSignsOutAndTheNextUserGetsItsOwnImSession() {
        String me = AppDriver.newUser("sex", "2");
        MainActivity main = AppDriver.startSignedIn(me);
        AppDriver.waitUntil("IM connected", () -> ChaApplication.rongConnected);
        // Once the user is banned, the next server request made by opening the My tab sends the
        // app back to sign-in.
        SERVER.banUser(me);
        tap(main, R.id.my_ll);
        Activity login = AppDriver.awaitNext();
        assertTrue(login instanceof LoginActivity);
        // The sign-in screen starts with FLAG_ACTIVITY_CLEAR_TASK, so no earlier screen stays
        // behind it.
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SPUtils.get("userId", ""));
        // Signing out clears the stored userId, sets the static id to "0" and leaves no IM user
        // connected.
        assertEquals("0", ChaApplication.userId);
        assertNull(RongIMClient.getInstance().getCurrentUserId());

        String next = AppDriver.newUser("sex", "2");
        AppDriver.startSignedIn(next);
        // A user who signs in afterwards connects to IM under their own id, not the banned one's.
        AppDriver.waitUntil("IM connected as the next user", () -> next.equals(RongIMClient.getInstance().getCurrentUserId()));
    }

    // ---- job 10: update and notice ----

    @Test
    public void anOfferedUpdateDownloadsTheApkAndANoticeShowsOnce() throws Exception {
        // 200,000 zero bytes with byte 7 set to 42 let the test check both the downloaded content
        // and its length.
        byte[] apk = new byte[200_000];
        apk[7] = 42;
        String link = SERVER.putObject("apk/app-9.9.9.apk", apk);
        // The last argument is "0" here and "1" in the forced-update test, where the close button
        // is hidden and back is ignored.
        SERVER.setUpdate("9.9.9", "修复了一些问题", link, "0");
        // A fresh nanoTime id keeps this notice distinct from any notice set in an earlier test or
        // run.
        SERVER.setNotice("n" + System.nanoTime(), "1", "公告", "周末活动", "", "http://www.host.example/a", "link");
        try {
            MainActivity main = AppDriver.startSignedIn(AppDriver.newUser("sex", "2"));
            // Both dialogs show on the first start, the update first and the notice second.
            AppDriver.waitUntil("the dialogs", () -> AppDriver.dialogs(main).size() == 2);
            List<String> texts = AppDriver.texts(main);
            assertTrue(texts.contains("版本号 9.9.9") && texts.contains("修复了一些问题"));
            assertTrue(texts.contains("公告") && texts.contains("周末活动"));
            Dialog notice = AppDriver.dialogs(main).get(1);
            // The notice's button opens its link in WebViewActivity.
            notice.findViewById(R.id.notice_sure_tv).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("http://www.host.example/a", web.getStringExtra("url"));

            // The update button downloads the APK to AppUpdate/appupdate.apk on external storage,
            // closes the dialog when done and starts an install intent with the APK MIME type.
            main.downloadDialog.findViewById(R.id.update_btn).performClick();
            AppDriver.waitUntil("the download", () -> !main.downloadDialog.isShowing());
            File file = new File(Environment.getExternalStorageDirectory() + "/AppUpdate/appupdate.apk");
            assertEquals(42, Files.readAllBytes(file.toPath())[7]);
            assertEquals(apk.length, file.length());
            Intent install = shadowOf(AppDriver.app()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());

            // A later start, even for another new user, shows only the update; the notice does not
            // come back.
            MainActivity again = AppDriver.startSignedIn(AppDriver.newUser("sex", "2"));
            AppDriver.waitUntil("the update", () -> AppDriver.dialogs(again).size() == 1);
            assertFalse(AppDriver.texts(again).contains("周末活动"));

            // Versions compare part by part: 1.1 is newer than 1.0.0.
            SERVER.setUpdate("1.1", "修复了一些问题", link, "0");
            MainActivity newer = AppDriver.startSignedIn(AppDriver.newUser("sex", "2"));
            AppDriver.waitUntil("the update to 1.1", () -> AppDriver.texts(newer).contains("版本号 1.1"));
        } finally {
            // Empty strings clear the update and notice so later tests start with neither.
            SERVER.setUpdate("", "", "", "");
            SERVER.setNotice("", "", "", "", "", "", "");
        }
    }

    @Test
    public void aForcedUpdateCannotBeClosed() {
        SERVER.setUpdate("9.9.9", "必须更新", SERVER.putObject("apk/forced.apk", new byte[10]), "1");
        try {
            MainActivity main = AppDriver.startSignedIn(AppDriver.newUser("sex", "2"));
            AppDriver.waitUntil("the update", () -> main.downloadDialog != null);
            assertEquals(View.GONE, main.downloadDialog.findViewById(R.id.update_close).getVisibility());
            // Back is sent to the dialog itself; a forced update stays showing.
            main.downloadDialog.onBackPressed();
            assertTrue(main.downloadDialog.isShowing());
        } finally {
            SERVER.setUpdate("", "", "", "");
        }
    }

    // ---- job 11: tabs, publish, double tap, unread badge ----

    public static class PageTopCounter {
        /**
         * Number of EventBus events tagged "page_top" received while registered.
         */
        int count;

        /**
         * EventBus calls this for every EventMessage posted; only the "page_top" tag is counted.
         */
        @Subscribe
        public void on(EventMessage event) {
            if ("page_top".equals(event.getTag())) count++;
        }
    }

    @Test
    public void theTabsSwitchTheCommunityDoubleTapGoesToTopAndTheBadgeCountsUnread() {
        // Reset so the IM wait further down sees a connection made by this start.
        ChaApplication.rongConnected = false; // a new process
        String me = AppDriver.newUser("sex", "2");
        MainActivity main = AppDriver.startSignedIn(me);
        tap(main, R.id.talk_ll);
        assertTrue(main.talkFragment.isVisible() && main.meetFragment.isHidden());
        tap(main, R.id.my_ll);
        assertTrue(main.myFragment.isVisible() && main.talkFragment.isHidden());
        tap(main, R.id.release_iv);
        // The publish button opens ReleaseActivity instead of switching tabs.
        assertEquals(ReleaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        PageTopCounter counter = new PageTopCounter();
        EventBus.getDefault().register(counter);
        try {
            tap(main, R.id.community_ll);
            assertTrue(main.communityFragment.isVisible());
            // Waiting 600 ms separates the tab-switch tap from the pair below, which use
            // performClick with no idle between; the first of them posts nothing and only the
            // second posts "page_top".
            AppDriver.idle(600);
            main.findViewById(R.id.community_ll).performClick();
            assertEquals(0, counter.count);
            main.findViewById(R.id.community_ll).performClick();
            assertEquals(1, counter.count);
        } finally {
            EventBus.getDefault().unregister(counter);
        }

        AppDriver.waitUntil("IM connected", () -> me.equals(RongIMClient.getInstance().getCurrentUserId()));
        String other = AppDriver.newUser("sex", "2");
        // Another user sends two private text messages to this user through the server's IM
        // endpoint.
        for (int i = 0; i < 2; i++) {
            Map<String, Object> send = new HashMap<>();
            send.put("userId", other);
            send.put("targetId", me);
            send.put("conversationType", "PRIVATE");
            send.put("objectName", "RC:TxtMsg");
            send.put("content", "{\"content\":\"hi\"}");
            send.put("sentTime", System.currentTimeMillis());
            SERVER.request("im/send", send);
        }
        // Each poll moves the clock 3 seconds so delayed unread refreshes can run, then reads the
        // badge count from its private mBadgeNumber field, expecting one per message.
        AppDriver.waitUntil("the badge", () -> {
            advance(3);
            return ReflectionHelpers.<Integer>getField(main.unreadBadge, "mBadgeNumber") == 2;
        });
    }

    @Test
    public void theCrashRestartAndTheConversationListRouteOpenTheTabs() {
        ((SplashActivity) AppDriver.launch()).privacyDialog.findViewById(R.id.agressBtn).performClick();
        // Agreeing to the privacy sheet moves on to the next screen, which is taken and not
        // checked.
        AppDriver.awaitNext();
        // The IM library's conversation-list route opens MainActivity.
        RouteUtils.routeToConversationListActivity(AppDriver.app(), "");
        assertEquals(MainActivity.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
        // The default uncaught exception handler restarts MainActivity and kills the process.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
        Intent restart = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
