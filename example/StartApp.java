import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;
import backend.Store;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.activity.GuiDeActivity;
import com.velrarel.mpapp.view.activity.HomeActivity;
import com.velrarel.mpapp.view.activity.LoadingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: does a device's part for the app under Robolectric. It creates the application from
 * the manifest, starts the launcher activity, lets the main looper run, follows each screen the
 * app opens, prints it and saves a PNG picture of it in target/start/. The user's part on the way
 * to Home is played too: agree to the privacy policy, page through the guide and enter.
 * The app's data (its SharedPreferences) is kept in target/device/ between runs, so a second run
 * starts as an installed app does. It talks to the backend replacement at -Dmpapp.api.url
 * (default http://127.0.0.1:8080/), and starts one in-process there when none answers.
 *
 *   ./build.sh test -Dtest=StartApp -Dmaven.test.redirectTestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
    private static final File OUT = new File("target/start");
    private static final File DEVICE = new File("target/device/preferences.json");
    private int shots;

    @Test
    public void start() throws Exception {
        java.util.logging.LogManager.getLogManager().reset();
        String api = System.getProperty("mpapp.api.url", "http://127.0.0.1:8080/");
        System.setProperty("mpapp.api.url", api);
        if (!answers(api)) {
            Backend backend = new Backend(new URL(api).getPort(), Integer.getInteger("backend.media.port", 8443),
                    Store.load(Paths.get("stubs/backend/seed.json")));
            backend.start();
            System.out.println("started the backend replacement at " + api);
        }
        OUT.mkdirs();
        for (File old : OUT.listFiles()) {
            old.delete();
        }
        restorePreferences();

        Activity screen = follow(Robolectric.buildActivity(LoadingActivity.class).setup().get(), 160);
        if (screen instanceof HomeActivity) {
            // at the end of Home's feed the user opens the first trailer, which plays from the
            // backend replacement's https port
            RecyclerView feed = screen.findViewById(R.id.rv_news);
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView trailers = screen.findViewById(R.id.rv_video);
            System.out.println("the user opens a trailer");
            trailers.getChildAt(0).performClick();
            screen = follow(screen, 60);
            ArrayList<View> error = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(error, "视频加载失败", View.FIND_VIEWS_WITH_TEXT);
            System.out.println(error.stream().anyMatch(View::isShown) ? "the player shows its error cover" : "the trailer plays");
        }
        shoot(screen, null);
        savePreferences();
    }

    /** Lets the app run for the given steps of 50 ms, following the screens it opens; the last one. */
    private Activity follow(Activity screen, int steps) throws Exception {
        shoot(screen, null);
        Dialog seen = ShadowDialog.getLatestDialog();
        for (int step = 0; step < steps; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog != seen) {
                seen = dialog;
                shoot(screen, dialog);
                View agree = dialog.findViewById(R.id.tv_see_privacy_policy);
                if (agree != null) {
                    System.out.println("the user agrees");
                    agree.performClick();
                }
                View playOn = dialog.findViewById(R.id.tv_nowifi_continue);
                if (playOn != null) {
                    System.out.println("the user plays on without Wi-Fi");
                    playOn.performClick();
                }
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null) {
                System.out.println("the app asks the system for " + next);
            } else if (next != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                screen = Robolectric.buildActivity(type, next).setup().get();
                shoot(screen, null);
                if (screen instanceof GuiDeActivity) {
                    ViewPager pages = screen.findViewById(R.id.viewPager);
                    for (int page = 1; page < pages.getAdapter().getCount(); page++) {
                        pages.setCurrentItem(page, false);
                        shoot(screen, null);
                    }
                    System.out.println("the user enters");
                    screen.findViewById(R.id.experience).performClick();
                }
            }
        }
        return screen;
    }

    private static boolean answers(String api) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(api + "dict/list").openConnection();
            connection.setConnectTimeout(500);
            connection.setRequestMethod("POST");
            return connection.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    /** The screen's picture, once the app has laid it out and drawn it anew; a dialog over it, whole. */
    private void shoot(Activity screen, Dialog dialog) throws IOException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = screen.getWindow().getDecorView();
        String name = String.format("%02d-%s%s.png", ++shots, screen.getClass().getSimpleName(),
                dialog != null ? "-" + dialog.getClass().getSimpleName() : "");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            // the device's part: the dialog's window is laid out within the screen, centred over it
            View window = dialog.getWindow().getDecorView();
            window.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(new File(OUT, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + screen.getClass().getSimpleName()
                + (dialog != null ? " + " + dialog.getClass().getSimpleName() : "") + " -> target/start/" + name);
    }

    /** The app's data survives between runs, as on a device: each preference with its type. */
    private static void savePreferences() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getApplicationInfo().dataDir, "shared_prefs");
        Map<String, Map<String, String[]>> all = new LinkedHashMap<>();
        String[] files = dir.list();
        for (String file : files == null ? new String[0] : files) {
            String name = file.replaceAll("\\.xml$", "");
            Map<String, String[]> values = new LinkedHashMap<>();
            for (Map.Entry<String, ?> value : app.getSharedPreferences(name, Context.MODE_PRIVATE).getAll().entrySet()) {
                Object v = value.getValue();
                if (!(v instanceof Set)) {
                    values.put(value.getKey(), new String[] {v.getClass().getSimpleName(), String.valueOf(v)});
                }
            }
            all.put(name, values);
        }
        DEVICE.getParentFile().mkdirs();
        Files.write(DEVICE.toPath(), new Gson().toJson(all).getBytes(StandardCharsets.UTF_8));
    }

    private static void restorePreferences() throws IOException {
        if (!DEVICE.exists()) {
            System.out.println("first run: a fresh install");
            return;
        }
        Map<String, Map<String, String[]>> all = new Gson().fromJson(new String(Files.readAllBytes(DEVICE.toPath()),
                StandardCharsets.UTF_8), new TypeToken<Map<String, Map<String, String[]>>>() {}.getType());
        for (Map.Entry<String, Map<String, String[]>> file : all.entrySet()) {
            SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                    .getSharedPreferences(file.getKey(), Context.MODE_PRIVATE).edit();
            for (Map.Entry<String, String[]> value : file.getValue().entrySet()) {
                String key = value.getKey();
                String v = value.getValue()[1];
                switch (value.getValue()[0]) {
                    case "Boolean": editor.putBoolean(key, Boolean.parseBoolean(v)); break;
                    case "Integer": editor.putInt(key, Integer.parseInt(v)); break;
                    case "Long": editor.putLong(key, Long.parseLong(v)); break;
                    case "Float": editor.putFloat(key, Float.parseFloat(v)); break;
                    default: editor.putString(key, v);
                }
            }
            editor.commit();
        }
        System.out.println("later run: the app's data kept from the last run");
    }
}
