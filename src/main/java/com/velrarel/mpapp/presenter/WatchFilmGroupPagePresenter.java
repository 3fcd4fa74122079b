/*
 * Loads watch-film group entries a page at a time, 20 per page, from
 * WatchFilmGroupLatestRepository. loadMyGroups shows loading from subscription start to completion
 * and passes the list, together with the response's server time, to showGroupInfos. Failures are
 * reported through showStatus.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchfilmGroupContract;
import com.velrarel.mpapp.repository.WatchFilmGroupLatestRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchFilmGroupPagePresenter extends BasePresenter<WatchfilmGroupContract.View2>
        implements WatchfilmGroupContract.Listener {

    /**
     * Created with the presenter and reused for every page request.
     */
    private WatchFilmGroupLatestRepository repository = new WatchFilmGroupLatestRepository();
    @Override
    public void loadMyGroups(int page, String token) {
        if(!isViewAttached())return;
        Map<String,Object> map = new HashMap<>();
        map.put("page", page);
        // The page size is fixed at 20; for example, page 3 sends {page=3, size=20}.
        map.put("size", 20);
        repository.requestGroupInfos(map,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<WatchfilmGroupInfoBean>>() {

                    // super runs first in start and completion; onSuccess and onFailure do not
                    // call it.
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
                    public void onSuccess(List<WatchfilmGroupInfoBean> value, String message,long serviceTime) {
                        // The list is passed as received, together with serviceTime from the same
                        // response.
                        view.showGroupInfos(value, serviceTime);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        // The failure goes to showStatus with the server's code and message, with
                        // no type tag.
                        view.showStatus(errCode,errorMsg);
                    }
                });
    }
}
