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
     * Follow and unfollow share one signature and an Object payload, so neither returns anything
     * typed.
     */
    interface Api {
        Observable<HttpResultNew<Object>> requestFollow(Map<String, Object> map, String type);
        Observable<HttpResultNew<Object>> requestUnfollow(Map<String, Object> map, String type);
    }

    interface View2 extends BaseView {
        void showStatus(int requestId, String result);

        void refreshFollowState();
    }

    interface Listener {
        void onFollowResult(long id, long requestId, String result);
        /**
         * Unlike onFollowResult, this takes no leading id.
         */
        void onUnfollowResult(long requestId, String result);
    }
}
