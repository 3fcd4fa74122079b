/*
 * Drives the news, trailer, comment, share and collection screens under Robolectric against a
 * backend whose store each test seeds, and then reads that store to see what every tap wrote. A
 * test logs a user in, or leaves a guest or an expired session, then builds an activity and waits
 * for text to appear. It taps views, directly or reached by reflection, and asserts on both the
 * screen and the store's rows: users' score and balance, userOperates, comments and the items'
 * counters. The private helpers at the top are the steps the tests share: scrolling to a row,
 * forcing the article page's finished callback, typing into the comment popup and picking a share
 * platform.
 */
package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kk.taurus.playerbase.entity.DataSource;
import com.velrarel.mpapp.popup.LiveCommentPopup;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.AdActivity;
import com.velrarel.mpapp.view.activity.CommentDetailActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.activity.MyCollectionActivity;
import com.velrarel.mpapp.view.activity.MyCommentActivity;
import com.velrarel.mpapp.view.activity.NewsDetailsActivity;
import com.velrarel.mpapp.view.activity.NewsVideoListActivity;
import com.velrarel.mpapp.view.activity.TrailerPlayingActivity;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** News, trailers, comment threads, sharing, my comments, my collections. */
public class ContentJobsTest extends AppTestSupport {

    /** The hints the start loads (dict/list), which the detail screens read their page URLs from. */
    @Before
    public void loadHints() {
        hintsLoaded();
    }

    /** Scrolls the list on, as a reader does, and tells whether a row with this text shows. */
    private static boolean scrolledTo(RecyclerView list, String text) {
        // Each call scrolls a further 1000 pixels before looking. Used as a repeated wait
        // condition, this walks a long list down until the row is laid out.
        list.scrollBy(0, 1000);
        return shows(list, text);
    }

