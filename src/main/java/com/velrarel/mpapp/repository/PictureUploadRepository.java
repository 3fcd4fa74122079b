/*
 * Handles pictures a user submits for a watch-film group order check: uploading files, submitting
 * picture ids for checking, and listing the pictures already submitted.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.bean.WatchFilmGroupOrderPictureBean;
import com.velrarel.mpapp.contract.WatchFilmPictureContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PictureUploadRepository implements WatchFilmPictureContract.Api {
    @Override
    public Observable<HttpResultNew<PhotoBean>> uploadPicture(List<MultipartBody.Part> parts, String token) {
        // Identical to PhotoUploadRepository.uploadPhoto, and both return a PhotoBean.
        return ApiFactory.getService().uploadFile(parts, token);
    }

    @Override
    public Observable<HttpResultNew<Object>> submitPictures(String[] picIds, Map<String, Object> map, String token) {
        // Has the same String[]-plus-map shape as PhotoUploadRepository.submitPhotos but goes to
        // submitUserPictureCheck.
        return ApiFactory.getService().submitUserPictureCheck(picIds,map, token);
    }

    @Override
    public Observable<HttpResultNew<List<WatchFilmGroupOrderPictureBean>>> requestPictures(Map<String, Object> map, String token) {
        // Lists through listUserCheckPictures, yielding WatchFilmGroupOrderPictureBean rows.
        return ApiFactory.getService().listUserCheckPictures(map, token);
    }
}
