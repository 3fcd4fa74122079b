/*
 * Provides the two lookups LoadingContract needs, the city list and the dictionary hints. Each
 * passes the params map to its service method and returns the Observable as is, and neither call
 * sends a token.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.bean.HintInfoBean;
import com.velrarel.mpapp.contract.LoadingContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class LoadingRemoteSource implements LoadingContract.Api {

    @Override
    public Observable<HttpResultNew<List<CityBean>>> getCities(Map<String, Object> params) {
        return ApiFactory.getService().listCities(params);
    }

    @Override
    public Observable<HttpResultNew<List<HintInfoBean>>> getHints(Map<String, Object> params) {
        return ApiFactory.getService().listDictHints(params);
    }
}
