package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.MpwSeat;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.contract.SelectSeatContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.z;

import java.util.List;
import java.util.Map;

/**
 * Same contract as SelectSeatRepository, but every call goes to the local endpoints, including
 * order and lock.
 */
public class SelectSeatLocalRepository implements SelectSeatContract.SelectSeatApi {
    @Override
    public z<HttpResultNew<List<MpwSeat>>> fetchSeats(Map<String, Object> map) {
        return ApiFactory.getService().fetchLocalSeats(map);
    }

    @Override
    public z<HttpResultNew<OrderInfoBean>> fetchOrder(Map<String, Object> map, String token) {
        return ApiFactory.getService().fetchLocalOrder(map,token);
    }

    @Override
    public z<HttpResultNew<Boolean>> lockSeat(Map<String, Object> map, String token) {
        return ApiFactory.getService().lockLocalSeat(map,token);
    }
}
