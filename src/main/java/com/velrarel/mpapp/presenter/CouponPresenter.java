/*
 * Drives the coupon screens through CouponRepository: fetching a coupon price, creating a coupon
 * order for a quantity, and loading a page of vouchers. Each method returns early without a view,
 * builds a parameter map, runs the repository observable through the shared io/main transformer
 * and binds it to the view's lifecycle. Order creation and voucher loading drive the loading
 * indicator, but the price query does not. Every failure goes to view.showStatus with the server's
 * code and message, so the view cannot tell from the call alone which request failed.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.CounponOrderBean;
import com.velrarel.mpapp.bean.CounponPriceBean;
import com.velrarel.mpapp.bean.VoucherBean;
import com.velrarel.mpapp.contract.VoucherContract;
import com.velrarel.mpapp.repository.CouponRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponPresenter extends BasePresenter<VoucherContract.View2> implements VoucherContract.Listener {

    /**
     * Shared by all three requests; it holds no per-request state here.
     */
    private CouponRepository repository = new CouponRepository();
    @Override
    public void loadCouponPrice() {
        if(!isViewAttached())return;
        Map<String,Object> map = new HashMap<>();
        // The apply id is fixed at 26, and createCouponOrder sends the same 26. Changing one
        // without the other makes the price and the order refer to different ids.
        map.put("coupon_apply_id", 26);
        repository.requestCouponPrice(map)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<CounponPriceBean>() {
                    // Each override calls super first, so HttpResultObserver's own handling runs
                    // before the view is updated.
                    @Override
                    public void onSuccess(CounponPriceBean value, String message, long serviceTime) {
                        super.onSuccess(value, message, serviceTime);
                        view.showCouponPrice(value);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        super.onFailure(errCode, errorMsg);
                        view.showStatus(errCode,errorMsg);
                    }
                });
    }

    @Override
    public void createCouponOrder(int quantity, String token) {
        if(!isViewAttached())return;
        Map<String,Object> map = new HashMap<>();
        map.put("coupon_apply_id", 26);
        // The quantity is sent unchecked; for example, quantity 3 sends {coupon_apply_id=26,
        // count=3}.
        map.put("count", quantity);
        repository.requestCouponOrder(map,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<CounponOrderBean>() {
                    // Loading is shown as the subscription starts and hidden in onComplete.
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
                    public void onSuccess(CounponOrderBean value, String message, long serviceTime) {
                        super.onSuccess(value, message, serviceTime);
                        // The order bean goes to the view as returned; the presenter keeps no copy
                        // of it.
                        view.showCouponOrder(value);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        super.onFailure(errCode, errorMsg);
                        view.showStatus(errCode,errorMsg);
                    }
                });
    }

    @Override
    public void loadVouchers(int page, String token) {
        if(!isViewAttached())return;
        Map<String,Object> map = new HashMap<>();
        // Only the page number is sent, with no size key, unlike the list presenters that send
        // size 20.
        map.put("page", page);
        repository.requestVouchers(map,token)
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
                        // The list goes to the view exactly as the observer received it.
                        view.showVouchers(vouchers);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        super.onFailure(errCode, errorMsg);
                        view.showStatus(errCode,errorMsg);
                    }
                });
    }
}
