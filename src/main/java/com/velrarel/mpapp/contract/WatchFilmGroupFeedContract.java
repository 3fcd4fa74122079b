/*
 * Declares only the Api for fetching a list of film groups, with no View2 or Presenter.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 观影团列表数据契约
 */
public interface WatchFilmGroupFeedContract {
    interface Api {
        /**
         * Takes the token beside the map.
         */
        Observable<HttpResultNew<List<WatchfilmGroupInfoBean>>> requestGroups(Map<String, Object> params, String token);
    }
}
