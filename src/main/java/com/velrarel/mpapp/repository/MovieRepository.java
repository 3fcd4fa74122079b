/*
 * Feeds the movie screen with news and video lists by passing the caller's map straight to the
 * service, and neither call carries a token.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.contract.MovieContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MovieRepository implements MovieContract.MovieModel {

    @Override
    public Observable<HttpResultNew<List<MovieNewsBean>>> fetchNews(Map<String, Object> map) {
        return ApiFactory.getService().listNews(map);
    }

    @Override
    public Observable<HttpResultNew<List<MovieVideoBean>>> fetchVideos(Map<String, Object> map) {
        // Mirrors fetchNews with the same map-only signature but a different endpoint and element
        // type, so any filter keys have to be put in the map by the caller.
        return ApiFactory.getService().listVideos(map);
    }
}