    /** The row of the list that shows this text. */
    private static View rowShowing(RecyclerView list, String text) {
        // Only the children laid out at this moment are searched, so the row must already be on
        // screen, for example after scrolledTo. A row that is off screen raises an AssertionError
        // rather than returning null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The host's part once the article's page has loaded; the page's URL. */
    private static String pageLoaded(NewsDetailsActivity news) {
        // the page sits in the comment list's header, which is laid out once the page has loaded
        WebView page = ReflectionHelpers.getField(news, "webView");
        // The URL is recorded only once the activity has called loadUrl on its WebView, so this
        // waits for that before going on.
        waitFor("the article page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // Robolectric's WebView renders nothing and fires no page callbacks by itself, so the
        // activity's own client is handed onPageFinished with the URL that was loaded.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        return shadowOf(page).getLastLoadedUrl();
    }

    /** A news item's screen, its page loaded and its comments scrolled to a row with this text. */
    private static ActivityController<NewsDetailsActivity> openNews(long id, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra("news_id", id);
        // setup() takes the activity through create, start, resume and visible, so its views and
        // first requests exist before the page is waited for.
        ActivityController<NewsDetailsActivity> controller = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup();
        pageLoaded(controller.get());
        RecyclerView list = controller.get().findViewById(R.id.lv_comment_details_news);
        waitFor(text, () -> scrolledTo(list, text));
        return controller;
    }

    private static void comment(String text) {
        // The popup's window, input and send button are static fields, so whichever comment popup
        // opened last is the one typed into. The screen's comment box must be tapped first, or
        // this wait times out.
        waitFor("the comment box", () -> LiveCommentPopup.popupWindow != null && LiveCommentPopup.popupWindow.isShowing());
        LiveCommentPopup.inputEdit.setText(text);
        LiveCommentPopup.sendButton.performClick();
    }

    /** Picks a platform on the share board. */
    private static void shareTo(int platform) {
        waitFor("the share board", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // clickOnItem takes a position in the dialog's item list, so platform is an index into the
        // share board (0 and 1 are used here), not a platform constant.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(platform);
    }

    private static int score(int userId) {
        // Reads the score the backend has stored, not what the app shows, so it counts only
        // rewards the server actually granted.
        return backend.store.byId("users", userId).get("score").getAsInt();
    }

    @Test
    public void readNewsFromTheListEarnsTheRewardAndStoresAComment() throws InterruptedException, IOException {
        login(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsVideoListActivity.class).putExtra("type", 0);
        NewsVideoListActivity list = Robolectric.buildActivity(NewsVideoListActivity.class, intent).setup().get();
        View listRoot = list.getWindow().getDecorView();
        waitFor("the news list", () -> shows(listRoot, "《星海归途》幕后：一艘飞船的诞生"));
        // Taps the first row of the list, which the page URL below shows to be news 1.
        tap((RecyclerView) list.findViewById(R.id.rv_news_video), 0, 0);
        NewsDetailsActivity news = next(list, NewsDetailsActivity.class);
        String page = pageLoaded(news);
        // The item's id travels in the page's query string, here id=1 for the first row.
        assertTrue(page.endsWith("files/h5_news.html?id=1"));
        // Fetches the loaded page's body to check that it is the article's text and not an error
        // page.
        assertTrue(fetch(page).contains("从草图到实景搭建共经历了四十多版修改"));
        RecyclerView comments = news.findViewById(R.id.lv_comment_details_news);
        waitFor("the comments", () -> scrolledTo(comments, "飞船的设计太用心了，期待上映！"));
        // the page counts ten seconds of reading by the clock, then the reward comes
        long end = System.currentTimeMillis() + 15000;
        // Each round advances the app's scheduled time by 200 ms and also sleeps 50 ms of real
        // time, so background replies can arrive. The 15 s wall-clock cap ends the loop, and the
        // assert below then fails if no reward came.
        while (!dialogShows("阅读成功") && System.currentTimeMillis() < end) {
            passTime(200);
            Thread.sleep(50);
        }
        assertTrue(dialogShows("阅读成功"));
        // The seeded score is 800, as the last trailer test shows it untouched, so 800 + 10 for
        // the read = 810.
        assertEquals(810, score(2));
        assertEquals(10, logged(2, "阅读资讯奖励", "score"), 0);
        // the read finishes the task 阅读资讯, whose cash the task centre gives
        assertTrue(taskDone(6));
        // The task's 0.02 in cash is part of the balance of 3.22 asserted next.
        assertEquals(0.02, logged(2, "阅读资讯", "money"), 0.001);
        assertEquals(3.22, row("users", 2).get("balance").getAsDouble(), 0.001);

        news.findViewById(R.id.tv_popup_news_comment_edit).performClick();
        comment("看完更想去影院了");
        waitFor("the new comment", () -> scrolledTo(comments, "看完更想去影院了"));
        // A count of 3 after one new comment means the article was seeded with 2.
        assertEquals(3, backend.store.byId("news", 1).get("commentNum").getAsInt());

        // 20 more news make a second page of the 25 in use, which, failing once, the next load-more
        // asks for again
        addCopies("news", row("news", 2), 100, 20);
        View refresh = list.findViewById(R.id.refresh_layout_news_video);
        RecyclerView rows = list.findViewById(R.id.rv_news_video);
        // startRefresh is called by reflection on the refresh layout, as a pull would start it,
        // and this reloads the first page with the added copies in it.
        ReflectionHelpers.callInstanceMethod(refresh, "startRefresh");
        // 20 is one full page, so this is only the first page of the 25 news.
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 20);
        loadMoreFailingOnce("news/list", () -> ReflectionHelpers.callInstanceMethod(refresh, "startLoadMore"));
        // 25 = 20 + 5: the second page has arrived despite the first failed attempt.
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 25);
    }

    /** The trailer list, on Wi-Fi, opened at its first row. */
    private static TrailerPlayingActivity openFirstTrailer() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // newInstance builds a connected, available TYPE_WIFI info with subtype 0, which the
        // ConnectivityManager shadow then returns as the active network.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // type 1 asks the list screen for trailers, where type 0 above gives news.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsVideoListActivity.class).putExtra("type", 1);
        NewsVideoListActivity list = Robolectric.buildActivity(NewsVideoListActivity.class, intent).setup().get();
        waitFor("the trailer list", () -> shows(list.getWindow().getDecorView(), "《星海归途》终极预告"));
        tap((RecyclerView) list.findViewById(R.id.rv_news_video), 0, 0);
        TrailerPlayingActivity trailer = next(list, TrailerPlayingActivity.class);
        waitFor("the trailer's comments", () -> shows(trailer.getWindow().getDecorView(), "预告片的配乐好燃"));
        return trailer;
    }

