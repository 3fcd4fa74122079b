/*
 * Serves MovieCinemaContract with three lookups that need no token (plan dates, cinemas and a
 * single movie's info), each passing the params map directly to the service.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.CinemaListBean;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.contract.MovieCinemaContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class MovieCinemaRemoteSource implements MovieCinemaContract.Api {

    /**
     * Calls listPlanDates rather than the listKyzsPlanDates that TicketsBuyRemoteSource.fetchDates
     * uses. In the same way, getCinemaList uses listCinemas, not listKyzsCinemas.
     */
    @Override
    public Observable<HttpResultNew<List<String>>> getMovieDates(Map<String, Object> params) {
        return ApiFactory.getService().listPlanDates(params);
    }

    @Override
    public Observable<HttpResultNew<List<CinemaListBean>>> getCinemaList(Map<String, Object> params) {
        return ApiFactory.getService().listCinemas(params);
    }

    @Override
    public Observable<HttpResultNew<MovieInfoListBean>> getMovieInfo(Map<String, Object> params) {
        return ApiFactory.getService().queryMovie(params);
    }
}
