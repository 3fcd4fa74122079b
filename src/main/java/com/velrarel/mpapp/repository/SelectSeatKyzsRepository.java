/*
 * Drives seat selection on the Kyzs flow. The seat list is read without a token, while placing and
 * removing an order both need it.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.bean.SeatInfoBean;
import com.velrarel.mpapp.contract.SelectSeatKyzsContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Only the seat list has its own endpoint. Ordering and cancelling use the same addOrder and
 * deleteOrder as SelectSeatRepository.
 */
public class SelectSeatKyzsRepository implements SelectSeatKyzsContract.SelectSeatKyzsApi {
    @Override
    public Observable<HttpResultNew<List<SeatInfoBean>>> fetchKyzsSeats(Map<String, Object> map) {
        // Returns SeatInfoBean rows from listKyzsSeats, whereas SelectSeatRepository gets MpwSeat
        // rows from listKyzsMpwSeats.
        return ApiFactory.getService().listKyzsSeats(map);
    }

    @Override
    public Observable<HttpResultNew<OrderInfoBean>> addOrder(Map<String, Object> map, String token) {
        return ApiFactory.getService().addKyzsOrder(map, token);
    }

    /**
     * Deletion answers only with a Boolean, while addOrder returns the full OrderInfoBean.
     */
    @Override
    public Observable<HttpResultNew<Boolean>> deleteOrder(Map<String, Object> map, String token) {
        return ApiFactory.getService().deleteKyzsOrder(map, token);
    }
}
