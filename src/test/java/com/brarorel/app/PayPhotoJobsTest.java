/*
 * Robolectric tests that drive the app through AppDriver against one backend server shared by the
 * whole class, covering VIP and wallet payments, the photo album and its preview, full-screen
 * image viewers and burn-after-reading images. Each test creates users and content on the server,
 * starts the app signed in, clicks through screens and checks views, toasts and server state. When
 * the app starts a new screen, awaitController builds it with Robolectric and records its
 * controller in `started`, and closeScreens tears those down after each test. In the payment tests
 * an order stays unpaid until the test calls markOrderPaid, and the screen learns the result when
 * it resumes or gets a pay answer. The helpers find rows and tabs by the exact text they show.
 */
package com.brarorel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.brarorel.app.activity.WalletActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.PhotoListData;
import com.brarorel.app.data.PhotosList;
import com.brarorel.app.dialog.VipDialogFragment;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.find.FindPage1Fragment;
import com.brarorel.app.find.NewImageActivity;
import com.brarorel.app.find.PhotoViewFragment;
import com.brarorel.app.fragment.BigImgViewFragment;
import com.brarorel.app.fragment.Sex2IdentityFragment;
import com.brarorel.app.fragment.Sex2SendMsgFragment;
import com.brarorel.app.fragment.Sex2VipFragment;
import com.brarorel.app.home.Home1PageFragment;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.home.HomeSb1PageFragment;
import com.brarorel.app.home.NewImage2Activity;
import com.brarorel.app.home.NewImage3Activity;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.jpay.wxpay.WXPayEntryActivity;
import com.brarorel.app.jpay.wxpay.WeiXinPay;
import com.brarorel.app.photo.PhotoActivity;
import com.brarorel.app.photo.PhotoFragment;
import com.brarorel.app.photo.PhotoPreviewFragment;
import com.brarorel.app.talk.ConversationActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 64-70: VIP, wallet and pay; the photo album and its preview; image viewers; burn-after-reading. */
@RunWith(RobolectricTestRunner.class)
public class PayPhotoJobsTest {

    /**
     * Static, so every test in the class shares the same server state; tests that change its
     * settings restore the old value in a finally block.
     */
    private static final BackendServer SERVER = AppDriver.server();

