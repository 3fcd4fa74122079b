/*
 * Drives the account screens end to end. Each test builds activities with Robolectric, clicks
 * their views, and checks what the app shows or starts and what reached the backend store, which
 * AppTestSupport resets before every test. The login lives in shared preferences under "userId":
 * login seeds it and savedLogin reads it back. meTab opens Home's user centre and waits for its
 * name before a test goes on. Tests step the main looper with waitFor or passTime whenever a
 * backend answer or a delayed post must land before an assertion, and defaults puts back the
 * static state that some tests change.
 */
package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velrarel.mpapp.download.ProgressInfo;
import com.velrarel.mpapp.download.RxBus;
import com.velrarel.mpapp.service.MyIntentService;
import com.velrarel.mpapp.utils.LoadingUtil;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.AgreementActivity;
import com.velrarel.mpapp.view.activity.BindPhoneActivity;
import com.velrarel.mpapp.view.activity.BindSmsCodeActivity;
import com.velrarel.mpapp.view.activity.FeedBackActivity;
import com.velrarel.mpapp.view.activity.HomeActivity;
import com.velrarel.mpapp.view.activity.IntegralActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.activity.MyCollectionActivity;
import com.velrarel.mpapp.view.activity.SettingActivity;
import com.velrarel.mpapp.view.activity.UserInforChangeActivity;
import com.velrarel.mpapp.view.activity.UserInformationActivity;
import com.velrarel.mpapp.view.activity.WatchFilmGroupPublishListActivity;
import com.velrarel.mpapp.view.viewutils.VerificationCodeInput;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowToast;

/** Log in, bind a phone, log out, the profile, the Me tab, app update, feedback, clear cache. */
public class AccountJobsTest extends AppTestSupport {

    /**
     * JUnit runs this before the superclass's settleRequests, so the property and the LoadingUtil
     * flags are back to their defaults before late answers are let through.
     */
    @After
    public void defaults() {
        System.clearProperty("mpapp.social.account");
        // These flags are static and outlive the test's activities; the update tests leave the
        // updating flag on after their first update-now click, and later tests would then only get
        // the please-wait toast.
        LoadingUtil.setUpdating(false);
        LoadingUtil.setDialogShown(false);
    }

    /**
     * The session token the app keeps as its login, or "" when logged out.
     */
    private static String savedLogin() {
        return (String) SpUtils.get(RuntimeEnvironment.getApplication(), "userId", "");
    }

