package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.contract.PayContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.Map;

import io.reactivex.Observable;

/**
 * This uses confirmKyzsOrder, the endpoint TicketOrderRemoteSource uses for fetchKyzsPay rather
 * than for fetchPay.
 */
public class PayRemoteSource implements PayContract.Api {

    @Override
    public Observable<HttpResultNew<PayBean>> requestPayInfo(Map<String, Object> params, String token) {
        return ApiFactory.getService().confirmKyzsOrder(params, token);
    }
}
