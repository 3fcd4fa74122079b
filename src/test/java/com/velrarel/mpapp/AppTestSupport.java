package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.bean.HintInfoBean;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.HomeActivity;
import com.velrarel.mpapp.view.activity.LoadingActivity;
import com.velrarel.mpapp.view.adapter.TaskCenterAdapter;
import com.velrarel.mpapp.view.viewutils.LoadListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app's screens under Robolectric against the backend replacement (stubs/backend),
 * started once per test JVM on free ports and reset to its seed data before each test. The JVM
 * trusts the backend's https key pair (pom.xml, surefire's javax.net.ssl.trustStore), as a device
 * would trust the server's certificate.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static Backend backend;

    static {
        try (ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            socket.close();
            backend = new Backend(port, 0, Store.load(Paths.get("stubs/backend/seed.json")));
            backend.start();
            System.setProperty("mpapp.api.url", backend.baseUrl());
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Before
    public void resetBackend() throws IOException {
        backend.store.reset();
        // earlier tests' screens, never destroyed, would otherwise get this test's events too
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * Lets the requests under way finish and their answers reach the app: in a test, before it
     * checks what they did not do; after each test, as a late answer (a -99 for this test's
     * session, say) would otherwise reach the next test's app.
     */
    @After
    public void settleRequests() throws InterruptedException {
        for (int quiet = 0; quiet < 10; quiet = backend.busy() == 0 ? quiet + 1 : 0) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds copies of the row to its table, under ids from firstId on. */
    protected static void addCopies(String table, JsonObject row, int firstId, int count) {
        for (int id = firstId; id < firstId + count; id++) {
            JsonObject copy = row.deepCopy();
            copy.addProperty("id", id);
            backend.store.table(table).add(copy);
        }
    }

    /** A list's load-more whose request fails, then one that goes through. */
    protected void loadMoreFailingOnce(String path, Runnable loadMore) throws InterruptedException {
        whileFailing(path, loadMore);
        loadMore.run();
        passTime(1000);
    }

    /** Runs the action, and the requests it starts within a second, while path answers 服务器繁忙. */
    protected void whileFailing(String path, Runnable action) throws InterruptedException {
        Backend.Endpoint endpoint = backend.on(path, request -> {
            throw new Backend.ApiException("服务器繁忙");
        });
        try {
            action.run();
            passTime(1000);
            settleRequests();
        } finally {
            backend.on(path, endpoint);
        }
    }

    /**
     * A later page that fails is asked for again by the next load-more: the table gets 20 copies of
     * the row, the screen shows its first page, and its list holds the given rows once the second
     * page has come after one failure.
     */
    protected <T extends Activity & LoadListView.OnLoadListener> void laterPageAskedAgain(String table, int rowId, Class<T> type,
            int listId, String path, int rows) throws InterruptedException {
        addCopies(table, row(table, rowId), 100, 20);
        T screen = Robolectric.buildActivity(type).setup().get();
        ListView list = screen.findViewById(listId);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 20);
        loadMoreFailingOnce(path, screen::onLoad);
        waitFor("the second page", () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == rows);
    }

    /** Runs the main looper (and what the background threads post to it) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Lets the main looper's clock run on, so that delayed posts fire. */
    protected static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity the given one started last, created and resumed as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertTrue("no activity started from " + from, intent != null);
        assertTrue("started " + intent.getComponent() + ", not " + type.getName(),
                intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs a seeded user in as the app keeps a login: a backend session token under "userId". */
    protected static String login(int userId) {
        String token = backend.store.newSession(userId);
        SpUtils.put(RuntimeEnvironment.getApplication(), "userId", token);
        return token;
    }

    /** The launcher on a later run (consent given, guide seen), started with the intent, once its 1.5 s have passed. */
    protected static LoadingActivity laterRun(Intent intent) {
        SpUtils.put(RuntimeEnvironment.getApplication(), "Privacy_Policy", true);
        SpUtils.put(RuntimeEnvironment.getApplication(), "isFirst", false);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        waitFor("the hints", () -> !MPApplication.getInstance().getHintInfos().isEmpty());
        passTime(1500);
        return loading;
    }

    /** The hints the start loads (dict/list), kept as LoadingPresenter keeps them, without running the start. */
    protected static void hintsLoaded() {
        Map<String, HintInfoBean> hints = new HashMap<>();
        for (JsonObject row : backend.store.table("dict")) {
            JsonObject hint = row.deepCopy();
            hint.addProperty("dictValue", row.get("dictValue").getAsString().replace("{base}", backend.baseUrl()));
            hints.put(row.get("dictKey").getAsString(), new Gson().fromJson(hint, HintInfoBean.class));
        }
        MPApplication.getInstance().setHintInfos(hints);
    }

    /** A page as a browser gets it: the text of its answer, which must be 200. */
    protected static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The intent as the system hands it to another activity: a copy, made through a Parcel. */
    protected static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(AppTestSupport.class.getClassLoader());
        return copy;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the latest dialog is showing with this text. */
    protected static boolean dialogShows(String text) {
        return latestDialog() != null && latestDialog().isShowing() && shows(latestDialog().getWindow().getDecorView(), text);
    }

    /** Clicks the dialog's shown view that has exactly this text. */
    protected static void clickText(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Whether Home's task centre, opened now, shows the task done; the list pays a newly finished one. */
    protected static boolean taskDone(int taskId) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_news_home_activity).performClick();
        RecyclerView tasks = home.findViewById(R.id.rv_task_center);
        waitFor("the tasks", () -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() > 0);
        TaskCenterAdapter adapter = (TaskCenterAdapter) tasks.getAdapter();
        return IntStream.range(0, adapter.getItemCount()).anyMatch(i -> adapter.getItem(i).getId() == taskId && adapter.getItem(i).isTaskStatus());
    }

    /** The sum of one amount (score, money) in the user's asset log under the remark. */
    protected static double logged(int userId, String remark, String amount) {
        return backend.store.where("assetLogs", l -> l.get("userId").getAsInt() == userId && l.get("remark").getAsString().equals(remark))
                .stream().mapToDouble(l -> l.get(amount).getAsDouble()).sum();
    }

    /** A backend row, as the backend replacement holds it now. */
    protected static JsonObject row(String table, long id) {
        return backend.store.byId(table, id);
    }

    /** A list's row, scrolled to as a user does. */
    protected static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a list row (or the child view of it with this id) as a finger does. */
    protected static void tap(RecyclerView list, int position, int childId) {
        View row = rowAt(list, position);
        View target = childId == 0 ? row : row.findViewById(childId);
        Rect rect = new Rect(0, 0, target.getWidth(), target.getHeight());
        list.offsetDescendantRectToMyCoords(target, rect);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, rect.centerX(), rect.centerY(), 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view under root with exactly this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a shown view under root has this text. */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
