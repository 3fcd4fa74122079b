/*
 * Groups the three interfaces of the movie screen. The model turns a parameter map into RxJava
 * Observables of HttpResultNew-wrapped video and news lists. The view receives those lists, or a
 * status code with a message. The callback asks for a load by video or news index.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.List;
import java.util.Map;

public interface MovieContract {
    interface MovieView extends BaseView {
        void showVideos(List<MovieVideoBean> movieVideoBeans);
        void showNews(List<MovieNewsBean> movieNewsBeans);
        void showError(int status, String msg);
    }

    interface MovieModel {
        io.reactivex.Observable<HttpResultNew<List<MovieVideoBean>>> fetchVideos(Map<String, Object> map);
        io.reactivex.Observable<HttpResultNew<List<MovieNewsBean>>> fetchNews(Map<String, Object> map);
    }

    interface MovieItemCallback {
        void loadVideos(int videoIndex);
        void loadNews(int newsIndex);
    }
}
