/*
 * Loads movies in a city, their show dates, the cinemas for a date and the show plans for a
 * cinema, and also loads the user's assets and banners, all through TicketsBuyRemoteSource. Each
 * call sends its ids in a parameter map, and activity_id is added to the movie, date, cinema and
 * plan requests. Results go to a matching view method, the list calls passing the server message
 * along. Every failure goes to showStatus, tagged with a TicketsBuyContract.Type naming the data
 * that failed. Only the user asset call passes a token.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.AppAdBean;
import com.velrarel.mpapp.bean.CinemaListBean;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.bean.MoviePlansBean;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.contract.TicketsBuyContract;
import com.velrarel.mpapp.repository.TicketsBuyRemoteSource;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketsBuyPresenter extends BasePresenter<TicketsBuyContract.TicketsBuyView> implements TicketsBuyContract.TicketsBuyPresenter {

    /**
     * One remote source shared by all six requests of this presenter.
     */
    private TicketsBuyRemoteSource model = new TicketsBuyRemoteSource();

    @Override
    public void loadMovieList(int cityId, long activeId) {
        if (!isViewAttached()) return;
        Map<String, Object> param = new HashMap<>();
        param.put("city_id", cityId);
        // activeId is sent as given, with no check here, so 0 or a negative id reaches the server
        // unchanged.
        param.put("activity_id", activeId);
        model.fetchMovieList(param)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<MovieInfoListBean>>() {

                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        // Each list request shows the loading indicator on subscribe and hides it
                        // on completion; the asset and banner calls do not.
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<MovieInfoListBean> results, String message, long statusCode) {
                        super.onSuccess(results, message, statusCode);
                        // The server message is passed along with the list, unlike in the user
                        // asset and banner calls.
                        view.showMovieList(results, message);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.showStatus(TicketsBuyContract.Type.MovieList, code, message);
                    }
                });
    }

    @Override
    public void loadUserAsset(String token) {
        if (!isViewAttached()) return;
        // An empty parameter map; only the token goes with the asset request, and no loading
        // indicator is shown.
        HashMap<String, Object> param = new HashMap<>();

        model.fetchUserAsset(param, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<UserAssetInfoBean>() {
                    @Override
                    public void onSuccess(UserAssetInfoBean result, String message, long code) {
                        super.onSuccess(result, message, code);
                        view.showUserAsset(result);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Tagged UserData so the view can separate an asset failure from the list
                        // failures.
                        view.showStatus(TicketsBuyContract.Type.UserData, code, message);
                    }
                });
    }

    @Override
    public void loadDates(int cityId, long movieId, long activeId) {
        if (!isViewAttached()) return;
        // Dates depend on both the city and the chosen movie, and they arrive as plain strings
        // with no parsing here.
        Map<String, Object> param = new HashMap<>();
        param.put("city_id", cityId);
        param.put("movie_id", movieId);
        param.put("activity_id", activeId);
        model.fetchDates(param)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<String>>() {
                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<String> results, String message, long statusCode) {
                        super.onSuccess(results, message, statusCode);
                        view.showDates(results, message);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Tagged MovieDateList so a failed date lookup is reported separately from
                        // the movie list.
                        view.showStatus(TicketsBuyContract.Type.MovieDateList, code, message);
                    }
                });
    }

    @Override
    public void loadCinemas(int cityId, long movieId, String date, long activeId) {
        if (!isViewAttached()) return;
        Map<String, Object> param = new HashMap<>();
        param.put("city_id", cityId);
        param.put("movie_id", movieId);
        // The date is sent unchanged, with no parsing or check, alongside the city and movie ids.
        param.put("date", date);
        param.put("activity_id",activeId);

        model.fetchCinemaList(param)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<CinemaListBean>>() {
                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<CinemaListBean> results, String message, long statusCode) {
                        super.onSuccess(results, message, statusCode);
                        // The cinemas for one movie on one date in one city are shown together
                        // with the server message.
                        view.showCinemas(results, message);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.showStatus(TicketsBuyContract.Type.MovieCinameList, code, message);
                    }
                });
    }

    @Override
    public void loadPlans(long cinemaId, long movieId, long activeId) {
        if (!isViewAttached()) return;
        Map<String, Object> param = new HashMap<>();
        // Plans are requested by cinema and movie; no city id is sent for them.
        param.put("cinema_id", cinemaId);
        param.put("movie_id", movieId);
        param.put("activity_id", activeId);
        model.fetchPlans(param)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<MoviePlansBean>>() {
                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<MoviePlansBean> results, String message, long statusCode) {
                        super.onSuccess(results, message, statusCode);
                        view.showPlans(results, message);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Tagged MoviePlanList so a plan failure is told apart from the other
                        // lists.
                        view.showStatus(TicketsBuyContract.Type.MoviePlanList,code,message);
                    }
                });
    }

    @Override
    public void loadBanners(int position) {
        if (!isViewAttached()) return;
        Map<String, Object> param = new HashMap<>();
        // position is the only parameter, and no token is sent.
        param.put("position", position);
        model.fetchBanners(param)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<AppAdBean>>() {
                    @Override
                    public void onSuccess(List<AppAdBean> result, String message, long statusCode) {
                        // Banners load without a loading indicator, and only the list reaches the
                        // view; the message and status code are not passed on.
                        view.showBanners(result);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Banner failures still go through showStatus, tagged Banner.
                        view.showStatus(TicketsBuyContract.Type.Banner, code, message);
                    }
                });
    }
}