    /**
     * Holds the controllers built by awaitController, in start order, for teardown. job70 removes
     * its last entry to destroy that screen mid-test, so closeScreens does not destroy it a second
     * time.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // Takes each screen through pause, stop and destroy in lifecycle order. The idle that
        // follows lets work queued by the teardown finish before the next test begins.
        for (ActivityController<? extends Activity> c : started) c.pause().stop().destroy();
        AppDriver.idle();
    }

    // ---- jobs ----

    @Test
    public void job64_aVipOrderStaysUnpaidUntilTheServerMarksItPaid() {
        // The sex value is passed through exactly as given. The user also gets an uploaded avatar.
        String me = user("1", "Vip64");
        mine(me).findViewById(R.id.vip_ll).performClick();
        // Clicking the VIP row makes the app start a screen, and awaitController builds that
        // screen and returns its controller.
        ActivityController<? extends Activity> controller = awaitController();
        Activity vip = controller.get();
        assertTrue(AppDriver.texts(vip).contains("暂未激活会员特权"));
        vip.findViewById(R.id.vip_open_tv).performClick();
        // Gives the dialog time to be added, so the lookup by the "vipDialog" tag finds it.
        AppDriver.idle(500);
        VipDialogFragment dialog = vipDialog(vip);
        assertEquals("立即开通", dialog.openButton.getText().toString());
        dialog.priceList.getChildAt(4).performClick(); // 12 months

        // The first attempt pays by WeChat, which cannot go on here. The order is still created on
        // the server, so lastOrderNo is not null.
        dialog.openButton.performClick();
        payWith(dialog.payMethodWin, "微信支付"); // no WeChat app here
        String wechatOrder = SERVER.lastOrderNo(me);
        assertNotNull(wechatOrder);
        dialog.openButton.performClick();
        payWith(dialog.payMethodWin, "支付宝支付"); // the Alipay stand-in answers cancelled
        // The Alipay attempt creates a second order, so its number must differ from the WeChat
        // one.
        String order = SERVER.lastOrderNo(me);
        assertFalse(order.equals(wechatOrder));
        controller.pause().resume(); // back from the pay screen: payResult
        AppDriver.waitUntil("支付失败", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The unpaid order grants nothing: the VIP level is still "0" and the dialog stays open
        // for another try.
        assertEquals("0", SERVER.user(me).vipLevel());
        assertTrue(dialog.isAdded());

        // Marking the order paid on the server is what turns the next resume into the success
        // path.
        assertTrue(SERVER.markOrderPaid(order));
        controller.pause().resume();
        AppDriver.waitUntil("支付成功", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the renewal text because the screen refreshes after the toast. Once it
        // appears, the dialog is dismissed and the level is "6".
        AppDriver.waitUntil("the renewal offer", () -> AppDriver.texts(vip).contains("立即续费"));
        assertFalse(dialog.isAdded());
        assertEquals("6", SERVER.user(me).vipLevel());
        // Only the start and the end of the membership line are checked, so the expiry date
        // between them may be any value.
        assertTrue(AppDriver.texts(vip).stream().anyMatch(t -> t.startsWith("VIP会员") && t.endsWith("到期")));
        assertTrue(AppDriver.texts(vip).contains("立即续费"));
    }

    @Test
    public void job64_theChatPaywallSheetOrdersVipAndACancelledPaymentGrantsNothing() {
        String adam = user("1", "Adam64");
        String bella = user("2", "Bella64");
        // Bella first sends to three other fresh users through the server. After that, writing to
        // Adam from the app brings up the Sex2SendMsg sheet instead of sending.
        SERVER.setVerifyPassed(bella);
        for (int i = 0; i < 3; i++) {
            SERVER.request("api/sendChat", Map.of("userId", bella, "oppositeId", user("1", "M64" + i), "content", "x"));
        }
        ConversationActivity chat = chat(bella, adam);
        chat.conversationFragment.rongExtension.getInputEditText().setText("hi");
        chat.conversationFragment.sendButton.performClick();
        AppDriver.waitUntil("the sheet", () -> chat.getSupportFragmentManager().findFragmentByTag("Sex2SendMsg") != null);
        Sex2SendMsgFragment sheet = (Sex2SendMsgFragment) chat.getSupportFragmentManager().findFragmentByTag("Sex2SendMsg");
        ((Sex2IdentityFragment) sheet.fragments.get(0)).sure_tv.performClick();
        AppDriver.waitUntil("申请已提交", () -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", SERVER.user(bella).identity());
        // The second page holds the VIP offer. The idle lets the pager settle before its fragment
        // is used.
        sheet.viewPager.setCurrentItem(1);
        AppDriver.idle(300);
        Sex2VipFragment vip = (Sex2VipFragment) sheet.fragments.get(1);

        vip.openButton.performClick();
        payWith(vip.payWindow, "微信支付");
        // WeChat fails at once with the failure toast, and Alipay answers with the cancel toast.
        // Neither attempt changes anything on the server.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        vip.openButton.performClick();
        payWith(vip.payWindow, "支付宝支付");
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // ChaApplication.userId stays "0" while unpaid and reads "3" after the paid order and the
        // next send.
        assertEquals("0", ChaApplication.userId);
        assertEquals("0", SERVER.user(bella).vipLevel());
        // The blocked "hi" never reached the server.
        assertTrue(SERVER.messages(adam, bella).isEmpty());

        // Only the last order, the Alipay one, is marked paid. The next send then goes through the
        // paywall.
        assertTrue(SERVER.markOrderPaid(SERVER.lastOrderNo(bella)));
        chat.conversationFragment.rongExtension.getInputEditText().setText("hello");
        chat.conversationFragment.sendButton.performClick();
        AppDriver.idle(1500);
        assertEquals("3", ChaApplication.userId);
        // Only messages with object name "RC:TxtMsg" are counted, and there must be exactly one,
        // the "hello".
        assertEquals(1, SERVER.messages(adam, bella).stream().filter(m -> m.objectName().equals("RC:TxtMsg")).count());
    }

    @Test
    public void job65_aRechargeIsCreatedUnpaidAndThePaidOneReloadsTheBalance() throws Exception {
        String me = user("1", "Wallet65");
        mine(me).findViewById(R.id.wallet_ll).performClick();
        WalletActivity wallet = (WalletActivity) awaitController().get();
        // A new wallet shows balance "0", and the pay button first offers the 30 price. Clicking
        // the third price row changes it to 98.
        assertEquals("0", wallet.balance_tv.getText().toString());
        assertEquals("支付 ¥ 30", wallet.pay_tv.getText().toString());
        wallet.price_rlv.getChildAt(2).performClick();
        assertEquals("支付 ¥ 98", wallet.pay_tv.getText().toString());

        wallet.pay_tv.performClick();
        payWith(wallet.payDialog, "支付宝支付");
        // The cancelled Alipay payment still left an order on the server, but the balance stays 0.
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        String unpaid = SERVER.lastOrderNo(me);
        assertNotNull(unpaid);
        assertEquals(0, SERVER.user(me).balance());

        // Switches the Alipay result so the next payment takes the success path. The finally block
        // restores the cancel result that the other tests expect.
        PayTask.setResultForTest("9000", "", "");
        try {
            wallet.pay_tv.performClick();
            AppDriver.idle(300);
            RecyclerView rows = wallet.payDialog.getContentView().findViewById(R.id.pay_method_rlv);
            rowOf(rows, "支付宝支付").performClick();
            // Polls for up to ten seconds, every 20 ms, until the server's last order number
            // differs from the unpaid one, meaning the new order exists. Without this wait,
            // markOrderPaid could mark the old order.
            long end = System.currentTimeMillis() + 10000;
            while (unpaid.equals(SERVER.lastOrderNo(me)) && System.currentTimeMillis() < end) Thread.sleep(20);
            assertTrue(SERVER.markOrderPaid(SERVER.lastOrderNo(me))); // the payment notice reaches the server first
            // Waits for the reloaded balance of "1100", which must match the server's balance of
            // 1100.
            AppDriver.waitUntil("the new balance", () -> wallet.balance_tv.getText().toString().equals("1100"));
        } finally {
            PayTask.setResultForTest("6001", "", "用户中途取消");
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1100, SERVER.user(me).balance());
    }

    @Test
    public void job67_photosAddedDeletedAndReorderedShowInTheAlbumAndOnTheHomepage() throws Exception {
        String me = user("2", "Album67");
        MainActivity main = mine(me);
        PhotoActivity album = openAlbum(main);
        PhotoFragment photos = (PhotoFragment) album.fragments.get(0);
        // Each pick adds one photo with a different colour through the system picker. After three
        // picks the last toast is the add-success text.
        pick(album, photos, 0xffff0000);
        pick(album, photos, 0xff00ff00);
        pick(album, photos, 0xff0000ff);
        assertEquals("添加相片成功", ShadowToast.getTextOfLatestToast());
        List<String> ids = photoIds(photos.photoList);
        assertEquals(3, ids.size());
        // The first cell is the cover and shows no close button, so it cannot be deleted.
        assertEquals(View.GONE, photos.recyclerView.getChildAt(0).findViewById(R.id.item_close_iv).getVisibility());

        // Marks the middle photo for deletion, and saving sends the deletion. The album then
        // reloads with the first and third ids, in that order.
        photos.recyclerView.getChildAt(1).findViewById(R.id.item_close_iv).performClick();
        album.save_tv.performClick();
        AppDriver.waitUntil("删除成功", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.idle(1000); // the album reloads after the deletion
        AppDriver.waitUntil("the album without it", () -> photoIds(photos.photoList).equals(List.of(ids.get(0), ids.get(2))));

        assertTrue(photos.itemCallback.isLongPressDragEnabled());
        // Moving the photo at position 1 onto position 0 is allowed. Saving makes it the cover, so
        // after the reload the ids are the third then the first.
        assertTrue(photos.itemCallback.onMove(photos.recyclerView, holder(photos, 1), holder(photos, 0)));
        album.save_tv.performClick();
        AppDriver.waitUntil("设置封面成功", () -> "设置封面成功".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.waitUntil("the album reloaded with the new cover", () -> photoIds(photos.photoList).equals(List.of(ids.get(2), ids.get(0))));
        // Records the image paths in album order to compare with what the homepage shows.
        List<String> urls = new ArrayList<>();
        for (PhotoListData p : photos.photoList) urls.add(p.getImagePath());
        album.iv_back.performClick();
        // The back button finishes the album screen.
        assertTrue(album.isFinishing());

        main.findViewById(R.id.sb2_tv).performClick();
        SBHomeActivity home = (SBHomeActivity) awaitController().get();
        // The homepage is ready once both of its page fragments exist. Its first page must list
        // the same image paths in the same order as the album.
        AppDriver.waitUntil("the homepage", () -> home.fragments.size() == 2);
        AppDriver.idle(500);
        List<String> shown = new ArrayList<>();
        for (PhotosList p : ((HomeSb1PageFragment) home.fragments.get(0)).photoAdapter.getData()) shown.add(p.getImagePath());
        assertEquals(urls, shown);
    }

    @Test
    public void job68_thePreviewStepsThroughMyPhotosAsOthersSeeThem() throws Exception {
        String me = user("1", "Preview68");
        // Adds two stored photos to the user on the server before the album opens.
        addPhotos(me, 2);
        PhotoActivity album = openAlbum(mine(me));
        clickTab(album, "预览");
        PhotoPreviewFragment preview = (PhotoPreviewFragment) album.fragments.get(1);
        AppDriver.waitUntil("the preview", () -> preview.photoList.size() == 2);
        // The preview tab hides the save button. The header texts are matched as whole strings.
        assertEquals(View.GONE, album.save_tv.getVisibility());
        assertTrue(AppDriver.texts(album).contains("Preview68 31"));
        assertTrue(AppDriver.texts(album).contains("175cm 65kg"));
        // Paging left from index 0 stays at 0, and paging right twice from 0 stops at 1 with two
        // photos. Neither end wraps around.
        preview.left_ll.performClick();
        assertEquals(0, preview.currentIndex);
        preview.right_ll.performClick();
        preview.right_ll.performClick();
        assertEquals(1, preview.currentIndex);
        preview.left_ll.performClick();
        assertEquals(0, preview.currentIndex);
    }

    @Test
    public void job69_feedDiaryAndAlbumImagesOpenFullScreenAndATapCloses() throws Exception {
        String me = user("2", "Viewer69");
        SERVER.setVerifyPassed(me);
        addPhotos(me, 2);
        // Posts a diary whose two uploaded images are joined by "|". The same post shows in the
        // diary tab and in the community feed.
        SERVER.request("api/releaseDynamic", Map.of("userId", me, "content", "diary 69", "imagePath",
                SERVER.putObject("news/a69.png", AppDriver.png(0xff101010)) + "|" + SERVER.putObject("news/b69.png", AppDriver.png(0xff202020))));
        MainActivity main = mine(me);

        main.findViewById(R.id.sb2_tv).performClick();
        SBHomeActivity home = (SBHomeActivity) awaitController().get();
        AppDriver.waitUntil("the homepage", () -> home.fragments.size() == 2);
        AppDriver.idle(500);
        ((HomeSb1PageFragment) home.fragments.get(0)).recyclerView.getChildAt(1).performClick();
        Activity photos = awaitController().get();
        assertTrue(photos instanceof NewImage3Activity);
        assertEquals("图片2", ((TextView) photos.findViewById(R.id.tv_title)).getText().toString());
        tapPhoto(((NewImage3Activity) photos).fragments.get(1));
        assertTrue(photos.isFinishing());

        clickTab(home, "日记");
        AppDriver.idle(1000);
        RecyclerView diary = ((Home2PageFragment) home.fragments.get(1)).recyclerView;
        ((RecyclerView) rowOf(diary, "diary 69").findViewById(R.id.item_rlv)).getChildAt(1).performClick();
        Activity news = awaitController().get();
        assertTrue(news instanceof NewImage2Activity);
        assertEquals("图片2", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
        news.findViewById(R.id.iv_back).performClick();
        assertTrue(news.isFinishing());

        main.findViewById(R.id.community_ll).performClick();
        AppDriver.idle(1000);
        FindPage1Fragment feed = (FindPage1Fragment) main.communityFragment.fragments.get(0);
        View row = rowOf(feed.recyclerView, "diary 69");
        ((RecyclerView) row.findViewById(R.id.item_rlv)).getChildAt(0).performClick();
        Activity post = awaitController().get();
        assertTrue(post instanceof NewImageActivity);
        TextView title = post.findViewById(R.id.tv_title);
        assertEquals("图片1", title.getText().toString());
        ((ViewPager) post.findViewById(R.id.photo_vp)).setCurrentItem(1);
        assertEquals("图片2", title.getText().toString());
        tapPhoto(((NewImageActivity) post).fragments.get(1));
        assertTrue(post.isFinishing());
    }

    @Test
    public void job70_aBurnAfterReadingPhotoShowsOnceOnLongPressAndThenStaysDestroyed() throws Exception {
        String alice = user("2", "Alice70");
        SERVER.setVerifyPassed(alice);
        // Marks the post as burn-after-reading. Its image keys are given directly rather than
        // uploaded through putObject.
        SERVER.request("api/releaseDynamic", Map.of("userId", alice, "content", "burn 70", "burn", "1",
                "imagePath", "news/a70.png|news/b70.png"));
        MainActivity main = AppDriver.startSignedIn(user("1", "Bob70"));

        FindDetailActivity detail = openPost(main, "burn 70");
        BigImgViewFragment first = (BigImgViewFragment) detail.fragments.get(0);
        // The first image carries no burn overlay, while the second shows it along with a
        // countdown length of 3000 ms for this user.
        assertEquals(View.GONE, first.yueHouLayout.getVisibility());
        BigImgViewFragment burnt = (BigImgViewFragment) detail.fragments.get(1);
        detail.viewPager.setCurrentItem(1);
        AppDriver.idle(300);
        assertEquals(View.VISIBLE, burnt.yueHouLayout.getVisibility());
        assertEquals("阅后即焚", burnt.yueHouText.getText().toString());
        assertEquals(3000L, burnt.millisInFuture);
        // A long press hides the overlay and shows the countdown.
        burnt.photoView.performLongClick();
        AppDriver.idle();
        assertEquals(View.GONE, burnt.yueHouLayout.getVisibility());
        assertEquals(View.VISIBLE, burnt.countdownTv.getVisibility());
        // Advancing the clock four seconds runs past the 3000 ms countdown, so the overlay comes
        // back as "已销毁".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("已销毁", burnt.yueHouText.getText().toString());
        assertEquals(View.VISIBLE, burnt.yueHouLayout.getVisibility());
        // A second long press does not start the countdown again, and the overlay stays up.
        burnt.photoView.performLongClick();
        AppDriver.idle();
        assertEquals(View.VISIBLE, burnt.yueHouLayout.getVisibility());
        // The overlay's VIP text opens the VIP dialog in the fragment's child manager.
        burnt.vipOpenText.performClick();
        AppDriver.idle(800);
        assertNotNull(burnt.getChildFragmentManager().findFragmentByTag("vipDialog"));
        started.remove(started.size() - 1).pause().stop().destroy(); // leaving sends the burnt ids
        AppDriver.idle(800);

        // Opening the post again shows the image already destroyed. A long press there leaves the
        // timer null, so no countdown starts.
        FindDetailActivity again = openPost(main, "burn 70");
        BigImgViewFragment gone = (BigImgViewFragment) again.fragments.get(1);
        again.viewPager.setCurrentItem(1);
        AppDriver.idle(300);
        assertEquals("已销毁", gone.yueHouText.getText().toString());
        gone.photoView.performLongClick();
        AppDriver.idle();
        assertNull(gone.timer);
    }

    // ---- rules ----

    @Test
    public void wechatAnswersComeBackThroughTheWxapiEntryOnceAndOnlySuccessReloads() {
        String me = user("1", "Wx65");
        mine(me).findViewById(R.id.wallet_ll).performClick();
        WalletActivity wallet = (WalletActivity) awaitController().get();
        wallet.pay_tv.performClick();
        payWith(wallet.payDialog, "微信支付");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast()); // no WeChat app here
        // The intent names a wxapi entry class, and the package manager resolves it to an entry
        // whose targetActivity is WXPayEntryActivity.
        Intent back = new Intent().setClassName(AppDriver.app(), "com.brarorel.app.wxapi.WXPayEntryActivity");
        assertEquals(WXPayEntryActivity.class.getName(),
                AppDriver.app().getPackageManager().resolveActivity(back, 0).activityInfo.targetActivity);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, back).setup().get();
        // Error code -2 gives the cancel toast, finishes the entry screen and clears WeiXinPay's
        // listener. A later answer therefore reaches no earlier listener.
        entry.onResp(payResp(-2));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertNull(WeiXinPay.instance.listener);

        wallet.pay_tv.performClick();
        payWith(wallet.payDialog, "微信支付");
        // This time the order is marked paid before the answer arrives. Error code 0 then reloads
        // the balance to "330".
        assertTrue(SERVER.markOrderPaid(SERVER.lastOrderNo(me)));
        Robolectric.buildActivity(WXPayEntryActivity.class, back).setup().get().onResp(payResp(0));
        AppDriver.waitUntil("the new balance", () -> wallet.balance_tv.getText().toString().equals("330"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFullAlbumOffersNoPickerAndTheCoverCannotBeDeletedOrPassedByTheAddCell() throws Exception {
        String me = user("1", "Full67");
        addPhotos(me, 3);
        // Lowers the server's photo limit to 3 for this test and restores it in the finally block,
        // because SERVER is shared across tests.
        int limit = SERVER.settings().maxPhotos;
        SERVER.settings().maxPhotos = 3;
        try {
            PhotoActivity album = openAlbum(mine(me));
            PhotoFragment photos = (PhotoFragment) album.fragments.get(0);
            assertEquals(3, photos.maxSelection);
            // Drains activity starts queued earlier, so the check below sees only what the
            // add-cell click starts.
            while (shadowOf(album).getNextStartedActivityForResult() != null) {
                // earlier starts
            }
            // With three photos the add cell is at index 3. Clicking it starts no picker because
            // the album is full.
            photos.recyclerView.getChildAt(3).findViewById(R.id.item_photo_iv).performClick();
            AppDriver.idle();
            assertNull(shadowOf(album).getNextStartedActivityForResult());
            assertEquals(View.GONE, photos.recyclerView.getChildAt(0).findViewById(R.id.item_close_iv).getVisibility());
            // Moving the cover onto the add cell's position is refused.
            assertFalse(photos.itemCallback.onMove(photos.recyclerView, holder(photos, 0), holder(photos, 3)));

            // Marks the photos at positions 2 and 1 for deletion and saves. The toast about
            // keeping a cover is shown, and after the reload one photo remains.
            photos.recyclerView.getChildAt(2).findViewById(R.id.item_close_iv).performClick();
            photos.recyclerView.getChildAt(1).findViewById(R.id.item_close_iv).performClick();
            album.save_tv.performClick();
            assertEquals("需至少保留一张照片做封面", ShadowToast.getTextOfLatestToast());
            AppDriver.idle(1000);
            assertEquals(1, photoIds(photos.photoList).size());
        } finally {
            SERVER.settings().maxPhotos = limit;
        }
    }

    @Test
    public void aVipLooksSixSecondsAndTheAuthorSeesTheImagesUnburnt() {
        String alice = user("2", "Alice70b");
        SERVER.setVerifyPassed(alice);
        SERVER.request("api/releaseDynamic", Map.of("userId", alice, "content", "burn 70b", "burn", "1",
                "imagePath", "news/c70.png|news/d70.png"));
        String carl = user("1", "Carl70");
        // Buys VIP level "3" for Carl by order and marks that order paid. His countdown on the
        // burn image is then 6000 ms, against 3000 ms for the non-VIP reader in job70.
        SERVER.request("api/doVip", Map.of("userId", carl, "vipLevel", "3", "payMethod", "5"));
        SERVER.markOrderPaid(SERVER.lastOrderNo(carl));

        FindDetailActivity detail = openPost(AppDriver.startSignedIn(carl), "burn 70b");
        assertEquals(6000L, ((BigImgViewFragment) detail.fragments.get(1)).millisInFuture);
        FindDetailActivity own = openPost(AppDriver.startSignedIn(alice), "burn 70b");
        // The author's own post shows no burn overlay on the second image.
        assertEquals(View.GONE, ((BigImgViewFragment) own.fragments.get(1)).yueHouLayout.getVisibility());
    }

    // ---- helpers ----

    /** A user with an avatar, as the onboarding leaves one. */
    private static String user(String sex, String name) {
        // Uploads the avatar under a key built from the name, so two users with the same name
        // share one object. Returns the new user's id from AppDriver.newUser.
        String key = "avatar/" + name + ".png";
        SERVER.putObject(key, AppDriver.png(0xff3366cc));
        return AppDriver.newUser("sex", sex, "nickName", name, "avatar", key);
    }

