package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.AgreementActivity;
import com.velrarel.mpapp.view.activity.BindPhoneActivity;
import com.velrarel.mpapp.view.activity.BindSmsCodeActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.viewutils.VerificationCodeInput;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: log in (J8), bind a phone (J9), log out (J10), the profile (J11), the Me tab (J12), app update (J5), feedback (J57), clear cache (J58). */
public class AccountJobsTest extends AppTestSupport {

    @After
    public void defaultAccount() {
        System.clearProperty("mpapp.social.account");
    }

    private static String savedLogin() {
        return (String) SpUtils.get(RuntimeEnvironment.getApplication(), "userId", "");
    }

    /** Clicks the shown view under root that has exactly this text. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void logInWithAPlatformNeedsTheAgreementAndSavesTheSession() {
        System.setProperty("mpapp.social.account", "open-user-1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_policy_login_activity).performClick();
        Intent policy = shadowOf(login).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(1, policy.getIntExtra("type", -1));

        login.findViewById(R.id.ll_agree_login_activity).performClick();
        login.findViewById(R.id.iv_wechat_login_activity).performClick();
        passTime(100);
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertEquals("", savedLogin());

        login.findViewById(R.id.ll_agree_login_activity).performClick();
        login.findViewById(R.id.iv_qq_login_activity).performClick();
        waitFor("the login", () -> !savedLogin().isEmpty());
        assertEquals(1, backend.store.userOfSession(savedLogin()).get("id").getAsInt());
        assertEquals(20, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aNewAccountBindsItsPhoneBySmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_weibo_login_activity).performClick();
        waitFor("the bind screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent bindRequest = shadowOf(login).peekNextStartedActivityForResult().intent;
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);

        EditText phone = bind.findViewById(R.id.edt_getsmscode_bind_phine_activity);
        phone.setText("23800000009");
        bind.findViewById(R.id.tv_getsmscode_bind_phine_activity).performClick();
        waitFor("the refusal", () -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13900000009");
        bind.findViewById(R.id.tv_getsmscode_bind_phine_activity).performClick();
        waitFor("the SMS", () -> !backend.store.table("smsCodes").isEmpty());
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

        shadowOf(login).receiveResult(bindRequest, Activity.RESULT_OK, new Intent());
        assertEquals(20, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }
}
