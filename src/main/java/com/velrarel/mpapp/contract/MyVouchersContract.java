/*
 * Declares the voucher screen: check a coupon against an order, bind a coupon to the account, and
 * list the user's coupons, each with one Api call, one View2 callback and one Type. The presenter
 * side is named Listener here.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.VoucherBean;
import com.velrarel.mpapp.bean.VoucherCheckBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 我的代金券契约：校验、绑定代金券和代金券列表
 */
public interface MyVouchersContract {
    enum Type {
        CheckVouchers,
        BindVouchers,
        VouchersList
    }

    interface View2 extends BaseView {
        /**
         * Takes a message string beside the check bean, unlike the other success callbacks.
         */
        void showCheckResult(VoucherCheckBean checkBean, String msg);

        void showBindResult(Boolean result);

        void showVouchers(List<VoucherBean> vouchers);

        void onError(Type type, int code, String message);
    }

    /**
     * MyVouchersPresenter's comments say which request each of these sends.
     */
    interface Listener {
        /**
         * The only action tied to an order number.
         */
        void checkVouchers(String orderNo, String couponNo, String token);

        void bindVoucher(String couponNo, String token);

        void loadVouchers(String token);
    }

    interface Api {
        Observable<HttpResultNew<VoucherCheckBean>> checkVoucher(Map<String, Object> map, String token);

        Observable<HttpResultNew<Boolean>> bindVoucherRequest(Map<String, Object> map, String token);

        Observable<HttpResultNew<List<VoucherBean>>> getVouchers(Map<String, Object> map, String token);
    }
}
