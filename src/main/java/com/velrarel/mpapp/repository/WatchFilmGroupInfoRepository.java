/*
 * Handles one film group: it uploads images, submits pictures, reads the group and cancels it,
 * each through ApiFactory.getService().
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchFilmGroupInfoContaract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class WatchFilmGroupInfoRepository implements WatchFilmGroupInfoContaract.WatchFilmGroupInfoApi {
    @Override
    public Observable<HttpResultNew<Object>> submitPictures(String[] images, Map<String, Object> params, String token) {
        // The picture array goes as a separate argument beside params. The result type is only
        // Object.
        return ApiFactory.getService().submitUserPictureCheck(images, params, token);
    }

    @Override
    public Observable<HttpResultNew<WatchfilmGroupInfoBean>> fetchGroupInfo(Map<String, Object> params, String token) {
        // This uses the same queryFilmGroupInfo call as
        // WatchFilmGroupListRepository.fetchGroupInfo.
        return ApiFactory.getService().queryFilmGroupInfo(params, token);
    }

    @Override
    public Observable<HttpResultNew<Boolean>> cancelGroup(Map<String, Object> params, String token) {
        // Cancelling calls cancelUserOrder and answers with a Boolean.
        return ApiFactory.getService().cancelUserOrder(params, token);
    }

    @Override
    public Observable<HttpResultNew<PhotoBean>> uploadImage(List<MultipartBody.Part> images, String token) {
        // This uses the same uploadFile call as UserInformationRepository.uploadHeadImage and
        // yields a PhotoBean.
        return ApiFactory.getService().uploadFile(images, token);
    }

}