    /** The class of the activity started last. */
    private static String started() {
        // getNextStartedActivity removes the intent from the application's queue, so each call
        // consumes one start; when nothing was started, the chained getComponent throws
        // NullPointerException instead of failing an assertion.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Home with the Me tab shown, once it shows the logged-in user's name (or the guest's). */
    private static ActivityController<HomeActivity> meTab(String name) {
        // setup creates, starts and resumes Home before the tab is clicked.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.ll_center_home_activity).performClick();
        // The name arrives only after the user request answers, so the looper is run until the
        // nickname view contains it.
        waitFor(name, () -> shows(home.get().findViewById(R.id.tv_nickname_usercenter), name));
        return home;
    }

    /** The installed app's version, as the package manager reports it. */
    private static void installed(String version) {
        // This is the shadow package manager's own record, so changing its fields changes what the
        // app reads back.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = version;
        // Example: "2.3.0" without dots is "230", so versionCode is 230; a version whose dot-less
        // form exceeds int makes parseInt throw.
        info.versionCode = Integer.parseInt(version.replace(".", ""));
    }

    @Test
    public void logInWithAPlatformNeedsTheAgreementAndSavesTheSession() {
        // Set before the activity is built, so it is in place while the login screen runs;
        // defaults clears it.
        System.setProperty("mpapp.social.account", "open-user-1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_policy_login_activity).performClick();
        Intent policy = shadowOf(login).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(1, policy.getIntExtra("type", -1));

        // The agree row toggles, and after this first click a platform login is refused, so it
        // starts on; the second click turns it back on.
        login.findViewById(R.id.ll_agree_login_activity).performClick();
        login.findViewById(R.id.iv_wechat_login_activity).performClick();
        // The toast is posted to the looper, so looper time must pass before it can be read.
        passTime(100);
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertEquals("", savedLogin());

        login.findViewById(R.id.ll_agree_login_activity).performClick();
        login.findViewById(R.id.iv_qq_login_activity).performClick();
        // The login goes through the backend, so the test waits for the token to be saved.
        waitFor("the login", () -> !savedLogin().isEmpty());
        assertEquals(1, backend.store.userOfSession(savedLogin()).get("id").getAsInt());
        // The login screen finishes with result code 20 for its caller.
        assertEquals(20, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aNewAccountBindsItsPhoneBySmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This platform account has no bound phone, so the login leads to the bind screen, started
        // for result.
        login.findViewById(R.id.iv_weibo_login_activity).performClick();
        // The peek leaves the start queued, so its intent can be kept for handing the result back
        // later while next() takes it from a queue.
        waitFor("the bind screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent bindRequest = shadowOf(login).peekNextStartedActivityForResult().intent;
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);

        EditText phone = bind.findViewById(R.id.edt_getsmscode_bind_phine_activity);
        // This number fails the format check and the toast says so; the next one passes.
        phone.setText("23800000009");
        bind.findViewById(R.id.tv_getsmscode_bind_phine_activity).performClick();
        waitFor("the refusal", () -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13900000009");
        bind.findViewById(R.id.tv_getsmscode_bind_phine_activity).performClick();
        // The code is requested from the backend before the code screen starts, so waiting for a
        // queued start also waits for the code.
        waitFor("the code screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The first smsCodes row is taken as the code this test requested.
        String code = backend.store.table("smsCodes").get(0).get("code").getAsString();
        BindSmsCodeActivity sms = next(bind, BindSmsCodeActivity.class);
        assertTrue(shows(sms.getWindow().getDecorView(), "13900000009"));

        VerificationCodeInput input = sms.findViewById(R.id.edt_smscode_bind_sms_activity);
        ((EditText) input.getChildAt(0)).setText(code.equals("000000") ? "111111" : "000000");
        waitFor("the wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", savedLogin());
        ((EditText) input.getChildAt(0)).setText(code);
        waitFor("the login", () -> !savedLogin().isEmpty());
        JsonObject user = backend.store.userOfSession(savedLogin());
        assertEquals("13900000009", user.get("mobile").getAsString());
        assertEquals("local-user", user.get("openId").getAsString());
        assertTrue(sms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(bind.isFinishing());

        // Results don't pass between separately built activities, so the bind screen's OK is
        // delivered by hand with the kept request; the login screen then ends with code 20 as
        // after a direct login.
        shadowOf(login).receiveResult(bindRequest, Activity.RESULT_OK, new Intent());
        assertEquals(20, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void logOutClearsTheLoginAndTheMeTabAsksForItAgain() {
        login(1);
        ActivityController<HomeActivity> home = meTab("影迷小王");
        home.get().findViewById(R.id.iv_setting_usercenter_fragment).performClick();
        SettingActivity settings = next(home.get(), SettingActivity.class);
        settings.findViewById(R.id.tv_exit_account_setting_activity).performClick();
        // The first confirmation is cancelled and the login must survive; the second time the exit
        // choice clears it.
        clickText(latestDialog(), "我点错了");
        assertFalse(savedLogin().isEmpty());
        settings.findViewById(R.id.tv_exit_account_setting_activity).performClick();
        clickText(latestDialog(), "退出");
        assertEquals("", savedLogin());
        assertTrue(settings.isFinishing());

        // Bringing Home back to the foreground makes it read the login again, so the tab shows the
        // guest text.
        home.pause().stop().restart().resume();
        assertTrue(shows(home.get().findViewById(R.id.tv_nickname_usercenter), "未登录"));
        home.get().findViewById(R.id.ll_my_info).performClick();
        assertEquals(LoginActivity.class.getName(), started());

        // a session the backend no longer knows is a logout too
        SpUtils.put(RuntimeEnvironment.getApplication(), "userId", "stale-session");
        // The backend refuses the unknown token; the wait runs the looper until that refusal
        // reaches the screen and the screen finishes.
        UserInformationActivity info = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        waitFor("the login asked for", info::isFinishing);
        assertEquals(LoginActivity.class.getName(), started());
        assertEquals("", savedLogin());
    }

    @Test
    public void meTabShowsTheUserAndItsAssetsAndOpensItsEntries() {
        ActivityController<HomeActivity> guest = meTab("未登录");
        guest.get().findViewById(R.id.ll_integral_user_center_fragment).performClick();
        assertEquals(LoginActivity.class.getName(), started());

        login(1);
        // A new Home is built after login(1) so its tab loads the user; the guest Home is not
        // reused.
        HomeActivity home = meTab("影迷小王").get();
        home.findViewById(R.id.ll_integral_user_center_fragment).performClick();
        Intent integral = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IntegralActivity.class.getName(), integral.getComponent().getClassName());
        // The extras carry the seeded user's score and tickets_right and its name.
        assertEquals(2600, integral.getIntExtra("score", 0));
        assertEquals(2, integral.getLongExtra("tickets_right", 0));
        assertEquals("影迷小王", integral.getStringExtra("user_name"));
        home.findViewById(R.id.rl_ticket_comment_usercenter_fragment).performClick();
        assertEquals(MyCollectionActivity.class.getName(), started());
        home.findViewById(R.id.rl_manager_watch_film_group).performClick();
        assertEquals(WatchFilmGroupPublishListActivity.class.getName(), started());
        home.findViewById(R.id.ll_my_info).performClick();
        assertEquals(UserInformationActivity.class.getName(), started());
    }

    @Test
    public void profileChangesAreSavedAndShownOnReopening() throws Exception {
        login(2);
        // A blank head image makes the upload below the step that completes the profile, which the
        // end of the test checks through points and the asset log.
        backend.store.byId("users", 2).addProperty("headimg", "");
        UserInformationActivity info = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        waitFor("the profile", () -> shows(info.getWindow().getDecorView(), "爱看电影的小李"));
        // The mobile number is shown masked in the middle.
        assertTrue(shows(info.getWindow().getDecorView(), "138xxxx0002"));

        info.findViewById(R.id.rl_nickname_userinformation_activity).performClick();
        // The request is read before next() takes the start, so the change screen's result can be
        // returned with it.
        Intent nameRequest = shadowOf(info).peekNextStartedActivityForResult().intent;
        UserInforChangeActivity change = next(info, UserInforChangeActivity.class);
        EditText name = change.findViewById(R.id.edt_nickname_userinfochange_activity);
        // A name starting with a digit breaks the rule the toast states: first a letter or Chinese
        // character, 2 to 10 long.
        name.setText("1号影迷");
        change.findViewById(R.id.tv_commit_userinfochange_activity).performClick();
        assertEquals("用户名以英文字母或汉字开头，限2~10个长度", ShadowToast.getTextOfLatestToast());
        name.setText("小李看电影");
        change.findViewById(R.id.tv_commit_userinfochange_activity).performClick();
        // Handing the change screen's result code and data back to the profile is what puts the
        // new name on it.
        shadowOf(info).receiveResult(nameRequest, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());

        info.findViewById(R.id.rl_sex_userinformation_activity).performClick();
        // The choice clicked in the sex popup is the one stored as sex 1 at the end.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.nan_pop_sex).performClick();
        info.findViewById(R.id.rl_birthday_userinformation_activity).performClick();
        View dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        NumberPicker year = dates.findViewById(R.id.nian_tixingpicker_health);
        // Only the year is changed, so the stored birthday keeps the month and day the pickers
        // open with: 1990-11-02 at the end.
        assertEquals(1998, year.getValue());
        // setValueInternal with notify set is the private call a finished fling makes, so the
        // value-change listener fires as for a user; setValue would not notify it.
        Method wheelStops = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        wheelStops.setAccessible(true);
        wheelStops.invoke(year, 1990, true); // where a fling of the year wheel ends
        dates.findViewById(R.id.numberpicker_confirm_health).performClick();

        // Granted before the head row is clicked, so no permission request stands between the
        // click and the popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        info.findViewById(R.id.rl_head_detail_userinformation_activity).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_dialog_select_head).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A content URI as a gallery would return it; the screen answers with a crop request.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // the cropper, another app, may read the picture it is handed
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The screen reads the crop from this file, so it is written before the crop result is
        // delivered; its bytes are what the backend must end up holding.
        File cropped = new File(Environment.getExternalStorageDirectory(), "com.velrarel.mpapp/user.jpg");
        Files.write(cropped.toPath(), "cropped head".getBytes(StandardCharsets.UTF_8));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload dialog shows on the crop result and hides once the upload answers.
        Dialog uploading = latestDialog();
        waitFor("the upload", () -> !uploading.isShowing());

        info.findViewById(R.id.tv_save_user_infomation_activity).performClick();
        waitFor("the save", info::isFinishing);
        JsonObject user = backend.store.byId("users", 2);
        assertEquals("小李看电影", user.get("nickName").getAsString());
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals("1990-11-02", user.get("birthday").getAsString());
        String head = user.get("headimg").getAsString();
        assertTrue(head, head.startsWith(backend.baseUrl() + "files/"));
        // The part of the head URL after the files prefix names the stored file, whose content
        // must be the written crop.
        assertEquals("cropped head", new String(backend.store.file(head.substring((backend.baseUrl() + "files/").length())), StandardCharsets.UTF_8));
        // the head image completed the profile: the task's points, logged
        assertEquals(2800, user.get("score").getAsInt());
        // The completion task's entry must be the newest asset log row.
        assertEquals("完善个人资料", backend.store.table("assetLogs").get(backend.store.table("assetLogs").size() - 1).get("remark").getAsString());

        // A fresh screen loads from the backend, which shows the values were saved and not only
        // displayed.
        UserInformationActivity reopened = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        waitFor("the saved profile", () -> shows(reopened.getWindow().getDecorView(), "小李看电影"));
        assertTrue(shows(reopened.getWindow().getDecorView(), "男"));
    }

    @Test
    public void aBirthdayPickerCancelledSavesNoBirthday() {
        login(1);
        // With a blank birthday, cancelling the picker must leave it blank rather than saving the
        // picker's starting date.
        backend.store.byId("users", 1).addProperty("birthday", "");
        UserInformationActivity info = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        waitFor("the profile", () -> shows(info.getWindow().getDecorView(), "影迷小王"));
        info.findViewById(R.id.rl_birthday_userinformation_activity).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.numberpicker_cancel_health).performClick();
        info.findViewById(R.id.tv_save_user_infomation_activity).performClick();
        waitFor("the save", info::isFinishing);
        assertEquals("", backend.store.byId("users", 1).get("birthday").getAsString());
    }

    @Test
    public void anOptionalUpdateWaitsForLaterAndDownloadsFromSettingsWithProgress() throws Exception {
        // The installed 2.3.0 is below the 2.3.5 the backend offers, so Home offers an update.
        installed("2.3.0");
        login(1);
        ActivityController<HomeActivity> home = meTab("影迷小王");
        waitFor("the update offered", () -> dialogShows("检测到新版本，请更新获取最新版本"));
        clickText(latestDialog(), "稍后再说");
        assertFalse(latestDialog().isShowing());

        home.get().findViewById(R.id.iv_setting_usercenter_fragment).performClick();
        SettingActivity settings = next(home.get(), SettingActivity.class);
        assertTrue(shows(settings.findViewById(R.id.tv_version_name), "最新版本2.3.5"));
        settings.findViewById(R.id.rl_update_setting_activity).performClick();
        clickText(latestDialog(), "立即更新");
        // The first update-now starts the download service with the apk URL; the service only runs
        // further down.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(backend.baseUrl() + "files/mpapp-2.3.5.apk", download.getStringExtra("downloadUrl"));
        // A second request while an update is under way only toasts.
        settings.findViewById(R.id.rl_update_setting_activity).performClick();
        clickText(latestDialog(), "立即更新");
        assertEquals("正在努力更新，请稍候...", ShadowToast.getTextOfLatestToast());

        List<ProgressInfo> progress = new CopyOnWriteArrayList<>();
        // Subscribed before the service runs, so each ProgressInfo posted on RxBus is kept; the
        // list tolerates adds from other threads.
        Disposable watching = RxBus.getInstance().observeType(ProgressInfo.class).subscribe(progress::add);
        // The service's intent is handled directly on the test thread, with the download request
        // taken from the queue.
        IntentServiceController.of(new MyIntentService(), download).create().handleIntent();
        Intent[] installer = new Intent[1];
        // Other starts may come before the installer; the loop drains the application's queue each
        // round and keeps the last ACTION_VIEW, so they don't end the wait early.
        waitFor("the installer", () -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                installer[0] = Intent.ACTION_VIEW.equals(next.getAction()) ? next : installer[0];
            }
            return installer[0] != null;
        });
        // Disposed, so progress posted in later tests doesn't reach this list.
        watching.dispose();
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "com.velrarel.mpapp/mpapp.apk");
        // The saved apk must hold exactly the content of the first files row that the backend
        // serves.
        assertEquals(backend.store.table("files").get(0).get("content").getAsString(), new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        ProgressInfo last = progress.get(progress.size() - 1);
        // The last progress event reports the whole file: bytes read and total both equal its
        // length.
        assertEquals(apk.length(), last.getBytesRead());
        assertEquals(apk.length(), last.getTotalBytes());
        assertFalse(LoadingUtil.isDownloading());
    }

    @Test
    public void aForcedUpdateCantBeDismissedAndStartsOneDownload() {
        installed("2.3.0");
        // forceTag 1 on this version row makes the offer forced; no login is needed, as Home
        // checks on start.
        backend.store.byId("versions", 2).addProperty("forceTag", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The forced dialog is recognised by its update button.
        waitFor("the forced update", () -> latestDialog() != null && latestDialog().findViewById(R.id.update) != null);
        Dialog forced = latestDialog();
        // Back doesn't dismiss the forced dialog.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        forced.findViewById(R.id.update).performClick();
        // The first click relabels the button and starts one download.
        assertEquals("正在更新...", ((TextView) forced.findViewById(R.id.update)).getText().toString());
        assertEquals(backend.baseUrl() + "files/mpapp-2.3.5.apk",
                shadowOf(home).getNextStartedService().getStringExtra("downloadUrl"));
        // The second click only toasts, so the service queue stays empty.
        forced.findViewById(R.id.update).performClick();
        assertEquals("正在努力更新，请稍候...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedService());
    }

    @Test
    public void feedbackIsCheckedAndStoredOnTheBackend() {
        login(1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_feedback_setting_activity).performClick();
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        EditText content = feedback.findViewById(R.id.edt_feedback_feedback_activity);
        EditText contact = feedback.findViewById(R.id.edt_phone_feedback_activity);
        View commit = feedback.findViewById(R.id.tv_commit_feedback_activity);
        content.setText("选座页面加载有点慢");
        commit.performClick();
        // The contact is checked before the content, though content was typed.
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        // Ten digits are not a valid contact.
        contact.setText("1380000000");
        commit.performClick();
        assertEquals("请输入有效的联系方式", ShadowToast.getTextOfLatestToast());
        // a phone number or an e-mail address
        contact.setText("night.owl@example.org");
        // With a valid contact, the 9-character content fails the 10-character minimum; the
        // counter shows 9/200.
        commit.performClick();
        assertEquals("反馈内容至少10个字", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(feedback.getWindow().getDecorView(), "9/200"));

        // This content is 14 characters long and passes.
        content.setText("选座页面加载有点慢，希望优化");
        commit.performClick();
        waitFor("the feedback sent", feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = backend.store.table("feedback").get(0);
        assertEquals(1, stored.get("userId").getAsInt());
        assertEquals("选座页面加载有点慢，希望优化", stored.get("content").getAsString());
        // The contact is stored under concatWay.
        assertEquals("night.owl@example.org", stored.get("concatWay").getAsString());
    }

    @Test
    public void settingsClearTheCacheAndShowTheNewSize() throws Exception {
        login(1);
        File poster = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/poster.jpg");
        poster.getParentFile().mkdirs();
        // 4096 bytes in the cache make the size show in KB.
        Files.write(poster.toPath(), new byte[4096]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.tv_cachesize_setting_activity);
        assertTrue(size.getText().toString(), size.getText().toString().matches("[\\d.]+KB"));
        // Without installed() the version isn't older than the backend's, so the check only toasts
        // that it is current.
        settings.findViewById(R.id.rl_update_setting_activity).performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.rl_clean_cache_setting_activity).performClick();
        clickText(latestDialog(), "确认");
        // After confirming, the size text is emptied and the file deleted; a second click finds no
        // cache and says so.
        assertEquals("", size.getText().toString());
        assertFalse(poster.exists());
        settings.findViewById(R.id.rl_clean_cache_setting_activity).performClick();
        assertEquals("无缓存内容", ShadowToast.getTextOfLatestToast());
    }
}
