/*
 * Drives the Douyin activity screens under Robolectric against the seeded backend: the list of all
 * activities and of the user's own, an activity's page with its first-visit guide, the dialog that
 * takes a Douyin link, the earnings rankings with paging and failing requests, full-screen video,
 * saving the video to external storage, refusals for an ended or full activity, and an expired
 * login. The tests assert on the screen, on toasts and dialogs, and on douyinLinks rows in the
 * store. openActivity marks the guide as seen before it opens a page, while the test that joins
 * leaves it unset to go through the guide. bigVTab must be called before anything that needs the
 * big-V list.
 */
package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kk.taurus.playerbase.entity.DataSource;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.DouyinActiveActivity;
import com.velrarel.mpapp.view.activity.DouyinActiveInfoActivity;
import com.velrarel.mpapp.view.activity.DouyinEarningActivity;
import com.velrarel.mpapp.view.activity.DouyinGuideActivity;
import com.velrarel.mpapp.view.activity.DouyinMyActiveActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.fragment.DouyinBigVEarningFragment;
import com.velrarel.mpapp.view.fragment.DouyinEarningFragment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Douyin activities, taking part in one, the earnings rankings. */
public class DouyinJobsTest extends AppTestSupport {

    /** A finger's tap on the view, through the window, as the screen's overlays let it pass. */
    private static void tap(View view) {
        // The view's centre in window coordinates is its location in the window plus half its
        // size.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        // The events go to the root view, so the hierarchy decides which view gets the touch, as
        // it would for a finger. performClick, by contrast, reaches the view even if something
        // lies over it.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the click posted on the main looper, such as showing the dialog, before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<JsonObject> links(long activityId, long userId) {
        // Returns an empty list when the user has no link for that activity.
        return backend.store.where("douyinLinks", l -> l.get("activityId").getAsLong() == activityId && l.get("userId").getAsLong() == userId);
    }

    private static DouyinActiveInfoActivity openActivity(long activityId) {
        // Marks the guide as already seen. Without it the page opens with the two-step guide, as
        // the test that joins shows.
        SpUtils.put(RuntimeEnvironment.getApplication(), "guide", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DouyinActiveInfoActivity.class).putExtra("activityId", activityId);
        DouyinActiveInfoActivity info = Robolectric.buildActivity(DouyinActiveInfoActivity.class, intent).setup().get();
        // A non-empty activity name means the activity's details have loaded.
        waitFor("the activity", () -> ((TextView) info.findViewById(R.id.tv_active_name_douyin)).length() > 0);
        return info;
    }

    /** Opens the big-V tab once its list has come (the tab shows the list it finds when opened). */
    private static void bigVTab(DouyinActiveInfoActivity info) {
        waitFor("the big-V list", () -> {
            if (shows(root(info), "影评大V老周")) {
                return true;
            }
            // Each failed check opens the other tab and then the big-V tab again, so the big-V tab
            // takes a fresh look at whatever list has arrived by then.
            info.findViewById(R.id.ll_mpw_vip).performClick();
            info.findViewById(R.id.ll_douyin_vip).performClick();
            return false;
        });
    }

    @Test
    public void browsesAllActivitiesThenMine() {
        login(1);
        DouyinActiveActivity all = Robolectric.buildActivity(DouyinActiveActivity.class).setup().get();
        waitFor("the activities", () -> shows(root(all), "云上的鲸"));
        assertTrue(shows(root(all), "我要参与"));
        assertTrue(shows(root(all), "剩余可参与名额64份，最高可获得收益50元"));
        assertTrue(shows(root(all), "活动已结束"));

        all.findViewById(R.id.tv_content_title_layout).performClick();
        DouyinMyActiveActivity mine = next(all, DouyinMyActiveActivity.class);
        waitFor("my activities", () -> shows(root(mine), "长街灯火"));
        assertTrue(shows(root(mine), "无法结算，查看原因"));
        // The user has not joined that activity, so it is absent from their own list.
        assertFalse(shows(root(mine), "星海归途"));
    }

