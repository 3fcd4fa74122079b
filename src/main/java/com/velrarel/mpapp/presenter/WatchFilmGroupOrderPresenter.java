/*
 * Fetches payment details and order details for a group order through
 * WatchFilmGroupOrderRepository. Both methods follow the same path: they return early without a
 * view, send one identifying key with the token, show loading while subscribed, and pass the
 * result to the view together with the server time from the response. Failures go to a single
 * view.showStatus, tagged PayInfo or OrderInfo so the view knows which request failed.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.contract.WatchFilmGroupOrderContract;
import com.velrarel.mpapp.repository.WatchFilmGroupOrderRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class WatchFilmGroupOrderPresenter extends BasePresenter<WatchFilmGroupOrderContract.WatchFilmGroupOrderView>
        implements WatchFilmGroupOrderContract.WatchFilmGroupOrderPresenter{

    /**
     * Shared by both requests and created with the presenter.
     */
    private WatchFilmGroupOrderRepository repository = new WatchFilmGroupOrderRepository();
    @Override
    public void createGroupOrder(String orderNo, String token, int payMethod) {
        if(!isViewAttached())return;
        Map<String,Object> data = new HashMap<>();
        data.put("order_no", orderNo);
        data.put("pay_method", payMethod);
        repository.fetchPay(data,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<PayBean>() {
                    // super is called first in start and completion so the base handling runs
                    // before the loading indicator changes; onSuccess and onFailure do not call
                    // super.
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
                    public void onSuccess(PayBean value, String message,long serviceTime) {
                        // The serviceTime from the same response is forwarded with the payment
                        // data, and loadOrderInfo does the same with its order data.
                        view.showPay(value, serviceTime);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        // PayInfo tags this failure so that the shared showStatus can tell it
                        // apart from an OrderInfo failure.
                        view.showStatus(WatchFilmGroupOrderContract.Type.PayInfo, errCode, errorMsg);
                    }
                });
    }

    @Override
    public void loadOrderInfo(long orderId, String token) {
        if(!isViewAttached())return;
        Map<String,Object> data = new HashMap<>();
        // The order is looked up by its numeric id here, while createGroupOrder identifies it by
        // the order_no string.
        data.put("id", orderId);
        repository.fetchOrderInfo(data,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<UserDataTableBean>() {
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
                    public void onSuccess(UserDataTableBean value, String message,long serviceTime) {
                        // The order data and the response's serviceTime reach the view together in
                        // one call.
                        view.showOrderInfo(value, serviceTime);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        // OrderInfo tags this failure for the shared showStatus.
                        view.showStatus(WatchFilmGroupOrderContract.Type.OrderInfo, errCode, errorMsg);
                    }
                });
    }
}
