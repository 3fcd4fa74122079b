/*
 * Forwards group-feed list requests with params and token to ApiFactory.getService() and returns
 * the Observable.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchFilmGroupFeedContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WatchFilmGroupFeedRepository implements WatchFilmGroupFeedContract.Api {
    @Override
    public Observable<HttpResultNew<List<WatchfilmGroupInfoBean>>> requestGroups(Map<String, Object> params, String token) {
        // Uses listFilmGroups, whereas WatchFilmGroupLatestRepository calls listMyFilmGroups.
        return ApiFactory.getService().listFilmGroups(params, token);
    }
}
