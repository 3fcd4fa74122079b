/*
 * Implements AppVersionContract's version check by passing the params map untouched to
 * checkAppUpdate and returning that Observable as is, with no token and no added error handling.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.AppVersionBean;
import com.velrarel.mpapp.contract.AppVersionContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.Map;

import io.reactivex.Observable;

public class AppVersionRemoteSource implements AppVersionContract.Api {

    @Override
    public Observable<HttpResultNew<AppVersionBean>> requestVersion(Map<String, Object> params) {
        return ApiFactory.getService().checkAppUpdate(params);
    }
}
