/*
 * Loads the user's profile and asset summary with the same token, as two separate requests that
 * can be issued in either order. Neither shows a loading indicator. Both are bound to the view's
 * lifecycle and send results to their own show method. Failures from both go to the same
 * showStatus(code, msg), with no tag saying which request failed.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.UserInfoContract;
import com.velrarel.mpapp.repository.UserAccountRemoteSource;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;

public class UserAssetPresenter extends BasePresenter<UserInfoContract.View2>
        implements UserInfoContract.Listener {
    /**
     * A concrete remote source that serves both the profile request and the asset request.
     */
    private UserAccountRemoteSource model = new UserAccountRemoteSource();

    @Override
    public void loadUserInfo(String token) {
        // Returns silently when the view is detached, so showUserInfo is not called.
        if (!isViewAttached()) {
            return;
        }
        // The map is empty; only the token identifies the user.
        HashMap<String, Object> param = new HashMap<>();
        model.requestUserInfo(param, token)
                .compose(SchedulerTransformers.<UserNormalInfoBean>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<UserNormalInfoBean>() {

                    @Override
                    public void onSuccess(UserNormalInfoBean userNormalInfoBean, String info, long currentTime) {
                        // No super callback runs; the bean goes straight to the view.
                        view.showUserInfo(userNormalInfoBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.showStatus(code, msg);
                    }
                });
    }

    @Override
    public void loadAssetInfo(String token) {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        // Same shape as loadUserInfo: an empty map, with the token as the only input.
        model.requestAssetInfo(param, token)
                .compose(SchedulerTransformers.<UserAssetInfoBean>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<UserAssetInfoBean>() {

                    @Override
                    public void onSuccess(UserAssetInfoBean userAssetInfoBean, String info, long currentTime) {
                        view.showAssetInfo(userAssetInfoBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.showStatus(code, msg);
                    }
                });


    }


}
