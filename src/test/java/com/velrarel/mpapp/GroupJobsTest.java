/*
 * Exercises the participant's side of watch-film groups with Robolectric against the inherited
 * test backend. It covers browsing themes and cities, signing up and paying, editing or cancelling
 * a sign-up, sending review screenshots, talking in the group, checking in and listing joined
 * groups. Screens are rebuilt from the intents their callers recorded, through open with parceled
 * extras, and results go back through answer. Pickers and the QR scanner run as real activities
 * whose result the test hands back, and paid calls the backend's payment notification directly
 * over HTTP.
 */
package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.velrarel.mpapp.bean.BaseEvent;
import com.velrarel.mpapp.view.activity.FilmGroupCheckSignActivity;
import com.velrarel.mpapp.view.activity.FilmGroupCommentDetialActivity;
import com.velrarel.mpapp.view.activity.FilmGroupCommentListActivity;
import com.velrarel.mpapp.view.activity.FilmGroupJoinActivity;
import com.velrarel.mpapp.view.activity.FilmGroupPictureFixActivity;
import com.velrarel.mpapp.view.activity.FilmGroupThemeListActivity;
import com.velrarel.mpapp.view.activity.FilmGroupUserSignActivity;
import com.velrarel.mpapp.view.activity.FilmGroupWriteCommentActivity;
import com.velrarel.mpapp.view.activity.QrCodeActivity;
import com.velrarel.mpapp.view.activity.WatchFilmGroupInfoActivity;
import com.velrarel.mpapp.view.activity.WatchFilmGroupListActivity;
import com.velrarel.mpapp.view.activity.WatchFilmGroupMyActivity;
import com.velrarel.mpapp.view.activity.WatchFilmGroupOrderActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Watch-film groups for participants. */
public class GroupJobsTest extends AppTestSupport {

    /** The user's sign-ups of a group, oldest first. */
    private static JsonObject signUp(long userId, long groupId) {
        // Filters groupOrders on both user and group and takes the first match.
        return backend.store.where("groupOrders", o -> o.get("userId").getAsLong() == userId && o.get("groupId").getAsLong() == groupId).get(0);
    }

    private static boolean toasted(String text) {
        // The literal is compared with equals, so a null latest toast gives false rather than an
        // exception.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The activity the given one started last, its extras handed over through a Parcel as the system does. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // The class check fails the test at once if the caller opened some other screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, parceled(intent)).setup().get();
    }

    /** A picture in the device's pictures folder, where the pickers look. */
    private static void picture(String name) throws IOException {
        // mkdirs runs only when the folder is missing. The file is an 8 by 8 RGB PNG, all black,
        // because a new BufferedImage starts with zero pixels.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name));
    }

    /** In the picker the screen opened for a result, ticks the newest pictures and confirms, as a user does. */
    @SuppressWarnings("unchecked")
    private static void pickPictures(Activity screen, int count) throws ClassNotFoundException {
        // The picker class is loaded by the recorded component's name, so one helper serves
        // whichever picker the screen launched.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(asked.getComponent().getClassName()), asked).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        waitFor("the pictures", () -> grid.getChildCount() >= count);
        for (int i = 0; i < count; i++) {
            ViewGroup tile = (ViewGroup) grid.getChildAt(i);
            (picker instanceof MatisseActivity ? tile : tile.getChildAt(1)).performClick();
        }
        // The confirm control is the first TextView inside the third child of the grid's
        // grandparent, which ties this helper to the pickers' layout. A Matisse tile is clicked
        // whole; in the other picker the tick is the tile's second child.
        TextView confirm = find(((ViewGroup) grid.getParent().getParent()).getChildAt(2), TextView.class);
        confirm.performClick();
        // The picker must have finished on confirm, which answer checks before handing back its
        // result.
        answer(screen, picker);
    }

