/*
 * Connects a SelectKyzsSeatContract.SelectKyzsSeatView screen to SelectSeatRepository to load the
 * seats of a kyzs plan, place an order for a seat and cancel an order. Each public method returns
 * without a request when no view is attached. Otherwise it builds a snake_case request map, gets
 * an observable from the repository, applies the shared scheduler transformer and the view's
 * lifecycle binding, then subscribes. Loading callbacks are shown and hidden without calling
 * super. onSuccess calls super before the view call. Failures go to one showStatus method tagged
 * Seat, Add or Delete, so the view can tell the three requests apart.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.MpwSeat;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.contract.SelectKyzsSeatContract;
import com.velrarel.mpapp.repository.SelectSeatRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectKyzsSeatPresenter
        extends BasePresenter<SelectKyzsSeatContract.SelectKyzsSeatView>
        implements SelectKyzsSeatContract.SelectKyzsSeatPresenter {

    /**
     * Shared by all three requests and created together with the presenter.
     */
    private SelectSeatRepository kyzsSeatModel = new SelectSeatRepository();

    @Override
    public void loadSeats(long kyzsPlanId) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("kyzs_plan_id", kyzsPlanId);

        kyzsSeatModel.fetchSeats(map)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<MpwSeat>>() {
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<MpwSeat> result, String message, long total) {
                        super.onSuccess(result, message, total);
                        // The seat list reaches the view as returned; message and total are
                        // dropped.
                        view.showSeats(result);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.showStatus(SelectKyzsSeatContract.Type.Seat, code, message);

                    }
                });

    }

    @Override
    public void cancelSeat(String orderNo, String token) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", orderNo);

        kyzsSeatModel.deleteOrder(map,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(Boolean result, String message, long total) {
                        super.onSuccess(result, message, total);
                        // The Boolean is passed on without a check, so the view gets it even when
                        // it is false or null, and has to decide what that means.
                        view.showOrderCancelled(result);

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.showStatus(SelectKyzsSeatContract.Type.Delete, code, message);

                    }
                });

    }

    @Override
    public void selectSeat(long kyzsPlanId, String seatNo, long merchantId,String token) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("kyzs_plan_id", kyzsPlanId);
        map.put("seat_no", seatNo);
        map.put("activity_id", merchantId);

        kyzsSeatModel.addOrder(map,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<OrderInfoBean>() {
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(OrderInfoBean result, String message, long total) {
                        super.onSuccess(result, message, total);
                        // The order returned by addOrder reaches the view unchanged, for display
                        // or a later cancelSeat by its order number.
                        view.showOrder(result);

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Tagged Add so a failed booking is kept apart from failed seat loads and
                        // cancellations.
                        view.showStatus(SelectKyzsSeatContract.Type.Add, code, message);

                    }
                });

    }


}
