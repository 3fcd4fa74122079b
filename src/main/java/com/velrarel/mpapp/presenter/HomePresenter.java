/*
 * Drives the home screen: each public method checks that a view is attached, builds a parameter
 * map and asks the shared HomeRemoteSource for an Observable. It passes that through the shared
 * scheduler transformer and binds it to the view's lifecycle before subscribing. Results go
 * straight to one show method on the view, and most failures go to view.onError tagged with a
 * HomeFragmentContract.Type so the view can tell which section failed. bindPositionCity and
 * loadMessageFlag handle failure themselves instead. The calls are independent and need no order,
 * but nothing is requested while no view is attached.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.ActivityTypeBean;
import com.velrarel.mpapp.bean.AppAdBean;
import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.bean.HourTimeBean;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.contract.HomeFragmentContract;
import com.velrarel.mpapp.repository.HomeRemoteSource;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;
import com.velrarel.mpapp.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeFragmentContract.View2> implements HomeFragmentContract.Presenter {

    /**
     * Created once with the presenter and reused by every load method below.
     */
    private HomeRemoteSource homeModel = new HomeRemoteSource();

    @Override public void loadBanners(int pos) {
        // Returning early when no view is attached means a detached screen gets neither a request
        // nor a callback; the same guard opens every method in this class.
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        // pos is sent unchanged as "position"; no range is checked here.
        map.put("position", pos);
        // The same chain appears in every method: compose applies the shared scheduler
        // transformer, as(view.bindToLifecycle()) binds the subscription to the view's lifecycle,
        // and subscribe supplies the callbacks.
        homeModel.getBanners(map)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<AppAdBean>>() {
                    // The str and type values from the response are ignored; only the list reaches
                    // the view.
                    @Override public void onSuccess(List<AppAdBean> list, String str, long type) {
                        view.showBanners(list);
                    }

                    @Override public void onFailure(int code, String msg) {
                        // The Banner tag lets the view's single onError know which section failed.
                        view.onError(HomeFragmentContract.Type.Banner, code, msg);
                    }
                });
    }

    @Override public void loadNews(int status, boolean recommend) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        // status is used as the page number, and size is fixed at 3, so loadNews(2, true) asks for
        // page 2 with three news items on it.
        map.put("page", status);
        // recommend is sent as a boolean under recommendStatus.
        map.put("recommendStatus", recommend);
        map.put("size", 3);
        homeModel.getMovieNews(map)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<MovieNewsBean>>() {
                    @Override public void onSuccess(List<MovieNewsBean> list, String str, long type) {
                        view.showNews(list);
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.onError(HomeFragmentContract.Type.News, code, msg);
                    }
                });
    }

    @Override public void loadMovieList(long refId) {
        if (!isViewAttached()) return;
        int cityId;
        // city id 131 is used when no city is selected
        if(MPApplication.getInstance().getCurrentCity() == null){
            cityId = 131;
        }else {
            cityId = MPApplication.getInstance().getCurrentCity().getId();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("city_id", cityId);
        // refId goes out as activity_id together with city_id, so the list is scoped to one
        // activity in one city.
        map.put("activity_id", refId);
        homeModel.getMovieInfoList(map)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<MovieInfoListBean>>() {
                    @Override public void onSuccess(List<MovieInfoListBean> list, String str, long type) {
                        view.showMovieList(list);
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.onError(HomeFragmentContract.Type.MovieList, code, msg);
                    }
                });

    }

    /**
     * Reports the user's city for token. The view hears only of success. Failures are logged and,
     * for code -99, also clear the stored login.
     */
    @Override public void bindPositionCity(String token, int cityId) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        // token is passed to the repository separately, so cityId is the only entry in the map.
        homeModel.bindPositionCity(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Object>() {
                    @Override public void onSuccess(Object o, String str, long type) {
                        LogUtils.log("用户位置上传成功" + str);
                        view.onPositionCityBound();
                    }

                    @Override public void onFailure(int code, String msg) {
                        LogUtils.log("用户位置上传失败：" + msg);
                        // error code -99 clears the stored login
                        if (code == -99){
                            MPApplication.getInstance().clearLoginInfo();
                        }
                    }
                });
    }

    /**
     * Only token goes with the empty parameter map.
     */
    @Override public void hourlySignIn(String token) {
        if (!isViewAttached()) return;
        HashMap<String, Object> map = new HashMap<>();
        homeModel.getHourTime(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<HourTimeBean>() {
                    @Override public void onSuccess(HourTimeBean bean, String str, long type) {
                        view.showHourTime(bean);
                    }

                    @Override public void onFailure(int code, String msg) {
                        // Failures surface as HourTime errors, unlike bindPositionCity and
                        // loadMessageFlag, which keep failures away from the view.
                        view.onError(HomeFragmentContract.Type.HourTime, code, msg);
                    }
                });
    }

    @Override public void loadMessageFlag(String token) {
        if (!isViewAttached()) return;
        HashMap<String, Object> map = new HashMap<>();
        // Sends token with an empty map, as hourlySignIn does.
        homeModel.getMessageFlag(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
                    @Override public void onSuccess(Boolean bool, String str, long type) {
                        view.showMessageFlag(bool);
                    }

                    // The view is never told of a failure here; only code -99 has any effect.
                    @Override public void onFailure(int code, String msg) {
                        // error code -99 clears the stored login
                        if (code == -99){
                            MPApplication.getInstance().clearLoginInfo();
                        }
                    }
                });
    }

    /**
     * Same paging as loadNews, but two videos per page.
     */
    @Override public void loadVideos(int status, boolean recommend) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("page", status);
        map.put("recommendStatus", recommend);
        map.put("size", 2);
        homeModel.getMovieVideos(map)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<MovieVideoBean>>() {
                    @Override public void onSuccess(List<MovieVideoBean> list, String str, long type) {
                        // The list is handed to the view unchanged, with no check on its length.
                        view.showVideos(list);
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.onError(HomeFragmentContract.Type.Video, code, msg);
                    }
                });
    }

    @Override public void loadFilmGroupThemes(boolean recommend) {
        if (!isViewAttached()) return;
        HashMap<String, Object> map = new HashMap<>();
        homeModel.getFilmGroupThemes(map)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<WatchFilmGroupThemeBean>>() {
                    @Override public void onSuccess(List<WatchFilmGroupThemeBean> list, String str, long type) {
                        // Unlike the plain list loaders, this forwards the response's type value
                        // along with the list.
                        view.showFilmGroupThemes(list, type);
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.onError(HomeFragmentContract.Type.WatchFilmGroup, code, msg);
                    }
                });
    }

    /**
     * Loads activity types for the current city, with the same fallback city id as
     * loadMovieList.
     */
    @Override public void loadActivityTypes() {
        if (!isViewAttached()) return;
        int cityId;
        // city id 131 is used when no city is selected
        if(MPApplication.getInstance().getCurrentCity() == null){
            cityId = 131;
        }else {
            cityId = MPApplication.getInstance().getCurrentCity().getId();
        }
        Map<String, Object> map = new HashMap<>();
        // Only city_id is sent, with no activity id, unlike loadMovieList.
        map.put("city_id", cityId);
        homeModel.getActivityTypes(map)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<ActivityTypeBean>>() {
                    @Override public void onSuccess(List<ActivityTypeBean> list, String str, long type) {
                        view.showActivityTypes(list);
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.onError(HomeFragmentContract.Type.ActivityList, code, msg);
                    }
                });
    }

    @Override public void loadDouyinActives(int status, int filmNumberMin, String token) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("page", status);
        // filmNumberMin is sent as the page size, so loadDouyinActives(1, 4, token) asks for page
        // 1 with four items per page.
        map.put("size", filmNumberMin);
        homeModel.getDouyinActives(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<DouyinActiveInfoBean>>() {
                    @Override public void onSuccess(List<DouyinActiveInfoBean> list, String str, long type) {
                        // type is forwarded with the list, as in loadFilmGroupThemes.
                        view.showDouyinActives(list, type);
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.onError(HomeFragmentContract.Type.DouyinActiveList, code, msg);
                    }
                });
    }

}
