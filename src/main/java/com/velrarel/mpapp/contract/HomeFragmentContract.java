/*
 * Declares the home screen's many independent loads: each Presenter method has a matching Api
 * call, each result type has its own View2 callback, and a failure reaches onError with the Type
 * of the block that failed. The Api calls for ads, news, videos, movies, group themes and activity
 * types take no token; binding the city, the message flag, the hourly sign-in and the Douyin list
 * do.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.ActivityTypeBean;
import com.velrarel.mpapp.bean.AppAdBean;
import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.bean.HourTimeBean;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 首页契约：广告、资讯、视频、活动影片、观影团主题、活动分类、抖音活动和时段签到
 */
public interface HomeFragmentContract {
    /**
     * One constant per home block; the city bind and the message flag have none.
     */
    enum Type {
        Banner,
        News,
        MovieList,
        HourTime,
        Video,
        WatchFilmGroup,
        ActivityList,
        DouyinActiveList
    }

    interface View2 extends BaseView {
        void showBanners(List<AppAdBean> list);

        void showNews(List<MovieNewsBean> list);

        void showMovieList(List<MovieInfoListBean> list);

        /**
         * No data, matching the Object result of bindPositionCity.
         */
        void onPositionCityBound();

        /**
         * Takes the HourTimeBean type of getHourTime's result.
         */
        void showHourTime(HourTimeBean bean);

        /**
         * Boolean, like getMessageFlag's result.
         */
        void showMessageFlag(Boolean hasNewInfo);

        void showVideos(List<MovieVideoBean> list);

        /**
         * The long timestamp is the response timestamp.
         */
        void showFilmGroupThemes(List<WatchFilmGroupThemeBean> list, long timestamp);

        void showActivityTypes(List<ActivityTypeBean> list);

        void showDouyinActives(List<DouyinActiveInfoBean> list, long timestamp);

        void onError(Type type, int code, String message);
    }

    interface Presenter {
        void loadBanners(int pos);

        /**
         * status and recommend are the same two filters that loadVideos takes.
         */
        void loadNews(int status, boolean recommend);

        void loadMovieList(long refId);

        void bindPositionCity(String token, int cityId);

        void hourlySignIn(String token);

        void loadMessageFlag(String token);

        void loadVideos(int status, boolean recommend);

        /**
         * Takes only the recommend filter, with no status.
         */
        void loadFilmGroupThemes(boolean recommend);

        /**
         * The one load with no arguments at all.
         */
        void loadActivityTypes();

        void loadDouyinActives(int status, int filmNumberMin, String token);
    }

    interface Api {
        Observable<HttpResultNew<Object>> bindPositionCity(Map<String, Object> params, String token);

        Observable<HttpResultNew<List<MovieInfoListBean>>> getMovieInfoList(Map<String, Object> params);

        Observable<HttpResultNew<List<AppAdBean>>> getBanners(Map<String, Object> params);

        Observable<HttpResultNew<Boolean>> getMessageFlag(Map<String, Object> params, String token);

        Observable<HttpResultNew<List<MovieVideoBean>>> getMovieVideos(Map<String, Object> params);

        Observable<HttpResultNew<HourTimeBean>> getHourTime(Map<String, Object> params, String token);

        Observable<HttpResultNew<List<WatchFilmGroupThemeBean>>> getFilmGroupThemes(Map<String, Object> params);

        Observable<HttpResultNew<List<MovieNewsBean>>> getMovieNews(Map<String, Object> params);

        Observable<HttpResultNew<List<DouyinActiveInfoBean>>> getDouyinActives(Map<String, Object> params, String token);

        Observable<HttpResultNew<List<ActivityTypeBean>>> getActivityTypes(Map<String, Object> params);
    }
}
