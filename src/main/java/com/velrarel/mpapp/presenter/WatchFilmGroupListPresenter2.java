/*
 * Loads pages of watch-film group entries from WatchFilmGroupFeedRepository, 20 per page, for a
 * WatchfilmGroupListContract.View2. Loading is shown from subscription start to completion, and
 * failures go to showStatus. On success the view always receives a list, because a null body is
 * replaced with an empty ArrayList, so the view can treat an empty page and a missing body alike.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchfilmGroupListContract;
import com.velrarel.mpapp.repository.WatchFilmGroupFeedRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchFilmGroupListPresenter2 extends BasePresenter<WatchfilmGroupListContract.View2>
        implements WatchfilmGroupListContract.Listener {


    /**
     * Created with the presenter and reused for every page.
     */
    private WatchFilmGroupFeedRepository repository = new WatchFilmGroupFeedRepository();

    @Override
    public void loadGroups(String token, int page) {
        if(!isViewAttached())return;
        Map<String,Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 20);
        repository.requestGroups(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<WatchfilmGroupInfoBean>>() {

                    // super runs before the view updates in start and completion, while onSuccess
                    // and onFailure skip it.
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
                    public void onSuccess(List<WatchfilmGroupInfoBean> value, String message, long serviceTime) {
                        // A null list becomes a new empty ArrayList so showGroups never receives
                        // null; a list of 5 entries is passed unchanged.
                        view.showGroups(value == null? new ArrayList<>(): value);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        // A failure does not call showGroups, so this presenter leaves the list
                        // already on screen untouched.
                        view.showStatus(errCode, errorMsg);
                    }
                });
    }
}
