/*
 * Backend replacement (see Backend): the logged-in user's profile and assets.
 *
 * A user row (table users) holds the profile (UserNormalInfoBean's fields) and the assets:
 * score (points), balance (cash, yuan), ticketRights, alipayAccount, realName, and the daily
 * sign-in streak: signInDays up to lastSignInDate (yyyy-MM-dd). Every change of points, cash or
 * ticket rights is logged in assetLogs (UserAssetLogBean: operateType 1 points, 2 cash, 3 ticket
 * rights).
 *
 * Log-in: a QQ/WeChat/Weibo sign-in (user/login) finds the user by the platform's uid (openId). A
 * uid no user has yet, or a user without a phone, gets a key (table bindKeys: key, openId and the
 * platform's name, icon and gender) instead of a session; /sms/send issues a code (table smsCodes:
 * mobile, code, sentAt millis, used; the code is logged, as the SMS would carry it) and user/bind
 * checks it, gives the phone's user (or a new one) the openId and makes the session. Feedback is
 * kept in table feedback (userId, content, concatWay, createTime).
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.List;
import java.util.Random;
import java.util.UUID;

class AccountApi {
    /** The status of a refused SMS code: the app shows the message of this status only. */
    static final int SMS_REFUSED = 524;
    /** How long an SMS code may be used. */
    static final long CODE_MILLIS = 5 * 60 * 1000L;
    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        Store store = b.store;
        b.on("user/query", r -> {
            JsonObject user = r.loginUser().deepCopy();
            // a user made by a bind has not logged in to the app before; seeded users have
            user.addProperty("appLoginState", !user.has("appLoginState") || user.get("appLoginState").getAsBoolean());
            return user;
        });
        // sign-in with a platform's profile (encrypted_data: its JSON, type 3); a known user with a
        // phone gets a session, anyone else a key to bind a phone with
        b.on("user/login", r -> {
            JsonObject profile = Backend.GSON.fromJson(r.require("encrypted_data"), JsonObject.class);
            String openId = profile.has("uid") ? profile.get("uid").getAsString() : "";
            if (openId.isEmpty()) {
                throw new Backend.ApiException("授权信息无效");
            }
            List<JsonObject> users = store.where("users", u -> u.has("openId") && openId.equals(u.get("openId").getAsString()));
            if (!users.isEmpty() && !users.get(0).get("mobile").getAsString().isEmpty()) {
                JsonObject user = users.get(0);
                user.addProperty("deviceToken", r.get("device_token"));
                JsonObject answer = user.deepCopy();
                answer.addProperty("sessionId", store.newSession(user.get("id").getAsInt()));
                return answer;
            }
            store.table("bindKeys").removeIf(k -> k.get("openId").getAsString().equals(openId));
            JsonObject key = new JsonObject();
            key.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
            key.addProperty("openId", openId);
            key.addProperty("nickName", profile.has("name") ? profile.get("name").getAsString() : "");
            key.addProperty("headimg", profile.has("iconurl") ? profile.get("iconurl").getAsString() : "");
            String gender = profile.has("gender") ? profile.get("gender").getAsString() : "";
            key.addProperty("sex", "男".equals(gender) ? 1 : "女".equals(gender) ? 2 : 0);
            key.addProperty("deviceToken", r.get("device_token"));
            store.insert("bindKeys", key);
            JsonObject answer = new JsonObject();
            answer.add("key", key.get("key"));
            answer.add("openId", key.get("openId"));
            return answer;
        });
        // a 6-digit code for a mobile number (field mobile, or phone when it is sent again)
        b.on("sms/send", r -> {
            String mobile = r.get("mobile") != null ? r.get("mobile") : r.require("phone");
            if (!mobile.matches("1\\d{10}")) {
                throw new Backend.ApiException(SMS_REFUSED, "手机号码格式不正确");
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.addProperty("type", r.get("type"));
            sms.addProperty("sentAt", System.currentTimeMillis());
            sms.addProperty("used", false);
            sms.addProperty("createTime", Store.now());
            store.insert("smsCodes", sms);
            Backend.LOG.info("SMS to " + mobile + ": 验证码 " + sms.get("code").getAsString());
            return null;
        });
        // binds the phone to the key's sign-in: the phone's user, or a new one, takes the openId
        b.on("user/bind", r -> {
            String keyValue = r.require("key");
            List<JsonObject> keys = store.where("bindKeys", k -> k.get("key").getAsString().equals(keyValue));
            if (keys.isEmpty()) {
                throw new Backend.ApiException("登录信息已失效，请重新登录");
            }
            String mobile = r.require("mobile");
            useCode(store, mobile, r.get("code"));
            JsonObject key = keys.get(0);
            store.table("bindKeys").remove(key);
            List<JsonObject> owners = store.where("users", u -> mobile.equals(u.get("mobile").getAsString()));
            JsonObject user = owners.isEmpty() ? newUser(store, key, mobile) : owners.get(0);
            if (!owners.isEmpty()) {
                user.add("openId", key.get("openId"));
                user.addProperty("appLoginState", true);
            }
            user.add("deviceToken", key.get("deviceToken"));
            JsonObject login = new JsonObject();
            login.addProperty("sessionId", store.newSession(user.get("id").getAsInt()));
            return login;
        });
        // saves the profile fields sent; the region names follow the ids; a profile that this
        // completes earns the "complete your profile" task's points
        b.on("user/complementInfo", r -> {
            JsonObject user = r.loginUser();
            for (String field : new String[]{"headimg", "nickName", "birthday"}) {
                if (r.get(field) != null && !r.get(field).isEmpty()) {
                    user.addProperty(field, r.get(field));
                }
            }
            for (String field : new String[]{"sex", "education", "industry"}) {
                user.addProperty(field, r.intOf(field, user.get(field).getAsInt()));
            }
            for (String region : new String[]{"province", "city", "district"}) {
                JsonObject city = store.byId("cities", r.intOf(region + "Id", 0));
                user.addProperty(region + "Id", city == null ? 0 : city.get("id").getAsLong());
                user.addProperty(region + "Name", city == null ? "" : city.get("name").getAsString());
            }
            for (JsonObject task : store.where("tasks", t -> t.get("taskType").getAsInt() == 1)) {
                TaskApi.claim(store, user, task);
            }
            return "保存成功";
        });
        // an uploaded file (the app's uploaders send one part), served under files/
        b.on("upload/file", r -> {
            r.loginUser();
            if (r.files.isEmpty() || r.files.values().iterator().next().length == 0) {
                throw new Backend.ApiException("上传的文件为空");
            }
            String name = r.files.keySet().iterator().next();
            JsonObject photo = new JsonObject();
            photo.addProperty("url", b.baseUrl() + "files/" + store.saveFile(name, r.files.get(name)));
            return photo;
        });
        b.on("user/feedback", r -> {
            JsonObject user = r.loginUser();
            JsonObject feedback = new JsonObject();
            feedback.add("userId", user.get("id"));
            feedback.addProperty("content", r.require("content"));
            feedback.addProperty("concatWay", r.get("concatWay"));
            feedback.addProperty("createTime", Store.now());
            store.insert("feedback", feedback);
            return "提交成功";
        });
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

    /** Takes the latest code sent to the mobile; a wrong, used or stale one is refused. */
    private static void useCode(Store store, String mobile, String code) throws Backend.ApiException {
        List<JsonObject> sent = store.where("smsCodes", c -> c.get("mobile").getAsString().equals(mobile));
        JsonObject latest = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        if (latest == null || latest.get("used").getAsBoolean() || !latest.get("code").getAsString().equals(code)) {
            throw new Backend.ApiException(SMS_REFUSED, "验证码错误");
        }
        if (System.currentTimeMillis() - latest.get("sentAt").getAsLong() > CODE_MILLIS) {
            throw new Backend.ApiException(SMS_REFUSED, "验证码已过期，请重新获取");
        }
        latest.addProperty("used", true);
    }

    /** A new user for a bound sign-in, with the platform's name, icon and gender. */
    private static JsonObject newUser(Store store, JsonObject key, String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.add("nickName", key.get("nickName"));
        user.add("headimg", key.get("headimg"));
        user.add("sex", key.get("sex"));
        user.addProperty("birthday", "");
        for (String region : new String[]{"province", "city", "district"}) {
            user.addProperty(region + "Id", 0);
            user.addProperty(region + "Name", "");
        }
        user.addProperty("education", 0);
        user.addProperty("industry", 0);
        user.add("openId", key.get("openId"));
        user.addProperty("positionCityId", 0);
        user.addProperty("userRole", 0);
        user.addProperty("createTime", Store.now());
        user.addProperty("score", 0);
        user.addProperty("balance", 0);
        user.addProperty("ticketRights", 0);
        user.addProperty("alipayAccount", "");
        user.addProperty("realName", "");
        user.addProperty("signInDays", 0);
        user.addProperty("lastSignInDate", "");
        user.addProperty("appLoginState", false);
        store.insert("users", user);
        user.addProperty("inviteCode", String.format("MP%04d", user.get("id").getAsInt()));
        return user;
    }

    /** The day of the user's last daily sign-in (yyyy-MM-dd), or "". */
    static String lastSignIn(JsonObject user) {
        return user.has("lastSignInDate") ? Store.dates(user.get("lastSignInDate").getAsString()) : "";
    }

    /** Gives the user points and cash (yuan) and logs each change under the remark. */
    static void reward(Store store, JsonObject user, int score, double money, String remark) {
        if (score != 0) {
            user.addProperty("score", user.get("score").getAsInt() + score);
            log(store, user, 1, score, 0, 0, remark);
        }
        if (money != 0) {
            BigDecimal balance = user.get("balance").getAsBigDecimal().add(BigDecimal.valueOf(money));
            user.addProperty("balance", balance.setScale(2, RoundingMode.HALF_UP));
            log(store, user, 2, 0, money, 0, remark);
        }
    }

    /** Gives the user ticket rights (taken back when below 0) and logs the change under the remark. */
    static void rights(Store store, JsonObject user, int rights, String remark) {
        user.addProperty("ticketRights", user.get("ticketRights").getAsInt() + rights);
        log(store, user, 3, 0, 0, rights, remark);
    }

    private static void log(Store store, JsonObject user, int operateType, int score, double money, int rights, String remark) {
        JsonObject log = new JsonObject();
        log.add("userId", user.get("id"));
        log.addProperty("operateType", operateType);
        log.addProperty("score", score);
        log.addProperty("money", money);
        log.addProperty("ticketRights", rights);
        log.addProperty("remark", remark);
        log.addProperty("ip", "127.0.0.1");
        log.addProperty("createTime", Store.now());
        store.insert("assetLogs", log);
    }

    /** A user as others see him (UserNormalInfoBean / UserBo). */
    static JsonObject author(Store store, long userId) {
        JsonObject row = store.byId("users", userId);
        JsonObject user = new JsonObject();
        user.addProperty("id", userId);
        for (String key : new String[]{"nickName", "headimg", "sex"}) {
            user.add(key, row == null ? null : row.get(key));
        }
        return user;
    }
}
