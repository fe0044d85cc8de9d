/*
 * Drives the community tab of the app under Robolectric against the in-process backend server:
 * feed pages, post detail, comments, likes, sharing, reports, deletion and publishing. Tests seed
 * users and posts with the same api calls the app makes, through answer and request, then sign a
 * user in with AppDriver.startSignedIn. They move through screens with tap, feed, open and row,
 * and check views, toasts, started intents and server state. Tests that lower the server's
 * pageSize or set shareOpenUrl put back the old value in a finally block, because those settings
 * live on the shared server. tap runs the main looper after each click, so every next step sees
 * the click's effect.
 */
package com.brarorel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.find.FindPage1Fragment;
import com.brarorel.app.find.FindPage2Fragment;
import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.activity.ReleaseActivity;
import com.brarorel.app.list.ListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 28-37: the community tab (feed, post detail, comments, likes, share, report, delete, publish). */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

    /** The feeds filter by the city the Meet tab keeps here; another test may have set it. */
    @Before
    public void anyCity() {
        ChaApplication.cityId = "";
    }

    // ---- jobs ----

    @Test
    public void job28LatestFeedPagesAndFiltersByGenderUnderTheBanner() {
        // The banner's image is stored with putObject; its link is what a tap on the first banner
        // page must pass as the url extra.
        AppDriver.server().addBanner("im-banner", AppDriver.server().putObject("banner/b28.png", AppDriver.png(0xff00aa00)),
                "10", "http://www.host.example/event28", "活动");
        // Three posts in all: Alice's older one with 1 image, her newer one with 2 images, and one
        // from a VIP man.
        String alice = poster("Alice28");
        post(alice, "older from Alice 28", 1);
        post(alice, "hello from Alice 28", 2);
        post(vipMan("Carl28"), "hello from Carl 28", 1);
        int pageSize = AppDriver.server().settings().pageSize;
        // With pageSize 2 and three posts, the first load holds 2 rows and the third comes only
        // with the next page. The old value is put back in the finally block.
        AppDriver.server().settings().pageSize = 2;
        try {
            MainActivity main = AppDriver.startSignedIn(user("1", "Bob28"));
            FindPage1Fragment page = feed(main);
            assertEquals(2, page.adapter.getData().size());
            View row = row(page.recyclerView, "hello from Alice 28");
            assertTrue(AppDriver.texts(main).contains("Alice28"));
            // The newer post has 2 images, so its image grid's adapter has 2 items.
            assertEquals(2, ((RecyclerView) row.findViewById(R.id.item_rlv)).getAdapter().getItemCount());
            // row scrolls the list down while it searches, and that scrolling is what makes the
            // feed load its next page.
            AppDriver.waitUntil("the next page", () -> row(page.recyclerView, "older from Alice 28") != null);

            // A banner image's URL is the server's baseUrl, then /app/, then the stored key.
            assertTrue(page.bannerImages.contains(AppDriver.server().baseUrl() + "/app/banner/b28.png"));
            // The banner's first child is its pager; that pager's first child is the page that
            // gets tapped.
            tap(((ViewGroup) page.banner.getChildAt(0)).getChildAt(0));
            assertEquals("http://www.host.example/event28", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

            View gender = main.communityFragment.imageView;
            // Each tap on the gender icon steps the filter. The waits that follow check that each
            // step reloads the feed with only one gender's posts.
            tap(gender); // men only
            AppDriver.waitUntil("men's posts", () -> row(page.recyclerView, "hello from Carl 28") != null);
            assertNull(row(page.recyclerView, "hello from Alice 28"));
            tap(gender); // women only
            AppDriver.waitUntil("women's posts", () -> row(page.recyclerView, "hello from Alice 28") != null);
            assertNull(row(page.recyclerView, "hello from Carl 28"));
        } finally {
            AppDriver.server().settings().pageSize = pageSize;
        }
    }

    @Test
    public void job29RecommendedGridOpensThePost() {
        String alice = poster("Alice29");
        String newsId = post(alice, "recommended 29", 1);
        MainActivity main = AppDriver.startSignedIn(user("1", "Bob29"));
        feed(main);
        // The second page of the tab is the recommended grid; it is fetched before the pager is
        // switched to it, then the idle lets it load.
        FindPage2Fragment page = (FindPage2Fragment) main.communityFragment.fragments.get(1);
        main.communityFragment.viewPager.setCurrentItem(1);
        AppDriver.idle(800);
        View cell = row(page.recyclerView, "recommended 29");
        tap(cell);
        FindDetailActivity detail = (FindDetailActivity) AppDriver.awaitNext();
        // The detail screen must carry the id of the post that was tapped.
        assertEquals(newsId, detail.newsId);
    }

    @Test
    public void job31DetailShowsImagesTextAndPagesComments() {
        String alice = poster("Alice31");
        String newsId = post(alice, "detail 31", 3);
        // Three comments against a page size of 2 mean the detail first shows 2 items and gets the
        // third from a second page.
        for (int i = 1; i <= 3; i++) {
            request("doReplyToComment", alice, "newsId", newsId, "content", "note " + i);
        }
        int pageSize = AppDriver.server().settings().pageSize;
        AppDriver.server().settings().pageSize = 2;
        try {
            MainActivity main = AppDriver.startSignedIn(user("1", "Bob31"));
            FindDetailActivity detail = open(feed(main), "detail 31");
            // One image fragment for each of the post's 3 images.
            assertEquals(3, detail.fragments.size());
            assertEquals("共3条评论", detail.tv_comment_count.getText().toString());
            assertEquals(2, detail.items.size());
            // Scrolling far past the end reaches the bottom of the scroll view, and that starts
            // the load of the next comment page.
            detail.nestedScrollView.scrollTo(0, 100000);
            AppDriver.waitUntil("the second page", () -> detail.items.size() == 3);
            assertTrue(AppDriver.texts(detail).contains("note 1"));
        } finally {
            AppDriver.server().settings().pageSize = pageSize;
        }
    }

    @Test
    public void job32LikeInFeedAndUnlikeInDetail() {
        String alice = poster("Alice32");
        String newsId = post(alice, "like me 32", 1);
        MainActivity main = AppDriver.startSignedIn(user("1", "Bob32"));
        FindPage1Fragment page = feed(main);
        View row = row(page.recyclerView, "like me 32");
        tap(row.findViewById(R.id.item_like_ll));
        // The count on the row and markNum on the server must both go from 0 to 1.
        AppDriver.waitUntil("the like", () -> "1".equals(text(row, R.id.tv_like_num)));
        assertEquals("1", detail(alice, newsId).get("markNum").getAsString());

        FindDetailActivity detail = open(page, "like me 32");
        assertEquals("1", detail.like_tv.getText().toString());
        // The detail opens with the like already selected, so the next tap on like_ll takes it
        // back to 0.
        assertTrue(detail.like_iv.isSelected());
        tap(detail.findViewById(R.id.like_ll));
        AppDriver.waitUntil("the unlike", () -> "0".equals(detail.like_tv.getText().toString()));
        assertEquals("0", detail(alice, newsId).get("markNum").getAsString());
    }

    @Test
    public void job33CommentAndReplyShowTheThread() {
        String alice = poster("Alice33");
        String newsId = post(alice, "talk to me 33", 1);
        request("doReplyToComment", alice, "newsId", newsId, "content", "first by Alice");
        MainActivity main = AppDriver.startSignedIn(user("1", "Bob33"));
        FindDetailActivity detail = open(feed(main), "talk to me 33");

        tap(detail.findViewById(R.id.edit_ll));
        AppDriver.idle(300);
        // Tapping edit_ll opens the comment dialog.
        assertTrue(detail.bottomBar.bottomDialog.isShowing());
        detail.bottomBar.editText.setText("nice post ");
        detail.bottomBar.editText.setSelection(10); // typed: the cursor at the end
        tap(detail.bottomBar.faceIv);
        // A 200 ms idle lets the face panel finish showing before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(View.VISIBLE, detail.bottomBar.faceLayout.getVisibility());
        tap(detail.bottomBar.faceRecyclerView.getChildAt(0));
        // The first face cell adds one character, written here as a surrogate pair, at the cursor
        // after "nice post ".
        assertEquals("nice post \uD83D\uDE00", detail.bottomBar.editText.getText().toString());
        tap(detail.bottomBar.sendTv);
        AppDriver.waitUntil("the comment", () -> AppDriver.texts(detail).contains("nice post \uD83D\uDE00"));

        View aliceComment = row(detail.recyclerView, "first by Alice");
        // Tapping another's comment turns the next send into a reply; the hint names the comment's
        // author.
        tap(aliceComment);
        AppDriver.idle(300);
        assertEquals("回复@ Alice33:", detail.bottomBar.editText.getHint().toString());
        detail.bottomBar.editText.setText("thanks");
        tap(detail.bottomBar.sendTv);
        AppDriver.waitUntil("the reply", () -> AppDriver.texts(detail).contains("回复 Alice33：thanks"));
        List<String> thread = AppDriver.texts(detail);
        // Each comment must appear exactly once, so a refresh after sending must not duplicate the
        // thread.
        assertEquals(thread.toString(), 1, java.util.Collections.frequency(thread, "nice post \uD83D\uDE00"));
        assertEquals(thread.toString(), 1, java.util.Collections.frequency(thread, "first by Alice"));
    }

    @Test
    public void job30HotUsersAndCharts() {
        AppDriver.server().addBanner("charts-banner", AppDriver.server().putObject("banner/c30.png", AppDriver.png(0xffaa0000)),
                "12", "http://www.host.example/charts30", "榜单");
        String carl = vipMan("Carl30");
        String bob = user("1", "Bob30");
        // Bob follows Carl; Carl is then looked up in the hot-users strip below.
        request("followUser", bob, "oppositeId", carl);
        MainActivity main = AppDriver.startSignedIn(bob);
        feed(main);
        assertEquals(View.VISIBLE, main.communityFragment.linearLayout.getVisibility());
        // Linear search for Carl's position in the strip; if he is not there, get throws and the
        // test fails.
        int at = 0;
        while (!carl.equals(main.communityFragment.hotAdapter.getData().get(at).getUserId())) {
            at++;
        }
        // Scrolls first because findViewHolderForAdapterPosition returns null for a position that
        // has not been laid out.
        main.communityFragment.recyclerView.scrollToPosition(at);
        AppDriver.idle();
        tap(main.communityFragment.recyclerView.findViewHolderForAdapterPosition(at).itemView);
        assertEquals(carl, shadowOf(main).getNextStartedActivity().getStringExtra("oppositeId"));

        tap(main.communityFragment.linearLayout);
        ListActivity charts = (ListActivity) AppDriver.awaitNext();
        // The charts screen builds its three boards asynchronously, so both the fragments and
        // their rows are waited for.
        AppDriver.waitUntil("the boards", () -> charts.fragments.size() == 3);
        AppDriver.waitUntil("the boards' rows", () -> AppDriver.texts(charts).containsAll(List.of("富豪榜", "解锁榜", "邀请榜", "Carl30")));
        ViewGroup pager = (ViewGroup) charts.mBanner.getChildAt(0);
        tap(pager.getChildAt(0));
        assertEquals("http://www.host.example/charts30", shadowOf(charts).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void job34ShareSheetTellsNoAppCopiesTheLinkOrOpensThePage() {
        post(poster("Alice34"), "share me 34", 1);
        String bob = user("1", "Bob34");
        MainActivity main = AppDriver.startSignedIn(bob);
        FindPage1Fragment page = feed(main);
        tap(row(page.recyclerView, "share me 34").findViewById(R.id.item_share_ll));
        // The sheet is created lazily, which is why the wait checks it for null before isShowing.
        AppDriver.waitUntil("the share sheet", () -> page.sharePouWin != null && page.sharePouWin.isShowing());
        tap(page.sharePouWin.getContentView().findViewById(R.id.share_wechat_ll));
        // With no target app installed in the test device, choosing an app shows a toast and
        // closes the sheet.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("没有安装应用"));
        assertFalse(page.sharePouWin.isShowing());

        FindDetailActivity detail = open(page, "share me 34");
        tap(detail.findViewById(R.id.share_ll));
        AppDriver.waitUntil("the share sheet", () -> detail.sharePopWin != null && detail.sharePopWin.isShowing());
        tap(detail.sharePopWin.getContentView().findViewById(R.id.share_link_ll));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Copying the link puts an invite URL carrying Bob's id on the clipboard.
        assertEquals(AppDriver.server().baseUrl() + "/invite?inviteId=" + bob,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // With shareOpenUrl set on the server, the share button starts a page with that url
        // instead of opening the sheet; it is reset to "" in the finally block.
        AppDriver.server().settings().shareOpenUrl = "http://www.host.example/share34";
        try {
            tap(detail.findViewById(R.id.share_ll));
            // peek leaves the intent in place, so the get that follows reads the same one.
            AppDriver.waitUntil("the share page", () -> shadowOf(detail).peekNextStartedActivity() != null);
            assertEquals("http://www.host.example/share34", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
        } finally {
            AppDriver.server().settings().shareOpenUrl = "";
        }
    }

    @Test
    public void job35ReportAPostFromTheFeedAndTheDetail() {
        String newsId = post(poster("Alice35"), "report me 35", 1);
        String bob = user("1", "Bob35");
        MainActivity main = AppDriver.startSignedIn(bob);
        FindPage1Fragment page = feed(main);
        tap(row(page.recyclerView, "report me 35").findViewById(R.id.ic_more_1));
        tap(page.morePouWin.getContentView().findViewById(R.id.report_tv));
        AppDriver.waitUntil("the reasons", () -> page.reportWin != null && page.reportWin.isShowing());
        RecyclerView reasons = page.reportWin.getContentView().findViewById(R.id.report_rlv);
        // A report is a reason chosen from the reasons list; the server records the reason's title
        // against Bob and the post.
        tap(row(reasons, "广告营销"));
        AppDriver.waitUntil("the report", () -> reportsOf(bob, newsId).contains("广告营销"));
        AppDriver.waitUntil("the thanks", () -> "举报已提交，感谢你的反馈".equals(ShadowToast.getTextOfLatestToast()));

        FindDetailActivity detail = open(page, "report me 35");
        tap(detail.findViewById(R.id.iv_right));
        tap(detail.popupWin.getContentView().findViewById(R.id.report_tv));
        AppDriver.waitUntil("the reasons", () -> detail.reportWin != null && detail.reportWin.isShowing());
        reasons = detail.reportWin.getContentView().findViewById(R.id.report_rlv);
        tap(row(reasons, "侵权抄袭"));
        AppDriver.waitUntil("the report", () -> reportsOf(bob, newsId).contains("侵权抄袭"));
        // Reporting from the detail screen also closes that screen.
        AppDriver.waitUntil("the detail to close", detail::isFinishing);
    }

    @Test
    public void job36AuthorDeletesThePost() {
        String alice = poster("Alice36");
        String newsId = post(alice, "delete me 36", 1);
        String bob = user("1", "Bob36");
        MainActivity main = AppDriver.startSignedIn(alice);
        FindDetailActivity detail = open(feed(main), "delete me 36");
        // The author's own post sets isOwner, so the menu hides doBlack_tv and reuses report_tv as
        // the delete action.
        assertTrue(detail.isOwner);
        tap(detail.findViewById(R.id.iv_right));
        View menu = detail.popupWin.getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.doBlack_tv).getVisibility());
        assertEquals("删除", text(menu, R.id.report_tv));
        tap(menu.findViewById(R.id.report_tv));
        AppDriver.waitUntil("the delete", detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deletion is checked as a substring search for the id in Bob's "new" feed response.
        assertFalse(request("getMainIndex", bob, "type", "new").toString().contains(newsId));
    }

    @Test
    public void job37PublishWithPhotosAndBurnShowsInTheOtherFeed() {
        String alice = poster("Alice37");
        MainActivity main = AppDriver.startSignedIn(alice);
        tap(main.findViewById(R.id.release_iv));
        ReleaseActivity release = (ReleaseActivity) AppDriver.awaitNext();
        release.content_ed.setText("my first post 37");
        // pick answers the picker with 2 new images; both must be listed before publishing.
        pick(release, 2);
        assertEquals(2, release.imagePaths.size());
        // Calls toggle(false) on news_yue_sb; the server then reports burn as "1" for the post.
        release.news_yue_sb.toggle(false);
        tap(release.findViewById(R.id.release_tv));
        AppDriver.waitUntil("the post", release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The newest entry of Alice's own news list is the post just published.
        JsonObject mine = request("getNewsList", alice).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("my first post 37", mine.get("content").getAsString());
        assertEquals(2, mine.getAsJsonArray("images").size());
        // The two uploads must get different image keys.
        assertFalse(mine.getAsJsonArray("images").get(0).equals(mine.getAsJsonArray("images").get(1)));
        assertEquals("1", detail(alice, mine.get("newsId").getAsString()).get("burn").getAsString());

        MainActivity other = AppDriver.startSignedIn(user("1", "Bob37"));
        View row = row(feed(other).recyclerView, "my first post 37");
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.item_rlv)).getAdapter().getItemCount());
    }

    @Test
    public void job37AFailedUploadShowsWhichPhotosAreStillToSend() {
        MainActivity main = AppDriver.startSignedIn(poster("Alice37b"));
        tap(main.findViewById(R.id.release_iv));
        ReleaseActivity release = (ReleaseActivity) AppDriver.awaitNext();
        release.content_ed.setText("half sent 37");
        pick(release, 2);
        // Deleting the second picked file makes its upload fail while the first can still go.
        assertTrue(new java.io.File(release.imagePaths.get(1)).delete());
        tap(release.findViewById(R.id.release_tv));
        // After the failure one path is left in imagePaths, and the failure toast is shown.
        AppDriver.waitUntil("the failed upload", () -> release.imagePaths.size() == 1
                && "图片上传失败,无法提交".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.idle(300);
        // 2 children are that remaining photo and the add cell, the cell pick taps at index
        // imagePaths.size().
        assertEquals(2, release.recyclerView.getChildCount());
        assertFalse(release.isFinishing());

        // a second progress dialog, as from a quick second tap, closes with the first
        release.showDialog("图片上传中...");
        release.showDialog("图片上传中...");
        release.dismissDialog();
        // One dismissDialog must leave no dialog open, even after two showDialog calls.
        assertTrue(AppDriver.dialogs(release).isEmpty());
    }

    @Test
    public void job32To36LikeShareAndDeleteFromMyDiary() {
        String alice = poster("Alice36b");
        String newsId = post(alice, "diary 36", 1);
        MainActivity main = AppDriver.startSignedIn(alice);
        tap(main.findViewById(R.id.my_ll));
        // The My tab builds its two pages asynchronously; page 1 is the diary.
        AppDriver.waitUntil("my pages", () -> main.myFragment.fragments.size() == 2);
        main.myFragment.viewPager.setCurrentItem(1);
        com.brarorel.app.home.Home2PageFragment diary = (com.brarorel.app.home.Home2PageFragment) main.myFragment.fragments.get(1);
        AppDriver.waitUntil("my diary", () -> diary.recyclerView != null && row(diary.recyclerView, "diary 36") != null);
        View row = row(diary.recyclerView, "diary 36");
        tap(row.findViewById(R.id.item_like_ll));
        AppDriver.waitUntil("the like", () -> "1".equals(text(row, R.id.tv_like_num)));
        assertEquals("1", detail(alice, newsId).get("markNum").getAsString());

        tap(row.findViewById(R.id.item_share_ll));
        AppDriver.waitUntil("the share sheet", () -> diary.sharePouWin != null && diary.sharePouWin.isShowing());
        tap(diary.sharePouWin.getContentView().findViewById(R.id.share_qq_ll));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("没有安装应用"));

        tap(row.findViewById(R.id.ic_more_1));
        // In the diary's more menu, report_tv is the delete action for the author's own post.
        tap(diary.findDetailPouWin.getContentView().findViewById(R.id.report_tv));
        AppDriver.waitUntil("the delete", () -> row(diary.recyclerView, "diary 36") == null);
        // After the delete, Alice's own news list on the server must be empty.
        assertTrue(request("getNewsList", alice).getAsJsonObject("data").getAsJsonArray("list").size() == 0);
    }

    // ---- rules and error paths ----

    @Test
    public void commentsAreGatedAndAnEmptyOneIsNotSent() {
        String alice = poster("Alice33b");
        String newsId = post(alice, "quiet post 33", 1);
        String bob = user("1", "Bob33b");
        MainActivity main = AppDriver.startSignedIn(bob);
        FindDetailActivity detail = open(feed(main), "quiet post 33");
        tap(detail.findViewById(R.id.edit_ll));
        // Text of spaces only: the send button stays enabled, but the tap sends nothing, the
        // dialog stays open and the server count stays "0".
        detail.bottomBar.editText.setText("   ");
        assertTrue(detail.bottomBar.sendTv.isEnabled());
        tap(detail.bottomBar.sendTv);
        AppDriver.idle(500);
        assertTrue(detail.bottomBar.bottomDialog.isShowing());
        assertEquals("0", detail(alice, newsId).get("comment").getAsString());
        detail.bottomBar.bottomDialog.dismiss();
        detail.finish();

        // Bob uses up all freeCommentsPerDay comments straight through the server.
        for (int i = 0; i < AppDriver.server().settings().freeCommentsPerDay; i++) {
            request("doReplyToComment", bob, "newsId", newsId, "content", "c" + i);
        }
        // The first detail was finished, so the post is opened again from the feed's first page,
        // which is still loaded.
        FindDetailActivity again = open((FindPage1Fragment) main.communityFragment.fragments.get(0), "quiet post 33");
        // The reopened detail shows "0" free comments left, so tapping edit opens the VIP sheet
        // rather than the comment dialog.
        assertEquals("0", again.newsDetail.getFreeTimes());
        tap(again.findViewById(R.id.edit_ll));
        AppDriver.waitUntil("the VIP offer", () -> again.getSupportFragmentManager().findFragmentByTag("vipDialog") != null);
        assertFalse(again.bottomBar.bottomDialog.isShowing());
    }

    @Test
    public void publishNeedsTextPhotosVipForMenAndVerificationForWomen() {
        MainActivity main = AppDriver.startSignedIn(user("2", "Dora37"));
        tap(main.findViewById(R.id.release_iv));
        ReleaseActivity release = (ReleaseActivity) AppDriver.awaitNext();
        // The checks run in order: no text, then no photos, then the unverified woman's guide
        // dialog, whose button starts RealVerifyActivity.
        tap(release.findViewById(R.id.release_tv));
        assertEquals("请先说点什么...", ShadowToast.getTextOfLatestToast());
        release.content_ed.setText("no photos");
        tap(release.findViewById(R.id.release_tv));
        assertEquals("请先选择动态图片", ShadowToast.getTextOfLatestToast());
        pick(release, 1);
        tap(release.findViewById(R.id.release_tv));
        AppDriver.idle(300);
        android.app.Dialog guide = AppDriver.dialogs(release).get(0);
        tap(guide.findViewById(R.id.sure_tv));
        assertEquals(RealVerifyActivity.class.getName(), shadowOf(release).getNextStartedActivity().getComponent().getClassName());

        MainActivity man = AppDriver.startSignedIn(user("1", "Evan37"));
        tap(man.findViewById(R.id.release_iv));
        ReleaseActivity release2 = (ReleaseActivity) AppDriver.awaitNext();
        release2.content_ed.setText("a man without VIP");
        pick(release2, 1);
        // A man without VIP who tries to publish gets the VIP sheet, and the publish screen stays
        // open.
        tap(release2.findViewById(R.id.release_tv));
        AppDriver.waitUntil("the VIP offer", () -> release2.getSupportFragmentManager().findFragmentByTag("vipDialog") != null);
        assertFalse(release2.isFinishing());
    }

    @Test
    public void onlyTheAuthorDeletesAndAGonePostClosesItsDetail() {
        String alice = poster("Alice36c");
        String newsId = post(alice, "gone soon 36", 1);
        String bob = user("1", "Bob36c");
        // A non-author delete is refused with state 300 and a message in the envelope; answer is
        // used here because request would fail on any state other than 200.
        JsonObject refused = answer("doActiveRecord", bob, "newsId", newsId, "type", "del");
        assertEquals(300, refused.get("state").getAsInt());
        assertEquals("只能删除自己的动态", refused.get("msg").getAsString());

        MainActivity main = AppDriver.startSignedIn(bob);
        FindPage1Fragment page = feed(main);
        // The post is deleted on the server while Bob's feed still shows its row, so the tap opens
        // a detail for a post that is gone.
        request("deleteNews", alice, "newsId", newsId);
        tap(row(page.recyclerView, "gone soon 36"));
        FindDetailActivity detail = (FindDetailActivity) AppDriver.awaitNext();
        AppDriver.waitUntil("the refusal", detail::isFinishing);
        assertEquals("动态已删除", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** A man with paid VIP, who may publish. */
    private static String vipMan(String name) {
        String id = user("1", name);
        request("doVip", id, "vipLevel", "3", "payMethod", "5");
        // Unlike a failed request, a failed pay step fails the test at once through this
        // assertion.
        assertTrue(AppDriver.server().markOrderPaid(AppDriver.server().lastOrderNo(id)));
        return id;
    }

    private static String reportsOf(String reporter, String newsId) {
        StringBuilder titles = new StringBuilder();
        for (Store.Report report : AppDriver.server().reports()) {
            if (report.reporterId().equals(reporter) && newsId.equals(report.newsId())) {
                // Joins the titles of every matching report, each followed by '|', so callers can
                // check for one title with contains.
                titles.append(report.title()).append('|');
            }
        }
        return titles.toString();
    }

    /** Taps the add cell of the publish screen and answers the system picker with new images. */
    private static void pick(ReleaseActivity release, int count) throws RuntimeException {
        // The permissions are granted first, because without them the picker is not started.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The add cell is the child at index imagePaths.size(), just after the images already
        // picked.
        tap(release.recyclerView.getChildAt(release.imagePaths.size()).findViewById(R.id.item_iv));
        AppDriver.idle();
        android.content.Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        android.content.ClipData clip = null;
        for (int i = 0; i < count; i++) {
            // A nanoTime file name keeps repeated picks from overwriting each other's files.
            java.io.File file = new java.io.File(release.getCacheDir(), "picked" + System.nanoTime() + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                // Each image gets its own colour: 0xff112233 for i 0, then 0xff213243 for i 1, so
                // their bytes differ.
                out.write(AppDriver.png(0xff112233 + i * 0x101010));
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            android.content.ClipData.Item item = new android.content.ClipData.Item(android.net.Uri.fromFile(file));
            if (clip == null) {
                clip = new android.content.ClipData("images", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        android.content.Intent data = new android.content.Intent();
        data.setClipData(clip);
        // The picker's result is delivered as ClipData holding count file URIs.
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, data);
        AppDriver.idle(300);
        // the picker opens once for each granted permission; the first one answers
        while (shadowOf(AppDriver.app()).peekNextStartedActivity() != null
                && android.content.Intent.ACTION_GET_CONTENT.equals(shadowOf(AppDriver.app()).peekNextStartedActivity().getAction())) {
            shadowOf(AppDriver.app()).getNextStartedActivity();
        }
    }

    /** A user with an avatar, as the onboarding leaves one. */
    private static String user(String sex, String name) {
        // The avatar is uploaded under avatar/ followed by the name, so its key is known before
        // the user exists.
        String key = "avatar/" + name + ".png";
        AppDriver.server().putObject(key, AppDriver.png(0xff3366cc));
        return AppDriver.newUser("sex", sex, "nickName", name, "avatar", key);
    }

    /** A verified woman, who may publish. */
    private static String poster(String name) {
        // setVerifyPassed on a woman makes her a poster who may publish.
        String id = user("2", name);
        AppDriver.server().setVerifyPassed(id);
        return id;
    }

    /** The server's envelope for a call of the user. */
    private static JsonObject answer(String name, String userId, String... params) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // Takes params as key-value pairs; a trailing odd key is dropped, because the loop needs i
        // + 1 inside the array.
        for (int i = 0; i + 1 < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return JsonParser.parseString(AppDriver.server().request("api/" + name, map)).getAsJsonObject();
    }

    /** The envelope of a call that must succeed. */
    private static JsonObject request(String name, String userId, String... params) {
        JsonObject answer = answer(name, userId, params);
        // The full envelope is the failure message, so a refused call shows the server's state and
        // msg.
        assertEquals(answer.toString(), 200, answer.get("state").getAsInt());
        return answer;
    }

    /** Publishes a post with uploaded images as the app would; returns its id. */
    private static String post(String userId, String content, int images) {
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < images; i++) {
            // Keys are news/ followed by the user id and the index. For 2 images the joined value
            // is "news/<id>/0.png|news/<id>/1.png", with colours 0xff000000 and 0xff404040.
            String key = "news/" + userId + "/" + i + ".png";
            AppDriver.server().putObject(key, AppDriver.png(0xff000000 | (i * 0x404040)));
            keys.append(i == 0 ? "" : "|").append(key);
        }
        request("releaseDynamic", userId, "content", content, "burn", "0", "imagePath", keys.toString());
        // Returns the id of the first entry in the user's news list, which the tests treat as the
        // post just made.
        return request("getNewsList", userId).getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("newsId").getAsString();
    }

    private static JsonObject detail(String userId, String newsId) {
        return request("getNewsDetail", userId, "newsId", newsId).getAsJsonObject("data");
    }

    /** The Find tab's 最新 page, loaded. */
    private static FindPage1Fragment feed(MainActivity main) {
        tap(main.findViewById(R.id.community_ll));
        // The one-second idle lets the first page load; the page's fragment is then read directly
        // from the tab.
        AppDriver.idle(1000);
        return (FindPage1Fragment) main.communityFragment.fragments.get(0);
    }

    /** The post's detail screen, opened by a tap on its row in the feed. */
    private static FindDetailActivity open(FindPage1Fragment page, String content) {
        tap(row(page.recyclerView, content));
        FindDetailActivity detail = (FindDetailActivity) AppDriver.awaitNext();
        // Waits until the detail holds both the post and its comment items; the idle after that
        // lets them render.
        AppDriver.waitUntil("the detail", () -> detail.newsDetail != null && detail.items != null);
        AppDriver.idle(500);
        return detail;
    }

    /** The row of the list that shows the text (scrolled to), or null. */
    private static View row(RecyclerView list, String text) {
        // Searches from the top, and only among attached children, scrolling half a height at a
        // time for at most 30 steps. For a height of 800 each step scrolls 400, and Math.max keeps
        // a height of 0 moving by 1. It returns null as soon as the list cannot scroll further
        // down.
        list.scrollToPosition(0);
        AppDriver.idle();
        for (int tries = 0; tries < 30; tries++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
            if (!list.canScrollVertically(1)) {
                return null;
            }
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            AppDriver.idle();
        }
        return null;
    }

    /** A tap; the looper then runs, as ButterKnife's click handlers take one tap a frame. */
    private static void tap(View view) {
        // performClick returns false when the view has no click listener, so a tap on a dead view
        // fails here.
        assertTrue(view.performClick());
        AppDriver.idle();
    }

    private static boolean shows(View view, String text) {
        // Exact text match, and only through visible views, so hidden rows do not count as shown.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
