/*
 * Declares the paged Douyin activity list screen: the Presenter loads all activities or only the
 * user's own by page, the Api returns each as an Observable of an HttpResultNew list, and both
 * results reach the same showActiveList.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 抖音活动列表契约：全部活动和我参与的活动
 */
public interface DouyinActiveContract {
    /**
     * Lets onError tell the two list loads apart, since their successes share one callback.
     */
    enum Type {
        DouyinMyActive,
        DouyinActive
    }

    interface View2 extends BaseView {
        /**
         * The long is the response timestamp.
         */
        void showActiveList(List<DouyinActiveInfoBean> list, long timestamp);

        void onError(Type type, int code, String message);
    }

    interface Presenter {
        void loadMyActiveList(int page, String token);

        void loadActiveList(int page, String token);
    }

    interface Api {
        Observable<HttpResultNew<List<DouyinActiveInfoBean>>> getActiveList(Map<String, Object> params, String token);

        Observable<HttpResultNew<List<DouyinActiveInfoBean>>> getMyActiveList(Map<String, Object> params, String token);
    }
}