    /** Hands the result of a screen opened for a result to the screen that asked for it. */
    private static void answer(Activity caller, Activity screen) {
        // The request is matched by the screen's own intent. The code and data are whatever the
        // screen set before finishing.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * A depth-first search in child order. It returns the root itself when that matches, and null
     * when no view in the tree does; a leaf that is not a ViewGroup ends the loop at once.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Sends the application form, which the screen refuses with this toast. */
    private static void refused(FilmGroupJoinActivity join, String toast) {
        // Each field check is reached by tapping send with the form as typed so far.
        join.findViewById(R.id.btn_join).performClick();
        assertTrue(toasted(toast));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The payment's notification to the backend, as the payment provider sends it once paid. */
    private static void paid(String orderNo) throws IOException {
        // Posts the order number as a form field to payNotify with a synchronous execute and
        // closes the response, so the backend has answered by the time this returns.
        new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "watchFilmGroup/payNotify")
                .post(new FormBody.Builder().add("orderNo", orderNo).build()).build()).execute().close();
    }

    /**
     * Opens the participant's group page with a long "groupId" extra and waits until its title
     * shows the stored group name.
     */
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
        // The first topic opens the city group list, which starts on Beijing.
        tap(topics, 0, 0);
        WatchFilmGroupListActivity list = next(themes, WatchFilmGroupListActivity.class);
        RecyclerView groups = list.findViewById(R.id.rv_watch_film_group_activity);
        waitFor("the groups in Beijing", () -> shows(groups, "周末《星海归途》IMAX观影团"));
        assertTrue(shows(list.findViewById(R.id.rv_watch_group_list_activity), "上海市"));
        // 30 places, 2 kept back, 2 taken by the sign-up of user 2
        assertTrue(shows(groups, "剩余名额：26人"));
        // The list's other group has 18 places left.
        assertTrue(shows(groups, "剩余名额：18人"));
        groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item_watch_film_group).performClick();
        WatchFilmGroupInfoActivity info = next(list, WatchFilmGroupInfoActivity.class);
        waitFor("the group", () -> shows(info.findViewById(R.id.tv_title_film_group_activity), "周末《星海归途》IMAX观影团"));
        // The applied count includes the places kept back: 2 kept plus 2 taken gives 4 of 30.
        assertTrue(shows(info.findViewById(R.id.tv_apply_num_film_group_activity), "4/30人"));
        // Being signed up shows the sign-up badge and a cancel button.
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_status_baoming).getVisibility());
        assertTrue(shows(info.findViewById(R.id.ll_two_btn), "取消"));
        // Row 1 of the city list switches the groups to Shanghai.
        tap(list.findViewById(R.id.rv_watch_group_list_activity), 1, 0);
        waitFor("the groups in Shanghai", () -> shows(groups, "《星海归途》徐汇夜场团"));
    }

    @Test
    public void joinAGroupAndPayTheDeposit() throws IOException {
        hintsLoaded(); // the order screens show the start's hints
        login(1);
        WatchFilmGroupInfoActivity info = openGroup(80);
        info.findViewById(R.id.btn_single_film_group).performClick();
        FilmGroupJoinActivity join = open(info, FilmGroupJoinActivity.class);
        type(join, R.id.edt_name_join, "王小明");
        type(join, R.id.edt_phone_join, "13800000001");
        type(join, R.id.edt_wechat_join, "wx_wang");
        type(join, R.id.edt_emil_join, "wang@example.com");
        type(join, R.id.edt_age_join, "29");
        // The popup's nv_pop_sex entry sets married. The form shows it, and it is stored as
        // maritalStatus true.
        join.findViewById(R.id.ll_select_marry_join).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.nv_pop_sex).performClick();
        assertTrue(shows(join.findViewById(R.id.tv_marry_state_join), "已婚"));
        // The add button is tapped once before sending. The 40 total and the group's
        // currentApplyNum of 2 are checked afterwards.
        join.findViewById(R.id.iv_add_num_join).performClick();
        join.findViewById(R.id.btn_join).performClick();
        // The order screen opens only after the backend answers, so the test waits for it to be
        // recorded before taking it.
        waitFor("the order", () -> shadowOf(join).peekNextStartedActivity() != null);
        WatchFilmGroupOrderActivity order = next(join, WatchFilmGroupOrderActivity.class);
        waitFor("the order", () -> shows(order.findViewById(R.id.tv_order_status_film_group_order_activity), "待支付"));
        assertTrue(shows(order.findViewById(R.id.tv_total_price_film_group_order_activity), "40元"));
        // application is the stored row itself, so the waits below see the backend's later changes
        // to it.
        JsonObject application = signUp(1, 80);
        assertEquals(1, application.get("orderStatus").getAsInt());
        assertTrue(application.get("maritalStatus").getAsBoolean());
        assertEquals(2, row("groups", 80).get("currentApplyNum").getAsInt());

        // WeChat Pay: no wallet app here, so the order stays unpaid until the payment is made
        order.findViewById(R.id.btn_start_pay_film_group_order_activity).performClick();
        // Tapping pay records paymentMethod 1, while the status stays at 1, unpaid.
        waitFor("the payment's parameters", () -> application.get("paymentMethod").getAsInt() == 1);
        assertEquals(1, application.get("orderStatus").getAsInt());
        // The notification moves the order to status 3. The PaySuccess event posted on the
        // EventBus is what makes the order screen show its detail button.
        paid(application.get("orderNo").getAsString());
        EventBus.getDefault().post(new BaseEvent.PaySuccess("wxPay"));
        assertEquals(View.VISIBLE, order.findViewById(R.id.btn_detail_film_group_order_activity).getVisibility());
        assertEquals(3, application.get("orderStatus").getAsInt());
    }

    @Test
    public void aGroupFullWithThePlacesKeptBackOffersNoSignUp() {
        login(1);
        // of 20 places the organiser keeps 2 back, and 18 are signed up
        row("groups", 80).addProperty("currentApplyNum", 18);
        WatchFilmGroupInfoActivity info = openGroup(80);
        // Kept places count as applied: 18 plus 2 makes 20 of 20, so the sign-up button is gone.
        assertTrue(shows(info.findViewById(R.id.tv_apply_num_film_group_activity), "20/20人"));
        assertEquals(View.GONE, info.findViewById(R.id.btn_single_film_group).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_status_baoming).getVisibility());
    }

    @Test
    public void theApplicationFormChecksItsFields() {
        login(1);
        WatchFilmGroupInfoActivity info = openGroup(80);
        info.findViewById(R.id.btn_single_film_group).performClick();
        FilmGroupJoinActivity join = open(info, FilmGroupJoinActivity.class);
        // The fields are checked in this order: name, phone, age, e-mail, then the messaging id. A
        // seven-digit phone, an empty age (which the toast reports as 0) and an address without a
        // domain are each refused.
        refused(join, "姓名不能为空哦");
        type(join, R.id.edt_name_join, "王小明");
        type(join, R.id.edt_phone_join, "1380000");
        refused(join, "请输入正确的电话号码");
        type(join, R.id.edt_phone_join, "13800000001");
        refused(join, "年龄不能为0");
        type(join, R.id.edt_age_join, "29");
        type(join, R.id.edt_emil_join, "wang@");
        refused(join, "请输入正确的邮箱");
        type(join, R.id.edt_emil_join, "wang@example.com");
        refused(join, "微信号不能为空");
        // None of the refused sends stored an order for group 80.
        assertTrue(backend.store.where("groupOrders", o -> o.get("groupId").getAsLong() == 80).isEmpty());
    }

    @Test
    public void editMyApplicationWhileItIsReviewed() {
        login(2);
        // the group asks for marital status, and she gave married
        row("groups", 1).addProperty("maritalStatus", true);
        row("groupOrders", 4).addProperty("maritalStatus", true);
        WatchFilmGroupInfoActivity info = openGroup(1);
        // On a group the user has joined, the left button opens the sign-up form loaded with the
        // stored application.
        info.findViewById(R.id.btn_left_info_cativity).performClick();
        FilmGroupJoinActivity join = open(info, FilmGroupJoinActivity.class);
        waitFor("my application", () -> shows(join.findViewById(R.id.edt_wechat_join), "wx_li"));
        type(join, R.id.edt_wechat_join, "wx_liyue");
        join.findViewById(R.id.btn_save_join).performClick();
        waitFor("the application saved", join::isFinishing);
        // The edited field is saved, and the stored sex 2 and married flag stay as they were.
        assertEquals("wx_liyue", row("groupOrders", 4).get("wechatNum").getAsString());
        assertEquals(2, row("groupOrders", 4).get("sex").getAsInt());
        assertTrue(row("groupOrders", 4).get("maritalStatus").getAsBoolean());
    }

    @Test
    public void cancelMyRegistrationFromTheGroup() {
        login(2);
        WatchFilmGroupInfoActivity info = openGroup(1);
        // The right button asks for confirmation, showing the refund notice.
        info.findViewById(R.id.btn_right_info_cativity).performClick();
        assertTrue(shows(latestDialog().findViewById(R.id.tv_hint_dialog_cancel_group), "取消后报名费用将原路退回"));
        latestDialog().findViewById(R.id.group_confirm).performClick();
        // After the cancel the sign-up button returns and the count drops to 2 of 30. Order 4 gets
        // status 2, with its full 40 recorded as the refund.
        waitFor("the sign-up cancelled", () -> shows(info.findViewById(R.id.btn_single_film_group), "确认报名，并支付押金"));
        assertTrue(shows(info.findViewById(R.id.tv_apply_num_film_group_activity), "2/30人"));
        assertEquals(2, row("groupOrders", 4).get("orderStatus").getAsInt());
        assertEquals(40.0, row("groupOrders", 4).get("refundMoney").getAsDouble(), 0);
    }

    @Test
    public void aSecondCancelEndsSigningUpForTheGroup() {
        login(1);
        WatchFilmGroupInfoActivity info = openGroup(2);
        info.findViewById(R.id.btn_left_info_cativity).performClick();
        FilmGroupJoinActivity join = open(info, FilmGroupJoinActivity.class);
        waitFor("my application", () -> shows(join.findViewById(R.id.edt_wechat_join), "wx_wang"));
        // The cancel dialog warns that this user has already cancelled once in this group.
        join.findViewById(R.id.btn_cancel_join).performClick();
        assertTrue(shows(latestDialog().findViewById(R.id.tv_hint_dialog_cancel_group), "该活动您已累计取消过1次"));
        latestDialog().findViewById(R.id.group_confirm).performClick();
        waitFor("the sign-up cancelled", () -> join.isFinishing());
        waitFor("the group again", () -> shows(info.findViewById(R.id.btn_single_film_group), "确认报名，并支付押金"));
        // A new application after the second cancel is refused because two cancels have been
        // reached.
        info.findViewById(R.id.btn_single_film_group).performClick();
        FilmGroupJoinActivity again = open(info, FilmGroupJoinActivity.class);
        type(again, R.id.edt_name_join, "王小明");
        type(again, R.id.edt_phone_join, "13800000001");
        type(again, R.id.edt_wechat_join, "wx_wang");
        again.findViewById(R.id.btn_join).performClick();
        waitFor("the refusal", () -> toasted("您已取消过2次报名，无法再次报名"));
    }

    @Test
    public void uploadTheReviewScreenshotOnceTheGroupHasEnded() throws Exception {
        login(1);
        picture("review.png");
        picture("review2.png");
        // the group asks for two screenshots, and sending the first two fails
        row("groups", 81).addProperty("checkPictureNum", 2);
        WatchFilmGroupInfoActivity info = openGroup(81);
        // With checkPictureNum set to 2, the left button offers the screenshot upload and states
        // the count.
        Button upload = info.findViewById(R.id.btn_left_info_cativity);
        assertTrue(shows(upload, "上传好评截图（2张）"));
        // backend.on returns the handler it replaces. The finally puts that handler back, so the
        // retry below reaches it even if the failing attempt throws.
        Backend.Endpoint submit = backend.on("watchFilmGroup/userSubmitPictureCheck", request -> {
            throw new Backend.ApiException("服务器繁忙");
        });
        try {
            upload.performClick();
            pickPictures(info, 2);
            waitFor("the failure", () -> toasted("服务器繁忙"));
        } finally {
            backend.on("watchFilmGroup/userSubmitPictureCheck", submit);
        }
        upload.performClick();
        pickPictures(info, 2);
        // After a successful send the button shows review pending, and both stored pictures have
        // checkStatus 0.
        waitFor("the screenshots under review", () -> shows(upload, "截图审核中"));
        JsonArray pictures = row("groupOrders", 80).getAsJsonArray("pictureList");
        assertEquals(2, pictures.size());
        assertEquals(0, pictures.get(0).getAsJsonObject().get("checkStatus").getAsInt());
    }

    @Test
    public void replaceARejectedScreenshot() throws Exception {
        login(1);
        picture("again.png");
        WatchFilmGroupInfoActivity info = openGroup(82);
        info.findViewById(R.id.btn_left_info_cativity).performClick();
        FilmGroupPictureFixActivity fix = open(info, FilmGroupPictureFixActivity.class);
        RecyclerView shots = fix.findViewById(R.id.recycler_check);
        // Two screenshots load. Sending while the rejected one is untouched is refused by a toast.
        waitFor("my screenshots", () -> shots.getAdapter() != null && shots.getAdapter().getItemCount() == 2);
        fix.findViewById(R.id.tv_reload).performClick();
        assertTrue(toasted("您有未修改的图片，请先修改"));
        // Row 1 is deleted, and tapping the empty slot at the same position opens the picker for
        // one picture.
        tap(shots, 1, R.id.iv_del);
        tap(shots, 1, R.id.fiv);
        pickPictures(fix, 1);
        waitFor("the new screenshot", () -> shots.getAdapter().getItemCount() == 2);
        fix.findViewById(R.id.tv_reload).performClick();
        waitFor("the screenshots sent", fix::isFinishing);
        JsonArray pictures = row("groupOrders", 81).getAsJsonArray("pictureList");
        // The kept picture still has id 80, and the new one is stored with checkStatus 0.
        assertEquals(80, pictures.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(0, pictures.get(1).getAsJsonObject().get("checkStatus").getAsInt());
        // The group page shows the change once the fix screen has finished.
        waitFor("the screenshots under review", () -> shows(info.findViewById(R.id.btn_left_info_cativity), "截图审核中"));
    }

    @Test
    public void talkWithTheGroupLikeReplyAndPostWithAPhoto() throws Exception {
        login(1);
        picture("talk.png");
        WatchFilmGroupInfoActivity info = openGroup(81);
        info.findViewById(R.id.btn_right_info_cativity).performClick();
        FilmGroupCommentListActivity talk = open(info, FilmGroupCommentListActivity.class);
        RecyclerView posts = talk.findViewById(R.id.rv_group_comment);
        waitFor("the posts", () -> shows(posts, "灯火一亮，整条街都活了"));
        // the header comes first, then the newest post: the organiser's post is the third row
        tap(posts, 2, R.id.like_jitui);
        // The like raises the count to 4, both on the row and on comment 80.
        waitFor("the like", () -> shows(rowAt(posts, 2).findViewById(R.id.tv_like_num_group_comment), "4"));
        assertEquals(4, row("groupComments", 80).get("likeNum").getAsInt());

        tap(posts, 2, R.id.ll_item_comment);
        FilmGroupCommentDetialActivity post = open(talk, FilmGroupCommentDetialActivity.class);
        // The post has no replies yet.
        waitFor("no reply yet", () -> shows(post.getWindow().getDecorView(), "暂无评论，快来抢沙发"));
        post.findViewById(R.id.ll_write_comment_group).performClick();
        // The reply box is a popup, so it is reached through the application's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.popup_live_comment_edit)).setText("同感，结尾的灯光太美了");
        popup.findViewById(R.id.popup_live_comment_send).performClick();
        waitFor("my reply", () -> shows(post.findViewById(R.id.rv_group_comment_detail), "同感，结尾的灯光太美了"));
        assertEquals(1, row("groupComments", 80).get("commentNum").getAsInt());
        // Going back finishes the detail screen. Handing its result to the list updates that row's
        // reply count to 1.
        post.findViewById(R.id.iv_back_title_layout).performClick();
        answer(talk, post);
        assertTrue(shows(rowAt(posts, 2).findViewById(R.id.tv_comment_num_group_comment), "1"));

        talk.findViewById(R.id.ll_comment_group).performClick();
        FilmGroupWriteCommentActivity write = open(talk, FilmGroupWriteCommentActivity.class);
        // Sending with no text is refused.
        write.findViewById(R.id.tv_content_title_layout).performClick();
        assertTrue(toasted("请写下您的感受"));
        type(write, R.id.et_content, "下次还想和大家一起看！");
        RecyclerView photos = write.findViewById(R.id.recycler_edt);
        // Tapping the first photo slot opens the picker for one picture.
        rowAt(photos, 0).findViewById(R.id.fiv).performClick();
        pickPictures(write, 1);
        write.findViewById(R.id.tv_content_title_layout).performClick();
        // The post is stored with one picture attached and appears in the list once the write
        // screen's result is handed back.
        waitFor("my post sent", write::isFinishing);
        answer(talk, write);
        waitFor("my post", () -> shows(posts, "下次还想和大家一起看！"));
        JsonObject mine = backend.store.where("groupComments", c -> c.get("content").getAsString().startsWith("下次")).get(0);
        assertEquals(1, mine.getAsJsonArray("pictureList").size());

        // a later page that fails is asked for again by the next load-more
        addCopies("groupComments", row("groupComments", 80), 200, 20);
        // With the added copies the posts fill more than one page.
        info.findViewById(R.id.btn_right_info_cativity).performClick();
        FilmGroupCommentListActivity all = open(info, FilmGroupCommentListActivity.class);
        RecyclerView pages = all.findViewById(R.id.rv_group_comment);
        waitFor("the first page", () -> pages.getAdapter().getItemCount() > 20);
        View refresh = all.findViewById(R.id.swipelayout_film_group);
        // startLoadMore is called by reflection on the refresh layout.
        loadMoreFailingOnce("watchFilmGroup/groupSubjectList", () -> ReflectionHelpers.callInstanceMethod(refresh, "startLoadMore"));
        waitFor("the second page", () -> pages.getAdapter().getItemCount() == 1 + 23);
        // and a post's replies
        addCopies("comments", backend.store.where("comments", c -> c.get("content").getAsString().startsWith("同感，结尾")).get(0), 300, 20);
        // A new detail screen built from the same intent loads the replies again, this time
        // including the added copies.
        FilmGroupCommentDetialActivity replies = Robolectric.buildActivity(FilmGroupCommentDetialActivity.class, post.getIntent()).setup().get();
        RecyclerView thread = replies.findViewById(R.id.rv_group_comment_detail);
        waitFor("the first replies", () -> thread.getAdapter().getItemCount() > 20);
        View more = replies.findViewById(R.id.swipelayout_film_group_detail);
        loadMoreFailingOnce("comment/list", () -> ReflectionHelpers.callInstanceMethod(more, "startLoadMore"));
        waitFor("the later replies", () -> thread.getAdapter().getItemCount() == 1 + 21);
    }

    /** The scanner the screen opened, handed a scanned text as its camera would (no camera here). */
    private static void scanned(Activity screen, String text) {
        // The scanner gets the intent the screen recorded. Its result is set directly:
        // CaptureManager.resultIntent wraps a ZXing Result holding the text, and finishing the
        // scanner lets answer's check pass.
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        scanner.setResult(Activity.RESULT_OK, CaptureManager.resultIntent(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null), null));
        scanner.finish();
        answer(screen, scanner);
    }

    @Test
    public void checkInWithMyVoucherAndTheOrganisersCode() throws Exception {
        login(1);
        WatchFilmGroupInfoActivity info = openGroup(2);
        info.findViewById(R.id.btn_left_info_cativity).performClick();
        FilmGroupJoinActivity join = open(info, FilmGroupJoinActivity.class);
        waitFor("my application", () -> shows(join.findViewById(R.id.edt_name_join), "王小明"));
        join.findViewById(R.id.btn_check_card_join).performClick();
        FilmGroupUserSignActivity voucher = open(join, FilmGroupUserSignActivity.class);
        assertTrue(shows(voucher.findViewById(R.id.tv_user_name), "参与者：王小明"));
        // The voucher's QR bitmap is copied into an ARGB pixel array and decoded with ZXing, so
        // the test reads the code the screen actually drew.
        Bitmap code = ((BitmapDrawable) ((ImageView) voucher.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text starts with the user prefix, user id 1 and the participant's name.
        assertTrue(text.startsWith("mpw_watch_film_group_user,1,王小明,"));

        voucher.findViewById(R.id.btn_scan_code).performClick();
        // Text that is not a group code is refused as invalid.
        scanned(voucher, "https://example.com/not-a-group-code");
        assertTrue(toasted("二维码无效"));
        voucher.findViewById(R.id.btn_scan_code).performClick();
        // The organiser's code opens the check-in screen titled with group 2's name. Checking in
        // sets order 1 to status 7.
        scanned(voucher, "mpw_watch_film_group_manager,3");
        FilmGroupCheckSignActivity check = open(voucher, FilmGroupCheckSignActivity.class);
        assertTrue(shows(check.findViewById(R.id.tv_activity_title_sign_check), "《长街灯火》上海影迷专场"));
        check.findViewById(R.id.btn_sign_check).performClick();
        waitFor("checked in", () -> toasted("核销成功，点击顶部按钮返回"));
        assertEquals(7, row("groupOrders", 1).get("orderStatus").getAsInt());
    }

    @Test
    public void theGroupsIJoinedWithTheirStates() {
        login(1);
        FilmGroupThemeListActivity themes = Robolectric.buildActivity(FilmGroupThemeListActivity.class).setup().get();
        // The theme list's title action opens the user's own groups.
        themes.findViewById(R.id.tv_content_title_layout).performClick();
        WatchFilmGroupMyActivity mine = next(themes, WatchFilmGroupMyActivity.class);
        RecyclerView groups = mine.findViewById(R.id.rv_watch_film_group_activity);
        // User 1 has three groups, each row labelled with its state.
        waitFor("my groups", () -> groups.getAdapter().getItemCount() == 3);
        assertTrue(shows(rowAt(groups, 0), "报名成功"));
        assertTrue(shows(rowAt(groups, 1), "审核未通过"));
        assertTrue(shows(rowAt(groups, 2), "截图待上传"));
        tap(groups, 2, 0);
        WatchFilmGroupInfoActivity info = next(mine, WatchFilmGroupInfoActivity.class);
        // The third row opens group 81.
        assertEquals(81, info.getIntent().getLongExtra("groupId", 0));
    }
}
