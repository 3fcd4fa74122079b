/*
 * Robolectric tests that drive the app's home screen, city picker, message list, web page and push
 * handlers, then check the views, the started intents and the fake backend's store. Each test
 * builds its activities itself. It moves time forward and polls with waitFor until a view, dialog
 * or stored value appears. Screens that the app opens are read from the application's queue of
 * started intents, in the order they were started. Location fixes and push clicks are handed
 * straight to the app's listeners, because no real location or push service runs here.
 */
package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.dialog.RewardTimeDialog;
import com.velrarel.mpapp.presenter.LocationHelper;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.AdActivity;
import com.velrarel.mpapp.view.activity.HomeActivity;
import com.velrarel.mpapp.view.activity.LoadingActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.activity.MipushActivity;
import com.velrarel.mpapp.view.activity.MyNewsActivity;
import com.velrarel.mpapp.view.activity.SelectAddrActivity;
import com.velrarel.mpapp.view.activity.TicketActivity;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

/**
 * Choose the city, the Home feed, the hourly reward and the message flag,
 * my messages, a web page, open a push.
 */
public class HomeJobsTest extends AppTestSupport {

    /**
     * Runs the start-up path from a null intent and returns the HomeActivity it leads to.
     */
    private static HomeActivity startHome() {
        return next(laterRun(null), HomeActivity.class);
    }

    /**
     * Pops the oldest intent not yet read from the application's started queue. It is null when
     * nothing new was started, which the untyped-push check relies on.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits, letting the screen lay itself out, until a shown view under root has the text. */
    private static void see(View root, String text) {
        // Each poll first advances time by 20 ms so posted layout and network callbacks can run,
        // then looks for the text.
        waitFor("'" + text + "' on screen", () -> {
            passTime(20);
            return shows(root, text);
        });
    }

    /**
     * getShownDialogs can still hold dialogs that were dismissed, so isShowing filters them out.
     * The first showing dialog with the text wins, and null means none.
     */
    private static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    /** The shown view under root whose text has the given text. */
    private static View textView(View root, String text) {
        // Depth-first: children are searched before root itself, so the first match in child order
        // is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A leaf or group that is not a TextView, or that doesn't show the text, gives null so the
        // caller keeps searching.
        return root instanceof TextView && shows(root, text) ? root : null;
    }

    /**
     * Down time and event time are the same instant, and x is the view's horizontal centre. Only y
     * varies between calls.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        // The obtained event goes back to the pool once it has been dispatched.
        event.recycle();
    }

    @Test
    public void cityPickedFromHomeIsShownThereAndKeptAsRecent() {
        // AMap locates with the permission given; with no location here it reports none
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // User 1 is logged in so that the later city report on the Home tab goes to a user row.
        login(1);
        HomeActivity home = startHome();
        View root = home.getWindow().getDecorView();
        see(root, "定位中");
        // Three seconds pass without a fix. The check below then shows that, with the permissions
        // granted, no dialog asks for location permission.
        passTime(3000);
        assertNull(dialogWith("请开启您的定位权限"));
        home.findViewById(R.id.ll_addr_home_fragment).performClick();
        SelectAddrActivity picker = next(home, SelectAddrActivity.class);
        View list = picker.getWindow().getDecorView();
        see(list, "热门城市");
        assertTrue(shows(list, "北京市"));

        // the letter index: touching C brings the first city of C (成都市) to the top
        ListView cities = picker.findViewById(R.id.lv_city);
        View letters = picker.findViewById(R.id.my_letterview);
        // 6.5/30 of the height is the middle of the seventh of thirty equal bands, so the touch is
        // away from band edges whatever the height. A height of 600 gives y = 130.
        touch(letters, MotionEvent.ACTION_DOWN, letters.getHeight() * 6.5f / 30);
        touch(letters, MotionEvent.ACTION_UP, letters.getHeight() * 6.5f / 30);
        passTime(50);
        assertEquals("成都市", ((CityBean) cities.getItemAtPosition(cities.getFirstVisiblePosition())).getName());

        EditText search = picker.findViewById(R.id.edt_search_addr_activity);
        search.setText("xyz");
        // No wait is needed: the no-match text is expected as soon as the text changes.
        assertTrue(shows(list, "抱歉，未找到相关城市"));
        // A pinyin spelling is typed, so matching has to work on spelling as well as on Chinese
        // names.
        search.setText("shanghai");
        see(list, "上海市");
        textView(picker.findViewById(R.id.lv_result), "上海市").performClick();
        waitFor("the picker to answer", picker::isFinishing);
        // Robolectric doesn't hand results back between activities. The picker's result code and
        // intent are passed to Home as the answer to the request Home started for a result.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Home shows the city and reloads the ticket activities and their films of Shanghai
        assertEquals("上海", ((TextView) home.findViewById(R.id.tv_location_home_fragment)).getText().toString());
        see(root, "免费领票 数量有限");
        assertTrue(shows(root, "领一免一"));
        assertTrue(shows(home.findViewById(R.id.rv_home_movie_plan), "星海归途"));
        // a claim tapped before the first fix waits for it, and goes on once AMap locates
        tap((RecyclerView) home.findViewById(R.id.rv_home_movie_plan), 0, R.id.iv_lq);
        locate(home, "上海市");
        assertEquals(TicketActivity.class.getName(), started().getComponent().getClassName());
        // back on the Home tab the logged-in user's city is told to the backend
        home.findViewById(R.id.ll_news_home_activity).performClick();
        home.findViewById(R.id.ll_home_home_activity).performClick();
        waitFor("the position city", () -> backend.store.byId("users", 1).get("positionCityId").getAsInt() == 6);

        // the city is kept: it is among the recent cities
        home.findViewById(R.id.ll_addr_home_fragment).performClick();
        SelectAddrActivity again = next(home, SelectAddrActivity.class);
        see(again.getWindow().getDecorView(), "最近访问城市");
        // The recent-cities header's parent is the container that also holds the recent-city grid.
        View recent = (View) textView(again.getWindow().getDecorView(), "最近访问城市").getParent();
        assertTrue(shows(recent.findViewById(R.id.gv_recent_visit_city), "上海市"));
        // with no network AMap can't find the city's point: the pick still comes back
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        textView(recent.findViewById(R.id.gv_recent_visit_city), "上海市").performClick();
        waitFor("the picker to answer", again::isFinishing);
        // The picked city still comes back as a parcelable CityBean under "city_bean".
        assertEquals("上海市", ((CityBean) shadowOf(again).getResultIntent().getParcelableExtra("city_bean")).getName());
    }

    /** Hands LocationHelper a fix in this city, as AMap does. */
    private static void locate(HomeActivity home, String city) {
        // The fix carries only a city name. No coordinates are set.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setCity(city);
        ((AMapLocationListener) ReflectionHelpers.getField(LocationHelper.getInstance(home), "locationListener")).onLocationChanged(fix);
    }

