/*
 * Supports reviewing group pictures online: fetching the pictures to check, checking one, and
 * passing a batch. Every result other than the list comes back as an untyped Object payload.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.contract.OnlineCheckPicContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class OnlineCheckPicRepository  implements OnlineCheckPicContract.OnlineCheckPicApi {
    @Override
    public Observable<HttpResultNew<List<UserDataTableBean>>> fetchPictureList(Map<String, Object> map, String token) {
        return ApiFactory.getService().getPictureCheckList(map,token);
    }

    @Override
    public Observable<HttpResultNew<Object>> checkPicture(Map<String, Object> map, String token) {
        // Checks a single picture, and any decision has to be expressed through the keys in the
        // map.
        return ApiFactory.getService().checkFilmGroupPicture(map,token);
    }

    @Override
    public Observable<HttpResultNew<Object>> passPictures(Map<String, Object> map, String token) {
        // Passing pictures is routed to batchRefundFilmGroup, so callers must build the map for
        // that endpoint.
        return ApiFactory.getService().batchRefundFilmGroup(map,token);
    }
}
