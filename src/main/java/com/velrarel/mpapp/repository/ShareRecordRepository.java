/*
 * Forwards share-record list requests with params and token to ApiFactory.getService() and returns
 * the Observable.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.SharRecordBean;
import com.velrarel.mpapp.contract.ShareRecordContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ShareRecordRepository implements ShareRecordContract.Api {
    @Override
    public Observable<HttpResultNew<List<SharRecordBean>>> requestShareRecords(Map<String, Object> params, String token) {
        // getUserShareRecords yields SharRecordBean entries in one list.
        return ApiFactory.getService().getUserShareRecords(params, token);
    }
}
