/*
 * Loads pages of share records through ShareRecordRepository, filtered by operation type and, when
 * one is given, by service type. loadShareRecords shows loading at subscription start and hides it
 * on completion. It passes the list to showShareRecords and reports failures through
 * showShareStatus.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.SharRecordBean;
import com.velrarel.mpapp.contract.ShareRecordContract;
import com.velrarel.mpapp.repository.ShareRecordRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareRecordPresenter extends BasePresenter<ShareRecordContract.View2>
        implements ShareRecordContract.Listener {

    /**
     * Created with the presenter and used for every page request.
     */
    private ShareRecordRepository repository = new ShareRecordRepository();

    @Override
    public void loadShareRecords(int page, String token, int operateType, int serviceType) {
        if(!isViewAttached())return;
        Map<String,Object> map = new HashMap<>();
        map.put("page", page);
        // The page size is fixed at 20; only the page number varies between calls.
        map.put("size", 20);
        map.put("operateType", operateType);
        // 0 means no service type filter
        if(serviceType != 0)
            map.put("serviceType", serviceType);

        // For example, serviceType 0 gives the three keys {page, size=20, operateType}, while
        // serviceType 3 adds serviceType=3 as a fourth key.
        repository.requestShareRecords(map,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<SharRecordBean>>() {
                    // These overrides skip super, so the base observer's own start, success,
                    // failure and completion handling does not run here.
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<SharRecordBean> value, String message, long serviceTime) {
                        // The list goes to the view as received, with no replacement for null.
                        view.showShareRecords(value);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        view.showShareStatus(errCode,errorMsg);
                    }
                });
    }
}
