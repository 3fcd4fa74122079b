package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.HomeActivity;
import com.velrarel.mpapp.view.activity.LoadingActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.activity.MyNewsActivity;
import com.velrarel.mpapp.view.activity.SelectAddrActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 5: choose the city (J13), the Home feed (J14), the hourly reward and the message flag (J15),
 * my messages (J19), a web page (J20) and opening a push (J7).
 */
@Config(shadows = ShadowGeocodeSearch.class)
public class HomeJobsTest extends AppTestSupport {

    private static HomeActivity startHome() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "Privacy_Policy", true);
        SpUtils.put(RuntimeEnvironment.getApplication(), "isFirst", false);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitFor("the hints", () -> !com.velrarel.mpapp.application.MPApplication.getInstance().getHintInfos().isEmpty());
        passTime(1500);
        return next(loading, HomeActivity.class);
    }

    /** Waits, letting the screen lay itself out, until a shown view under root has the text. */
    private static void see(View root, String text) {
        waitFor("'" + text + "' on screen", () -> {
            passTime(20);
            return shows(root, text);
        });
    }

    /** The shown dialog with this text, or null. */
    private static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    /** The shown text view under root that has the text. */
    private static TextView textView(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of a RecyclerView that shows the text. */
    private static void tapRow(View root, String text) {
        View view = textView(root, text);
        assertNotNull("no row with " + text, view);
        ViewParent parent = view.getParent();
        while (!(parent instanceof RecyclerView)) {
            view = (View) parent;
            parent = view.getParent();
        }
        view.performClick();
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void cityPickedFromHomeIsShownThereAndKeptAsRecent() {
        HomeActivity home = startHome();
        View root = home.getWindow().getDecorView();
        see(root, "定位中");
        home.findViewById(R.id.ll_addr_home_fragment).performClick();
        SelectAddrActivity picker = next(home, SelectAddrActivity.class);
        View list = picker.getWindow().getDecorView();
        see(list, "热门城市");
        assertTrue(shows(list, "北京市"));

        // the letter index: touching C brings the first city of C (成都市) to the top
        ListView cities = picker.findViewById(R.id.lv_city);
        View letters = picker.findViewById(R.id.my_letterview);
        touch(letters, MotionEvent.ACTION_DOWN, letters.getHeight() * 6.5f / 30);
        touch(letters, MotionEvent.ACTION_UP, letters.getHeight() * 6.5f / 30);
        passTime(50);
        assertEquals("成都市", ((com.velrarel.mpapp.bean.CityBean) cities.getItemAtPosition(cities.getFirstVisiblePosition())).getName());

        EditText search = picker.findViewById(R.id.edt_search_addr_activity);
        search.setText("xyz");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_noresult).getVisibility());
        search.setText("shanghai");
        see(list, "上海市");
        textView(picker.findViewById(R.id.lv_result), "上海市").performClick();
        waitFor("the picker to answer", picker::isFinishing);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Home shows the city and reloads the activity tickets of Shanghai
        assertEquals("上海", ((TextView) home.findViewById(R.id.tv_location_home_fragment)).getText().toString());
        see(root, "免费领票");
        assertTrue(shows(root, "领一免一"));

        // the city is kept: it comes first among the recent cities
        home.findViewById(R.id.ll_addr_home_fragment).performClick();
        SelectAddrActivity again = next(home, SelectAddrActivity.class);
        see(again.getWindow().getDecorView(), "最近访问城市");
        TextView recent = textView(again.getWindow().getDecorView(), "最近访问城市");
        View grid = ((View) recent.getParent()).findViewById(R.id.gv_recent_visit_city);
        assertTrue(shows(grid, "上海市"));
    }

    @Test
    public void homeFeedShowsTheSectionsAndTheirItemsOpenTheirScreens() {
        HomeActivity home = startHome();
        View root = home.getWindow().getDecorView();
        see(root, "一起去看《星海归途》");
        assertTrue(shows(root, "《长街灯火》"));
        // the banners of Home in use: three; the first links a web page
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.banner_task_fragment)).getChildAt(0);
        assertEquals(3, ((android.view.ViewGroup) ((android.view.ViewGroup) home.findViewById(R.id.banner_task_fragment)).getChildAt(1)).getChildCount());
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
        Intent ad = started();
        assertEquals(backend.baseUrl() + "files/h5_friend.html", ad.getStringExtra("ad_url"));
        assertEquals("春季观影季", ad.getStringExtra("ad_name"));

        // the three newest recommended news below
        RecyclerView feed = home.findViewById(R.id.rv_news);
        feed.scrollToPosition(3);
        see(root, "《长街灯火》定档");
        tapRow(root, "《长街灯火》定档");
        assertEquals(2, started().getExtras().getLong("news_id"));

        // pull to refresh brings a news item added since
        JsonObject news = backend.store.byId("news", 5).deepCopy();
        news.addProperty("title", "新片速递");
        news.addProperty("createTime", "{day} 23:59:59");
        backend.store.insert("news", news);
        feed.scrollToPosition(0);
        passTime(50);
        View pull = home.findViewById(R.id.swipelayout_news_fragment);
        touch(pull, MotionEvent.ACTION_DOWN, 10);
        touch(pull, MotionEvent.ACTION_MOVE, 60);
        touch(pull, MotionEvent.ACTION_MOVE, 600);
        touch(pull, MotionEvent.ACTION_UP, 600);
        feed.scrollToPosition(1);
        see(root, "新片速递");

        // a guest's reward and messages need a login
        home.findViewById(R.id.iv_sign_home_fragment).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }
}
