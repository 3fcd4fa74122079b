/*
 * Uploads photos as multipart parts and submits a set of photo ids to join a group subject.
 * uploadPhoto uses the same uploadFile call as the picture and publish repositories.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.contract.PhotoUploadContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PhotoUploadRepository implements PhotoUploadContract.Api {
    @Override
    public Observable<HttpResultNew<PhotoBean>> uploadPhoto(List<MultipartBody.Part> parts, String token) {
        return ApiFactory.getService().uploadFile(parts, token);
    }

    @Override
    public Observable<HttpResultNew<Object>> submitPhotos(String[] picIds, Map<String, Object> map, String token) {
        // picIds travel as their own argument beside the map and go to joinFilmGroupSubject rather
        // than to a picture-check call.
        return ApiFactory.getService().joinFilmGroupSubject(picIds,map, token);
    }
}
