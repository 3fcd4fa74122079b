/*
 * Loads one page of group themes for a WatchFilmThemeContract.View2 screen through
 * ThemeRepository. It subscribes on a chain that applies the shared scheduler transformer and the
 * view's lifecycle binding, and forwards either the result list with its total or the failure
 * status.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.contract.WatchFilmThemeContract;
import com.velrarel.mpapp.repository.ThemeRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchFilmGroupThemePresenter extends BasePresenter<WatchFilmThemeContract.View2>
        implements WatchFilmThemeContract.Listener {

    private ThemeRepository groupThemeModel = new ThemeRepository();

    @Override
    public void loadThemes(boolean isCreatedByMe, int pageNum) {
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("groupStatus", isCreatedByMe);
        map.put("page", pageNum);
        map.put("size", 20);

        groupThemeModel.requestThemes(map)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<WatchFilmGroupThemeBean>>() {
                    @Override
                    public void onSuccess(List<WatchFilmGroupThemeBean> data, String message, long total) {
                        // The total is passed with the page, so the view can compare it with the
                        // items it already holds and decide whether to ask for pageNum + 1.
                        view.showThemes(data, total);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.showStatus(code, message);
                    }
                });


    }


}
