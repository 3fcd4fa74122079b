/*
 * Reads UserDataTableBean rows through queryOnlineFilmGroup, the endpoint
 * OnlineCheckUserRepository.fetchUserList also calls, and forwards the map and token unchanged.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.contract.UserDataContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class UserDataTableRepository implements UserDataContract.UserDataModel{
    @Override
    public Observable<HttpResultNew<List<UserDataTableBean>>> fetchUserData(Map<String, Object> map, String token) {
        return ApiFactory.getService().queryOnlineFilmGroup(map, token);
    }
}
