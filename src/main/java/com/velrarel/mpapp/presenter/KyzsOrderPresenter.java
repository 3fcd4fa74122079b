/*
 * Fetches a coupon count, submits an order for payment and reads order details through
 * TicketKyzsOrderRemoteSource, then hands each result to the attached view. Each public method
 * first checks that a view is attached. It then builds a parameter map, sends the request with the
 * caller's token and subscribes an HttpResultObserver. Each success result goes to a view method
 * specific to that call. Every failure goes to the single showStatus method, tagged with a
 * TicktKyzsOrderContract.Type value so the view can tell which request failed. The view field and
 * isViewAttached come from BasePresenter.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.contract.TicktKyzsOrderContract;
import com.velrarel.mpapp.repository.TicketKyzsOrderRemoteSource;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class KyzsOrderPresenter extends BasePresenter<TicktKyzsOrderContract.TicktKyzsOrderView> implements TicktKyzsOrderContract.TicktKyzsOrderPresenter {

    /**
     * One remote source per presenter instance; all three requests go through it and it is never
     * replaced.
     */
    private TicketKyzsOrderRemoteSource model = new TicketKyzsOrderRemoteSource();

    @Override
    public void loadCoupon(String token) {
        if (!isViewAttached()) return;
        // The coupon request sends an empty parameter map, with only the token passed alongside
        // it.
        HashMap<String, Object> param = new HashMap<>();
        model.fetchCouponCount(param, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Integer>() {

                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        // The loading indicator is shown when the subscription starts and hidden
                        // in onComplete, so it brackets the whole request; the pay and order calls
                        // below do the same.
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(Integer results, String message, long statusCode) {
                        super.onSuccess(results, message, statusCode);
                        view.showCouponCount(results);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Failures are tagged Coupon so the shared showStatus can tell this call
                        // apart from OrderBuy and OrderQuery.
                        view.showStatus(TicktKyzsOrderContract.Type.Coupon, code, message);
                    }
                });
    }

    @Override
    public void confirmOrder(String orderNo, int payType, String token) {
        if (!isViewAttached()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", orderNo);
        // A payType of 0 leaves pay_method out, so the server receives only order_no. For example,
        // confirmOrder(no, 0, t) sends one key and confirmOrder(no, 2, t) sends two.
        if (payType != 0)
            params.put("pay_method", payType);
        model.fetchPay(params, token)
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
                        view.showPay(results);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.showStatus(TicktKyzsOrderContract.Type.OrderBuy, code, message);
                    }
                });
    }

    /**
     * 查询订单详情
     */
    @Override
    public void loadOrder(String orderNo, String token) {
        if (!isViewAttached()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", orderNo);
        model.fetchOrder(params, token)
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
                        // Unlike showPay, showOrder also receives the status code from the
                        // response.
                        view.showOrder(results,statusCode);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.showStatus(TicktKyzsOrderContract.Type.OrderQuery, code, message);
                    }
                });
    }
}
