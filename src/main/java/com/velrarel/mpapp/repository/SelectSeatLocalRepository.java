/*
 * Implements the same SelectSeatContract.SelectSeatApi as SelectSeatRepository but calls the plain
 * listSeats, addOrder and deleteOrder endpoints. Which of the two classes is supplied therefore
 * decides which endpoints a seat screen reaches.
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

public class SelectSeatLocalRepository implements SelectSeatContract.SelectSeatApi {
    @Override
    public Observable<HttpResultNew<List<MpwSeat>>> fetchSeats(Map<String, Object> map) {
        // The seat list needs no token, while ordering and deleting pass it on.
        return ApiFactory.getService().listSeats(map);
    }

    @Override
    public Observable<HttpResultNew<OrderInfoBean>> addOrder(Map<String, Object> map, String token) {
        return ApiFactory.getService().addOrder(map,token);
    }

    @Override
    public Observable<HttpResultNew<Boolean>> deleteOrder(Map<String, Object> map, String token) {
        return ApiFactory.getService().deleteOrder(map,token);
    }
}
