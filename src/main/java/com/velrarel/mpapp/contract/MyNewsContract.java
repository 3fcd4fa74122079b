/*
 * Declares the message screen: a page of messages and the user's info, both requested with the
 * token, each with its own View2 callback and a Type for failures.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.MessageBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 我的消息契约：消息列表和用户信息
 */
public interface MyNewsContract {
    /**
     * Lets the shared onError tell the message load from the user-info load.
     */
    enum Type {
        GetMessage,
        UserInfo
    }

    interface View2 extends BaseView {
        void showMessages(List<MessageBean> messages);

        void showUserInfo(UserNormalInfoBean bean);

        void onError(Type type, int code, String message);
    }

    interface Presenter {
        void loadMessages(int page, String token);

        void loadUserInfo(String token);
    }

    interface Api {
        Observable<HttpResultNew<List<MessageBean>>> getMessages(Map<String, Object> params, String token);

        Observable<HttpResultNew<UserNormalInfoBean>> getUserInfo(Map<String, Object> params, String token);
    }
}