    @Test
    public void joinsWithALinkAndSeesEarningsAndGuide() {
        hintsLoaded();
        login(1);
        DouyinActiveActivity all = Robolectric.buildActivity(DouyinActiveActivity.class).setup().get();
        waitFor("the activities", () -> shows(root(all), "我要参与"));
        // running ones first, newest first: the joined activity 2, then activity 1
        RecyclerView list = all.findViewById(R.id.rv_douyin_active_activity);
        // Position 1 is activity 1. Its join button opens that activity's page.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_add_film_group).performClick();
        DouyinActiveInfoActivity info = next(all, DouyinActiveInfoActivity.class);
        // first visit: the guide, in two steps
        info.findViewById(R.id.iv_gudie).performClick();
        info.findViewById(R.id.iv_gudie).performClick();
        info.findViewById(R.id.tv_close_guide).performClick();
        waitFor("the others' earnings", () -> shows(root(info), "短视频达人阿杰"));
        assertTrue(shows(root(info), "星海归途"));
        assertEquals(backend.mediaUrl() + "files/video.mp4", ((DataSource) ReflectionHelpers.getField(info, "dataSource")).getData());
        assertTrue(info.findViewById(R.id.tv_more_earning).isShown());
        bigVTab(info);

        // Tapped through the window, not by performClick, so the touch goes where the screen's
        // layers let it pass.
        tap(info.findViewById(R.id.tv_put_link_douyin));
        Dialog dialog = latestDialog();
        // Committing with no link is refused by a toast, and nothing is sent.
        dialog.findViewById(R.id.btn_conmmit).performClick();
        assertEquals("请先粘贴有效的抖音链接", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_douyin_link)).setText("https://v.douyin.com/myvideo/");
        dialog.findViewById(R.id.btn_conmmit).performClick();
        // After a valid link the page shows the user's own earning as under review.
        waitFor("my earning", () -> shows(root(info), "正在审核中"));
        assertTrue(info.findViewById(R.id.tv_over_join_douyin).isShown());
        assertEquals("https://v.douyin.com/myvideo/", links(1, 1).get(0).get("tikTokLink").getAsString());
        info.findViewById(R.id.tv_earing_rule_douyin).performClick();
        assertTrue(dialogShows("每1000赞1元"));

