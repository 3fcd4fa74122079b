/*
 * Contract for sending a push: sendPush takes a token, a recipient and a message, requestPush
 * sends a map plus the token and yields an Object payload, and View2 gets it through showSent or a
 * status and message.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 提交请求并返回 HttpResultNew<Object> 的契约。
 */

public interface GenericActionContract {
    interface Api {
        Observable<HttpResultNew<Object>> requestPush(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showStatus(int status, String result);

        void showSent(Object data);
    }

    interface Listener {
        void sendPush(String token, String to, String message);
    }

    /**
     * The name SendGroupPushActivity implements; MessagePresenter attaches it as a View2.
     */
    interface ActionView extends View2 {
    }
}
