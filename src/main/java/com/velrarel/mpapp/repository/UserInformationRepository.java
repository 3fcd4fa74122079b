/*
 * Reads and updates the user profile and uploads a head image, all through ApiFactory.getService()
 * with the caller's token.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.UserInformationContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class UserInformationRepository implements UserInformationContract.UserInformationApi {
    @Override
    public Observable<HttpResultNew<UserNormalInfoBean>> fetchUserInfo(Map<String, Object> params, String token) {
        return ApiFactory.getService().queryUserInfo(params, token);
    }

    @Override
    public Observable<HttpResultNew<String>> updateUserInfo(Map<String, Object> params, String token) {
        // complementUserInfo returns only a String, so new profile data must be read back through
        // fetchUserInfo.
        return ApiFactory.getService().complementUserInfo(params, token);
    }

    @Override
    public Observable<HttpResultNew<PhotoBean>> uploadHeadImage(List<MultipartBody.Part> files, String token) {
        // Multipart parts go through the same uploadFile call as
        // WatchFilmGroupInfoRepository.uploadImage and come back as a PhotoBean.
        return ApiFactory.getService().uploadFile(files, token);
    }
}
