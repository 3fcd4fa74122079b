/*
 * Loads collected video entries page by page and removes an entry once an operate request on it
 * succeeds. loadVideos fetches one fixed-size page and operateVideo sends an operation for a
 * single entry. Both use the shared MovieVideoCollectionRepository, with the token passed apart
 * from the parameter map, and both go through the shared scheduler transformer and the view's
 * bindToLifecycle converter. If no view is attached, the call is skipped.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.MovieVideoCollectionBean;
import com.velrarel.mpapp.contract.MovieVideoCollectionContract;
import com.velrarel.mpapp.repository.MovieVideoCollectionRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieVideoCollectionPresenter extends BasePresenter<MovieVideoCollectionContract.View2> implements MovieVideoCollectionContract.Listener {
    private MovieVideoCollectionRepository api = new MovieVideoCollectionRepository();

    @Override
    public void loadVideos(int page, String token, int operateType, int serviceType) {
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Each request asks for 20 entries, double the 10 used by the news collection presenter;
        // the caller controls only the page number.
        params.put("size", 20);
        params.put("operateType", operateType);
        params.put("serviceType", serviceType);
        api.requestVideos(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<MovieVideoCollectionBean>>() {
                    // The list goes straight to the view, and load failures go to showLoadFailed
                    // rather than showStatus.
                    @Override public void onSuccess(List<MovieVideoCollectionBean> response, String extra, long timestamp) {
                        view.showVideos(response);
                    }

                    @Override public void onFailure(int errCode, String errMsg) {
                        view.showLoadFailed(errCode, errMsg);
                    }
                });
    }

    @Override
    public void operateVideo(long id, String token, int operateType, int serviceType) {
        if (!isViewAttached()) {
            return;
        }

        // The entry id goes under serviceId, matching the keys the news collection operate call
        // uses.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceId", id);
        params.put("operateType", operateType);
        params.put("serviceType", serviceType);
        api.requestOperate(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
                    // Success removes the clicked item whatever the Boolean value is; the view has
                    // to know which item was clicked, since the id is not passed back.
                    @Override public void onSuccess(Boolean response, String extra, long timestamp) {
                        view.removeClickedItem();
                    }

                    @Override public void onFailure(int errCode, String errMsg) {
                        view.showStatus(errCode, errMsg);
                    }
                });
    }
}
