/*
 * Drives the app through its task centre, invites, share records, points, ticket rights and cash
 * screens against the test backend, checking both what the screens show and the user rows the
 * backend keeps. Each test logs a seeded user in, reaches Home through home or userCenter, clicks
 * views by id and waits for text to appear before it asserts on rows read back through row. The
 * helpers tapRow and reads climb from a shown title up the view tree to the list row that holds a
 * given id, so a click or a read goes to that row and not to another. Dialogs are confirmed
 * through confirm, which presses the attributeTwo view of the latest dialog.
 */
package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.velrarel.mpapp.dialog.CashExchangeDialog;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.CashHistoryActivity;
import com.velrarel.mpapp.view.activity.GetCashActivity;
import com.velrarel.mpapp.view.activity.HomeActivity;
import com.velrarel.mpapp.view.activity.IntegralActivity;
import com.velrarel.mpapp.view.activity.InviteUserActivity;
import com.velrarel.mpapp.view.activity.MySharedActivity;
import com.velrarel.mpapp.view.activity.NewsDetailsActivity;
import com.velrarel.mpapp.view.activity.SharingrecordsActivity;
import com.velrarel.mpapp.view.activity.TicketActivity;
import com.velrarel.mpapp.view.activity.TicketRightLogActivity;
import com.velrarel.mpapp.view.activity.TicktRightCenterActivity;
import com.velrarel.mpapp.view.activity.WithdrawCashActivity;
import com.velrarel.mpapp.view.activity.WithdrawCashActivityDetialActivity;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Tasks and sign-in, invites, shares, points, ticket rights, cash. */
public class TaskJobsTest extends AppTestSupport {

    /** The app started as on a later run, logged in as the seeded user, at Home. */
    private HomeActivity home(int userId) {
        // Login is set before the start so the start already runs as this user; a dialog still
        // showing on Home is dismissed so that later lookups of the latest dialog see only what
        // the test itself opens.
        login(userId);
        HomeActivity home = next(laterRun(null), HomeActivity.class);
        if (latestDialog() != null && latestDialog().isShowing()) {
            latestDialog().dismiss();
        }
        return home;
    }

    private HomeActivity userCenter(int userId, String nickName) {
        HomeActivity home = home(userId);
        // The user centre counts as ready once the user's nick name shows, which is why callers
        // pass the name they expect for that user.
        home.findViewById(R.id.ll_center_home_activity).performClick();
        waitFor("the user centre", () -> shows(root(home), nickName));
        return home;
    }

    /** Clicks the view of this id in the row (of a list) that shows the title. */
    private static void tapRow(View root, String title, int id) {
        // Starts at the view that shows the title and climbs its parents to the first one
        // containing the id, so the click lands on that row's own button rather than the same
        // button in another row.
        View view = find(root, title);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
    }

    private static void confirm() {
        // The two-button dialogs of the app carry their confirming button under the id
        // attributeTwo; the latest dialog is taken to be such a dialog.
        latestDialog().findViewById(R.id.attributeTwo).performClick();
    }

    @Test
    public void taskCentreSignsInOnceADay() throws InterruptedException {
        HomeActivity home = home(1);
        home.findViewById(R.id.ll_news_home_activity).performClick();
        // opening the task centre signs in: the 3rd day of the streak gives 30 points
        waitFor("the sign-in reward", () -> dialogShows("恭喜获得30积分"));
        // A 30 point reward ending at 2630 means user 1 held 2600 before; the points exchange test
        // below starts from the same 2600.
        assertEquals(2630, row("users", 1).get("score").getAsInt());
        waitFor("the tasks", () -> shows(root(home), "完善个人资料") && shows(root(home), "观看预告片"));
        assertTrue(shows(root(home), "3天"));
        assertTrue(shows(root(home), home.getString(R.string.sign_nor)));
        latestDialog().dismiss();
        home.findViewById(R.id.tv_sign_today).performClick();
        home.findViewById(R.id.tv_sign_rule_home_activity).performClick();
        assertTrue(dialogShows("签到规则"));
        // back to the tab later the same day: signed, no second reward
        home.findViewById(R.id.ll_home_home_activity).performClick();
        home.findViewById(R.id.ll_news_home_activity).performClick();
        waitFor("the tasks again", () -> shows(root(home), "完善个人资料"));
        // Pending requests finish before the score is read again, so a second reward on the same
        // day would show here as 2660 instead of 2630.
        settleRequests();
        assertEquals(2630, row("users", 1).get("score").getAsInt());
    }