    @Test
    public void watchingATrailerToTheEndEarnsTheRewardThenLikeCollectAndComment() {
        login(2);
        TrailerPlayingActivity trailer = openFirstTrailer();
        View root = trailer.getWindow().getDecorView();
        View player = trailer.findViewById(R.id.video_player_item_trailer);
        // Waiting for either the 全屏 control or the error cover ends the wait as soon as the player
        // settles one way or the other. The assert then tells which way it went.
        waitFor("the player playing", () -> shows(player, "全屏") || shows(player, "视频加载失败"));
        assertTrue(shows(player, "全屏"));
        // the seeded trailer, from the backend's https port
        assertEquals(backend.mediaUrl() + "files/video.mp4", ((DataSource) ReflectionHelpers.getField(trailer, "dataSource")).getData());
        // Advances 11 s of scheduled time, past the ten seconds the news page counts, so playback
        // reaches the point where the reward is asked for. The player then shows 重播.
        passTime(11000);
        waitFor("the reward for watching", () -> dialogShows("阅读成功"));
        assertTrue(shows(player, "重播"));
        // Same reward as the news read: 800 + 10 = 810.
        assertEquals(810, score(2));
        assertEquals(10, logged(2, "阅读预告片奖励", "score"), 0);
        // Watching trailers is task 11, where reading news is task 6.
        assertTrue(taskDone(11));
        assertEquals(0.02, logged(2, "观看预告片", "money"), 0.001);
        assertEquals(3.22, row("users", 2).get("balance").getAsDouble(), 0.001);

        trailer.findViewById(R.id.ll_like_trailer_activity).performClick();
        // 861 is one more than the trailer's seeded 860 likes.
        waitFor("the like", () -> shows(root, "861"));
        // The collect button sits inside the player's controller cover, and both are private
        // fields, so it is reached by reflection.
        View collect = ReflectionHelpers.getField(ReflectionHelpers.getField(trailer, "controllerCover"), "mCollectView");
        collect.performClick();
        // Elsewhere in these tests operateType 3 is a collection and serviceType 2 a video, so
        // this waits for user 2's collection of the trailer.
        waitFor("the collection", () -> backend.store.table("userOperates").stream().anyMatch(o -> o.get("userId").getAsInt() == 2
                && o.get("operateType").getAsInt() == 3 && o.get("serviceType").getAsInt() == 2));

        trailer.findViewById(R.id.tv_popup_videos_comment_edit).performClick();
        comment("预告就很震撼");
        waitFor("the new comment", () -> shows(root, "预告就很震撼"));
        // Two comments after one new one: the trailer was seeded with one.
        assertEquals(2, backend.store.byId("videos", 1).get("commentNum").getAsInt());
    }

