package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.bean.HintInfoBean;
import com.velrarel.mpapp.popup.LiveCommentPopup;
import com.velrarel.mpapp.view.activity.NewsDetailsActivity;
import com.velrarel.mpapp.view.activity.NewsVideoListActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Issue 6: news (J16), trailers (J17), comment threads (J18), sharing (J35), my comments (J55), my collections (J56). */
public class ContentJobsTest extends AppTestSupport {

    /** The hints the start loads (dict/list), which the detail screens read their page URLs from. */
    @Before
    public void loadHints() {
        Map<String, HintInfoBean> hints = new HashMap<>();
        for (JsonObject row : backend.store.table("dict")) {
            JsonObject hint = row.deepCopy();
            hint.addProperty("dictValue", row.get("dictValue").getAsString().replace("{base}", backend.baseUrl()));
            hints.put(row.get("dictKey").getAsString(), new Gson().fromJson(hint, HintInfoBean.class));
        }
        MPApplication.getInstance().setHintInfos(hints);
    }

    /** A finger's tap on the row at this adapter position. */
    private static void tapRow(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Scrolls the list on, as a reader does, and tells whether a row with this text shows. */
    private static boolean scrolledTo(RecyclerView list, String text) {
        list.scrollBy(0, 1000);
        return shows(list, text);
    }

    private static void comment(View anchorScreen, String text) {
        waitFor("the comment box", () -> LiveCommentPopup.popupWindow != null && LiveCommentPopup.popupWindow.isShowing());
        LiveCommentPopup.inputEdit.setText(text);
        LiveCommentPopup.sendButton.performClick();
    }

    private static int score(int userId) {
        return backend.store.byId("users", userId).get("score").getAsInt();
    }

    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = "com.velrarel.mpapp.view.activity.NewsDetailsActivity")
    public void readNewsFromTheListEarnsTheRewardAndStoresAComment() {
        login(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsVideoListActivity.class).putExtra("type", 0);
        NewsVideoListActivity list = Robolectric.buildActivity(NewsVideoListActivity.class, intent).setup().get();
        View listRoot = list.getWindow().getDecorView();
        waitFor("the news list", () -> shows(listRoot, "《星海归途》幕后：一艘飞船的诞生"));
        tapRow(list.findViewById(R.id.rv_news_video), 0);
        NewsDetailsActivity news = next(list, NewsDetailsActivity.class);
        View root = news.getWindow().getDecorView();
        // the article's page sits in the list's header, laid out once the page has loaded
        WebView page = org.robolectric.util.ReflectionHelpers.getField(news, "webView");
        waitFor("the article page", () -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.endsWith("files/h5_news.html?id=1"));
        // the page has loaded: the comments are laid out, the reading timer runs, and after ten
        // seconds the reward comes
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        RecyclerView comments = news.findViewById(R.id.lv_comment_details_news);
        waitFor("the comments", () -> scrolledTo(comments, "飞船的设计太用心了，期待上映！"));
        passTime(11000);
        waitFor("the reading reward", () -> latestDialog() != null && shows(latestDialog().getWindow().getDecorView(), "阅读成功"));
        assertEquals(810, score(2));

        news.findViewById(R.id.tv_popup_news_comment_edit).performClick();
        comment(root, "看完更想去影院了");
        waitFor("the new comment", () -> scrolledTo(comments, "看完更想去影院了"));
        assertEquals(3, backend.store.byId("news", 1).get("commentNum").getAsInt());
    }
}