    @Test
    public void seventhDayGivesCashAndFinishedTasksAreRewardedOnce() throws InterruptedException {
        // With the last sign-in set to the day before, this visit continues user 3's streak; the
        // cash reward moves the balance from 30.0 to 30.5.
        row("users", 3).addProperty("lastSignInDate", "{day-1}");
        HomeActivity home = home(3);
        home.findViewById(R.id.ll_news_home_activity).performClick();
        waitFor("the cash dialog", () -> dialogShows("0.5"));
        assertEquals(30.5, row("users", 3).get("balance").getAsDouble(), 0.001);

        // user 2 has a finished profile and a share read today, neither rewarded yet
        login(2);
        // Leaving the tab and coming back reloads the task centre, which now runs for the newly
        // logged-in user 2.
        home.findViewById(R.id.ll_home_home_activity).performClick();
        home.findViewById(R.id.ll_news_home_activity).performClick();
        // User 2's 800 points plus three rewards of 10, 2000 and 1000 give 3810.
        waitFor("the rewards", () -> row("users", 2).get("score").getAsInt() == 800 + 10 + 2000 + 1000);
        home.findViewById(R.id.ll_home_home_activity).performClick();
        home.findViewById(R.id.ll_news_home_activity).performClick();
        waitFor("the tasks again", () -> shows(root(home), "完善个人资料"));
        settleRequests();
        // A second visit must leave the score at 3810 and user 2's asset log at three entries, so
        // no finished task is paid twice.
        assertEquals(3810, row("users", 2).get("score").getAsInt());
        assertEquals(3, backend.store.where("assetLogs", l -> l.get("userId").getAsInt() == 2).size());
    }

