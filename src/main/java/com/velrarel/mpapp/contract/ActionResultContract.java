package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 提交请求并展示结果的契约
 */
public interface ActionResultContract {
    interface Api {
        /**
         * The payload is typed Object, while showExchanged takes a plain int.
         */
        Observable<HttpResultNew<Object>> requestExchange(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showExchanged(int count);
        void showStatus(int responseCode, String message);
    }

    interface Listener {
        /**
         * token is a String here, while times and target are ints.
         */
        void exchangePoints(String token, int times, int target);
    }
}
