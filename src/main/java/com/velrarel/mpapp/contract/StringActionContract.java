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
        Observable<HttpResultNew<String>> requestFeedback(Map<String, Object> map, String type);
    }

    interface View2 extends BaseView {
        /**
         * Takes no arguments, so nothing about the result reaches the view through this call.
         */
        void showSubmitted();

        void showResultMessage(int requestId, String result);
    }

    interface Listener {
        /**
         * All three arguments are Strings, including requestId and refreshTime.
         */
        void submitFeedback(String requestId, String type, String refreshTime);
    }
}
