package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.AppAdBean;
import com.velrarel.mpapp.bean.CinemaListBean;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.bean.MoviePlansBean;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TicketsBuyContract
{
    enum Type
    {
        Banner,
        MovieList,
        MovieDateList,
        MovieCinameList,
        MoviePlanList,
        UserData
    }


    interface TicketsBuyView extends BaseView
    {
        void showBanners(List<AppAdBean> bannerList);

        void showUserAsset(UserAssetInfoBean bean);

        void showStatus(Type type, int code, String msg);

        void showMovieList(List<MovieInfoListBean> movieList, String movieId);

        void showDates(List<String> dateList, String date);

        void showCinemas(List<CinemaListBean> cinemaList, String cinemaId);

        void showPlans(List<MoviePlansBean> planList, String planId);
    }


    interface TicketsBuyPresenter
    {
        /**
         * cityId is an int here and in loadDates, but a long in loadPlans and loadMovieList.
         * A long id above 2147483647 cannot be passed here without a cast that changes its value.
         */
        void loadBanners(int cityId);

        void loadPlans(long movieId, long cityId, long cinemaId);

        void loadDates(int cityId, long movieId, long date);

        /**
         * movieId is an int here but a long in loadPlans and loadDates. cinemaId is a
         * String here but a long in loadPlans.
         */
        void loadCinemas(int movieId, long date, String cinemaId, long cityId);

        void loadMovieList(int movieId, long cityId);

        void loadUserAsset(String token);
    }


    interface TicketsBuyApi
    {
        Observable<HttpResultNew<List<MovieInfoListBean>>> fetchMovieList(Map<String, Object> params);

        Observable<HttpResultNew<List<String>>> fetchDates(Map<String, Object> params);

        /**
         * The only call here that takes a token.
         */
        Observable<HttpResultNew<UserAssetInfoBean>> fetchUserAsset(Map<String, Object> params, String token);

        Observable<HttpResultNew<List<AppAdBean>>> fetchBanners(Map<String, Object> params);

        Observable<HttpResultNew<List<MoviePlansBean>>> fetchPlans(Map<String, Object> params);

        Observable<HttpResultNew<List<CinemaListBean>>> fetchCinemaList(Map<String, Object> params);
    }
}