    @Test
    public void aFixWithNoCityOrACityNotListedLeavesHomeAndThePickerLocating() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = startHome();
        View root = home.getWindow().getDecorView();
        see(root, "定位中");
        // First an empty city, then a city not in the list. After both, Home must keep its
        // locating text.
        locate(home, "");
        locate(home, "拉萨市");
        assertEquals("定位中", ((TextView) home.findViewById(R.id.tv_location_home_fragment)).getText().toString());
        home.findViewById(R.id.ll_addr_home_fragment).performClick();
        SelectAddrActivity picker = next(home, SelectAddrActivity.class);
        see(picker.getWindow().getDecorView(), "热门城市");
        // A fix that comes while the picker is open leaves its current-city view gone.
        locate(home, "拉萨市");
        assertEquals(View.GONE, picker.findViewById(R.id.tv_current_locate_city).getVisibility());
    }

    @Test
    public void homeFeedShowsTheSectionsAndTheirItemsOpenTheirScreens() throws IOException {
        HomeActivity home = startHome();
        View root = home.getWindow().getDecorView();
        see(root, "一起去看《星海归途》");
        see(root, "《长街灯火》");
        // the three banners of Home in use; the first links a web page
        ViewGroup banner = home.findViewById(R.id.banner_task_fragment);
        // Child 1 of the banner holds one child per banner, so its count is the number of banners.
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The ViewPager can keep neighbouring pages as children. Only the page whose left edge
        // equals the scroll offset is the one on screen, and that one is clicked.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
        Intent ad = started();
        assertEquals(backend.baseUrl() + "files/h5_friend.html", ad.getStringExtra("ad_url"));
        assertEquals("春季观影季", ad.getStringExtra("ad_name"));
        assertTrue(fetch(ad.getStringExtra("ad_url")).contains("影友汇邀您免费得电影票"));
        // the feed's pictures are served: a seeded poster is a picture
        URLConnection poster = new URL(row("movies", 210).get("posters").getAsString().replace("{base}", backend.baseUrl())).openConnection();
        assertEquals("image/png", poster.getContentType());

        // "more" news opens the whole list
        home.findViewById(R.id.ll_more_news_home_fragment).performClick();
        Intent more = started();
        assertEquals("com.velrarel.mpapp.view.activity.NewsVideoListActivity", more.getComponent().getClassName());
        // With a default of -1, a missing "type" extra fails the check instead of passing as 0.
        assertEquals(0, more.getExtras().getInt("type", -1));

        // the three newest recommended news below; a tap opens one
        RecyclerView feed = home.findViewById(R.id.rv_news);
        // RecyclerView only lays out rows near the visible range, so scrolling comes first or the
        // news row wouldn't exist as a view.
        feed.scrollToPosition(3);
        see(root, "《长街灯火》定档");
        View row = textView(root, "《长街灯火》定档");
        // The click goes to the row itself, the RecyclerView's direct child, not to the inner text
        // view.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertEquals(2, started().getExtras().getLong("news_id"));

        // pulling down refreshes: a news item published since comes first
        JsonObject news = backend.store.byId("news", 5).deepCopy();
        news.addProperty("title", "新片速递");
        news.addProperty("createTime", "{day} 23:59:59");
        backend.store.insert("news", news);
        feed.scrollToPosition(0);
        passTime(50);
        View pull = home.findViewById(R.id.swipelayout_news_fragment);
        // Down at y = 10, a first move of 50 px, then one to 600, then up: a 590 px downward drag
        // that should start a refresh.
        touch(pull, MotionEvent.ACTION_DOWN, 10);
        touch(pull, MotionEvent.ACTION_MOVE, 60);
        touch(pull, MotionEvent.ACTION_MOVE, 600);
        touch(pull, MotionEvent.ACTION_UP, 600);
        feed.scrollToPosition(1);
        see(root, "新片速递");

        // a guest's reward needs a login
        home.findViewById(R.id.iv_sign_home_fragment).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void hourlyRewardOnceAnHourAndTheUnreadMessageLeadsToMyMessages() {
        login(2);
        HomeActivity home = startHome();
        // user 2 has a message not read: the red dot and the dialog
        waitFor("the unread dialog", () -> dialogWith("您有一条新的消息") != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_msg_unread_home_fragment).getVisibility());
        Dialog unread = dialogWith("您有一条新的消息");

        // The score is read before claiming, so the check is on the +10 change whatever the seeded
        // score.
        int score = backend.store.byId("users", 2).get("score").getAsInt();
        home.findViewById(R.id.iv_sign_home_fragment).performClick();
        waitFor("the reward", () -> dialogWith("+10") != null);
        assertTrue(shows(dialogWith("+10").getWindow().getDecorView(), "时段奖励"));
        assertEquals(score + 10, backend.store.byId("users", 2).get("score").getAsInt());
        // within the hour: the time still to wait, and no more points
        home.findViewById(R.id.iv_sign_home_fragment).performClick();
        waitFor("the countdown", () -> latestDialog() instanceof RewardTimeDialog);
        String wait = ((TextView) latestDialog().findViewById(R.id.tv_time_dialog_reward_time)).getText().toString();
        // The countdown may already have ticked while the test ran, so 60:00 and any 59:ss are
        // accepted. The shown text is the failure message.
        assertTrue(wait, wait.matches("60:00|59:\\d\\d"));
        assertEquals(score + 10, backend.store.byId("users", 2).get("score").getAsInt());

        // Confirming the unread dialog opens My messages and also hides the red dot on Home.
        unread.findViewById(R.id.tv_confirm_image_hint_dialog).performClick();
        assertEquals(MyNewsActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(View.GONE, home.findViewById(R.id.iv_msg_unread_home_fragment).getVisibility());
    }

    @Test
    public void myMessagesAreListedNewestFirstAndReadOnceOpened() throws InterruptedException {
        login(2);
        HomeActivity home = startHome();
        View dot = home.findViewById(R.id.iv_msg_unread_home_fragment);
        // Waiting for the dot means the unread message has loaded before the list is opened.
        waitFor("the red dot", () -> dot.getVisibility() == View.VISIBLE);
        home.findViewById(R.id.iv_msg_home_fragment).performClick();
        MyNewsActivity messages = next(home, MyNewsActivity.class);
        ListView list = messages.findViewById(R.id.loadlv_pull_down_refresh_layout);
        see(list, "IMAX观影团正在审核中");
        // Newest first: the second row holds the older message.
        assertTrue(shows(list.getChildAt(1), "您的积分已到账"));
        // Just listing the messages marks message 3 as read in the store.
        assertTrue(backend.store.byId("messages", 3).get("read").getAsBoolean());

        // a group's message opens the group
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent group = started();
        assertEquals("com.velrarel.mpapp.view.activity.WatchFilmGroupInfoActivity", group.getComponent().getClassName());
        // A default of 0 makes a missing group id fail the check.
        assertEquals(1, group.getLongExtra("groupId", 0));

        laterPageAskedAgain("messages", 3, MyNewsActivity.class, R.id.loadlv_pull_down_refresh_layout, "user/getUserMsg", 22);
    }

    @Test
    public void anExpiredLoginOnMyMessagesLeadsToTheLogin() {
        // A user id the backend doesn't accept is stored before the screen opens.
        SpUtils.put(RuntimeEnvironment.getApplication(), "userId", "expired");
        MyNewsActivity messages = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
        waitFor("the login", messages::isFinishing);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // The default "x" makes a removed key fail. The stored id has to be set to the empty
        // string.
        assertEquals("", SpUtils.get(messages, "userId", "x"));
    }

    @Test
    public void webPageShowsItsTitleLoadsItsAddressAndShares() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class);
        intent.putExtra("ad_url", backend.baseUrl() + "files/h5_friend.html");
        intent.putExtra("ad_name", "春季观影季");
        AdActivity page = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        assertTrue(shows(page.getWindow().getDecorView(), "春季观影季"));
        WebView web = page.findViewById(R.id.webview_ad);
        // The shadow WebView records the last loaded URL, so no page needs to load for this check.
        assertEquals(backend.baseUrl() + "files/h5_friend.html", shadowOf(web).getLastLoadedUrl());

        page.findViewById(R.id.iv_share_ad_activity).performClick();
        AlertDialog board = (AlertDialog) latestDialog();
        assertTrue(shows(board.getWindow().getDecorView(), "分享到"));
        assertEquals(4, board.getListView().getCount());
        assertEquals("微信", board.getListView().getItemAtPosition(0));
        // Choosing the first share target must dismiss the board.
        shadowOf(board).clickOnItem(0);
        assertFalse(board.isShowing());

        page.findViewById(R.id.iv_back_title_layout).performClick();
        assertTrue(page.isFinishing());
    }

    /** Hands the app's push click handler a clicked message, as the push SDK does. */
    private static void clickPush(String extra) throws Exception {
        // The message is built from push JSON: after_open "go_custom" with the caller's extra
        // object put in raw.
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                + "\"body\":{\"after_open\":\"go_custom\",\"custom\":\"\",\"title\":\"影讯\",\"text\":\"新片上映\",\"ticker\":\"影讯\"},"
                + "\"extra\":" + extra + "}"));
        // Marks the message as clicked, not dismissed, before it goes to the handler.
        message.clickOrDismiss = true;
        // Calls the click handler registered on PushAgent directly, as the push SDK would on a
        // tap.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler().handleMessage(RuntimeEnvironment.getApplication(), message);
    }

    @Test
    public void aNewsPushOnAColdStartGoesThroughTheStartToHomeAndTheNews() throws Exception {
        // news_id is sent as the string "2". The getInt check below requires the app to pass it on
        // as a number.
        clickPush("{\"type\":\"news\",\"news_id\":\"2\"}");
        Intent launch = started();
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        LoadingActivity loading = laterRun(launch);
        // Intents pop in start order: the news details come before Home, and Loading finishes
        // after starting both.
        Intent news = started();
        assertEquals("com.velrarel.mpapp.view.activity.NewsDetailsActivity", news.getComponent().getClassName());
        assertEquals(2, news.getExtras().getInt("news_id"));
        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void aVendorMessagePushOpensMyMessagesOverTheMeTab() {
        login(2);
        // a message with no type opens nothing
        Intent untyped = new Intent(Intent.ACTION_VIEW, Uri.parse("agoo://com.velrarel.mpapp/thirdpush"));
        untyped.putExtra("body", "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"after_open\":\"go_custom\",\"title\":\"消息\"},"
                + "\"extra\":{\"news_id\":\"2\"}}");
        // onMessage is called by hand with the same intent the activity was built with.
        Robolectric.buildActivity(MipushActivity.class, untyped).setup().get().onMessage(untyped);
        // A null here means the untyped message started no screen at all.
        assertNull(started());
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("agoo://com.velrarel.mpapp/thirdpush"));
        push.putExtra("body", "{\"msg_id\":\"m2\",\"display_type\":\"notification\",\"body\":{\"after_open\":\"go_custom\",\"title\":\"消息\"},"
                + "\"extra\":{\"type\":\"msg\"}}");
        MipushActivity click = Robolectric.buildActivity(MipushActivity.class, push).setup().get();
        click.onMessage(push);
        assertTrue(click.isFinishing());
        // The vendor push goes through the Loading screen, which starts My messages and then Home.
        LoadingActivity loading = laterRun(started());
        next(loading, MyNewsActivity.class);
        HomeActivity home = next(loading, HomeActivity.class);
        passTime(100);
        // The fragment tagged "center" must be the visible tab on Home.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("center").isVisible());
    }

    @Test
    public void aTabPushWithTheAppOpenSwitchesTheTab() throws Exception {
        HomeActivity home = startHome();
        // A fake running task with Home as both base and top, and only one activity, makes the app
        // see itself as already open.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(home, HomeActivity.class);
        task.numActivities = 1;
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        clickPush("{\"type\":\"controller\",\"controller\":\"task\"}");
        // The tab switch is posted, so time is moved forward before checking visibility.
        passTime(100);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("task").isVisible());
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("home").isVisible());
    }
}
