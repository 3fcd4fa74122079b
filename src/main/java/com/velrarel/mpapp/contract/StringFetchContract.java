/*
 * Contract for requesting an SMS code: sendSmsCode takes a target and an int status,
 * requestSmsCode sends a map without a token, and View2 shows loading, a sent signal, or a code
 * and message.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 客户端请求，服务端返回 HttpResultNew<String> 的契约。
 */
public interface StringFetchContract {
    interface Api {
        Observable<HttpResultNew<String>> requestSmsCode(Map<String, Object> map);
    }

    interface View2 extends BaseView {
        @Override
        void hideLoading();

        @Override
        void showLoading();

        void showMessage(int code, String result);

        void showSmsSent();
    }

    interface Listener {
        void sendSmsCode(String target, int status);
    }
}
