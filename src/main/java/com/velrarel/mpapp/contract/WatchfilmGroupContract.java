/*
 * Contract for a paged group list: loadMyGroups takes a page and a token, requestGroupInfos sends
 * a map plus the token, and View2 shows the list with a long timestamp or a status and message.
 */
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
public interface WatchfilmGroupContract {
    interface Api {
        Observable<HttpResultNew<List<WatchfilmGroupInfoBean>>> requestGroupInfos(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showStatus(int status, String result);

        void showGroupInfos(List<WatchfilmGroupInfoBean> list, long timestamp);
    }

    interface Listener {
        /**
         * Carries only an int page and the token String, with no id.
         */
        void loadMyGroups(int page, String token);
    }
}
