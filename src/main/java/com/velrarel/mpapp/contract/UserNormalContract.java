/*
 * Contract for loading a profile or logging in: loadUserInfo and login pair with requestUserInfo
 * and requestLogin, and View2 receives the UserNormalInfoBean through showUserInfo or
 * showLoginResult, or a status and message.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 请求并返回用户信息的契约
 */
public interface UserNormalContract {
    interface Api {
        /**
         * requestUserInfo takes a string argument and requestLogin does not. Both return
         * UserNormalInfoBean.
         */
        Observable<HttpResultNew<UserNormalInfoBean>> requestUserInfo(Map<String, Object> map, String token);

        Observable<HttpResultNew<UserNormalInfoBean>> requestLogin(Map<String, Object> map);
    }

    interface View2 extends BaseView {
        @Override
        void hideLoading();

        @Override
        void showLoading();

        void showUserInfo(UserNormalInfoBean userInfo);

        void showLoginResult(UserNormalInfoBean userInfo);

        void showStatus(int status, String result);
    }

    interface Listener {
        void loadUserInfo(String token);

        /**
         * Both arguments are Strings, so the compiler does not check their order at call sites.
         */
        void login(String token, String result);
    }
}
