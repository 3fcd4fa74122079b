/*
 * Loads the movies showing at a cinema and the show plans for one movie there, passing each result
 * list straight to the view. Neither call shows a loading indicator. Both are bound to the view's
 * lifecycle, and failures go to view.onError tagged GetMovie or GetPlan, so the view knows which
 * list failed.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.bean.MoviePlanBean;
import com.velrarel.mpapp.contract.MovieListContract;
import com.velrarel.mpapp.repository.MovieListRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieListPresenter extends BasePresenter<MovieListContract.View2> implements MovieListContract.Presenter {
    private MovieListRepository model = new MovieListRepository();

    @Override
    public void loadMovies(long cinemaId, int cityId) {
        // Nothing is requested while no view is attached.
        if (!isViewAttached()) {
            return;
        }
        // cinema_id is boxed as a Long and city_id as an Integer.
        Map<String, Object> param = new HashMap<>();
        param.put("cinema_id", cinemaId);
        param.put("city_id", cityId);
        model.getMovies(param)
                .compose(SchedulerTransformers.<List<MovieInfoListBean>>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<MovieInfoListBean>>() {
                    @Override
                    public void onSuccess(List<MovieInfoListBean> movieInfos, String info, long currentTime) {

                        // The list is handed on as received; nothing here handles an empty or null
                        // list.
                        view.showMovies(movieInfos);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        view.onError(MovieListContract.Type.GetMovie, code, msg);

                    }
                });
    }

    @Override
    public void loadPlans(long movieId, long cinemaId) {
        // Same attach guard as loadMovies; the plans request does not depend on any earlier movie
        // load.
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("cinema_id", movieId);
        param.put("movie_id", cinemaId);
        model.getPlans(param)
                .compose(SchedulerTransformers.<List<MoviePlanBean>>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<MoviePlanBean>>() {
                    @Override
                    public void onSuccess(List<MoviePlanBean> moviePlanBeans, String info, long currentTime) {

                        // The plans list goes to the view unchanged, and no super callback runs
                        // first.
                        view.showPlans(moviePlanBeans);

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onError(MovieListContract.Type.GetPlan, code, msg);
                    }
                });

    }
}