    @Test
    public void aCommentThreadIsLikedOnceAndRepliedTo() {
        login(1);
        ActivityController<NewsDetailsActivity> news = openNews(1, "飞船的设计太用心了，期待上映！");
        RecyclerView comments = news.get().findViewById(R.id.lv_comment_details_news);
        rowShowing(comments, "飞船的设计太用心了，期待上映！").performClick();
        CommentDetailActivity thread = next(news.get(), CommentDetailActivity.class);
        View root = thread.getWindow().getDecorView();
        waitFor("the thread", () -> shows(root, "同感，四十多版修改太不容易"));
        TextView likes = thread.findViewById(R.id.tv_lile_comment_detail_activity);
        // Comment 1 is seeded with 5 likes.
        assertEquals("5", likes.getText().toString());

        thread.findViewById(R.id.ll_like_comment_detail_activity).performClick();
        waitFor("the like", () -> likes.getText().toString().equals("6"));
        // A second like on the same comment is refused by a toast, and the count stays at 6.
        thread.findViewById(R.id.ll_like_comment_detail_activity).performClick();
        waitFor("the refusal", () -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6", likes.getText().toString());

        thread.findViewById(R.id.tv_popup_live_comment_edit).performClick();
        comment("说得对");
        waitFor("the reply", () -> shows(root, "说得对"));
        // Two replies after one new one: the thread was seeded with the single reply shown above.
        assertEquals(2, backend.store.byId("comments", 1).get("commentNum").getAsInt());

        // back on the article, the comment's row shows its new counts
        thread.finish();
        // Pausing and resuming the article is the lifecycle it goes through on return from the
        // thread. The wait below expects the row to show the refreshed likes (6) and replies (2).
        news.pause().resume();
        waitFor("the counts", () -> {
            View row = rowShowing(comments, "飞船的设计太用心了，期待上映！");
            return ((TextView) row.findViewById(R.id.tv_comment_like_item_comment_layout)).getText().toString().equals("6")
                    && ((TextView) row.findViewById(R.id.tv_comment_msg_item_comment_layout)).getText().toString().equals("2");
        });
    }

    @Test
    public void sharesOfNewsAndTrailersAreRecordedAndRewardedAnInviteIsNot() throws InterruptedException {
        login(2);
        // Stores the value the app reads under USER_BEAN, exactly as it stands.
        SpUtils.put(RuntimeEnvironment.getApplication(), "USER_BEAN", "MP0002");
        NewsDetailsActivity news = openNews(1, "飞船的设计太用心了，期待上映！").get();
        news.findViewById(R.id.iv_share_infodetail_activity).performClick();
        shareTo(0);
        waitFor("the share reward", () -> dialogShows("分享成功"));
        // 800 + 20 for the news share = 820.
        assertEquals(820, score(2));

        TrailerPlayingActivity trailer = openFirstTrailer();
        trailer.findViewById(R.id.iv_share_weixin_frends).performClick();
        // The 分享成功 dialog from the news share may still match, so only the score reaching 840 (820
        // + 20) shows that the trailer's share was rewarded too.
        waitFor("the share reward", () -> dialogShows("分享成功") && score(2) == 840);
        // The trailer's shareNum goes from its seeded 150 to 151.
        assertEquals(151, backend.store.byId("videos", 1).get("shareNum").getAsInt());

        // the app's invite page is shared, not the trailer seen before
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
                .putExtra("ad_url", backend.baseUrl() + "files/ad.html").putExtra("ad_name", "活动");
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        ad.findViewById(R.id.iv_share_ad_activity).performClick();
        shareTo(1);
        // Lets every outstanding request finish first, so an unwanted write from the ad share
        // would already be in the store when the asserts run.
        settleRequests();
        assertEquals(151, backend.store.byId("videos", 1).get("shareNum").getAsInt());
        // The ad share must leave both the trailer's shareNum and user 2's operateType 2 rows
        // unchanged.
        assertEquals(3, backend.store.where("userOperates", o -> o.get("userId").getAsInt() == 2 && o.get("operateType").getAsInt() == 2).size());
    }

    @Test
    public void myCommentsListTheUsersCommentsWithWhatTheyAreAbout() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCommentActivity.class)
                .putExtra("name", "影迷小王").putExtra("header_url", backend.baseUrl() + "files/avatar-1.png");
        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class, intent).setup().get();
        View root = mine.getWindow().getDecorView();
        // a reply shows the article its thread is about
        waitFor("my comments", () -> shows(root, "同感，四十多版修改太不容易") && shows(root, "《星海归途》幕后：一艘飞船的诞生"));
        // The name comes from the intent's extra, not from the backend.
        assertTrue(shows(root, "影迷小王"));
    }

    @Test
    public void myCollectionsListNewsAndTrailersAndUncollectingRemovesOne() throws InterruptedException {
        login(1);
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        View root = collections.getWindow().getDecorView();
        waitFor("the collected news", () -> shows(root, "动画电影《云上的鲸》发布新海报"));
        root.findViewById(R.id.tv_delete_collection_news_one).performClick();
        // Deleting the only seeded news collection leaves the list empty.
        waitFor("the empty list", () -> shows(root, "您还没有任何收藏记录哦··"));
        // Besides the screen, the store must hold no news collection (operateType 3, serviceType
        // 1) for user 1.
        assertTrue(backend.store.where("userOperates", o -> o.get("userId").getAsInt() == 1 && o.get("operateType").getAsInt() == 3
                && o.get("serviceType").getAsInt() == 1).isEmpty());

        // more than a page (10) of collected news: scrolled to the end, the rest comes, each once
        for (int i = 1; i <= 12; i++) {
            JsonObject news = backend.store.byId("news", 5).deepCopy();
            news.addProperty("title", "收藏的资讯" + i);
            JsonObject collect = new JsonObject();
            collect.addProperty("operateType", 3);
            collect.addProperty("serviceType", 1);
            collect.add("serviceId", backend.store.insert("news", news).get("id"));
            collect.addProperty("userId", 1);
            // Minutes 11 to 22 give each of the 12 collections its own time, so their order in the
            // list is fixed.
            collect.addProperty("createTime", "{day-2} 10:" + (10 + i) + ":00");
            backend.store.insert("userOperates", collect);
        }
        RecyclerView more = Robolectric.buildActivity(MyCollectionActivity.class).setup().get().findViewById(R.id.loadlv_pull_down_my_news_collection);
        // 11 items are the first 10 rows plus one footer item, as 13 = 12 + 1 below shows.
        waitFor("the first page", () -> more.getAdapter() != null && more.getAdapter().getItemCount() == 11);
        // Position 10 is the last item, so the drag below happens at the list's end.
        more.scrollToPosition(10);
        passTime(50);
        // the finger drags the list up at its end
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 3}, {MotionEvent.ACTION_MOVE, 2}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            // The finger moves from 3/4 of the list's height to 1/4, at mid width, which is an
            // upward drag.
            MotionEvent event = MotionEvent.obtain(0, 0, move[0], more.getWidth() / 2f, more.getHeight() * move[1] / 4f, 0);
            more.dispatchTouchEvent(event);
            event.recycle();
        }
        // Each poll advances scheduled time by 100 ms, so posted work such as the load-more
        // request can run between checks.
        waitFor("the second page", () -> {
            passTime(100);
            return more.getAdapter().getItemCount() == 13;
        });
        settleRequests();
        // Still 13 after every request has settled, so no page was loaded twice.
        assertEquals(13, more.getAdapter().getItemCount());

        collections.findViewById(R.id.ll_movie_video_collection).performClick();
        waitFor("the collected trailer", () -> shows(root, "《长街灯火》定档预告"));
        rowShowing(root.findViewById(R.id.loadlv_pull_down_my_video_collection), "《长街灯火》定档预告").performClick();
        // Tapping a collected trailer opens it in the trailer screen.
        next(collections, TrailerPlayingActivity.class);
    }

    @Test
    public void aNewsItemIsLikedOnceCollectedAndUncollectedAndAnEmptyCommentIsNotSent() throws InterruptedException {
        login(2);
        NewsDetailsActivity news = openNews(1, "飞船的设计太用心了，期待上映！").get();
        TextView likes = ReflectionHelpers.getField(news, "likeCountView");
        View like = ReflectionHelpers.getField(news, "likeLayout");
        like.performClick();
        // The seeded 342 likes go up to 343.
        waitFor("the like", () -> likes.getText().toString().equals("343"));
        like.performClick();
        // The refusal is checked at once, with no wait, so it is decided on the device without any
        // request.
        assertEquals("每条资讯只能点赞一次", ShadowToast.getTextOfLatestToast());

        View collect = news.findViewById(R.id.iv_collection_infodetail_activity);
        collect.performClick();
        waitFor("the collection", () -> backend.store.byId("news", 1).get("collectNum").getAsInt() == 121);
        collect.performClick();
        waitFor("the uncollection", () -> backend.store.byId("news", 1).get("collectNum").getAsInt() == 120);
        // After uncollecting, user 2 has no collection row at all.
        assertTrue(backend.store.where("userOperates", o -> o.get("userId").getAsInt() == 2 && o.get("operateType").getAsInt() == 3).isEmpty());

        news.findViewById(R.id.tv_popup_news_comment_edit).performClick();
        comment("  ");
        // A comment of only spaces is not sent, so the popup stays open.
        assertTrue(LiveCommentPopup.popupWindow.isShowing());
        // Dismissing it lets the store be checked with nothing more typed. The 4 rows asserted
        // below are the seeded comments only.
        LiveCommentPopup.popupWindow.dismiss();
        settleRequests();
        assertEquals(4, backend.store.table("comments").size());
    }

    @Test
    public void aWatchingRewardTakenMeanwhileShowsThatItWasTaken() {
        login(2);
        TrailerPlayingActivity trailer = openFirstTrailer();
        // watched on another device while this one plays
        JsonObject read = new JsonObject();
        read.addProperty("operateType", 1);
        read.addProperty("serviceType", 2);
        read.addProperty("serviceId", 1);
        read.addProperty("userId", 2);
        read.addProperty("createTime", "{day}");
        // A type 1 (read) row of today for video 1 and user 2, inserted after the screen opened
        // and before playback reaches the reward.
        backend.store.insert("userOperates", read);
        waitFor("the player playing", () -> shows(trailer.findViewById(R.id.video_player_item_trailer), "全屏"));
        passTime(11000);
        waitFor("the notice", () -> dialogShows("今日奖励已领取"));
        // The score stays at the seeded 800 because the reward was refused.
        assertEquals(800, score(2));
    }

    @Test
    public void aTrailerThatCannotBeOpenedShowsTheErrorCoverAndAGuestIsSentToLogIn() {
        // Points the trailer at a file the backend does not have, so the player fails to load it.
        backend.store.byId("videos", 1).addProperty("videoUrl", "{media}files/no-such-trailer.mp4");
        TrailerPlayingActivity trailer = openFirstTrailer();
        View player = trailer.findViewById(R.id.video_player_item_trailer);
        waitFor("the error cover", () -> shows(player, "视频加载失败"));
        // No one is logged in, so liking sends the guest to the login screen.
        trailer.findViewById(R.id.ll_like_trailer_activity).performClick();
        next(trailer, LoginActivity.class);
    }

    @Test
    public void anExpiredLoginOnANewsItemIsClearedAndSentToLogIn() {
        // A session the backend no longer accepts.
        SpUtils.put(RuntimeEnvironment.getApplication(), "userId", "expired");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra("news_id", 1L);
        NewsDetailsActivity news = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        waitFor("the login", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(news, LoginActivity.class);
        // The default x would come back for a missing key, so the empty string shows that the app
        // overwrote userId rather than leaving it as it was.
        assertEquals("", SpUtils.get(news, "userId", "x"));
    }
}
