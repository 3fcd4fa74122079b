/*
 * Serves WatchFilmGroupListContract.WatchFilmGroupListApi with three calls on
 * ApiFactory.getService(), each taking params and token unchanged.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchFilmGroupListContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WatchFilmGroupListRepository implements WatchFilmGroupListContract.WatchFilmGroupListApi {
    @Override
    public Observable<HttpResultNew<WatchfilmGroupInfoBean>> fetchGroupInfo(Map<String, Object> params, String token) {
        // This uses the same queryFilmGroupInfo call as
        // WatchFilmGroupInfoRepository.fetchGroupInfo.
        return ApiFactory.getService().queryFilmGroupInfo(params, token);
    }

    @Override
    public Observable<HttpResultNew<List<WatchfilmGroupInfoBean>>> fetchGroupList(Map<String, Object> params, String token) {
        // listWatchFilmGroups is a third group-list call, distinct from listFilmGroups and
        // listMyFilmGroups.
        return ApiFactory.getService().listWatchFilmGroups(params, token);
    }

    @Override
    public Observable<HttpResultNew<WatchFilmGroupThemeBean>> fetchTheme(Map<String, Object> params, String token) {
        // queryFilmGroupTopic yields a WatchFilmGroupThemeBean.
        return ApiFactory.getService().queryFilmGroupTopic(params, token);
    }
}
