/*
 * Feeds TicketsBuyContract with the movie list, show dates, banners, show plans, cinemas and user
 * assets, and only the asset call carries the token. The movie, date, plan and cinema calls use
 * the Kyzs-prefixed service methods. Banners share getBannerList with HomeRemoteSource, and assets
 * share getUserAssetInfo with UserAccountRemoteSource. Every method returns the service Observable
 * unchanged.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.AppAdBean;
import com.velrarel.mpapp.bean.CinemaListBean;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.bean.MoviePlansBean;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.contract.TicketsBuyContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class TicketsBuyRemoteSource implements TicketsBuyContract.TicketsBuyApi {


    @Override
    public Observable<HttpResultNew<List<MovieInfoListBean>>> fetchMovieList(Map<String, Object> params) {
        return ApiFactory.getService().listKyzsMovies(params);
    }

    /**
     * The dates come from listKyzsPlanDates as a list of strings, while
     * MovieCinemaRemoteSource.getMovieDates reads listPlanDates instead.
     */
    @Override
    public Observable<HttpResultNew<List<String>>> fetchDates(Map<String, Object> params) {
        return ApiFactory.getService().listKyzsPlanDates(params);
    }

    @Override
    public Observable<HttpResultNew<List<AppAdBean>>> fetchBanners(Map<String, Object> params) {
        return ApiFactory.getService().getBannerList(params);
    }

    @Override
    public Observable<HttpResultNew<List<MoviePlansBean>>> fetchPlans(Map<String, Object> params) {
        return ApiFactory.getService().listKyzsPlans(params);
    }

    @Override
    public Observable<HttpResultNew<List<CinemaListBean>>> fetchCinemaList(Map<String, Object> params) {
        return ApiFactory.getService().listKyzsCinemas(params);
    }

    @Override
    public Observable<HttpResultNew<UserAssetInfoBean>> fetchUserAsset(Map<String, Object> params, String token) {
        return ApiFactory.getService().getUserAssetInfo(params, token);
    }
}
