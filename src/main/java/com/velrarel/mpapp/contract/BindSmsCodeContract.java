/*
 * Declares the phone-binding screen's parts: a Presenter takes the user's input, an Api turns
 * parameter maps into RxJava Observables of HttpResultNew, and a View2 gets either a result
 * callback or onError.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.LoginInfoBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 绑定手机号契约：获取验证码、绑定登录、加载用户信息
 */
public interface BindSmsCodeContract {
    /**
     * Tags which request onError reports, one constant per Presenter method.
     */
    enum Type {
        Bind,
        SmsCode,
        UserInfo
    }

    interface View2 extends BaseView {
        void onLoginSuccess(LoginInfoBean bean);

        void onSmsCodeSent();

        void onUserInfoLoaded(UserNormalInfoBean userNormalInfo);

        void onError(Type type, int code, String message);
    }

    /**
     * BindSmsCodePresenter's comments say which request each of these sends.
     */
    interface Presenter {
        void bindPhone(String phone, String smsCode, String token, String userId);

        void sendSmsCode(String phone);

        void loadUserInfo(String token);
    }

    interface Api {
        Observable<HttpResultNew<String>> requestSmsCode(Map<String, Object> params);

        Observable<HttpResultNew<LoginInfoBean>> requestLogin(Map<String, Object> params);

        /**
         * The only call here that takes a token beside its parameter map.
         */
        Observable<HttpResultNew<UserNormalInfoBean>> requestUserInfo(Map<String, Object> params, String token);
    }
}
