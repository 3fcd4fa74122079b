/*
 * Handles the user's own vouchers through MyVouchersRepository: checking vouchers against an
 * order, binding a voucher by its number, and loading the voucher list. Each method returns early
 * without a view, builds a parameter map, and subscribes with an observer whose overrides all call
 * super before updating the view. Loading is shown at subscription start and hidden on completion.
 * All failures go to view.onError with a MyVouchersContract.Type naming which of the three
 * requests failed, so one view method serves them all.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.VoucherBean;
import com.velrarel.mpapp.bean.VoucherCheckBean;
import com.velrarel.mpapp.contract.MyVouchersContract;
import com.velrarel.mpapp.repository.MyVouchersRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVouchersPresenter extends BasePresenter<MyVouchersContract.View2>
        implements MyVouchersContract.Listener {
    /**
     * One repository serves all three requests and holds no per-call state here.
     */
    private MyVouchersRepository repository = new MyVouchersRepository();

    @Override
    public void checkVouchers(String orderNo, String couponNo, String token) {
        if(!isViewAttached())return;
        Map<String,Object> map = new HashMap<>();
        map.put("order_no", orderNo);
        // couponNo goes under the plural key coupon_nos unchanged, so the server receives whatever
        // format the caller builds.
        map.put("coupon_nos", couponNo);
        repository.checkVoucher(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<VoucherCheckBean>() {
                    // super runs first, then the loading indicator is shown; onComplete mirrors
                    // this to hide it.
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
                    public void onSuccess(VoucherCheckBean value, String message, long serviceTime) {
                        super.onSuccess(value, message, serviceTime);
                        // The server message is passed along with the result here, while
                        // bindVoucher and loadVouchers pass only the value.
                        view.showCheckResult(value, message);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        super.onFailure(errCode, errorMsg);
                        // CheckVouchers tags the failure so the shared onError can tell it apart
                        // from the bind and list errors.
                        view.onError(MyVouchersContract.Type.CheckVouchers,errCode, errorMsg);
                    }
                });

    }

    @Override
    public void bindVoucher(String couponNo, String token) {
        if(!isViewAttached())return;
        Map<String,Object> map = new HashMap<>();
        // A single voucher number is sent, under the singular key coupon_no.
        map.put("coupon_no", couponNo);
        repository.bindVoucherRequest(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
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
                    public void onSuccess(Boolean value, String message, long serviceTime) {
                        super.onSuccess(value, message, serviceTime);
                        // The Boolean is forwarded as is; the view decides what true or false
                        // means for the user.
                        view.showBindResult(value);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        super.onFailure(errCode, errorMsg);
                        // BindVouchers tags the failure for the shared onError handler.
                        view.onError(MyVouchersContract.Type.BindVouchers,errCode, errorMsg);
                    }
                });
    }

    @Override
    public void loadVouchers(String token) {
        if(!isViewAttached())return;
        // No page parameter is sent, unlike CouponPresenter.loadVouchers, which requests the same
        // bean type page by page.
        HashMap<String, Object> map = new HashMap<>();
        repository.getVouchers(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<VoucherBean>>() {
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
                    public void onSuccess(List<VoucherBean> vouchers, String message, long serviceTime) {
                        super.onSuccess(vouchers, message, serviceTime);
                        view.showVouchers(vouchers);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        super.onFailure(errCode, errorMsg);
                        // VouchersList tags the failure for the shared onError handler.
                        view.onError(MyVouchersContract.Type.VouchersList, errCode, errorMsg);
                    }
                });
    }
}
