/*
 * Passes cinema-selection queries for plan dates and cinemas straight to ApiFactory.getService()
 * and returns the service's Observables as they come.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.CinemaListBean;
import com.velrarel.mpapp.contract.CinemaSelectContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Neither call sends a token. requestPlanDates returns plain strings, while requestCinemas returns
 * CinemaListBean entries.
 */
public class CinemaListRepository implements CinemaSelectContract.Api {
    @Override
    public Observable<HttpResultNew<List<String>>> requestPlanDates(Map<String, Object> params) {
        return ApiFactory.getService().listPlanDates(params);
    }

    /**
     * params is forwarded untouched, so every key the cinema query needs must already be set by
     * the caller.
     */
    @Override
    public Observable<HttpResultNew<List<CinemaListBean>>> requestCinemas(Map<String, Object> params) {
        return ApiFactory.getService().listCinemas(params);
    }
}
