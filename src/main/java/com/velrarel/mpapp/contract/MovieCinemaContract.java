/*
 * Declares the movie-to-cinema screen: one movie's details, the dates it is scheduled in a city,
 * and the cinemas for a chosen date, each from its own Api call and View2 callback.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.CinemaListBean;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 影片影院契约：影片信息、排期日期和某天的影院列表
 */
public interface MovieCinemaContract {
    enum Type {
        MOVIEDATE,
        MOVIEINFO,
        CINEMALIST
    }

    interface View2 extends BaseView {
        /**
         * Dates are plain strings, the same type loadCinemaList takes.
         */
        void showMovieDates(List<String> dates);

        void showMovieInfo(MovieInfoListBean movie);

        void showCinemaList(List<CinemaListBean> cinemas);

        void onError(Type type, int code, String message);
    }

    interface Presenter {
        void loadMovieDates(int cityId, long movieId);

        void loadMovieInfo(long movieId);

        /**
         * Takes the city and date but no movie id.
         */
        void loadCinemaList(int cityId, String date);
    }

    interface Api {
        Observable<HttpResultNew<List<String>>> getMovieDates(Map<String, Object> params);

        Observable<HttpResultNew<List<CinemaListBean>>> getCinemaList(Map<String, Object> params);

        Observable<HttpResultNew<MovieInfoListBean>> getMovieInfo(Map<String, Object> params);
    }
}
