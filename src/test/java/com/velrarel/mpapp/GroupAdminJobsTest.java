/*
 * Drives the organiser's side of watch-film groups through Robolectric, against the backend
 * inherited from AppTestSupport. Each test logs in, starts or reaches a screen, acts on its views,
 * then checks both what the screen shows and the rows stored in backend.store. Screens that ask
 * for a result are not run; answer replays the recorded request with a made-up result. Most tests
 * enter through openGroup and then manage, which picks a screen from the group page's popup grid
 * by position.
 */
package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.ExportDataActivity;
import com.velrarel.mpapp.view.activity.FilmGroupCheckSignActivity;
import com.velrarel.mpapp.view.activity.FilmGroupInfoActivity;
import com.velrarel.mpapp.view.activity.FilmGroupManagerSignActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.activity.OnlineCheckDataActivity;
import com.velrarel.mpapp.view.activity.OnlineCheckPicActivity;
import com.velrarel.mpapp.view.activity.OnlineCheckUserActivity;
import com.velrarel.mpapp.view.activity.OnlineRefundActivity;
import com.velrarel.mpapp.view.activity.QrCodeActivity;
import com.velrarel.mpapp.view.activity.SearchLocationForMapActivity;
import com.velrarel.mpapp.view.activity.SelectAddrActivity;
import com.velrarel.mpapp.view.activity.SelectLocationForMapActivity;
import com.velrarel.mpapp.view.activity.SelectPushUserActivity;
import com.velrarel.mpapp.view.activity.SendGroupPushActivity;
import com.velrarel.mpapp.view.activity.WatchFilmGroupInfoEditActivity;
import com.velrarel.mpapp.view.activity.WatchFilmGroupPublishActivity;
import com.velrarel.mpapp.view.activity.WatchFilmGroupPublishListActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Watch-film groups for their organisers. */
public class GroupAdminJobsTest extends AppTestSupport {

