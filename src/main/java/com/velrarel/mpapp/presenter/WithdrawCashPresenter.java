/*
 * Loads the user's asset information and submits a cash withdrawal, both through
 * WithdrawCashRepository. Each method returns early without a view, then sends its map and token
 * through the shared scheduler transformer and lifecycle binding. Failures go to showStatus with a
 * WithdrawCashContract.Type tag naming the request. Only the withdrawal shows the loading
 * indicator, while the asset load updates the view without it.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.contract.WithdrawCashContract;
import com.velrarel.mpapp.repository.WithdrawCashRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class WithdrawCashPresenter extends BasePresenter<WithdrawCashContract.WithdrawCashView> implements WithdrawCashContract.WithdrawCashPresenter {
    /**
     * Created with the presenter and used by both requests.
     */
    private WithdrawCashRepository cashModel = new WithdrawCashRepository();

    @Override
    public void loadUserAsset(String token) {

        if (!isViewAttached()) {
            return;
        }

        // The asset request carries no parameters besides the token.
        HashMap<String, Object> params = new HashMap<>();

        cashModel.fetchUserAsset(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<UserAssetInfoBean>() {

                    @Override
                    public void onSuccess(UserAssetInfoBean userAssetInfoBean, String message, long ts) {
                        // The asset bean is passed to the view as received.
                        view.showUserAsset(userAssetInfoBean);
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        view.showStatus(WithdrawCashContract.Type.GetUserAsset, code, error);
                    }
                });
    }

    @Override
    public void withdrawCash(String token,String bankCard, String realName, double money) {
        if (!isViewAttached()) {
            return;
        }
        // bankCard is sent under the key account. money is put as a double with no rounding or
        // range check here, so a value such as 10.005 or 0 is sent as given.
        Map<String, Object> params = new HashMap<>();
        params.put("account", bankCard);
        params.put("realName", realName);
        params.put("money", money);

        cashModel.postWithdraw(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Object>() {

                    // Here onSubscribeStart is declared public. Like the other presenters, it
                    // calls showLoading on start and hideLoading on completion.
                    @Override
                    public void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object o, String message, long ts) {
                        // The response body is ignored; the view only hears that the withdrawal
                        // succeeded, and refreshing the balance is left to it.
                        view.showWithdrawResult();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        view.showStatus(WithdrawCashContract.Type.GetCash, code, error);
                    }
                });
    }
}
