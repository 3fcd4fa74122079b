/*
 * Asks the server to export a group and hands the returned string to the view as the export URL.
 * exportGroup sends the group id with the token through RemoteFetchRepository. It shows loading
 * when the subscription starts, hides it on completion and reports failures through
 * view.showStatus.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.contract.StringStatusContract;
import com.velrarel.mpapp.repository.RemoteFetchRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class GroupDetailPresenter extends BasePresenter<StringStatusContract.View2> implements StringStatusContract.Listener {

    private RemoteFetchRepository repository = new RemoteFetchRepository();

    @Override
    public void exportGroup(String token, long groupId) {
        // Returns without sending anything when no view is attached.
        if(!isViewAttached())return;
        Map<String,Object> map = new HashMap<>();
        // The id is boxed as a Long in the map and sent under groupId.
        map.put("groupId", groupId);
        repository.requestExport(map,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<String>() {
                    // This override, onComplete and onFailure do not call super, so only onSuccess
                    // runs the base class's handling.
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(String value, String message, long serviceTime) {
                        // After the base handling, the returned string goes straight to
                        // showExportUrl.
                        super.onSuccess(value, message, serviceTime);
                        view.showExportUrl(value);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        view.showStatus(errCode, errorMsg);
                    }
                });
    }
}
