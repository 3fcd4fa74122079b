/*
 * Loads a coupon order by its trade number and confirms payment for it, using one payment
 * repository and a token for both calls. Each call shows a loading indicator, is bound to the
 * view's lifecycle, and reports failures through showStatus with the server's code and message.
 * The two calls share no state, so the view chooses when to load the order and when to confirm it.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.CounponOrderBean;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.contract.PayCouponOrderContract;
import com.velrarel.mpapp.repository.PayRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class OrderPayPresenter extends BasePresenter<PayCouponOrderContract.View2> implements PayCouponOrderContract.Listener {
    private PayRepository model = new PayRepository();

    @Override
    public void confirmCouponOrder(String tradeNo, int payWay, String token) {
        // A detached view stops the call before any parameters are built.
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // Both calls key the trade number as "order_no", and pay_method carries the payWay code
        // unchanged.
        param.put("order_no", tradeNo);
        param.put("pay_method", payWay);
        // Posts to the pay endpoint with the token kept outside the parameter map.
        model.requestPay(param, token)
                .compose(SchedulerTransformers.<PayBean>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<PayBean>() {
                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        // The base onComplete runs before the indicator is hidden.
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(PayBean payBean, String info, long currentTime) {
                        super.onSuccess(payBean, info, currentTime);
                        // The PayBean is passed on whole; this presenter does not read it.
                        view.showPayResult(payBean);
                    }

                    // This onFailure belongs to the observer and overrides its (int, String)
                    // callback. It does not call back into the presenter's
                    // confirmCouponOrder(String, int, String).
                    @Override
                    public void onFailure(int code, String msg) {
                        view.showStatus(code, msg);
                    }
                });
    }

    @Override
    public void loadCouponOrder(String tradeNo, String token) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("order_no", tradeNo);
        // Fetches the order using only its number, with the token sent separately.
        model.requestCouponOrder(param, token)
                .compose(SchedulerTransformers.<CounponOrderBean>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<CounponOrderBean>() {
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
                    public void onSuccess(CounponOrderBean counponOrderBean, String info, long currentTime) {
                        super.onSuccess(counponOrderBean, info, currentTime);
                        // Unlike the other callbacks here, the currentTime from the response is
                        // forwarded along with the order.
                        view.showCouponOrder(counponOrderBean, currentTime);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The base failure handling runs before the view gets the status.
                        super.onFailure(code, msg);
                        view.showStatus(code, msg);
                    }
                });
    }
}
