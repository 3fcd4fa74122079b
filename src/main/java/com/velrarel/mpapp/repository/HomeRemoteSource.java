/*
 * Backs HomeFragmentContract.Api by forwarding each request to the service from
 * ApiFactory.getService(), which is fetched again on every call, and returning its Observable with
 * no mapping, scheduling or error handling. Calls for user-specific data (position city binding,
 * message flag, hourly sign-in, Douyin activities) pass the token as a second argument. The other
 * calls send only the params map. The map is passed on as given, so the caller must build every
 * query field.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.ActivityTypeBean;
import com.velrarel.mpapp.bean.AppAdBean;
import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.bean.HourTimeBean;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.contract.HomeFragmentContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class HomeRemoteSource implements HomeFragmentContract.Api {

    @Override
    public Observable<HttpResultNew<Object>> bindPositionCity(Map<String, Object> params, String token) {
        return ApiFactory.getService().bindUserPositionCity(params, token);
    }

    /**
     * Uses listKyzsMovies, the same endpoint TicketsBuyRemoteSource.fetchMovieList calls, so
     * changing that service method affects both callers.
     */
    @Override
    public Observable<HttpResultNew<List<MovieInfoListBean>>> getMovieInfoList(Map<String, Object> params) {
        return ApiFactory.getService().listKyzsMovies(params);
    }

    /**
     * Shares getBannerList with TicketsBuyRemoteSource.fetchBanners.
     */
    @Override
    public Observable<HttpResultNew<List<AppAdBean>>> getBanners(Map<String, Object> params) {
        return ApiFactory.getService().getBannerList(params);
    }

    @Override
    public Observable<HttpResultNew<Boolean>> getMessageFlag(Map<String, Object> params, String token) {
        return ApiFactory.getService().getUserMessageFlag(params, token);
    }

    @Override
    public Observable<HttpResultNew<List<MovieVideoBean>>> getMovieVideos(Map<String, Object> params) {
        return ApiFactory.getService().listVideos(params);
    }

    /**
     * The result is an HourTimeBean, and the call goes to everyHourSignIn with the token.
     */
    @Override
    public Observable<HttpResultNew<HourTimeBean>> getHourTime(Map<String, Object> params, String token) {
        return ApiFactory.getService().everyHourSignIn(params, token);
    }

    @Override
    public Observable<HttpResultNew<List<WatchFilmGroupThemeBean>>> getFilmGroupThemes(Map<String, Object> params) {
        return ApiFactory.getService().indexFilmGroupTopics(params);
    }

    @Override
    public Observable<HttpResultNew<List<MovieNewsBean>>> getMovieNews(Map<String, Object> params) {
        return ApiFactory.getService().listNews(params);
    }

    @Override
    public Observable<HttpResultNew<List<DouyinActiveInfoBean>>> getDouyinActives(Map<String, Object> params, String token) {
        return ApiFactory.getService().listDouyinActivities(params, token);
    }

    @Override
    public Observable<HttpResultNew<List<ActivityTypeBean>>> getActivityTypes(Map<String, Object> params) {
        return ApiFactory.getService().listActivities(params);
    }
}