    /**
     * Popups are outside the activity's view tree, so the manage menu, theme list and status
     * filter are reached through the application shadow's latest popup. It must be read right
     * after the click that opened it, before another popup replaces it.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The intent targets the application context and carries the given extras. setup runs create,
     * start and resume, so the screen has gone through its first lifecycle steps when it is
     * returned.
     */
    private static <T extends Activity> T start(Class<T> type, Bundle extras) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras)).setup().get();
    }

    /** Answers the activity's last request for a result as the screen it started would. */
    private static Intent answer(Activity activity, int resultCode, Intent data) {
        // getNextStartedActivityForResult removes the recorded request, so each call uses one up.
        // A request that must be inspected first and answered later is peeked instead, as the
        // poster crop is.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, resultCode, data);
        // The asked intent is returned so a caller can assert which screen was requested, such as
        // SelectAddrActivity for the city tap.
        return asked;
    }

    /**
     * The id travels as a long "groupId" extra.
     */
    private static FilmGroupInfoActivity openGroup(long groupId) {
        Bundle extras = new Bundle();
        extras.putLong("groupId", groupId);
        FilmGroupInfoActivity info = start(FilmGroupInfoActivity.class, extras);
        View title = info.findViewById(R.id.tv_title_film_group_activity);
        // Returns only once the title shows the group name stored in the backend, so the manage
        // menu is used on a loaded group.
        waitFor("the group", () -> shows(title, backend.store.byId("groups", groupId).get("groupName").getAsString()));
        return info;
    }

    /** The sign-up's order status now, its deposit of 20 yuan given back. */
    private static void depositBack(long orderId, int status) {
        // Tests pass 4 after refusing an applicant and 6 after passing a screenshot or refunding.
        // The refund is compared with zero tolerance, so it must be exactly 20.0.
        assertEquals(status, row("groupOrders", orderId).get("orderStatus").getAsInt());
        assertEquals(20.0, row("groupOrders", orderId).get("refundMoney").getAsDouble(), 0);
    }

    /** Picks the entry of the group's manage menu; the screen it opens. */
    private static <T extends Activity> T manage(FilmGroupInfoActivity info, int entry, Class<T> screen) {
        // The same grid position can open different screens: position 6 opens the screenshot check
        // for group 90 and the refund list for group 91.
        info.findViewById(R.id.btn_add_film_group).performClick();
        ((GridView) latestPopup().getContentView().findViewById(R.id.gv_group_manage)).performItemClick(null, entry, entry);
        return next(info, screen);
    }

    @Test
    public void organiserListsHisGroupsAndOpensTheManageMenu() {
        // User 3 is the account that the created group later records as creator.
        login(3);
        WatchFilmGroupPublishListActivity list = Robolectric.buildActivity(WatchFilmGroupPublishListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_my_publish_film_group_list);
        // The adapter is set only after the list loads, so the null check guards getItemCount
        // until all eight groups of this organiser are there.
        waitFor("the organiser's groups", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 8);
        assertTrue(shows(rows, "活动地址：上海市浦东新区世纪大道100号"));
        // The third row opens the group that the check screen later receives as id 2.
        tap(rows, 2, 0);
        FilmGroupInfoActivity info = next(list, FilmGroupInfoActivity.class);
        View title = info.findViewById(R.id.tv_title_film_group_activity);
        waitFor("the group", () -> shows(title, "《长街灯火》上海影迷专场"));

        info.findViewById(R.id.btn_add_film_group).performClick();
        GridView menu = latestPopup().getContentView().findViewById(R.id.gv_group_manage);
        // The manage grid has seven entries. Position 5 opens the online applicant check, which
        // gets the group id through the "groupId" extra.
        assertEquals(7, menu.getAdapter().getCount());
        menu.performItemClick(null, 5, 5);
        OnlineCheckUserActivity check = next(info, OnlineCheckUserActivity.class);
        assertEquals(2, check.getIntent().getLongExtra("groupId", 0));
    }

    @Test
    public void organiserPublishesAGroupThatAppearsInHisList() throws Exception {
        login(3);
        WatchFilmGroupPublishListActivity list = Robolectric.buildActivity(WatchFilmGroupPublishListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_my_publish_film_group_list);
        waitFor("the organiser's groups", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 8);
        // An empty form is first refused for the missing poster.
        list.findViewById(R.id.tv_publish_film_group).performClick();
        WatchFilmGroupPublishActivity form = next(list, WatchFilmGroupPublishActivity.class);
        form.findViewById(R.id.btn_confirm_group).performClick();
        assertEquals("请上传海报图", ShadowToast.getTextOfLatestToast());

        // the poster: picked from the gallery, cropped by the system's tool, uploaded
        form.findViewById(R.id.iv_add_poster_group_activity).performClick();
        // The gallery pick is answered with a content Uri. The form then asks for a crop, which is
        // peeked rather than taken so that the next answer can still consume it.
        answer(form, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(form).peekNextStartedActivityForResult().intent;
        // Bytes are written to the crop's output path before the crop is answered, so the file
        // exists when the form handles that result.
        Files.write(Paths.get(((Uri) crop.getParcelableExtra("output")).getPath()), new byte[]{1, 2, 3});
        answer(form, Activity.RESULT_OK, new Intent());
        // The hint over the poster slot disappears once the upload has finished.
        waitFor("the uploaded poster", () -> !form.findViewById(R.id.iv_poster_hint_group_activity).isShown());

        settleRequests(); // the themes come with the form
        form.findViewById(R.id.tv_group_theme_name).performClick();
        // The second theme row is the theme stored below as topicId 2.
        tap(latestPopup().getContentView().findViewById(R.id.rv_themes_pop), 1, R.id.ll_item_group_theme);
        assertTrue(shows(form.findViewById(R.id.tv_group_theme_name), "《长街灯火》主题观影"));
        ((EditText) form.findViewById(R.id.edt_activity_title)).setText("《长街灯火》苏州包场");

        form.findViewById(R.id.rl_webview_edit).performClick();
        // The description editor is its own screen. Its result is handed to the form by hand, with
        // the editor's intent as the request, and carries the HTML that groupDesc later matches.
        WatchFilmGroupInfoEditActivity editor = next(form, WatchFilmGroupInfoEditActivity.class);
        ((RichEditor) editor.findViewById(R.id.editor)).setHtml("<p>包场观影，映后交流</p>");
        editor.findViewById(R.id.tv_confirm).performClick();
        shadowOf(form).receiveResult(editor.getIntent(), Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        // Each time picker is accepted as shown.
        form.findViewById(R.id.ll_activity_start_time).performClick();
        clickText(latestDialog(), "确定");
        form.findViewById(R.id.ll_activity_end_time).performClick();
        clickText(latestDialog(), "确定");
        ((EditText) form.findViewById(R.id.edt_max_signup_num)).setText("30");
        // The deposit toggle is tapped before the amount is typed, and the 25 ends up as
        // applyDeposit 25.0.
        form.findViewById(R.id.iv_money_control).performClick();
        ((EditText) form.findViewById(R.id.edt_money_desc)).setText("25");

        // The city comes back as a CityBean under "city_bean". The assertion also checks that the
        // tap asked for SelectAddrActivity.
        form.findViewById(R.id.tv_activity_city).performClick();
        CityBean city = new CityBean();
        city.setId(24);
        city.setName("苏州市");
        assertEquals(SelectAddrActivity.class.getName(),
                answer(form, Activity.RESULT_OK, new Intent().putExtra("city_bean", city)).getComponent().getClassName());
        ((EditText) form.findViewById(R.id.edt_cinema_name)).setText("苏州园区影城");
        form.findViewById(R.id.tv_activity_addr).performClick();
        // The place returns as an address string plus a LatLonPoint. Its latitude is stored as the
        // string "31.3169".
        assertEquals(SelectLocationForMapActivity.class.getName(), answer(form, Activity.RESULT_OK, new Intent()
                .putExtra("activity_addr", "苏州市星湖街328号").putExtra("lat_lon_point", new LatLonPoint(31.3169, 120.7248)))
                .getComponent().getClassName());
        ((EditText) form.findViewById(R.id.edt_every_order_max_num)).setText("2");
        ((EditText) form.findViewById(R.id.edt_manager_name)).setText("陈立");
        ((EditText) form.findViewById(R.id.edt_manager_phone)).setText("1380000000");
        // A ten-digit phone, 1380000000, is refused with the service-phone toast; the eleven-digit
        // 13800000003 then passes.
        form.findViewById(R.id.btn_confirm_group).performClick();
        assertEquals("请填写完整的客服电话", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edt_manager_phone)).setText("13800000003");
        form.findViewById(R.id.btn_confirm_group).performClick();
        // Saving is asynchronous, so the test waits until the form finishes itself.
        waitFor("the group saved", form::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        // The new group is the last row of the groups table, indexed by size minus one.
        JsonObject saved = backend.store.table("groups").get(backend.store.table("groups").size() - 1);
        assertEquals("《长街灯火》苏州包场", saved.get("groupName").getAsString());
        assertEquals("<p>包场观影，映后交流</p>", saved.get("groupDesc").getAsString());
        assertEquals(3, saved.get("creator").getAsInt());
        assertEquals(2, saved.get("topicId").getAsInt());
        assertEquals(25.0, saved.get("applyDeposit").getAsDouble(), 0);
        assertEquals("31.3169", saved.get("addressLatitude").getAsString());
        // The form's result is passed to the list by hand. The list reloads to nine rows: the
        // eight earlier groups plus the new one.
        shadowOf(list).receiveResult(form.getIntent(), Activity.RESULT_OK, new Intent());
        waitFor("the new group listed", () -> rows.getAdapter().getItemCount() == 9);
        assertTrue(shows(rows, "活动地址：苏州市星湖街328号"));
    }

    @Test
    public void organiserEditsAGroupAndCopiesIt() throws InterruptedException {
        login(3);
        FilmGroupInfoActivity info = openGroup(2);
        // Entry 0 opens the publish form filled from the existing group, with its theme and city.
        WatchFilmGroupPublishActivity edit = manage(info, 0, WatchFilmGroupPublishActivity.class);
        assertTrue(shows(edit.findViewById(R.id.tv_group_theme_name), "《长街灯火》主题观影"));
        assertTrue(shows(edit.findViewById(R.id.tv_activity_city), "上海市"));
        // the times and the deposit of a published group stay as they are
        settleRequests();
        // latestDialog may be null if no dialog has been shown yet, so both a null dialog and a
        // hidden one count as no time picker.
        edit.findViewById(R.id.ll_activity_start_time).performClick();
        assertTrue(latestDialog() == null || !latestDialog().isShowing());
        ((EditText) edit.findViewById(R.id.edt_activity_title)).setText("《长街灯火》上海影迷专场（加场）");
        edit.findViewById(R.id.btn_confirm_group).performClick();
        waitFor("the change saved", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("《长街灯火》上海影迷专场（加场）", row("groups", 2).get("groupName").getAsString());
        // The deposit is still 20.0 after saving.
        assertEquals(20.0, row("groups", 2).get("applyDeposit").getAsDouble(), 0);
        // Handing the edit result to the group page makes it reload, so the title gains the added
        // suffix.
        shadowOf(info).receiveResult(edit.getIntent(), Activity.RESULT_OK, new Intent());
        waitFor("the group reloaded", () -> shows(info.findViewById(R.id.tv_title_film_group_activity), "（加场）"));

        // Entry 1 opens the same form prefilled for a copy. Confirming it unchanged adds a new row
        // that keeps the original cinema name.
        WatchFilmGroupPublishActivity copy = manage(info, 1, WatchFilmGroupPublishActivity.class);
        copy.findViewById(R.id.btn_confirm_group).performClick();
        waitFor("the copy saved", copy::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        JsonObject copied = backend.store.table("groups").get(backend.store.table("groups").size() - 1);
        assertTrue(copied.get("id").getAsLong() > 91);
        assertEquals("浦东江畔影城", copied.get("cinemaName").getAsString());
    }

    @Test
    public void placeSearchWithNoNetworkFindsNothingAndSaysSo() {
        // Opened without logging in. Tapping the title before a place is chosen is refused with
        // the choose-a-place toast.
        SelectLocationForMapActivity places = Robolectric.buildActivity(SelectLocationForMapActivity.class).setup().get();
        places.findViewById(R.id.tv_content_title_layout).performClick();
        assertEquals("请选择地点", ShadowToast.getTextOfLatestToast());
        places.findViewById(R.id.tv_search_select_location).performClick();
        SearchLocationForMapActivity search = next(places, SearchLocationForMapActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("影城");
        // Typing alone starts the search; no confirm is tapped before the nothing-found toast.
        waitFor("the search's answer", () -> ShadowToast.showedToast("未搜索到相关地点"));
    }

    @Test
    public void organiserRemindsPassesAndRefusesApplicants() {
        login(3);
        Bundle extras = new Bundle();
        extras.putLong("groupId", 92);
        // Group 92 has two applicants awaiting review. The status filter also starts on pending.
        OnlineCheckUserActivity check = start(OnlineCheckUserActivity.class, extras);
        RecyclerView rows = check.findViewById(R.id.rv_online_check_data);
        waitFor("the applicants awaiting review", () -> rows.getAdapter().getItemCount() == 2);
        assertTrue(shows(rows, "赵一鸣") && shows(rows, "待审核"));
        assertTrue(shows(check.findViewById(R.id.tv_status_online_check_data), "待审核"));
        // With no applicant picked, pass-all is refused by a toast instead of a dialog.
        check.findViewById(R.id.btn_pass_all).performClick();
        assertEquals("至少选择一个报名人", ShadowToast.getTextOfLatestToast());

        // Tapping a row picks that applicant. The reminder then passes two confirming dialogs, and
        // order 94 stores the incomplete-information note as applyCheckTip.
        tap(rows, 0, R.id.ll_item_user_data);
        check.findViewById(R.id.btn_hint_user).performClick();
        latestDialog().findViewById(R.id.tv_confirm_image_hint_dialog).performClick();
        latestDialog().findViewById(R.id.tv_confirm_image_hint_dialog).performClick();
        waitFor("the reminder sent", () -> ShadowToast.showedToast("已提示"));
        assertEquals("报名信息填写不完整", row("groupOrders", 94).get("applyCheckTip").getAsString());

        // The first applicant is still picked, so pass-all acts on order 94 alone: status 5, and
        // one row left pending.
        check.findViewById(R.id.btn_pass_all).performClick();
        latestDialog().findViewById(R.id.tv_confirm_image_hint_dialog).performClick();
        waitFor("the pass", () -> ShadowToast.showedToast("已通过"));
        assertEquals(5, row("groupOrders", 94).get("orderStatus").getAsInt());
        assertEquals(1, rows.getAdapter().getItemCount());

        // Select-all now picks the remaining applicant. Refusing gives order 95 status 4 with its
        // 20 refunded, and the empty list shows its no-content view.
        check.findViewById(R.id.i_btn_select_push).performClick();
        check.findViewById(R.id.btn_refuse_all).performClick();
        latestDialog().findViewById(R.id.tv_confirm_image_hint_dialog).performClick();
        waitFor("the refusal", () -> ShadowToast.showedToast("已拒绝"));
        depositBack(95, 4);
        assertTrue(check.findViewById(R.id.rl_no_content).isShown());
        // The count of 3 matches the reminder, the pass and the refusal sent above.
        assertEquals(3, backend.store.where("messages", m -> m.get("userId").getAsInt() >= 91).size());

        // the passed applicant, found under the status filter
        check.findViewById(R.id.rl_select_status_online_check_data).performClick();
        // Status popup row 2 is the passed filter. The search icon applies it.
        tap(latestPopup().getContentView().findViewById(R.id.rv_themes_pop), 2, R.id.ll_item_group_theme);
        check.findViewById(R.id.iv_search_data).performClick();
        waitFor("the passed applicant", () -> shows(rows, "赵一鸣") && shows(rows, "已通过"));
        // all of the earlier list were picked; 全选 now picks the passed one
        check.findViewById(R.id.i_btn_select_push).performClick();
        // A dialog rather than a refusal shows that the passed applicant is picked.
        check.findViewById(R.id.btn_hint_user).performClick();
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void organiserRejectsOneScreenshotAndPassesTheNextParticipant() {
        login(3);
        // For group 90, entry 6 opens the screenshot check. Its header counts two participants,
        // both with screenshots.
        OnlineCheckPicActivity check = manage(openGroup(90), 6, OnlineCheckPicActivity.class);
        assertTrue(shows(check.findViewById(R.id.tv_all_num), "该团总计：2人，已上传截图：2人"));
        waitFor("the first participant", () -> shows(check.findViewById(R.id.tv_name), "姓名：赵一鸣"));
        RecyclerView pictures = check.findViewById(R.id.recycler_check);
        // Marking the first picture turns the single button into a rejection.
        tap(pictures, 0, R.id.fiv);
        TextView pass = check.findViewById(R.id.btn_pass);
        assertEquals("拒绝通过", pass.getText().toString());
        // Rejecting sets that picture's checkStatus to 2 and order 90's status to 7, then moves on
        // to the next participant.
        pass.performClick();
        waitFor("the next participant", () -> shows(check.findViewById(R.id.tv_name), "姓名：周晓雯"));
        JsonObject rejected = row("groupOrders", 90);
        assertEquals(2, rejected.getAsJsonArray("pictureList").get(0).getAsJsonObject().get("checkStatus").getAsInt());
        assertEquals(7, rejected.get("orderStatus").getAsInt());

        // With no picture marked, the button passes the second participant. The summary counts one
        // pass and one rejection, and order 91 reaches status 6 with its 20 refunded.
        pass.performClick();
        waitFor("the review done", () -> check.findViewById(R.id.ll_all_pass).isShown());
        assertTrue(shows(check.findViewById(R.id.tv_check_num), "审核已通过：1人，审核未通过：1人"));
        depositBack(91, 6);
    }

    @Test
    public void organiserRefundsOneDepositThenAllTheRest() {
        login(3);
        // For group 91, entry 6 opens the list of deposits still owed: two of them.
        OnlineRefundActivity refund = manage(openGroup(91), 6, OnlineRefundActivity.class);
        View owed = refund.findViewById(R.id.tv_need_refund_num);
        assertTrue(shows(owed, "押金未退还：2人"));
        RecyclerView rows = refund.findViewById(R.id.rv_online_refund);
        waitFor("those owed a deposit", () -> rows.getAdapter().getItemCount() == 2);
        // The row's contact field opens the confirm dialog for that single refund. The owed count
        // and the rows both drop to one.
        tap(rows, 0, R.id.tv_user_wechat);
        latestDialog().findViewById(R.id.tv_confirm_image_hint_dialog).performClick();
        waitFor("one refunded", () -> shows(owed, "押金未退还：1人") && rows.getAdapter().getItemCount() == 1);
        depositBack(92, 6);

        refund.findViewById(R.id.tv_all_pass).performClick();
        latestDialog().findViewById(R.id.tv_confirm_image_hint_dialog).performClick();
        // After refund-all the list has no child views left, and order 93 is refunded as well.
        waitFor("all refunded", () -> shows(owed, "押金未退还：0人") && rows.getChildCount() == 0);
        depositBack(93, 6);
    }

    @Test
    public void organiserCopiesTheExportLinkAndViewsTheMembersOnline() {
        login(3);
        // hintsLoaded runs before the screen opens, because the 30-minute validity notice is
        // asserted as soon as the screen appears.
        hintsLoaded();
        ExportDataActivity export = manage(openGroup(90), 2, ExportDataActivity.class);
        assertTrue(shows(root(export), "导出链接30分钟内有效"));
        TextView link = export.findViewById(R.id.tv_url_info_export_data);
        // The link sits under "files/" on the backend's base URL, and the test waits until it has
        // been filled in.
        waitFor("the export link", () -> link.getText().toString().startsWith(backend.baseUrl() + "files/"));
        export.findViewById(R.id.btn_copy_url_export_data).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) export.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(link.getText().toString(), copied);
        // "files/" has six characters, so indexOf plus 6 is where the file name starts. The stored
        // bytes decode as UTF-8 into one comma-separated line per member.
        String table = new String(backend.store.file(copied.substring(copied.indexOf("files/") + 6)), StandardCharsets.UTF_8);
        assertTrue(table.contains("赵一鸣,13800000091,男,wx_zhao") && table.contains("周晓雯,13800000092,女"));

        export.findViewById(R.id.btn_online_check_export_data).performClick();
        OnlineCheckDataActivity online = next(export, OnlineCheckDataActivity.class);
        RecyclerView rows = online.findViewById(R.id.rv_online_check_data);
        waitFor("the members", () -> rows.getAdapter().getItemCount() == 2);
        online.findViewById(R.id.rl_select_status_online_check_data).performClick();
        // Status popup row 4 is the checked-in filter.
        tap(latestPopup().getContentView().findViewById(R.id.rv_themes_pop), 4, R.id.ll_item_group_theme);
        assertTrue(shows(online.findViewById(R.id.tv_status_online_check_data), "已签到"));
        online.findViewById(R.id.iv_search_data).performClick();
        // Only one of the two members is checked in.
        waitFor("the members checked in", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(shows(rows, "赵一鸣"));
        ((EditText) online.findViewById(R.id.edt_name_user_data)).setText("周晓雯");
        // The name search keeps the checked-in filter, so the other member, who is not checked in,
        // is not found.
        online.findViewById(R.id.iv_search_data).performClick();
        waitFor("no member found", () -> online.findViewById(R.id.rl_no_content).isShown());
    }

    @Test
    public void organiserSendsAChosenMemberANotice() {
        login(3);
        SendGroupPushActivity send = manage(openGroup(90), 3, SendGroupPushActivity.class);
        // Sending with no receiver chosen is refused by a toast.
        send.findViewById(R.id.btn_send_group_msg).performClick();
        assertEquals("请选择通知人", ShadowToast.getTextOfLatestToast());
        send.findViewById(R.id.tv_receiver_user_push_activity).performClick();
        SelectPushUserActivity select = next(send, SelectPushUserActivity.class);
        RecyclerView rows = select.findViewById(R.id.rv_online_check_data);
        waitFor("the members", () -> rows.getAdapter().getItemCount() == 2);
        // all of a search picked, then the whole list searched again: 全选 picks everyone, and a tap unpicks the other member
        ((EditText) select.findViewById(R.id.edt_name_user_data)).setText("周晓雯");
        select.findViewById(R.id.iv_search_data).performClick();
        waitFor("the member found", () -> rows.getAdapter().getItemCount() == 1);
        select.findViewById(R.id.i_btn_select_push).performClick();
        ((EditText) select.findViewById(R.id.edt_name_user_data)).setText("");
        select.findViewById(R.id.iv_search_data).performClick();
        waitFor("the members", () -> rows.getAdapter().getItemCount() == 2);
        select.findViewById(R.id.i_btn_select_push).performClick();
        tap(rows, 0, R.id.ll_item_user_data);
        // The chooser finishes itself on confirm. Its result goes through parceled, so the picked
        // members survive a Parcel round trip before reaching the send screen.
        select.findViewById(R.id.btn_selected_user).performClick();
        assertTrue(select.isFinishing());
        shadowOf(send).receiveResult(select.getIntent(), Activity.RESULT_OK, parceled(shadowOf(select).getResultIntent()));
        assertTrue(shows(send.findViewById(R.id.tv_receiver_user_push_activity), "周晓雯"));

        ((EditText) send.findViewById(R.id.edt_content_push_activity)).setText("周六的分享会改到晚上7点半，请准时到场");
        send.findViewById(R.id.btn_send_group_msg).performClick();
        waitFor("the notice sent", send::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The notice is stored once, for user 92, the member picked by the name search.
        assertEquals(1, backend.store.where("messages", m -> m.get("userId").getAsInt() == 92
                && m.get("content").getAsString().equals("周六的分享会改到晚上7点半，请准时到场")).size());
    }

    @Test
    public void organiserScansAParticipantsCodeAndChecksHimIn() {
        login(3);
        FilmGroupManagerSignActivity sign = manage(openGroup(2), 4, FilmGroupManagerSignActivity.class);
        // The organiser's sign screen shows its QR code as an image. The download button saves it
        // and toasts success.
        assertTrue(((ImageView) sign.findViewById(R.id.iv_qr_code)).getDrawable() != null);
        sign.findViewById(R.id.tv_to_download).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        sign.findViewById(R.id.tv_to_scan).performClick();
        // The scanner is only started from the recorded intent to prove that it can open; its
        // result is then supplied by hand.
        Intent scan = shadowOf(sign).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());
        Robolectric.buildActivity(QrCodeActivity.class, scan).setup();
        // A manager code is refused on the organiser's screen.
        shadowOf(sign).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "mpw_watch_film_group_manager,3"));
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
        // The second scan is answered against the first request's intent. A participant code opens
        // the check-in screen with that participant's name.
        sign.findViewById(R.id.tv_to_scan).performClick();
        shadowOf(sign).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "mpw_watch_film_group_user,1,王小明,2025-01-02 09:00:00"));
        FilmGroupCheckSignActivity check = next(sign, FilmGroupCheckSignActivity.class);
        assertTrue(shows(check.findViewById(R.id.tv_user_name_sign_check), "参与者：王小明"));
        check.findViewById(R.id.btn_sign_check).performClick();
        waitFor("the check-in", () -> ShadowToast.showedToast("核销成功，点击顶部按钮返回"));
        // Checking in sets order 1 to status 7.
        assertEquals(7, row("groupOrders", 1).get("orderStatus").getAsInt());

        // the same code scanned again
        FilmGroupCheckSignActivity again = Robolectric.buildActivity(FilmGroupCheckSignActivity.class, check.getIntent()).setup().get();
        // A fresh check-in screen built from the same intent sends the same check again and is
        // refused as a repeat.
        again.findViewById(R.id.btn_sign_check).performClick();
        waitFor("the refusal", () -> ShadowToast.showedToast("该用户已签到，请勿重复核销"));
    }

    @Test
    public void anotherOrganisersGroupIsRefusedAndAnExpiredLoginAsksToLogIn() {
        login(1);
        Bundle extras = new Bundle();
        extras.putLong("groupId", 2);
        // User 1 opening group 2's organiser page is refused as not its leader.
        start(FilmGroupInfoActivity.class, extras);
        waitFor("the refusal", () -> ShadowToast.showedToast("您不是该活动的团长"));

        // With the stored userId replaced, the list screen finishes and starts LoginActivity.
        SpUtils.put(RuntimeEnvironment.getApplication(), "userId", "expired-session");
        WatchFilmGroupPublishListActivity list = Robolectric.buildActivity(WatchFilmGroupPublishListActivity.class).setup().get();
        waitFor("the list closed", list::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
