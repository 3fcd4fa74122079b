/*
 * Backend replacement (see Backend): the logged-in user's profile and assets.
 *
 * A user row (table users) holds the profile (UserNormalInfoBean's fields) and the assets:
 * score (points), balance (cash, yuan), ticketRights, alipayAccount, realName, and the daily
 * sign-in streak: signInDays up to lastSignInDate (yyyy-MM-dd). Every change of points, cash or
 * ticket rights is logged in assetLogs (UserAssetLogBean: operateType 1 points, 2 cash, 3 ticket
 * rights).
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;

class AccountApi {
    static void register(Backend b) {
        Store store = b.store;
        b.on("user/query", r -> r.loginUser().deepCopy());
        b.on("user/getUserAssetInfo", r -> {
            JsonObject user = r.loginUser();
            JsonObject asset = new JsonObject();
            asset.add("id", user.get("id"));
            asset.add("userId", user.get("id"));
            asset.add("score", user.get("score"));
            asset.add("balance", user.get("balance"));
            asset.add("ticketRights", user.get("ticketRights"));
            asset.add("alipayAccount", user.get("alipayAccount"));
            asset.add("realName", user.get("realName"));
            String last = lastSignIn(user);
            LocalDate today = LocalDate.now();
            asset.addProperty("signInStatus", today.toString().equals(last));
            // the streak is broken once a day has passed without signing in
            boolean going = today.toString().equals(last) || today.minusDays(1).toString().equals(last);
            asset.addProperty("signInDays", going ? user.get("signInDays").getAsInt() : 0);
            asset.add("createTime", user.get("createTime"));
            asset.addProperty("updateTime", Store.now());
            return asset;
        });
    }

    /** The day of the user's last daily sign-in (yyyy-MM-dd), or "". */
    static String lastSignIn(JsonObject user) {
        return user.has("lastSignInDate") ? Store.dates(user.get("lastSignInDate").getAsString()) : "";
    }

    /** Gives the user points and cash (yuan) and logs each change under the remark. */
    static void reward(Store store, JsonObject user, int score, double money, String remark) {
        if (score != 0) {
            user.addProperty("score", user.get("score").getAsInt() + score);
            log(store, user, 1, score, 0, remark);
        }
        if (money != 0) {
            BigDecimal balance = user.get("balance").getAsBigDecimal().add(BigDecimal.valueOf(money));
            user.addProperty("balance", balance.setScale(2, RoundingMode.HALF_UP));
            log(store, user, 2, 0, money, remark);
        }
    }

    private static void log(Store store, JsonObject user, int operateType, int score, double money, String remark) {
        JsonObject log = new JsonObject();
        log.add("userId", user.get("id"));
        log.addProperty("operateType", operateType);
        log.addProperty("score", score);
        log.addProperty("money", money);
        log.addProperty("ticketRights", 0);
        log.addProperty("remark", remark);
        log.addProperty("ip", "127.0.0.1");
        log.addProperty("createTime", Store.now());
        store.insert("assetLogs", log);
    }
}
