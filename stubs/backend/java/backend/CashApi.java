/*
 * Backend replacement (see Backend): exchanging points for ticket rights or cash, and withdrawing
 * cash. An exchange is kept in table exchanges (userId, exchangeType 1 ticket rights / 2 cash, the
 * score spent and the ticketRights or money got), a withdrawal in table withdrawals (userId,
 * account, realName, money, status 0 applied / 1 paid); each change of the user's assets is logged
 * in assetLogs (see AccountApi).
 */
package backend;

import com.google.gson.JsonObject;

class CashApi {
    /** Points for one ticket right; points for one yuan; the least points and cash moved at once. */
    static final int RIGHT_SCORE = 10000;
    static final int YUAN_SCORE = 1000;
    static final double MIN_WITHDRAW = 10;

    static void register(Backend b) {
        Store store = b.store;
        // points for ticket rights (whole rights) or for cash (at least 1 yuan, in whole hundreds of points)
        b.on("user/exchange", r -> {
            JsonObject user = r.loginUser();
            int score = r.intOf("score", 0);
            int type = r.intOf("exchangeType", 0);
            if (type == 1 ? score < RIGHT_SCORE || score % RIGHT_SCORE != 0 : type != 2 || score < YUAN_SCORE || score % 100 != 0) {
                throw new Backend.ApiException(type == 1 ? "每" + RIGHT_SCORE + "积分兑换1票权" : "每次兑换不得少于1元");
            }
            if (score > user.get("score").getAsInt()) {
                throw new Backend.ApiException("积分不足");
            }
            JsonObject exchange = new JsonObject();
            exchange.add("userId", user.get("id"));
            exchange.addProperty("exchangeType", type);
            exchange.addProperty("score", score);
            exchange.addProperty("ticketRights", type == 1 ? score / RIGHT_SCORE : 0);
            exchange.addProperty("money", type == 2 ? (double) score / YUAN_SCORE : 0);
            exchange.addProperty("createTime", Store.now());
            String remark = type == 1 ? "兑换票权" : "兑换现金";
            AccountApi.reward(store, user, -score, exchange.get("money").getAsDouble(), remark);
            if (type == 1) {
                AccountApi.rights(store, user, exchange.get("ticketRights").getAsInt(), remark);
            }
            return store.insert("exchanges", exchange);
        });
        // a withdrawal of at least MIN_WITHDRAW yuan of the balance to the account given, which is
        // kept as the user's account for the next time
        b.on("withdraw/add", r -> {
            JsonObject user = r.loginUser();
            String account = r.require("account");
            String realName = r.require("realName");
            double money;
            try {
                money = Double.parseDouble(r.require("money"));
            } catch (NumberFormatException e) {
                throw new Backend.ApiException("提现金额有误");
            }
            if (money < MIN_WITHDRAW) {
                throw new Backend.ApiException("提现金额不能少于" + (int) MIN_WITHDRAW + "元");
            }
            if (money > user.get("balance").getAsDouble()) {
                throw new Backend.ApiException("余额不足");
            }
            AccountApi.reward(store, user, 0, -money, "提现");
            user.addProperty("alipayAccount", account);
            user.addProperty("realName", realName);
            JsonObject withdrawal = new JsonObject();
            withdrawal.add("userId", user.get("id"));
            withdrawal.addProperty("account", account);
            withdrawal.addProperty("realName", realName);
            withdrawal.addProperty("money", money);
            withdrawal.addProperty("status", 0);
            withdrawal.addProperty("createTime", Store.now());
            return store.insert("withdrawals", withdrawal);
        });
    }
}
