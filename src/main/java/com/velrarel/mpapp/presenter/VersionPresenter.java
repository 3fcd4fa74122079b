/*
 * Checks the app version with the server: it sends the platform and the current version string
 * through AppVersionRemoteSource. The returned AppVersionBean goes to the view, and failures are
 * reported through showStatus.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.AppVersionBean;
import com.velrarel.mpapp.contract.AppVersionContract;
import com.velrarel.mpapp.repository.AppVersionRemoteSource;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class VersionPresenter extends BasePresenter<AppVersionContract.View2> implements AppVersionContract.Listener{

    private AppVersionRemoteSource versionModel = new AppVersionRemoteSource();

    @Override public void checkVersion(String version) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        // The platform is fixed as "android", so only version varies between calls.
        map.put("type", "android");
        map.put("version", version);
        versionModel.requestVersion(map)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<AppVersionBean>() {
                    @Override public void onSuccess(AppVersionBean bean, String str, long type) {
                        // No loading indicator is shown for this check; the bean is handed over as
                        // received.
                        view.showVersion(bean);
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.showStatus(code, msg);
                    }
                });
    }

}
