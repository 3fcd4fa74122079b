/*
 * Implements SelectSeatContract.SelectSeatApi on the Kyzs endpoints: MpwSeat rows come from
 * listKyzsMpwSeats, and orders go through addKyzsOrder and deleteKyzsOrder.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.MpwSeat;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.contract.SelectSeatContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SelectSeatRepository  implements SelectSeatContract.SelectSeatApi {
    @Override
    public Observable<HttpResultNew<List<MpwSeat>>> fetchSeats(Map<String, Object> map) {
        // Keeps MpwSeat as the element type, which lets it stand in for SelectSeatLocalRepository
        // under the same interface.
        return ApiFactory.getService().listKyzsMpwSeats(map);
    }

    @Override
    public Observable<HttpResultNew<OrderInfoBean>> addOrder(Map<String, Object> map, String token) {
        // Makes the same addKyzsOrder call as SelectSeatKyzsRepository.addOrder.
        return ApiFactory.getService().addKyzsOrder(map, token);
    }

    @Override
    public Observable<HttpResultNew<Boolean>> deleteOrder(Map<String, Object> map, String token) {
        return ApiFactory.getService().deleteKyzsOrder(map, token);
    }
}
