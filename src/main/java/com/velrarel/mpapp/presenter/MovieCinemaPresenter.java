/*
 * Loads the data for a movie's cinema-selection screen: the dates it plays in a city, its details,
 * and the cinemas in a city on one date. The three calls share no state and can run in any order.
 * Each one shows a loading indicator, is bound to the view's lifecycle, and passes its result to a
 * matching show method. Failures go to view.onError with a Type tag naming the call, so the view
 * can tell which of the three failed.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.CinemaListBean;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.contract.MovieCinemaContract;
import com.velrarel.mpapp.repository.MovieCinemaRemoteSource;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieCinemaPresenter extends BasePresenter<MovieCinemaContract.View2> implements MovieCinemaContract.Presenter {
    private MovieCinemaRemoteSource model = new MovieCinemaRemoteSource();

    @Override
    public void loadMovieDates(int cityId, long movieId) {
        // A detached view means no request at all, not an error callback.
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // When boxed into the map, city_id stays an Integer and movie_id a Long; the repository
        // decides how they are serialised.
        param.put("city_id", cityId);
        param.put("movie_id", movieId);
        model.getMovieDates(param)
                .compose(SchedulerTransformers.<List<String>>ioMainObservableTransformer())
                .as(view.bindToLifecycle()).subscribe(new HttpResultObserver<List<String>>() {
            @Override
            public void onSubscribeStart() {
                super.onSubscribeStart();
                view.showLoading();
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            // The second argument is the response info string even though it is named date here;
            // it is passed to super and never shown.
            @Override
            public void onSuccess(List<String> dates, String date, long currentTime) {
                super.onSuccess(dates, date, currentTime);
                view.showMovieDates(dates);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onError(MovieCinemaContract.Type.MOVIEDATE, code, msg);
            }
        });
    }

    @Override
    public void loadMovieInfo(long movieId) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // The details endpoint takes the movie id under "id", not "movie_id" as in loadMovieDates.
        param.put("id", movieId);
        model.getMovieInfo(param)
                .compose(SchedulerTransformers.<MovieInfoListBean>ioMainObservableTransformer())
                .as(view.bindToLifecycle()).subscribe(new HttpResultObserver<MovieInfoListBean>() {
            @Override
            public void onSubscribeStart() {
                super.onSubscribeStart();
                view.showLoading();
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onSuccess(MovieInfoListBean movieInfoListBean, String date, long currentTime) {
                super.onSuccess(movieInfoListBean, date, currentTime);
                view.showMovieInfo(movieInfoListBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onError(MovieCinemaContract.Type.MOVIEINFO, code, msg);
            }
        });
    }

    @Override
    public void loadCinemaList(int cityId, String date) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("city_id", cityId);
        // The date string goes out as given, with no parsing or format check here.
        params.put("date", date);
        model.getCinemaList(params)
                .compose(SchedulerTransformers.<List<CinemaListBean>>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<CinemaListBean>>() {
                    @Override
                    public void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    // Inside this observer, date names the callback's info string and shadows the
                    // method's date parameter, so the requested date cannot be read here by that
                    // name.
                    @Override
                    public void onSuccess(List<CinemaListBean> cinemaListBeans, String date, long currentTime) {
                        super.onSuccess(cinemaListBeans, date, currentTime);
                        view.showCinemaList(cinemaListBeans);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // CINEMALIST marks this failure as coming from the cinema-list call.
                        view.onError(MovieCinemaContract.Type.CINEMALIST, code, msg);
                    }
                });
    }
}
