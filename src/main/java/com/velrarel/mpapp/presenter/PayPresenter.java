/*
 * Submits an order for payment through PayRemoteSource and hands the returned PayBean to the view.
 * A loading indicator wraps the request, and a failure goes to showStatus with only the code and
 * message.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.contract.PayContract;
import com.velrarel.mpapp.repository.PayRemoteSource;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class PayPresenter extends BasePresenter<PayContract.View2> implements PayContract.Listener {

    private PayRemoteSource model = new PayRemoteSource();

    @Override
    public void confirmOrder(String orderNo, int payMethod,String token) {
        // Returns before building the request when no view is attached.
        if(!isViewAttached()) return;
        Map<String,Object> param = new HashMap<>();
        param.put("order_no",orderNo);
        // A payMethod of 0 omits pay_method, so the request carries only order_no; any other
        // value, negative included, is sent.
        if (payMethod != 0)
            param.put("pay_method",payMethod);
        model.requestPayInfo(param,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<PayBean>() {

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
                    public void onSuccess(PayBean results, String message, long statusCode) {
                        super.onSuccess(results, message, statusCode);
                        // The success result goes to showPayBean, the payment method of this
                        // contract's view.
                        view.showPayBean(results);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.showStatus(code, message);
                    }
                });
    }
}
