package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.UserInformationContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.z;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Delegates to ApiFactory's service, passing params and token through unchanged.
 */
public class UserInformationRepository implements UserInformationContract.UserInformationApi {
    @Override
    public z<HttpResultNew<UserNormalInfoBean>> fetchUserInfo(Map<String, Object> params, String token) {
        return ApiFactory.getService().getUserInfo(params, token);
    }

    @Override
    public z<HttpResultNew<String>> updateUserInfo(Map<String, Object> params, String token) {
        return ApiFactory.getService().updateUserInfo(params, token);
    }

    /**
     * Uses the same uploadImage call as WatchFilmGroupInfoRepository.uploadImage, and the result
     * is a PhotoBean.
     */
    @Override
    public z<HttpResultNew<PhotoBean>> uploadHeadImage(List<MultipartBody.Part> files, String token) {
        return ApiFactory.getService().uploadImage(files, token);
    }
}
