/*
 * Contract for sending feedback: submitFeedback passes the content, a contact way and a token,
 * requestFeedback returns a String payload, and View2 shows success without data or an error code
 * and content.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 提交请求并返回字符串结果的契约
 */
public interface StringActionContract {
    interface Api {
        Observable<HttpResultNew<String>> requestFeedback(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showSubmitted();

        void showResultMessage(int errorCode, String content);
    }

    interface Listener {
        /**
         * All three arguments are Strings, including content and token.
         */
        void submitFeedback(String content, String contactWay, String token);
    }
}
