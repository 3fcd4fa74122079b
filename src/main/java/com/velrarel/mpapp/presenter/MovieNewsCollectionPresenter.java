/*
 * Loads collection entries page by page and removes an entry after an operate request on it
 * succeeds. loadCollections fetches one fixed-size page and operateCollection sends an operation
 * on a single entry. Both use the shared MovieNewsCollectionRepository, with the token passed
 * apart from the parameter map, and both go through the shared scheduler transformer and the
 * view's bindToLifecycle converter. If no view is attached, either call is skipped.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.MovieNewsCollectionBean;
import com.velrarel.mpapp.contract.MovieNewsCollectionContract;
import com.velrarel.mpapp.repository.MovieNewsCollectionRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieNewsCollectionPresenter extends BasePresenter<MovieNewsCollectionContract.View2> implements MovieNewsCollectionContract.Listener {
    private MovieNewsCollectionRepository api = new MovieNewsCollectionRepository();

    @Override
    public void loadCollections(int page, String token, int operateType, int serviceType) {
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The page size is fixed at 10 instead of coming from the caller, so every request asks
        // for 10 entries, and the caller only moves the page number.
        params.put("size", 10);
        params.put("operateType", operateType);
        params.put("serviceType", serviceType);
        api.requestCollections(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<MovieNewsCollectionBean>>() {
                    // The list goes straight to the view. Load failures use showLoadFailed, kept
                    // apart from the showStatus used when an operate request fails.
                    @Override public void onSuccess(List<MovieNewsCollectionBean> response, String extra, long timestamp) {
                        view.showCollections(response);
                    }

                    @Override public void onFailure(int errCode, String errMsg) {
                        view.showLoadFailed(errCode, errMsg);
                    }
                });
    }

    @Override
    public void operateCollection(long id, String token, int operateType, int serviceType) {
        if (!isViewAttached()) {
            return;
        }

        // The entry id is sent as serviceId; operateType and serviceType pass through unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceId", id);
        params.put("operateType", operateType);
        params.put("serviceType", serviceType);
        api.requestOperate(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
                    // Any success removes the item the view last clicked, whatever the Boolean
                    // says. The id is not passed back, so the view has to know which item was
                    // clicked.
                    @Override public void onSuccess(Boolean response, String extra, long timestamp) {
                        view.removeClickedItem();
                    }

                    @Override public void onFailure(int errCode, String errMsg) {
                        view.showStatus(errCode, errMsg);
                    }
                });
    }
}
