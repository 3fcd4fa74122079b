/*
 * Lists a user's news collections and sends user operations, forwarding params and token to
 * ApiFactory.getService().
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.MovieNewsCollectionBean;
import com.velrarel.mpapp.contract.MovieNewsCollectionContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MovieNewsCollectionRepository implements MovieNewsCollectionContract.Api {
    @Override
    public Observable<HttpResultNew<List<MovieNewsCollectionBean>>> requestCollections(Map<String, Object> params, String token) {
        // Returns the collections as one list in HttpResultNew.
        return ApiFactory.getService().getUserNewsCollections(params, token);
    }

    /**
     * The same userOperate call is used by the video-collection, news-comment and video-detail
     * repositories. Only params tells the service which operation is meant.
     */
    @Override
    public Observable<HttpResultNew<Boolean>> requestOperate(Map<String, Object> params, String token) {
        return ApiFactory.getService().userOperate(params, token);
    }
}
