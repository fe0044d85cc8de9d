/*
 * Drives the app's chat screens under Robolectric against the in-process backend server, which
 * holds the users, conversations and messages. Each test seeds users and server state through
 * SERVER.request and the user helpers, signs a user in with signIn, and opens a chat with chatFrom
 * or a conversation-list row. It then acts through views and checks both what the screens show and
 * what the server stored. awaitChat starts the chats the app asks for and keeps their controllers
 * in started, so closeScreens can tear them down after each test; signIn clears the IM session
 * first, so several users can act in turn within one test.
 */
package com.brarorel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.dialog.VipDialogFragment;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.list.AllSlideActivity;
import com.brarorel.app.talk.ConversationActivity;
import com.brarorel.app.talk.SystemConversationActivity;
import com.brarorel.app.utils.ACache;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.rong.imkit.RongIM;
import io.rong.imlib.NativeClient;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 38-45: the Talk tab and the chats, between users the server holds. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Fetched once from AppDriver.server() and shared by every test in the class; all seeding and
     * all server-side checks go through it.
     */
    private static final BackendServer SERVER = AppDriver.server();
    /**
     * Filled only by awaitChat. JUnit makes a new instance for each test method, so the list holds
     * just the current test's chats.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // Walks each chat screen through pause, stop and destroy so it does not stay live into the
        // next test; the idle that follows runs whatever those lifecycle calls posted to the main
        // looper.
        for (ActivityController<? extends Activity> c : started) c.pause().stop().destroy();
        AppDriver.idle();
    }

    @Test
    public void job38_aTextShowsInThePeersListWithUnreadCountAndInTheChat() {
        String bella = woman("Bella");
        String adam = man("Adam");
        // Adam is not VIP here, and the test still expects his text to show in the chat: a text to
        // a verified woman goes through.
        ConversationActivity chat = chatFrom(signIn(adam), bella);
        type(chat, "hi Bella");
        assertTrue(AppDriver.texts(chat).contains("hi Bella"));

        MainActivity main = talkTab(signIn(bella));
        List<String> row = row(main, "Adam");
        assertTrue(row.contains("hi Bella"));
        assertTrue(row.contains("1"));
        // The badge count is read by reflection from the field mBadgeNumber; one unread text from
        // Adam gives 1.
        assertEquals(1, (int) ReflectionHelpers.getField(main.unreadBadge, "mBadgeNumber"));
        click(main, "Adam");
        ConversationActivity opened = awaitChat();
        assertEquals(adam, opened.targetId);
        assertTrue(AppDriver.texts(opened).contains("hi Bella"));
        // Opening the chat must clear the unread count on the server. unread also returns 0 when
        // no such conversation exists, so this passes in that case as well.
        assertEquals(0, unread(bella, adam));

        // The peer's text is injected on the server, not typed in a second app instance.
        peerSends(adam, bella, "are you there?");
        // Advances the main looper by one NativeClient.POLL_INTERVAL_MS so the client's poll runs
        // and fetches the new message; waitUntil then waits for it to render.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NativeClient.POLL_INTERVAL_MS));
        AppDriver.waitUntil("the reply", () -> AppDriver.texts(opened).contains("are you there?"));

        // A text that names the QQ service without a number is only shown.
        peerSends(adam, bella, "QQ客服");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NativeClient.POLL_INTERVAL_MS));
        AppDriver.waitUntil("the service text", () -> AppDriver.texts(opened).contains("QQ客服"));
        clickText(opened, "QQ客服");
        // Tapping the text must leave the chat open.
        assertFalse(opened.isFinishing());
    }

    @Test
    public void job39_systemNoticesOpenFromTheListAndAreMarkedRead() {
        String bella = woman("Bella");
        String adam = man("Adam");
        // A photo request from Bella to Adam is what creates the system notice he sees under the
        // system-messages row with an unread count of 1.
        SERVER.request("api/like", Map.of("userId", bella, "oppositeId", adam, "type", "photo"));
        MainActivity main = talkTab(signIn(adam));
        assertTrue(row(main, "系统消息").contains("1"));
        click(main, "系统消息");
        Activity system = AppDriver.awaitNext();
        assertTrue(system instanceof SystemConversationActivity);
        AppDriver.waitUntil("the notice", () -> AppDriver.texts(system).contains("Bella想看你的照片，快去上传吧"));
        // The system conversation is keyed by the targetId "-1" on the server; reaching 0 unread
        // shows that opening the screen marks the notices read.
        AppDriver.waitUntil("the notices read", () -> unread(adam, "-1") == 0);
    }

    @Test
    public void job40_whoLikedMeShowsInTheStripAndTheTimelineBehindTheVipGate() {
        String bella = woman("Bella");
        String adam = man("Adam");
        // A slideFollow of type "1" from Adam to Bella records the like; it must be the first
        // entry in her strip's adapter.
        SERVER.request("api/slideFollow", Map.of("userId", adam, "oppositeId", bella, "slideType", "1"));
        MainActivity main = talkTab(signIn(bella));
        assertEquals(View.VISIBLE, main.talkFragment.slide_ll.getVisibility());
        assertEquals(adam, main.talkFragment.slideAdapter.getData().get(0).getUserId());
        main.talkFragment.all_slide_tv.performClick();
        AllSlideActivity all = (AllSlideActivity) AppDriver.awaitNext();
        AppDriver.waitUntil("the like", () -> AppDriver.texts(all).contains("Adam 喜欢了你"));
        all.slide_vip_tv.performClick();
        // The VIP gate on the timeline opens the sheet at tab 1.
        assertEquals(1, vipDialog(all).currentTab);
    }

    @Test
    public void job41_sayHiFromAProfileOpensTheChatAndABannedPeersChatOffersRemoval() {
        String bella = woman("Bella");
        // Adam is made VIP first, so saying hi from the profile leads straight into the chat.
        String adam = vip(man("Adam"));
        MainActivity main = signIn(adam);
        SBHomeActivity.start(main, bella, false);
        SBHomeActivity home = (SBHomeActivity) AppDriver.awaitNext();
        // Gives the profile time to load before its say-hi button is clicked.
        AppDriver.idle(800);
        home.findViewById(R.id.ic_sb11).performClick();
        ConversationActivity chat = awaitChat();
        assertEquals(bella, chat.targetId);
        assertEquals("Bella", chat.tv_name.getText().toString());
        chat.chat_title_rl.performClick();
        // The title click only records a started profile intent; getNextStartedActivity consumes
        // it, so later checks see only newer starts.
        assertEquals(SBHomeActivity.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
        type(chat, "hello");

        // The ban comes after a message has been sent, so the conversation already exists when the
        // chat is reopened.
        SERVER.banUser(bella);
        ConversationActivity again = chatFrom(main, bella);
        Dialog removal = AppDriver.dialogs(again).get(0);
        assertTrue(AppDriver.texts(again).contains("对方因被其他用户举报有违规行为现已被封号，是否删除对话？"));
        removal.findViewById(R.id.dialog_sure_tv).performClick();
        AppDriver.waitUntil("the chat to close", again::isFinishing);
        // The check is a substring search of the raw conversations response for Bella's id.
        AppDriver.waitUntil("the conversation to go", () -> !SERVER.request("im/conversations", Map.of("userId", adam)).contains(bella));
    }

    @Test
    public void job42_sendChatRefusalsShowTheVerifyDialogTheVipSheetAndTheDailyLimit() {
        String adam = man("Adam");
        // Cora is a woman who has not passed verification, because setVerifyPassed is never called
        // for her.
        String unverified = AppDriver.newUser("sex", "2", "nickName", "Cora", "avatar", "photo/c.jpg");
        ConversationActivity chat = chatFrom(signIn(unverified), adam);
        type(chat, "hi");
        assertTrue(AppDriver.texts(chat).contains("去认证"));
        AppDriver.dialogs(chat).get(0).findViewById(R.id.sure_tv).performClick();
        assertEquals(RealVerifyActivity.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());

        String bella = woman("Bella");
        // With three chats already sent to other men straight through the server, Bella's chat to
        // Adam is refused, and the app adds the fragment tagged Sex2SendMsg.
        for (int i = 0; i < 3; i++) {
            SERVER.request("api/sendChat", Map.of("userId", bella, "oppositeId", man("M" + i), "content", "x"));
        }
        chat = chatFrom(signIn(bella), adam);
        type(chat, "hi");
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("Sex2SendMsg"));

        // The same setup for a man without VIP opens the VIP sheet at tab 5; the two checks after
        // it show that no message was stored in either direction.
        for (int i = 0; i < 3; i++) {
            SERVER.request("api/sendChat", Map.of("userId", adam, "oppositeId", woman("W" + i), "content", "x"));
        }
        chat = chatFrom(signIn(adam), bella);
        type(chat, "hi");
        assertEquals(5, vipDialog(chat).currentTab);
        assertTrue(SERVER.messages(adam, bella).isEmpty());
        assertTrue(SERVER.messages(bella, adam).isEmpty());
    }

    @Test
    public void job43_aContactCardReachesThePeerAndTheirWechatCanBePulled() {
        // Bella carries a wechatId so the contact icon has an id to pull.
        String bella = AppDriver.newUser("sex", "2", "nickName", "Bella", "avatar", "photo/b.jpg", "wechatId", "bella_wx");
        SERVER.setVerifyPassed(bella);
        String adam = vip(man("Adam"));
        ConversationActivity chat = chatFrom(signIn(adam), bella);
        chat.conversationFragment.phoneIcon.performClick();
        Dialog input = AppDriver.dialogs(chat).get(0);
        ((EditText) input.findViewById(R.id.tel_pop_ed)).setText("13812345678");
        input.findViewById(R.id.sure_tv).performClick();
        // Waits on both the screen and the server, since the send finishes asynchronously.
        AppDriver.waitUntil("the card", () -> AppDriver.texts(chat).contains("13812345678") && !SERVER.messages(bella, adam).isEmpty());
        // The card Adam sent is found under messages(bella, adam), the same argument order the
        // location test uses.
        assertEquals("AC:ContactMsg", SERVER.messages(bella, adam).get(0).objectName());

        chat.conversationFragment.contactIcon.performClick();
        AppDriver.waitUntil("the WeChat id", () -> AppDriver.texts(chat).contains("bella_wx"));

        MainActivity main = talkTab(signIn(bella));
        // Bella's list row previews the card by a placeholder text rather than the number.
        assertTrue(row(main, "Adam").contains("[联系方式]"));
        click(main, "Adam");
        assertTrue(AppDriver.texts(awaitChat()).contains("13812345678"));
    }

    @Test
    public void job43_contactCardsNeedVipAndStopAtTheServersDailyLimit() {
        String bella = woman("Bella");
        ConversationActivity chat = chatFrom(signIn(man("Adam")), bella);
        chat.conversationFragment.contactIcon.performClick();
        // A man without VIP who taps the contact icon gets the VIP sheet at tab 1.
        assertEquals(1, vipDialog(chat).currentTab);

        String rich = vip(AppDriver.newUser("sex", "1", "nickName", "Rich", "avatar", "photo/r.jpg", "wechatId", "rich_wx"));
        // Rich spends the server's whole contactCardsPerDay allowance on other women before he
        // opens the chat, so the next card goes over the limit.
        for (int i = 0; i < SERVER.settings().contactCardsPerDay; i++) {
            SERVER.request("api/applyContact", Map.of("userId", rich, "oppositeId", woman("W" + i), "sendType", "wechatId"));
        }
        chat = chatFrom(signIn(rich), bella);
        chat.conversationFragment.wechatIcon.performClick();
        Dialog input = AppDriver.dialogs(chat).get(0);
        // The dialog comes prefilled with the sender's own wechatId.
        assertEquals("rich_wx", ((EditText) input.findViewById(R.id.pop_ed)).getText().toString());
        input.findViewById(R.id.sure_tv).performClick();
        // Over the limit, the sheet opens at tab 4 and nothing reaches Bella.
        assertEquals(4, vipDialog(chat).currentTab);
        assertTrue(SERVER.messages(bella, rich).isEmpty());
    }

    @Test
    public void job44_theLocationPluginSendsMyPosition() {
        String bella = woman("Bella");
        String adam = man("Adam");
        // The permission, the enabled GPS provider and the simulated fix give the location plugin
        // a position to read without a real device.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
        ConversationActivity chat = chatFrom(signIn(adam), bella);
        chat.conversationFragment.locationIcon.performClick();
        AppDriver.waitUntil("the position", () -> !SERVER.messages(bella, adam).isEmpty());
        // RC:LBSMsg is the object name the stored position message must carry.
        assertEquals("RC:LBSMsg", SERVER.messages(bella, adam).get(0).objectName());
    }

    @Test
    public void job45_systemCardsOpenTheUnlockTheVipSheetAndTheProfile() {
        String bella = woman("Bella");
        String adam = AppDriver.newUser("sex", "1", "nickName", "Adam", "avatar", "photo/a.jpg", "wechatId", "adam_wx");
        // Likes in both directions are the state in which the chat shows the system cards this
        // test taps.
        SERVER.request("api/slideFollow", Map.of("userId", adam, "oppositeId", bella, "slideType", "1"));
        SERVER.request("api/slideFollow", Map.of("userId", bella, "oppositeId", adam, "slideType", "1"));
        ConversationActivity chat = chatFrom(signIn(bella), adam);
        type(chat, "hi");
        assertTrue(AppDriver.texts(chat).contains("立即解锁"));
        // clickText matches on a prefix and clicks the nearest ancestor that has a listener, so
        // the whole card is tapped.
        clickText(chat, "TA已留下联系方式，解锁即可查看");
        assertTrue(AppDriver.texts(chat).contains("消耗100钻石解锁"));

        MainActivity main = talkTab(signIn(adam));
        click(main, "Bella");
        chat = awaitChat();
        clickText(chat, "开通会员，与TA交换联系方式");
        assertEquals(1, vipDialog(chat).currentTab);
        // The profile card starts with the peer's name; its tap must start SBHomeActivity with
        // Bella's id in the oppositeId extra.
        clickText(chat, "Bella、");
        Intent profile = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(SBHomeActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bella, profile.getStringExtra("oppositeId"));

        // Cora is unverified, so the card in her chat offers verification before she can reply.
        String cora = AppDriver.newUser("sex", "2", "nickName", "Cora", "avatar", "photo/c.jpg");
        peerSends(adam, cora, "hi Cora");
        chat = chatFrom(signIn(cora), adam);
        clickText(chat, "完成真人认证后即可回复TA");
        assertEquals(RealVerifyActivity.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    private static String man(String name) {
        // A plain man: no verification and no VIP.
        return AppDriver.newUser("sex", "1", "nickName", name, "avatar", "photo/" + name + ".jpg");
    }

    /** A real-person verified woman. */
    private static String woman(String name) {
        String id = AppDriver.newUser("sex", "2", "nickName", name, "avatar", "photo/" + name + ".jpg");
        // setVerifyPassed marks her as verified on the server, without going through the app's
        // flow.
        SERVER.setVerifyPassed(id);
        return id;
    }

    private static String vip(String userId) {
        // Orders VIP level 3 with payMethod 5, then marks that order paid directly on the server
        // in place of a real payment. The return value of markOrderPaid is not checked here.
        SERVER.request("api/doVip", Map.of("userId", userId, "vipLevel", "3", "payMethod", "5"));
        SERVER.markOrderPaid(SERVER.lastOrderNo(userId));
        return userId;
    }

    /** A text as the sender's app sends it: sendChat first, then through the IM server. */
    private static void peerSends(String from, String to, String text) {
        // sendChat records the send on the app server first; im/send then delivers the RC:TxtMsg.
        SERVER.request("api/sendChat", Map.of("userId", from, "oppositeId", to, "content", text));
        SERVER.request("im/send", Map.of("userId", from, "targetId", to, "conversationType", "PRIVATE",
                "objectName", "RC:TxtMsg", "content", "{\"content\":\"" + text + "\"}"));
    }

    /**
     * The app as started after this user's sign-in, in a fresh process: the IM session and the
     * cached token of an earlier user gone.
     */
    private static MainActivity signIn(String userId) {
        // Ends the previous user's IM session and clears the connected flag so the next start
        // connects again.
        RongIM.getInstance().logout();
        ChaApplication.rongConnected = false;
        // Clearing ACache drops the cached token, so startSignedIn does not reuse the earlier
        // user's sign-in.
        ACache.get(AppDriver.app()).clear();
        return AppDriver.startSignedIn(userId);
    }

    private static MainActivity talkTab(MainActivity main) {
        // Switches to the Talk tab; the one-second idle lets the conversation list load.
        main.talk_ll.performClick();
        AppDriver.idle(1000);
        return main;
    }

    private ConversationActivity chatFrom(Activity from, String peerId) {
        // The empty title leaves the name to the chat screen; awaitChat then picks up the activity
        // this start requested.
        RongIM.getInstance().startPrivateChat(from, peerId, "");
        return awaitChat();
    }

    /** Starts the chat the app opened, keeping its controller to close it after the test. */
    private ConversationActivity awaitChat() {
        Intent[] found = new Intent[1];
        // The one-element array lets the lambda hand the intent out. getNextStartedActivity
        // consumes each intent it returns, so every call takes the next start in order.
        AppDriver.waitUntil("a chat", () -> (found[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null);
        assertEquals(ConversationActivity.class.getName(), found[0].getComponent().getClassName());
        // Robolectric only records the start, so the chat is built and set up from that intent
        // here, and its controller is kept for closeScreens.
        ActivityController<ConversationActivity> c = Robolectric.buildActivity(ConversationActivity.class, found[0]).setup();
        started.add(c);
        AppDriver.idle(1000);
        return c.get();
    }

    private static void type(ConversationActivity chat, String text) {
        chat.conversationFragment.rongExtension.getInputEditText().setText(text);
        chat.conversationFragment.sendButton.performClick();
        // A 1.5-second idle covers the round trip to the server before anything is checked.
        AppDriver.idle(1500);
    }

    private static VipDialogFragment vipDialog(androidx.fragment.app.FragmentActivity activity) {
        // Polls because the sheet is added only after the server has answered.
        AppDriver.waitUntil("the VIP sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("vipDialog") != null);
        return (VipDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("vipDialog");
    }

    /** The texts of the conversation list row showing text. */
    private static List<String> row(MainActivity main, String text) {
        View row = rowView(main, text);
        List<String> out = new ArrayList<>();
        collect(row, out);
        return out;
    }

    private static void click(MainActivity main, String text) {
        rowView(main, text).performClick();
        AppDriver.idle();
    }

    private static View rowView(MainActivity main, String text) {
        View[] row = new View[1];
        AppDriver.waitUntil("a row " + text, () -> {
            // The list is the view of the fragment in fl_container within talkFragment's child
            // fragments. Only its attached children are searched, and waitUntil repeats the search
            // until some row shows the exact text.
            RecyclerView list = (RecyclerView) main.talkFragment.getChildFragmentManager().findFragmentById(R.id.fl_container).getView();
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                collect(list.getChildAt(i), texts);
                if (texts.contains(text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static void clickText(Activity activity, String prefix) {
        View view = find(activity.getWindow().getDecorView(), prefix);
        if (view == null) throw new AssertionError("no " + prefix + " in " + AppDriver.texts(activity));
        View clickable = view;
        while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
        clickable.performClick();
        AppDriver.idle(800);
    }

    private static View find(View view, String prefix) {
        // Depth-first and pre-order, so the first match wins. Unlike collect, it also looks inside
        // views that are not visible.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        // Hidden or gone subtrees and empty texts are left out, so the list holds only what the
        // screen shows.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The unread count of the user's conversation with targetId on the server. */
    private static int unread(String userId, String targetId) {
        // Scans the list array of the im/conversations reply; when no entry has this targetId, the
        // result is 0.
        for (JsonElement e : JsonParser.parseString(SERVER.request("im/conversations", Map.of("userId", userId)))
                .getAsJsonObject().getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("targetId").getAsString().equals(targetId)) return e.getAsJsonObject().get("unreadCount").getAsInt();
        }
        return 0;
    }
}
