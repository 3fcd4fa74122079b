/*
 * Serves a group screen with three requests: a filtered page of groups, one group's details and
 * one theme. Each checks that a view is attached, builds a map and asks the repository for an
 * observable. It then composes the shared scheduler transformer, binds to the view's lifecycle
 * converter and subscribes an HttpResultObserver. Results go to a view method per request.
 * Failures go to the single showStatus method with a Type tag, GroupList, GroupInfo or Info,
 * naming the request that failed. The list and detail requests show and hide loading, and the
 * theme request does not.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchFilmGroupListContract;
import com.velrarel.mpapp.contract.WatchFilmGroupListContract.Type;
import com.velrarel.mpapp.repository.WatchFilmGroupListRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchFilmGroupListPresenter extends BasePresenter<WatchFilmGroupListContract.WatchFilmGroupListView> implements WatchFilmGroupListContract.WatchFilmGroupListPresenter {
    /**
     * The single repository instance behind all three requests.
     */
    private WatchFilmGroupListRepository api = new WatchFilmGroupListRepository();

    @Override
    public void loadGroupList(int page, long theme, long city, String token) {
        // Returns without a request when no view is attached, since the callbacks use view.
        if (!isViewAttached())
            return;

        // The theme and city filters go in under the server's key names, topicId and cityId, next
        // to a fixed page size of 20. For example, page=1, theme=5, city=10 sends {page=1,
        // size=20, cityId=10, topicId=5}.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 20);
        map.put("cityId", city);
        map.put("topicId", theme);

        api.fetchGroupList(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<WatchfilmGroupInfoBean>>() {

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
                    public void onSuccess(List<WatchfilmGroupInfoBean> watchfilmGroupInfoBeans, String msg, long code) {
                        // The list and the response code go to the view without calling super.
                        view.showGroupList(watchfilmGroupInfoBeans, code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Tagged GroupList so the shared showStatus handler knows the list request
                        // failed.
                        view.showStatus(Type.GroupList, code, msg);
                    }
                });
    }

    @Override
    public void loadGroupDetail(long id, String token) {
        if (!isViewAttached())
            return;
        Map<String, Object> map = new HashMap<>();
        // Only the group id is sent, under the key id.
        map.put("id", id);

        api.fetchGroupInfo(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<WatchfilmGroupInfoBean>() {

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
                    public void onSuccess(WatchfilmGroupInfoBean watchfilmGroupInfoBean, String msg, long code) {
                        // This success override calls super before updating the view, unlike the
                        // list request above.
                        super.onSuccess(watchfilmGroupInfoBean, msg, code);
                        view.showGroupInfo(watchfilmGroupInfoBean, code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        // Tagged GroupInfo for the shared status handler; super.onFailure is not
                        // called.
                        view.showStatus(Type.GroupInfo, code, msg);
                    }
                });
    }

    @Override
    public void loadGroupByTheme(long id, String token) {
        if (!isViewAttached())
            return;

        Map<String, Object> map = new HashMap<>();
        // The theme is requested by id under the same key id as the group detail.
        map.put("id", id);

        api.fetchTheme(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<WatchFilmGroupThemeBean>() {
                    // Only the base behavior runs here and in onComplete, so no loading indicator
                    // is shown for the theme request.
                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSuccess(WatchFilmGroupThemeBean watchFilmGroupThemeBean, String msg, long code) {
                        super.onSuccess(watchFilmGroupThemeBean, msg, code);
                        // The theme object and the response code are passed on after the base
                        // success handling.
                        view.showTheme(watchFilmGroupThemeBean,code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Theme failures are tagged Info.
                        view.showStatus(Type.Info, code, msg);
                    }
                });
    }
}
