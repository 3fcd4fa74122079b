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

        void showStatus(Type errorFrom, int code, String msg);

        void showMovieList(List<MovieInfoListBean> movieList, String message);

        void showDates(List<String> dateList, String message);

        void showCinemas(List<CinemaListBean> cinemaList, String message);

        void showPlans(List<MoviePlansBean> planList, String message);
    }


    interface TicketsBuyPresenter
    {
        /**
         * position is an int here. cityId is an int in loadDates, loadCinemas and loadMovieList.
         * A long above 2147483647 cannot be passed here without a cast that changes its value.
         */
        void loadBanners(int position);

        void loadPlans(long cinemaId, long movieId, long activeId);

        void loadDates(int cityId, long movieId, long activeId);

        /**
         * cityId is an int here as in loadDates and loadMovieList, and movieId is a long as in
         * loadPlans and loadDates. date is a String here.
         */
        void loadCinemas(int cityId, long movieId, String date, long activeId);

        void loadMovieList(int cityId, long activeId);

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