    @Test
    public void inviteSharesTheInviteLink() throws IOException {
        // The value stored under USER_BEAN is what the shared links below carry as inviteToken.
        SpUtils.put(RuntimeEnvironment.getApplication(), "USER_BEAN", "MP0001");
        HomeActivity home = home(1);
        home.findViewById(R.id.ll_news_home_activity).performClick();
        waitFor("the tasks", () -> shows(root(home), "邀请好友"));
        home.findViewById(R.id.iv_apprentice_task).performClick();
        InviteUserActivity invite = next(home, InviteUserActivity.class);
        invite.findViewById(R.id.iv_inviteuser2).performClick();
        assertTrue(dialogShows("分享到"));
        ((android.app.AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        // The chosen share target runs only after a little clock time; it is seen through the
        // ShareAction log lines, which must contain the invite page with the token.
        passTime(100);
        assertTrue(ShadowLog.getLogsForTag("ShareAction").stream()
                .anyMatch(l -> l.msg.contains("files/h5_friend.html?inviteToken=MP0001")));
        // Fetching the same link from the backend checks that the page it points to is served and
        // names the inviting user.
        assertTrue(fetch(backend.baseUrl() + "files/h5_friend.html?inviteToken=MP0001").contains("影迷小王邀您加入影友汇"));

        // an activity ticket's screen invites through its dialog, once the user's assets are in
        Intent intent = new Intent(invite, TicketActivity.class).putExtra("activity_id", 1L).putExtra("title", "免费观影");
        // TicketActivity is built directly with an activity id and title; the invite button is
        // tapped only once the userAssetInfo field, read by reflection, is set.
        TicketActivity ticket = Robolectric.buildActivity(TicketActivity.class, intent).setup().get();
        waitFor("the assets", () -> ReflectionHelpers.getField(ticket, "userAssetInfo") != null);
        ticket.findViewById(R.id.rl_invite_home).performClick();
        latestDialog().findViewById(R.id.iv_invite_dialog).performClick();
        assertTrue(dialogShows("分享到"));
    }

    /** The news share records, opened from the task centre, once they show this title. */
    private static SharingrecordsActivity newsShares(HomeActivity home, String title) {
        // Going to Home and back reopens the task centre, so each call sees share counts as they
        // stand now.
        home.findViewById(R.id.ll_home_home_activity).performClick();
        home.findViewById(R.id.ll_news_home_activity).performClick();
        waitFor("the tasks", () -> shows(root(home), "分享资讯"));
        tapRow(root(home), "分享资讯", R.id.ll_oprate_item_task);
        SharingrecordsActivity news = next(home, SharingrecordsActivity.class);
        waitFor("the news shares", () -> shows(root(news), title));
        return news;
    }

    /** The reads and valid reads a share record's row shows. */
    private static String reads(SharingrecordsActivity records, String title) {
        // Climbs from the title to the row holding the read count and returns it as reads and
        // valid reads joined by a slash, for example "1/1".
        View row = find(root(records), title);
        while (row.findViewById(R.id.tv_read_item_sharerecord_layout) == null) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(R.id.tv_read_item_sharerecord_layout)).getText() + "/"
                + ((TextView) row.findViewById(R.id.tv_effective_item_sharerecord_layout)).getText();
    }

    @Test
    public void shareRecordsListTheBackendSharesAndCountTheReadsOfTheSharedPage() throws IOException, InterruptedException {
        SpUtils.put(RuntimeEnvironment.getApplication(), "USER_BEAN", "MP0001");
        HomeActivity home = home(1);
        Intent intent = new Intent(home, NewsDetailsActivity.class).putExtra("news_id", 3L);
        NewsDetailsActivity article = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        // The share button is tapped only after the article's title field is set, read by
        // reflection.
        waitFor("the article", () -> ReflectionHelpers.getField(article, "title") != null);
        article.findViewById(R.id.iv_share_infodetail_activity).performClick();
        ((android.app.AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor("the share", () -> dialogShows("分享成功"));
        String link = backend.baseUrl() + "files/h5_news.html?id=3&inviteToken=MP0001";
        // The log line puts " | " on both sides of the link, so only this exact link matches and
        // not a longer one that starts with it.
        assertTrue(ShadowLog.getLogsForTag("ShareAction").stream().anyMatch(l -> l.msg.contains(" | " + link + " | ")));
        // a new share has no reads; a friend opening its link reads it, which finishes the task
        SharingrecordsActivity news = newsShares(home, "动画电影《云上的鲸》发布新海报");
        assertEquals("0/0", reads(news, "动画电影《云上的鲸》发布新海报"));
        // The logged amount for the task is 1000 before the read and 2000 after it, the difference
        // being today's reward.
        assertEquals(1000, logged(1, "分享资讯", "score"), 0); // yesterday's
        assertTrue(fetch(link).contains("动画电影《云上的鲸》发布新海报"));
        news = newsShares(home, "动画电影《云上的鲸》发布新海报");
        assertEquals("1/1", reads(news, "动画电影《云上的鲸》发布新海报"));
        waitFor("the task's reward", () -> logged(1, "分享资讯", "score") == 2000);
        assertTrue(shows(root(news), "《星海归途》幕后：一艘飞船的诞生"));
        assertTrue(shows(root(news), "有效阅读"));
        assertTrue(!shows(root(news), "《星海归途》终极预告"));

        home.findViewById(R.id.ll_center_home_activity).performClick();
        waitFor("the user centre", () -> shows(root(home), "影迷小王"));
        home.findViewById(R.id.rl_share_list_usercenter_fragment).performClick();
        MySharedActivity all = next(home, MySharedActivity.class);
        // The all-shares list must hold the trailer share that the news share list above leaves
        // out.
        waitFor("every share", () -> shows(root(all), "《星海归途》终极预告") && shows(root(all), "《长街灯火》定档"));

        // a later page that fails is asked for again by the next scroll to the end
        addCopies("userOperates", row("userOperates", 4), 100, 20);
        RecyclerView shares = newsShares(home, "动画电影《云上的鲸》发布新海报").findViewById(R.id.lv_sharegrecords_activity);
        // The scroll runs while the page request fails once; the next scroll to the end must ask
        // again, and the wait below needs the rows of that retry.
        loadMoreFailingOnce("user/getUserOperate", () -> {
            shares.scrollBy(0, -100);
            shares.smoothScrollToPosition(shares.getAdapter().getItemCount() - 1);
        });
        waitFor("the second page", () -> shares.getAdapter().getItemCount() == 24);
    }

    @Test
    public void pointsLogAndExchangeForCash() {
        HomeActivity home = userCenter(1, "影迷小王");
        home.findViewById(R.id.ll_integral_user_center_fragment).performClick();
        IntegralActivity points = next(home, IntegralActivity.class);
        waitFor("the points log", () -> shows(root(points), "签到第2天") && shows(root(points), "+20积分"));
        points.findViewById(R.id.ll_consumption_integral_activity).performClick();
        waitFor("the spending", () -> shows(root(points), "-2000积分"));

        points.findViewById(R.id.ll_exchange_integral_activity).performClick();
        // With too few points the vote exchange shows the not-enough-points message.
        points.findViewById(R.id.tv_voting_integral_exchange_fragment).performClick();
        assertTrue(dialogShows("您的积分不足，请赚取更多积分后再兑换"));
        EditText input = points.findViewById(R.id.edt_cash_integral_exchange_fragment);
        // 500 points come to less than 1 yuan, below the smallest exchange.
        input.setText("500");
        points.findViewById(R.id.tv_cash_integral_exchange_fragment).performClick();
        assertTrue(dialogShows("每次兑换不得少于1元"));
        // A number larger than an int can hold must still give the not-enough-points message.
        input.setText("99999999999");
        points.findViewById(R.id.tv_cash_integral_exchange_fragment).performClick();
        assertTrue(dialogShows("您的积分不足，请赚取更多积分后再兑换"));
        // only whole hundreds are exchanged: 1000 points for 1 yuan, 50 stay
        input.setText("1050");
        points.findViewById(R.id.tv_cash_integral_exchange_fragment).performClick();
        assertTrue(dialogShows("50积分将返还账户"));
        confirm();
        // 2600 less the 1000 exchanged leaves 1600, and the balance goes from 12.5 to 13.5.
        waitFor("the exchange", () -> shows(root(points), "剩余积分：1600"));
        assertEquals(13.5, row("users", 1).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void ticketRightsExchangeAndLog() throws InterruptedException {
        // 12000 points are enough for exactly one right at 10000 points each, leaving 2000 that
        // buy none.
        row("users", 1).addProperty("score", 12000);
        HomeActivity home = userCenter(1, "影迷小王");
        home.findViewById(R.id.ll_voting_user_center_fragment).performClick();
        TicktRightCenterActivity centre = next(home, TicktRightCenterActivity.class);
        assertTrue(shows(root(centre), "12000积分可兑换1票权"));
        centre.findViewById(R.id.tv_exchange_right).performClick();
        confirm();
        waitFor("the new right", () -> shows(root(centre), "2000积分可兑换0票权"));
        // Three rights afterwards means the exchange added one.
        assertEquals(3, row("users", 1).get("ticketRights").getAsInt());
        centre.findViewById(R.id.tv_ticketsright_histroy).performClick();
        TicketRightLogActivity log = next(centre, TicketRightLogActivity.class);
        waitFor("the log", () -> shows(root(log), "兑换票权") && shows(root(log), "+1票权"));
        // The ticket-right log list is also checked to ask again for a later page after a failure.
        laterPageAskedAgain("assetLogs", 4, TicketRightLogActivity.class, R.id.lv_ticket_right_log_activity, "user/getUserAssetLog", 22);
    }

    @Test
    public void cashBalanceAndPointsToCash() {
        HomeActivity home = userCenter(1, "影迷小王");
        home.findViewById(R.id.ll_cash_user_center_fragment).performClick();
        GetCashActivity cash = next(home, GetCashActivity.class);
        waitFor("the balance", () -> shows(root(cash), "12.5"));
        cash.findViewById(R.id.rl_exchange_money).performClick();
        // The exchange dialog is found by its type among all shown dialogs rather than taken as
        // the latest one.
        Dialog exchange = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CashExchangeDialog).findFirst().get();
        EditText input = exchange.findViewById(R.id.edt_cash_integral_exchange_fragment);
        input.setText("1250");
        exchange.findViewById(R.id.tv_cash_integral_exchange_fragment).performClick();
        // 1250 points are exchanged in whole hundreds: 1200 give 1.2 yuan and 50 go back to the
        // account.
        assertTrue(dialogShows("您的1250积分将兑换1.2元现金，50积分将返还账户，确定兑换？"));
        confirm();
        // The balance becomes 12.5 plus 1.2, 13.7, and the score 2600 less 1200, 1400.
        waitFor("the new balance", () -> shows(root(cash), "13.7"));
        assertEquals(1400, row("users", 1).get("score").getAsInt());
    }

    @Test
    public void withdrawCashThenSeeItInTheHistory() throws InterruptedException {
        HomeActivity home = home(1);
        home.findViewById(R.id.ll_news_home_activity).performClick();
        // The task centre also has a button that opens the cash screen.
        home.findViewById(R.id.tv_get_cash_money).performClick();
        GetCashActivity cash = next(home, GetCashActivity.class);
        waitFor("the balance", () -> shows(root(cash), "12.5"));
        GridView amounts = cash.findViewById(R.id.gv_cash_select);
        // The second amount is more than the 12.5 balance, so withdrawing it is refused.
        amounts.getChildAt(1).findViewById(R.id.tv_cash_select).performClick();
        cash.findViewById(R.id.tv_get_cash).performClick();
        assertTrue(dialogShows("余额不足"));
        latestDialog().dismiss();

        // The first amount, 10, fits the balance; 12.5 less 10 leaves the 2.5 asserted below.
        amounts.getChildAt(0).findViewById(R.id.tv_cash_select).performClick();
        cash.findViewById(R.id.tv_get_cash).performClick();
        WithdrawCashActivity withdraw = next(cash, WithdrawCashActivity.class);
        EditText name = withdraw.findViewById(R.id.edt_name);
        // The name field is filled from the account stored for the user before any edit.
        waitFor("the stored account", () -> name.getText().toString().equals("王小明"));
        // A name of only a space is refused with a toast and no request.
        name.setText(" ");
        withdraw.findViewById(R.id.tv_getcash_withdrawcash_activity).performClick();
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
        name.setText("王明");
        withdraw.findViewById(R.id.tv_getcash_withdrawcash_activity).performClick();
        confirm();
        waitFor("the withdrawal", () -> {
            // Clock time is advanced on each poll so the screen's delayed finish gets a chance to
            // run.
            passTime(100);
            return withdraw.isFinishing();
        });
        WithdrawCashActivityDetialActivity done = next(withdraw, WithdrawCashActivityDetialActivity.class);
        assertTrue(shows(root(done), "¥10.0") && shows(root(done), "支付宝"));
        assertEquals(2.5, row("users", 1).get("balance").getAsDouble(), 0.001);
        // The withdrawal also stores the name entered as the user's real name.
        assertEquals("王明", row("users", 1).get("realName").getAsString());

        cash.findViewById(R.id.tv_history_getcash_activity).performClick();
        CashHistoryActivity history = next(cash, CashHistoryActivity.class);
        waitFor("the cash log", () -> shows(root(history), "-10.0元") && shows(root(history), "兑换现金"));

        // The cash log list is checked to ask again for a later page after a failure, as the
        // ticket-right log is.
        laterPageAskedAgain("assetLogs", 5, CashHistoryActivity.class, R.id.lv_history_cash_activity, "user/getUserAssetLog", 24);
    }
}
