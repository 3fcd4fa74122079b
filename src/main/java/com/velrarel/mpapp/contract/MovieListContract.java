/*
 * Declares the cinema screen's two loads: the movies showing at a cinema in a city, and the plans
 * for one movie there, each with its own View2 callback and a Type for failures.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.bean.MoviePlanBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 影院影片列表契约：影院在映影片及其排期
 */
public interface MovieListContract {
    enum Type {
        GetMovie,
        GetPlan
    }

    interface View2 extends BaseView {
        void showMovies(List<MovieInfoListBean> movies);

        void showPlans(List<MoviePlanBean> plans);

        void onError(Type type, int code, String message);
    }

    interface Presenter {
        void loadMovies(long cinemaId, int cityId);

        /**
         * Needs the cinema id again along with the movie id.
         */
        void loadPlans(long movieId, long cinemaId);
    }

    interface Api {
        Observable<HttpResultNew<List<MovieInfoListBean>>> getMovies(Map<String, Object> params);

        Observable<HttpResultNew<List<MoviePlanBean>>> getPlans(Map<String, Object> params);
    }
}
