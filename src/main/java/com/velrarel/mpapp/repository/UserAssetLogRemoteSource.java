/*
 * Loads the user's asset log entries for UserAssetLogContract by passing params and token to
 * getUserAssetLog. What the query selects depends entirely on the params map the caller builds.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.UserAssetLogBean;
import com.velrarel.mpapp.contract.UserAssetLogContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class UserAssetLogRemoteSource implements UserAssetLogContract.Api {
    @Override
    public Observable<HttpResultNew<List<UserAssetLogBean>>> requestAssetLogs(Map<String, Object> params, String token) {
        return ApiFactory.getService().getUserAssetLog(params, token);
    }
}
