package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 电影群列表契约
 */
public interface WatchfilmGroupListContract {
    /**
     * Returns the same bean list as WatchfilmGroupContract.requestGroupInfos.
     */
    interface Api {
        Observable<HttpResultNew<List<WatchfilmGroupInfoBean>>> requestGroups(Map<String, Object> map, String type);
    }

    interface View2 extends BaseView {
        void showGroups(List<WatchfilmGroupInfoBean> list);

        void showStatus(int status, String result);
    }

    interface Listener {
        /**
         * token is a String and page is an int. Callers must keep this order.
         */
        void loadGroups(String token, int page);
    }
}
