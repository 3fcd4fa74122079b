package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 两类提交请求与状态刷新的契约
 */
public interface FollowContract {
    /**
     * The user's and the manager's sign confirmation share one signature and an Object payload, so
     * neither returns anything typed.
     */
    interface Api {
        Observable<HttpResultNew<Object>> requestUserSignConfirm(Map<String, Object> map, String token);
        Observable<HttpResultNew<Object>> requestManagerSignConfirm(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showStatus(int status, String result);

        void showSignConfirmed();
    }

    interface Listener {
        void confirmUserSign(long id, long userId, String token);
        /**
         * Unlike confirmUserSign, this takes no leading id.
         */
        void confirmManagerSign(long id, String token);
    }
}
