/*
 * Requests a film group export through exportFilmGroup, passing the map and token as given and
 * returning a String-typed result, with nothing cached or checked here.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.contract.StringStatusContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public class RemoteFetchRepository implements StringStatusContract.Api {
    @Override
    public Observable<HttpResultNew<String>> requestExport(Map<String, Object> map, String token) {
        return ApiFactory.getService().exportFilmGroup(map, token);
    }
}
