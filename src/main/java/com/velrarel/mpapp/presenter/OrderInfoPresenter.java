/*
 * Requests one order's details by order number through OrderRemoteSource and passes the result,
 * with its status code, to the view. A loading indicator is shown on subscribe and hidden on
 * completion, and a failure goes to showOrderMessage with the code and message.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.contract.OrderInfoContract;
import com.velrarel.mpapp.repository.OrderRemoteSource;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoPresenter extends BasePresenter<OrderInfoContract.View2> implements OrderInfoContract.Listener {

    private OrderRemoteSource model = new OrderRemoteSource();

    @Override
    public void loadOrderInfo(String orderNo,String token) {
        // Without an attached view the call returns before building the request, so nothing is
        // sent.
        if(!isViewAttached()) return;
        Map<String,Object> param = new HashMap<>();
        param.put("order_no",orderNo);
        model.requestOrderInfo(param,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<OrderInfoBean>() {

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
                    public void onSuccess(OrderInfoBean results, String message, long statusCode) {
                        super.onSuccess(results, message, statusCode);
                        // The status code is forwarded together with the bean.
                        view.showOrderInfo(results,statusCode);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Failures carry no type tag here because this presenter makes only one
                        // kind of request.
                        view.showOrderMessage(code, message);
                    }
                });
    }
}