        info.findViewById(R.id.tv_content_title_layout).performClick();
        DouyinGuideActivity guide = next(info, DouyinGuideActivity.class);
        WebView page = guide.findViewById(R.id.webView_guide);
        // The guide page is loaded as data with a base URL, so its HTML text itself is checked,
        // not a loaded URL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("复制作品链接"));
    }

    @Test
    public void rankingsListMembersAndBigVs() throws InterruptedException {
        login(1);
        // six more big-Vs make a second page of the ranking
        for (int i = 1; i <= 6; i++) {
            JsonObject account = row("douyinEarnings", 1).deepCopy();
            account.addProperty("id", 100 + i);
            account.addProperty("nickName", "新晋大V" + i);
            account.addProperty("money", 1.0);
            // Added straight to the table with fixed ids 101 to 106, rather than through insert.
            backend.store.table("douyinEarnings").add(account);
        }
        DouyinActiveInfoActivity info = openActivity(1);
        bigVTab(info);
        info.findViewById(R.id.tv_more_earning).performClick();
        DouyinEarningActivity ranking = next(info, DouyinEarningActivity.class);
        ViewPager pages = ranking.findViewById(R.id.vp_douyin_earning_activity);
        // Opened from the big-V tab, the ranking starts on its second page, the big-V one.
        assertEquals(1, pages.getCurrentItem());
        // summed over the accounts' daily records: 26 + 19
        waitFor("the big-V ranking", () -> shows(root(ranking), "已累计获得90000个赞，累计收益45.0元。"));
        pages.setCurrentItem(0);
        waitFor("the member ranking", () -> shows(root(ranking), "短视频达人阿杰"));
        assertTrue(shows(root(ranking), "已累计获得17300个赞，累计收益17.3元。"));
        // the other members that passed review (not user 1, not the one under review), and the footer
        RecyclerView members = ranking.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DouyinEarningFragment)
                .findFirst().get().getView().findViewById(R.id.rv_my_order_fragment);
        // 6 rows plus the footer item.
        assertEquals(6 + 1, members.getAdapter().getItemCount());

        // a later page that fails is asked for again by the next scroll to the end
        pages.setCurrentItem(1);
        RecyclerView bigVs = ranking.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DouyinBigVEarningFragment)
                .findFirst().get().getView().findViewById(R.id.rv_my_order_fragment);
        loadMoreFailingOnce("tikTok/bigVEarning", () -> {
            // Moving up first takes the list away from its end, so the smooth scroll reaches the
            // end afresh and asks for the next page.
            bigVs.scrollBy(0, -100);
            bigVs.smoothScrollToPosition(bigVs.getAdapter().getItemCount() - 1);
        });
        // 12 big-V rows across two pages, plus the footer.
        waitFor("the second page", () -> bigVs.getAdapter().getItemCount() == 12 + 1);

        // a pull to refresh that fails stops its spinner, on either ranking
        for (Fragment ranked : ranking.getSupportFragmentManager().getFragments()) {
            SwipeRefreshLayout pull = ranked.getView().findViewById(R.id.swipe_layout_my_order_fragment);
            whileFailing(ranked instanceof DouyinBigVEarningFragment ? "tikTok/bigVEarning" : "tikTok/othersEarning", () -> {
                // Calling onRefresh directly skips the gesture, so the spinner is turned on by
                // hand first, as a pull would show it.
                pull.setRefreshing(true);
                ((SwipeRefreshLayout.OnRefreshListener) ranked).onRefresh();
            });
            // Each fragment's refresh fails, against its own endpoint, and must turn the spinner
            // off again.
            assertFalse(pull.isRefreshing());
        }
    }

    @Test
    public void theVideoGoesFullScreenOnThePageAndBackLeavesFullScreen() {
        login(1);
        SpUtils.put(RuntimeEnvironment.getApplication(), "guide", true);
        ActivityController<DouyinActiveInfoActivity> page = Robolectric.buildActivity(DouyinActiveInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DouyinActiveInfoActivity.class).putExtra("activityId", 1L)).setup();
        waitFor("the activity", () -> ((TextView) page.get().findViewById(R.id.tv_active_name_douyin)).length() > 0);
        page.get().findViewById(R.id.iv_play_douyin).performClick();
        waitFor("the video playing", () -> shows(root(page.get()), "全屏"));
        find(root(page.get()), "全屏").performClick();
        // Tapping 全屏 only asks for landscape, and Robolectric does not rotate by itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        // Switches the qualifiers to landscape and applies the configuration change. get() returns
        // the activity as it stands afterwards, in case it was recreated.
        DouyinActiveInfoActivity info = page.configurationChange().get();
        assertEquals(View.GONE, info.findViewById(R.id.ll_title_layout).getVisibility());
        info.onBackPressed();
        // In full screen, back returns the page to portrait without finishing it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, info.getRequestedOrientation());
        assertFalse(info.isFinishing());
    }

    @Test
    public void theVideoIsSavedAndAFailedDownloadSaysSo() throws IOException {
        login(1);
        DouyinActiveInfoActivity info = openActivity(1);
        // No storage is mounted yet, so the first download fails.
        downloaded(info, "下载失败"); // no storage mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        downloaded(info, "下载完成");
        File[] saved = new File(Environment.getExternalStorageDirectory(), "velrarel").listFiles();
        assertEquals(1, saved.length);
        // The saved file must hold exactly the bytes of the stub video the backend serves.
        assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("stubs/backend/files/video.mp4")), Files.readAllBytes(saved[0].toPath())));

        backend.store.byId("douyinActivities", 2).addProperty("video", "{media}files/removed.mp4");
        // Activity 2 now points at a video the backend does not have, so its download fails.
        downloaded(openActivity(2), "下载失败");
    }

    /** A tap on 下载 and the toast shown once the progress dialog has gone. */
    private static void downloaded(DouyinActiveInfoActivity info, String toast) {
        info.findViewById(R.id.tv_down_douyin).performClick();
        // The latest dialog after the tap is the download's progress dialog, and its closing marks
        // the download's end.
        Dialog progress = latestDialog();
        waitFor("the download's end", () -> !progress.isShowing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endedActivityTakesNoLinkAndFullOneRefusesIt() {
        login(2);
        DouyinActiveInfoActivity ended = openActivity(3);
        assertTrue(shows(root(ended), "该活动已结束"));
        // An ended activity hides the join area.
        assertFalse(ended.findViewById(R.id.ll_no_join_douyin).isShown());

        // filled up after the page was shown: the backend refuses the link
        DouyinActiveInfoActivity running = openActivity(2);
        // Set after the page has shown the activity as open, so only the backend can refuse the
        // link.
        backend.store.byId("douyinActivities", 2).addProperty("currentApplyNum", 50);
        running.findViewById(R.id.tv_put_link_douyin).performClick();
        ((EditText) latestDialog().findViewById(R.id.edt_douyin_link)).setText("https://v.douyin.com/late/");
        latestDialog().findViewById(R.id.btn_conmmit).performClick();
        waitFor("the refusal", () -> "参与人数已满".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal stores no link for user 2.
        assertTrue(links(2, 2).isEmpty());
    }

    @Test
    public void expiredLoginOpensLogin() {
        // A session the backend does not accept, so opening the user's activities sends them to
        // log in.
        SpUtils.put(RuntimeEnvironment.getApplication(), "userId", "stale-session");
        DouyinMyActiveActivity mine = Robolectric.buildActivity(DouyinMyActiveActivity.class).setup().get();
        waitFor("the login", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(mine, LoginActivity.class);
    }
}
