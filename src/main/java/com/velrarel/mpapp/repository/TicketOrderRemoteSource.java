/*
 * Supplies TicktOrderContract's order-flow calls: two payment confirmations on different
 * endpoints, an order lookup and a voucher list, all sending params and the token. Each method
 * gets the service from ApiFactory on every call and returns its Observable without mapping or
 * error handling, which leaves failures to the subscriber.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.bean.VoucherBean;
import com.velrarel.mpapp.contract.TicktOrderContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class TicketOrderRemoteSource implements TicktOrderContract.TicktOrderApi {

    /**
     * confirmOrder backs this method, while fetchKyzsPay calls confirmKyzsOrder; swapping them
     * changes which endpoint each payment step calls.
     */
    @Override
    public Observable<HttpResultNew<PayBean>> fetchPay(Map<String, Object> params, String token) {
        return ApiFactory.getService().confirmOrder(params, token);
    }

    @Override
    public Observable<HttpResultNew<OrderInfoBean>> fetchOrder(Map<String, Object> params, String token) {
        return ApiFactory.getService().queryOrder(params, token);
    }

    /**
     * Shares confirmKyzsOrder with PayRemoteSource and TicketKyzsOrderRemoteSource.fetchPay.
     */
    @Override
    public Observable<HttpResultNew<PayBean>> fetchKyzsPay(Map<String, Object> params, String token) {
        return ApiFactory.getService().confirmKyzsOrder(params, token);
    }

    /**
     * Returns the full voucher list from getVoucherList, whereas TicketKyzsOrderRemoteSource asks
     * getVoucherCount for only a count.
     */
    @Override
    public Observable<HttpResultNew<List<VoucherBean>>> fetchVouchers(Map<String, Object> params, String token) {
        return ApiFactory.getService().getVoucherList(params, token);
    }
}
