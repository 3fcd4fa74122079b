/*
 * Lists a user's video collections and sends user operations by relaying params and token to
 * ApiFactory.getService().
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.MovieVideoCollectionBean;
import com.velrarel.mpapp.contract.MovieVideoCollectionContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MovieVideoCollectionRepository implements MovieVideoCollectionContract.Api {
    @Override
    public Observable<HttpResultNew<List<MovieVideoCollectionBean>>> requestVideos(Map<String, Object> params, String token) {
        // getUserVideoCollections yields MovieVideoCollectionBean entries.
        return ApiFactory.getService().getUserVideoCollections(params, token);
    }

    /**
     * This uses the same userOperate call as MovieNewsCollectionRepository.requestOperate. The
     * kind of operation must be set in params.
     */
    @Override
    public Observable<HttpResultNew<Boolean>> requestOperate(Map<String, Object> params, String token) {
        return ApiFactory.getService().userOperate(params, token);
    }
}
