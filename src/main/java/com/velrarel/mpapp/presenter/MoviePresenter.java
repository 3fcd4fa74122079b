/*
 * Loads paged lists of movie videos and movie news and hands them to the attached view. Both
 * methods share one shape: they return without an attached view, send page plus a fixed size of 20
 * with no token, and show loading from subscription start until completion. They then pass the
 * list to showVideos or showNews, or pass the error code and message to showError. The two calls
 * are independent streams on the same view, so running both at once can interleave their
 * showLoading and hideLoading calls.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.contract.MovieContract;
import com.velrarel.mpapp.repository.MovieRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电影模块presenter
 */
public class MoviePresenter extends BasePresenter<MovieContract.MovieView> implements MovieContract.MovieItemCallback {
    /**
     * One repository serves both feeds and is created with the presenter.
     */
    private MovieRepository movieService = new MovieRepository();

    @Override
    public void loadVideos(int index) {
        // With no attached view the method returns before building the map, so no request is made.
        if (!isViewAttached()) {
            return;
        }
        // Unlike the other presenters here, no token goes with this request; only page and size
        // are in the map.
        Map<String, Object> map = new HashMap<>();
        map.put("page", index);
        // The size is fixed at 20, so index n requests the n-th block of 20 videos as the server
        // counts pages.
        map.put("size", 20);

        movieService.fetchVideos(map)
                .compose(SchedulerTransformers.<List<MovieVideoBean>>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<MovieVideoBean>>() {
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
                    public void onSuccess(List<MovieVideoBean> result, String msg, long timeSecond) {
                        // onSuccess here does not call super, although onSubscribeStart and
                        // onComplete in the same observer do.
                        view.showVideos(result);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // Videos and news both report through the same showError, so the call
                        // itself does not say which list failed.
                        view.showError(errCode, errMsg);
                    }
                });
    }

    /**
     * Same paging as loadVideos: index is the page, with 20 items per page.
     */
    @Override
    public void loadNews(int index) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", index);
        // The same fixed size of 20 applies, so a view paging both lists advances them in equal
        // steps.
        map.put("size", 20);

        movieService.fetchNews(map)
                .compose(SchedulerTransformers.<List<MovieNewsBean>>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<MovieNewsBean>>() {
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
                    public void onSuccess(List<MovieNewsBean> result, String msg, long timeSecond) {
                        // As in loadVideos, super is not called before handing the list to the
                        // view.
                        view.showNews(result);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        view.showError(errCode, errMsg);
                    }
                });
    }
}
