package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.velrarel.mpapp.view.activity.FilmGroupThemeListActivity;
import com.velrarel.mpapp.view.activity.WatchFilmGroupInfoActivity;
import com.velrarel.mpapp.view.activity.WatchFilmGroupListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: watch-film groups for participants (J28-J34). */
public class GroupJobsTest extends AppTestSupport {

    /** Taps a list row (or the child view of it with this id) as a finger does. */
    private static void tap(RecyclerView list, int position, int childId) {
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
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

    private static JsonObject row(String table, long id) {
        return backend.store.byId(table, id);
    }

    private static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static WatchFilmGroupInfoActivity openGroup(long groupId) {
        Bundle extras = new Bundle();
        extras.putLong("groupId", groupId);
        WatchFilmGroupInfoActivity info = Robolectric.buildActivity(WatchFilmGroupInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WatchFilmGroupInfoActivity.class).putExtras(extras)).setup().get();
        waitFor("the group", () -> shows(info.findViewById(R.id.tv_title_film_group_activity), row("groups", groupId).get("groupName").getAsString()));
        return info;
    }

    @Test
    public void browseThemesThenTheGroupsOfACityThenAGroup() {
        login(2);
        FilmGroupThemeListActivity themes = Robolectric.buildActivity(FilmGroupThemeListActivity.class).setup().get();
        RecyclerView topics = themes.findViewById(R.id.rv_theme_list);
        waitFor("the topics", () -> shows(topics, "一起去看《星海归途》"));
        tap(topics, 0, 0);
        WatchFilmGroupListActivity list = next(themes, WatchFilmGroupListActivity.class);
        RecyclerView groups = list.findViewById(R.id.rv_watch_film_group_activity);
        waitFor("the groups in Beijing", () -> shows(groups, "周末《星海归途》IMAX观影团"));
        assertTrue(shows(list.findViewById(R.id.rv_watch_group_list_activity), "上海市"));
        // 30 places, 2 kept back, 2 taken by the sign-up of user 2
        assertTrue(shows(groups, "剩余名额：26人"));
        assertTrue(shows(groups, "剩余名额：18人"));
        groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item_watch_film_group).performClick();
        WatchFilmGroupInfoActivity info = next(list, WatchFilmGroupInfoActivity.class);
        waitFor("the group", () -> shows(info.findViewById(R.id.tv_title_film_group_activity), "周末《星海归途》IMAX观影团"));
        assertTrue(shows(info.findViewById(R.id.tv_apply_num_film_group_activity), "4/30人"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_status_baoming).getVisibility());
        assertTrue(shows(info.findViewById(R.id.ll_two_btn), "取消"));
    }
}
