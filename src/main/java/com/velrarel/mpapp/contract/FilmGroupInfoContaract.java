/*
 * Declares the film group detail screen: loadGroupInfo asks the Api for one group by id and token,
 * and the View2 gets the WatchfilmGroupInfoBean with the response timestamp, or onError.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 观影团详情契约
 */
public interface FilmGroupInfoContaract {
    /**
     * The sole constant, so onError here only reports a failed group load.
     */
    enum Type {
        GroupInfo
    }

    interface View2 extends BaseView {
        /**
         * The long timestamp is the response timestamp.
         */
        void showGroupInfo(WatchfilmGroupInfoBean bean, long timestamp);

        void onError(Type type, int code, String message);
    }

    /**
     * The name FilmGroupInfoActivity implements; the presenter attaches it as a View2.
     */
    interface View extends View2 {
    }

    interface Presenter {
        void loadGroupInfo(long groupId, String token);
    }

    interface Api {
        Observable<HttpResultNew<WatchfilmGroupInfoBean>> getGroupInfo(Map<String, Object> map, String token);
    }
}
