/*
 * Lists vouchers, pays for an order with or without vouchers, and reads order details through
 * TicketOrderRemoteSource. Each call is skipped when no view is attached; otherwise it sends a
 * parameter map and the caller's token and routes the result to the view. Both payment paths end
 * in showPay on success and in showStatus tagged OrderBuy on failure, so the view handles them the
 * same way. A voucher list failure is tagged Vouchers and an order lookup failure OrderQuery.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.bean.VoucherBean;
import com.velrarel.mpapp.contract.TicktOrderContract;
import com.velrarel.mpapp.repository.TicketOrderRemoteSource;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPresenter extends BasePresenter<TicktOrderContract.TicktOrderView> implements TicktOrderContract.TicktOrderPresenter {

    /**
     * A single remote source per presenter, used by all four requests.
     */
    private TicketOrderRemoteSource model = new TicketOrderRemoteSource();

    @Override
    public void createVoucherOrder(String orderNo, int payType, String couponNos, String token) {
        if (!isViewAttached()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", orderNo);
        // couponNos is sent as one string, exactly as given, and pay_method is included here even
        // when payType is 0.
        params.put("coupon_nos", couponNos);
        params.put("pay_method", payType);

        // Voucher orders use fetchPay. createOrder below uses fetchKyzsPay.
        model.fetchPay(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<PayBean>() {

                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        // The loading indicator covers the payment request from subscription to
                        // completion.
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
                        view.showStatus(TicktOrderContract.Type.OrderBuy, code, message);
                    }
                });
    }

    @Override
    public void loadVouchers(String token) {
        if (!isViewAttached()) return;
        // The voucher list is requested with an empty map and only the token, and no loading
        // indicator is shown for it.
        HashMap<String, Object> param = new HashMap<>();
        model.fetchVouchers(param, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<VoucherBean>>() {
                    @Override
                    public void onSuccess(List<VoucherBean> result, String message, long code) {
                        super.onSuccess(result, message, code);
                        // The list is passed to the view unchanged, including an empty one.
                        view.showVouchers(result);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Tagged Vouchers so the view can tell a failed voucher list from a failed
                        // payment.
                        view.showStatus(TicktOrderContract.Type.Vouchers, code, message);
                    }
                });
    }

    @Override
    public void createOrder(String orderId, int payType, String token) {
        // Like the other calls, this returns early without a view, so a detached screen sends
        // nothing.
        if (!isViewAttached()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", orderId);
        // pay_method is sent even when it is 0, unlike KyzsOrderPresenter.confirmOrder.
        params.put("pay_method", payType);

        // Confirms the order with the chosen pay method. The result is shown through the same
        // showPay as voucher orders.
        model.fetchKyzsPay(params, token)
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
                        // This shares the OrderBuy tag with createVoucherOrder, so the type alone
                        // does not show which payment path failed.
                        view.showStatus(TicktOrderContract.Type.OrderBuy, code, message);
                    }
                });
    }

    /**
     * 查询订单详情
     */
    @Override
    public void loadOrder(String orderId, String token) {
        if (!isViewAttached()) return;
        Map<String, Object> params = new HashMap<>();
        // The parameter is named orderId here but is sent under order_no, the same key the payment
        // calls use.
        params.put("order_no", orderId);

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
                        // showOrder receives the status code along with the bean, unlike showPay.
                        view.showOrder(results,statusCode);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Order lookup failures are tagged OrderQuery.
                        view.showStatus(TicktOrderContract.Type.OrderQuery, code, message);
                    }
                });
    }
}
