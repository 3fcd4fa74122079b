/*
 * Supplies film group details by forwarding the caller's query map and token to the service's
 * queryGroupInfo call and returning that Observable untouched, with no state kept between calls.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.FilmGroupInfoContaract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public class FilmGroupInfoRepository implements FilmGroupInfoContaract.Api {
    @Override
    public Observable<HttpResultNew<WatchfilmGroupInfoBean>> getGroupInfo(Map<String, Object> map, String token) {
        return ApiFactory.getService().queryGroupInfo(map, token);
    }
}