    /** Stored images added to the user's album, as the album's upload leaves them. */
    private static void addPhotos(String userId, int count) {
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Builds keys of the form photo/<userId>_<i>.png, each with its own grey. For example,
            // i = 2 gives 0xff000000 + 0x808080 = 0xff808080.
            String key = "photo/" + userId + "_" + i + ".png";
            SERVER.putObject(key, AppDriver.png(0xff000000 + i * 0x404040));
            // Joins the keys with commas and no leading comma. A count of 0 sends an empty
            // imagePath.
            keys.append(i == 0 ? "" : ",").append(key);
        }
        SERVER.request("api/addPhotos", Map.of("userId", userId, "imagePath", keys.toString()));
    }

    /** The app started signed in, on the Mine tab. */
    private static MainActivity mine(String userId) {
        // Switches to the Mine tab and idles so its fragments load before callers read from them.
        MainActivity main = AppDriver.startSignedIn(userId);
        main.findViewById(R.id.my_ll).performClick();
        AppDriver.idle(1000);
        return main;
    }

    /** Starts the activity the app started, keeping its controller (closed after the test). */
    private ActivityController<? extends Activity> awaitController() {
        // Uses a one-element array so the lambda can store the intent it found. Each call uses up
        // one started intent from the application's queue, in start order.
        Intent[] found = new Intent[1];
        AppDriver.waitUntil("an activity", () -> (found[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(found[0].getComponent().getClassName());
            // The setup call takes the screen through create, start and resume. The controller is
            // recorded so closeScreens can destroy it.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, found[0]).setup();
            started.add(c);
            AppDriver.idle(1000);
            return c;
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    private static PayResp payResp(int errCode) {
        // Only errCode is set. The entry screen's onResp decides the outcome from it.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    private static VipDialogFragment vipDialog(Activity activity) {
        // Returns null when no dialog with that tag has been added.
        return (VipDialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("vipDialog");
    }

    /** Picks the pay method in the popup and lets the order and the payment run. */
    private static void payWith(PopupWindow popup, String label) {
        // Waits for the popup's list to be laid out before searching it for the label.
        AppDriver.idle(300);
        RecyclerView rows = popup.getContentView().findViewById(R.id.pay_method_rlv);
        rowOf(rows, label).performClick();
        // Gives the order request and the payment answer time to finish before callers check
        // toasts or the server.
        AppDriver.idle(1500);
    }

    /** The chat with peerId of the app signed in as userId. */
    private ConversationActivity chat(String userId, String peerId) {
        // Logs out of RongIM before signing in as userId, so the chat opens for that user.
        RongIM.getInstance().logout();
        MainActivity main = AppDriver.startSignedIn(userId);
        RongIM.getInstance().startPrivateChat(main, peerId, "");
        return (ConversationActivity) awaitController().get();
    }

    private PhotoActivity openAlbum(MainActivity main) {
        ((Home1PageFragment) main.myFragment.fragments.get(0)).relativeLayout.performClick();
        PhotoActivity album = (PhotoActivity) awaitController().get();
        // Grants camera and storage permissions after the album opens and before any pick, so taps
        // on the add cell reach the picker.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return album;
    }

    /** Taps the add cell and answers the system picker with a new image file. */
    private static void pick(PhotoActivity album, PhotoFragment photos, int color) throws Exception {
        int before = photos.photoList.size();
        // The add cell follows the last photo, so its index equals the current photo count.
        photos.recyclerView.getChildAt(before).findViewById(R.id.item_photo_iv).performClick();
        AppDriver.idle();
        // Keeps the first started-for-result intent as the picker. The loop then drains the rest,
        // so the next pick starts with an empty queue.
        ShadowActivity.IntentForResult picker = shadowOf(album).getNextStartedActivityForResult();
        while (shadowOf(album).getNextStartedActivityForResult() != null) {
            // one picker a permission granted: answered once
        }
        // A nanoTime name gives each pick its own file in the album's cache directory.
        File file = new File(album.getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(AppDriver.png(color));
        }
        // Answers the picker with RESULT_OK and the file's Uri, then waits until the list grows
        // past its earlier size.
        shadowOf(album).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppDriver.waitUntil("the photo added", () -> photos.photoList.size() > before);
        AppDriver.idle(200);
    }

    private static List<String> photoIds(List<PhotoListData> list) {
        List<String> ids = new ArrayList<>();
        for (PhotoListData p : list) ids.add(p.getPhotoId());
        return ids;
    }

    private static RecyclerView.ViewHolder holder(PhotoFragment photos, int position) {
        // May return null when that position has no laid-out view.
        return photos.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static void clickTab(Activity activity, String title) {
        // Searches the whole window for visible text matching exactly, so the tab title must match
        // exactly.
        find(activity.getWindow().getDecorView(), title).performClick();
        AppDriver.idle(1000);
    }

    /** A single tap on the full-screen photo. */
    private static void tapPhoto(Fragment page) {
        ImageView photo = ((PhotoViewFragment) page).photoView;
        // Waits for a drawable and a non-zero width, so the centre computed next falls on the
        // shown image.
        AppDriver.waitUntil("the photo shown", () -> photo.getDrawable() != null && photo.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        // Sends a down and an up at the centre, 50 ms apart. Idling 500 ms then runs past the
        // platform's double-tap timeout, so a single tap is handled.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private FindDetailActivity openPost(MainActivity main, String content) {
        main.findViewById(R.id.community_ll).performClick();
        AppDriver.idle(1000);
        // Opens the community tab and clicks the feed row that shows the post's text.
        rowOf(((FindPage1Fragment) main.communityFragment.fragments.get(0)).recyclerView, content).performClick();
        FindDetailActivity detail = (FindDetailActivity) awaitController().get();
        // The post is ready once newsDetail is set, and the extra idle lets its image pages load.
        AppDriver.waitUntil("the post", () -> detail.newsDetail != null);
        AppDriver.idle(500);
        return detail;
    }

    /** The row of the list that shows the text. */
    private static View rowOf(RecyclerView list, String text) {
        // Checks only the rows currently attached to the list, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        // A missing row fails the test instead of returning null.
        throw new AssertionError("no row shows " + text);
    }

    /** The first visible text view under view showing exactly text, or null. */
    private static View find(View view, String text) {
        // Skips any view that is not VISIBLE, together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            // Searches depth-first in child order and returns the first match found.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
