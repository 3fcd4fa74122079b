/*
 * Forwards requests for the user's own group list with params and token to
 * ApiFactory.getService().
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchfilmGroupContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WatchFilmGroupLatestRepository implements WatchfilmGroupContract.Api {
    @Override
    public Observable<HttpResultNew<List<WatchfilmGroupInfoBean>>> requestGroupInfos(Map<String, Object> params, String token) {
        // Uses listMyFilmGroups, whereas WatchFilmGroupFeedRepository calls listFilmGroups.
        return ApiFactory.getService().listMyFilmGroups(params, token);
    }
}
