/*
 * Loads a user's coupon orders, either one page of them or a single order by its order number, and
 * hands each result to the attached view. Both methods follow the same path. Each checks that a
 * view is attached, builds a small parameter map and asks the repository for an observable. It
 * then composes the shared scheduler transformer, routes the stream through the view's
 * bindToLifecycle converter and subscribes an HttpResultObserver. That observer's callbacks drive
 * the view's loading indicator, its result display and its status display.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.CounponOrderBean;
import com.velrarel.mpapp.contract.CouponOrderListContract;
import com.velrarel.mpapp.repository.CouponOrderListRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponOrderPresenter extends BasePresenter<CouponOrderListContract.View2> implements CouponOrderListContract.Listener {
    /**
     * Created along with the presenter and reused by both requests; it is the only state the
     * presenter keeps between calls.
     */
    private CouponOrderListRepository api = new CouponOrderListRepository();

    @Override
    public void loadCouponOrders(int pages, String couponStatus) {
        // Returns without sending a request when no view is attached, because every callback below
        // dereferences view.
        if (!isViewAttached())
            return;

        // Only the page number goes into the map, and couponStatus reaches the repository as a
        // separate argument, so pages=3 yields the map {page=3}.
        Map<String, Object> map = new HashMap<>();
        map.put("page", pages);

        api.requestCouponOrders(map, couponStatus).compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<CounponOrderBean>>() {
                    @Override
                    protected void onSubscribeStart() {
                        // Each override calls super before touching the view, so the base
                        // observer's own handling runs first.
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<CounponOrderBean> counponOrderBeans, String msg, long code) {
                        super.onSuccess(counponOrderBeans, msg, code);
                        // The response code travels with the list so the view can branch on it;
                        // the message is not forwarded on success.
                        view.showCouponOrders(counponOrderBeans, code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Failures are reported through showStatus with the code and message; the
                        // loading indicator is hidden only from onComplete.
                        view.showStatus(code, msg);
                    }
                });
    }

    @Override
    public void loadCouponOrderDetail(String orderNumber, String token) {
        if (!isViewAttached())
            return;

        Map<String, Object> map = new HashMap<>();
        // The order number is sent under the key order_no, while the token is passed to the
        // repository outside the map.
        map.put("order_no", orderNumber);

        api.requestCouponOrderDetail(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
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
                    public void onSuccess(CounponOrderBean counponOrderBean, String msg, long code) {
                        super.onSuccess(counponOrderBean, msg, code);
                        view.showCouponOrderDetail(counponOrderBean, code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        view.showStatus(code, msg);
                    }
                });
    }
}
