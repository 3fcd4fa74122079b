/*
 * Defines the profile screen's contract. loadUserInfo fetches a UserNormalInfoBean,
 * uploadHeadImage sends a file path that the Api side takes as a list of OkHttp multipart parts,
 * and updateUserInfo sends the edited fields. The upload returns a PhotoBean and the update a
 * String, while the View callbacks take a head path String and an image String, so the presenter
 * must map between these types.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface UserInformationContract
{
    enum Type
    {
        GetUserInfo,
        UpLoadUserInfo,
        UpLoadHeadImage
    }


    interface UserInformationView extends BaseView
    {
        void showUserInfo(UserNormalInfoBean userInfo);

        void showHeadImage(String headPath);

        void showStatus(Type type, int result, String msg);

        void showUpdateResult(String image);
    }


    interface UserInformationPresenter
    {
        /**
         * Takes a file path String; turning it into the MultipartBody.Part list the Api needs is
         * left to the implementation.
         */
        void uploadHeadImage(String headFilePath, String token);

        void loadUserInfo(String token);

        /**
         * Ten positional parameters, several sharing a type. Swapping sex and industry, or two of
         * the region ids, still compiles.
         */
        void updateUserInfo(String token, String headImg, String nickname, int sex, String birthday, long provinceId, long cityId, long districtId, int education, int industry);
    }


    interface UserInformationApi
    {
        Observable<HttpResultNew<PhotoBean>> uploadHeadImage(List<MultipartBody.Part> files, String token);

        Observable<HttpResultNew<UserNormalInfoBean>> fetchUserInfo(Map<String, Object> params, String token);

        Observable<HttpResultNew<String>> updateUserInfo(Map<String, Object> params, String token);
    }
}
