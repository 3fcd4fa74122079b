package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.bean.VoucherBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TicktOrderContract
{
    /**
     * Tags showStatus reports for the three requests below.
     */
    enum Type
    {
        Vouchers,
        OrderBuy,
        OrderQuery
    }


    interface TicktOrderView extends BaseView
    {
        void showVouchers(List<VoucherBean> dataList);

        void showPay(PayBean payBean);

        void showOrder(OrderInfoBean order, long time);

        void showStatus(Type type, int code, String msg);
    }


    interface TicktOrderPresenter
    {
        void loadVouchers(String token);

        /**
         * payType is an int, so values above 2147483647 do not fit.
         */
        void createOrder(String orderId, int payType, String token);

        void loadOrder(String orderId, String token);

        /**
         * Takes the same arguments as createOrder, plus a couponNos String before token.
         */
        void createVoucherOrder(String orderNo, int payType, String couponNos, String token);
    }


    interface TicktOrderApi
    {
        /**
         * fetchPay and fetchKyzsPay both yield a PayBean, so either result fits showPay.
         */
        Observable<HttpResultNew<PayBean>> fetchPay(Map<String, Object> params, String token);

        Observable<HttpResultNew<OrderInfoBean>> fetchOrder(Map<String, Object> params, String token);

        Observable<HttpResultNew<PayBean>> fetchKyzsPay(Map<String, Object> params, String token);

        Observable<HttpResultNew<List<VoucherBean>>> fetchVouchers(Map<String, Object> params, String token);
    }
}
