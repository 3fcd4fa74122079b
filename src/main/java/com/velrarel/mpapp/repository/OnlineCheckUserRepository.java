/*
 * Lists film group applicants and lets the caller refuse, pass or send a hint to each one. Every
 * action forwards the map and token unchanged and returns an Object payload.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.contract.OnlineCheckUserContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class OnlineCheckUserRepository implements OnlineCheckUserContract.OnlineCheckUserApi {
    @Override
    public Observable<HttpResultNew<List<UserDataTableBean>>> fetchUserList(Map<String, Object> map, String token) {
        // Uses the same queryOnlineFilmGroup endpoint as UserDataTableRepository.fetchUserData, so
        // both return the same UserDataTableBean rows for a given map.
        return ApiFactory.getService().queryOnlineFilmGroup(map, token);
    }

    @Override
    public Observable<HttpResultNew<Object>> refuseUser(Map<String, Object> map, String token) {
        return ApiFactory.getService().refuseFilmGroupApply(map, token);
    }

    @Override
    public Observable<HttpResultNew<Object>> passUser(Map<String, Object> map, String token) {
        return ApiFactory.getService().passFilmGroupApply(map, token);
    }

    @Override
    public Observable<HttpResultNew<Object>> hintUser(Map<String, Object> map, String token) {
        // The hint maps to tipFilmGroupApply. Refusing, passing and hinting differ only in the
        // service method they call.
        return ApiFactory.getService().tipFilmGroupApply(map, token);
    }
}
