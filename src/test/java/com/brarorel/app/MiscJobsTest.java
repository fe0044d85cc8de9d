/*
 * Exercises the web invite page's bridge and the QR screen it opens, plus screens started directly
 * with Intent extras, checking each against the backend replacement. call sends an API request
 * with alternating key/value strings and parses the JSON reply, and start builds an Intent with
 * string extras in the same way, starts it and idles 300 ms. invitePage points the server's share
 * settings at an invite page, opens it from the Mine tab and restores the setting in a finally
 * block; bridge returns the JavaScript interface registered as "Share". NATIVE graphics mode lets
 * the QR drawable be rendered into a real bitmap and decoded.
 */
package com.brarorel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;

import backend.BackendServer;
import backend.Store;

import com.brarorel.app.activity.CareerActivity;
import com.brarorel.app.activity.LoginActivity;
import com.brarorel.app.activity.QRCodeActivity;
import com.brarorel.app.activity.ReportActivity;
import com.brarorel.app.activity.VipInviteActivity;
import com.brarorel.app.activity.WebViewActivity;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.Jobs2Bean;
import com.brarorel.app.mine.ImpressionActivity;
import com.brarorel.app.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 71-75: the web page's bridge and the invite QR it opens (from the Mine tab's share entry),
 * and the report, impression and career screens, which nothing opens: each is started with the
 * extras its own code reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiscJobsTest {

    /**
     * One server handle shared by every test in the class, taken when the class loads.
     */
    private static final BackendServer SERVER = AppDriver.server();

    private static JsonObject call(String name, String... params) {
        Map<String, String> map = new HashMap<>();
        // Reads the params two at a time and ignores an unpaired trailing key; ("userId", "a",
        // "x") puts only userId=a.
        for (int i = 0; i + 1 < params.length; i += 2) map.put(params[i], params[i + 1]);
        return JsonParser.parseString(SERVER.request("api/" + name, map)).getAsJsonObject();
    }

    private static Activity start(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(AppDriver.app(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        Activity activity = AppDriver.start(intent);
        // The 300 ms idle lets the started activity run its first requests before the test reads
        // it.
        AppDriver.idle(300);
        return activity;
    }

    private static void tapRow(RecyclerView list, int position, int viewId) {
        // Measuring and laying out the list in a 1000x1000 box makes the RecyclerView create child
        // rows; without a layout getChildAt returns null. position counts laid-out children, which
        // equals the adapter position only while the list is at its top.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(position);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        AppDriver.idle();
    }

    private static void tap(View control) {
        control.performClick();
        AppDriver.idle();
    }

    private static String toastOf(View control) {
        // Resetting first ensures that the toast being waited on came from this click.
        ShadowToast.reset();
        control.performClick();
        AppDriver.waitUntil("a toast", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signed in, the Mine tab's share entry, with the server's share info naming an invite page. */
    private static WebViewActivity invitePage(String me) {
        // Setting shareOpenUrl makes the share entry open this page in WebViewActivity; the
        // finally block puts back "" so other tests keep the default share flow.
        SERVER.settings().shareOpenUrl = SERVER.baseUrl() + "/invite-page";
        try {
            MainActivity main = AppDriver.startSignedIn(me);
            main.findViewById(R.id.my_ll).performClick();
            AppDriver.idle(300);
            main.myFragment.getView().findViewById(R.id.sb2_ll).performClick();
            return (WebViewActivity) AppDriver.awaitNext();
        } finally {
            SERVER.settings().shareOpenUrl = "";
        }
    }

    /** The object the page reaches as window.Share. */
    private static WebViewActivity.WebJsOperation bridge(WebViewActivity web) {
        // Taken from the WebView shadow, so the test calls the bridge's Java methods directly, as
        // the page's script would.
        return (WebViewActivity.WebJsOperation) shadowOf(web.webView).getJavascriptInterface("Share");
    }

    @Test
    public void job71_theInvitePageOpensInTheWebViewAndItsBridgeAnswersTheUser() {
        String me = AppDriver.newUser("sex", "2");
        WebViewActivity web = invitePage(me);
        assertEquals(SERVER.baseUrl() + "/invite-page", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(SERVER.settings().shareTitle, web.titleBar.titleTv.getText().toString());
        assertEquals(me, bridge(web).getUserID(""));

        // signed out meanwhile: the page's ask wipes the session and goes to the sign-in
        SPUtils.remove(AppDriver.app(), "userId");
        // With no userId stored, the bridge answers "" and starts LoginActivity with
        // FLAG_ACTIVITY_CLEAR_TASK, dropping the back stack.
        assertEquals("", bridge(web).getUserID(""));
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void job72_theInvitePageShowsTheUsersShareUrlAsAQrCode() throws Exception {
        String me = AppDriver.newUser("sex", "2");
        // Sends the "invite" message that opens the QR screen.
        bridge(invitePage(me)).postMessage("invite");
        QRCodeActivity qr = (QRCodeActivity) AppDriver.awaitNext();
        AppDriver.waitUntil("the QR image", () -> qr.qr_iv.getDrawable() != null);
        Drawable image = qr.qr_iv.getDrawable();
        // The drawable is drawn at its intrinsic size into a bitmap, so the decoder reads the
        // pixels actually shown.
        int w = image.getIntrinsicWidth(), h = image.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        image.setBounds(0, 0, w, h);
        image.draw(new Canvas(bitmap));
        String text = AppDriver.readQr(bitmap);
        assertEquals(SERVER.baseUrl() + "/invite?inviteId=" + me, text);
        // The decoded text must match both the expected invite URL and the share data the activity
        // holds.
        assertEquals(qr.shareData.getShareUrl(), text);
    }

    @Test
    public void job73_aReportWithReasonTextAndScreenshotReachesTheServer() throws Exception {
        String me = AppDriver.newUser("sex", "2"), other = AppDriver.newUser();
        AppDriver.startSignedIn(me);
        Intent intent = new Intent(AppDriver.app(), ReportActivity.class).putExtra("oppositeId", other).putExtra("isUser", true);
        ReportActivity report = (ReportActivity) AppDriver.start(intent);
        // Sending with no reason selected produces only a toast and no request.
        assertEquals("请选择举报原因", toastOf(report.title_bar.rightTv));

        // Reason row 2 is the one the server later records with the title checked below.
        tapRow(report.report_title_rlv, 2, 0);
        report.report_content_et.setText("照片不是本人");
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Drains the for-result starts queued so far, so the next poll returns only the picker
        // started by the image tap.
        while (shadowOf(report).getNextStartedActivityForResult() != null) {
            // the activities started so far
        }
        tapRow(report.report_img_rlv, 0, R.id.item_iv);
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        // All three permissions are granted beforehand, so one tap starts exactly one picker.
        assertNull("one picker for the three permissions", shadowOf(report).getNextStartedActivityForResult());
        File shot = new File(AppDriver.app().getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        // The returned file becomes the single entry in imagePaths.
        assertEquals(1, report.imagePaths.size());

        report.title_bar.rightTv.performClick();
        // The activity finishes once the report request succeeds.
        AppDriver.waitUntil("the report sent", report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        List<Store.Report> reports = SERVER.reports();
        // The newest report in the server's list is the one this test sent.
        Store.Report sent = reports.get(reports.size() - 1);
        assertEquals(me, sent.reporterId());
        assertEquals(other, sent.oppositeId());
        assertEquals("虚假照片", sent.title());
        assertEquals("照片不是本人", sent.content());
        assertEquals(1, sent.images().size());
        // The screenshot is uploaded before the report is sent, and the report carries its server
        // URL under /app/tmp/.
        assertTrue(sent.images().get(0).startsWith(SERVER.baseUrl() + "/app/tmp/"));
    }

    @Test
    public void job74_anImpressionIsAddedOnceTheContactIsUnlocked() {
        String me = AppDriver.newUser("sex", "2", "avatar", "avatar/me.jpg"), other = AppDriver.newUser("wechatId", "wx_other");
        AppDriver.startSignedIn(me);
        ImpressionActivity page = (ImpressionActivity) start(ImpressionActivity.class, "oppositeId", other);
        // While the contact is locked, adding an impression shows a dialog explaining the
        // requirement; it is dismissed so that it is not counted among later dialogs.
        tap(page.findViewById(R.id.add_impression_tv));
        assertTrue(AppDriver.texts(page).contains("解锁TA的联系方式后才能评价TA的印象"));
        AppDriver.dialogs(page).forEach(d -> d.dismiss());

        // the contact unlocked (a VIP's free view), and the event the unlock flow posts
        call("doVip", "userId", me, "vipLevel", "3", "payMethod", "5");
        SERVER.markOrderPaid(SERVER.lastOrderNo(me));
        call("getContactWechat", "userId", me, "oppositeId", other);
        // The activity updates its unlock state on this event; without it the second tap would
        // show the locked dialog again.
        CommonHelper.postEventMessage("unlocked_success", EventBus.getDefault());
        page.findViewById(R.id.add_impression_tv).performClick();
        AppDriver.waitUntil("the tag pop-up", () -> page.addImpressionPopup != null && page.addImpressionPopup.isShowing());
        View popup = page.addImpressionPopup.getContentView();
        // The tag name is read before its chip is tapped, so the stored impression can be compared
        // with it.
        String tag = page.addImpressionPopup.tagList.get(1).getTagName();
        ((android.view.ViewGroup) popup.findViewById(R.id.tcl_tag)).getChildAt(1).performClick();
        popup.findViewById(R.id.commit_tv).performClick();
        AppDriver.waitUntil("the impression listed", () -> page.adapter.getData().size() == 1);
        assertEquals(tag, page.adapter.getItem(0).getTags());
        assertEquals(me, page.adapter.getItem(0).getUserId());
        // The server's list for the other user must hold the same tag.
        JsonObject list = call("getImpressionList", "userId", other, "oppositeId", other).getAsJsonObject("data");
        assertEquals(tag, list.getAsJsonArray("list").get(0).getAsJsonObject().get("tags").getAsString());
    }

    public static class CareerEvents {
        String career;

        @Subscribe
        public void on(EventMessage event) {
            if ("career".equals(event.getTag())) career = (String) event.getObj();
        }
    }

    @Test
    public void job75_aCareerIsPickedFromTheTwoLevelList() {
        CareerActivity picker = (CareerActivity) start(CareerActivity.class);
        assertTrue(picker.leftAdapter.getData().size() > 1);
        Jobs2Bean second = picker.leftAdapter.getItem(1);
        // Tapping category 1 fills the right-hand list with that category's children.
        tapRow(picker.left_rlv, 1, 0);
        assertEquals(second.getChilds(), picker.rightAdapter.getData());

        CareerEvents events = new CareerEvents();
        EventBus.getDefault().register(events);
        try {
            // Picking child 2 posts the career event and finishes the picker; the subscriber is
            // registered only around this tap.
            tapRow(picker.right_rlv, 2, 0);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(second.getChilds().get(2).getName(), events.career);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theInviteScreenListsThoseWhoPaidThroughTheUsersInvite() {
        String me = AppDriver.newUser("sex", "2"), friend = AppDriver.newUser("nickName", "friend66", "avatar", "avatar/friend66.jpg");
        // The friend pays with inviteId set to me, so the invite screen counts one invitee.
        call("doVip", "userId", friend, "vipLevel", "3", "payMethod", "5", "inviteId", me);
        SERVER.markOrderPaid(SERVER.lastOrderNo(friend));
        AppDriver.startSignedIn(me);
        VipInviteActivity invite = (VipInviteActivity) start(VipInviteActivity.class);
        AppDriver.waitUntil("the invitees", () -> invite.adapter.getData().size() == 1);
        assertEquals("1人", invite.vip_invite_num1_tv.getText().toString());
        assertEquals("friend66", invite.adapter.getItem(0).getNickName());
    }
}
