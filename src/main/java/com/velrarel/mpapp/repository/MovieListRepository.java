/*
 * Fetches movie lists and their plans by passing params to ApiFactory.getService(). Neither call
 * carries a token.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.bean.MoviePlanBean;
import com.velrarel.mpapp.contract.MovieListContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MovieListRepository implements MovieListContract.Api {
    /**
     * listMovies yields MovieInfoListBean entries.
     */
    @Override
    public Observable<HttpResultNew<List<MovieInfoListBean>>> getMovies(Map<String, Object> params) {
        return ApiFactory.getService().listMovies(params);
    }

    /**
     * listPlans yields MoviePlanBean entries, built only from what params holds.
     */
    @Override
    public Observable<HttpResultNew<List<MoviePlanBean>>> getPlans(Map<String, Object> params) {
        return ApiFactory.getService().listPlans(params);
    }
}
