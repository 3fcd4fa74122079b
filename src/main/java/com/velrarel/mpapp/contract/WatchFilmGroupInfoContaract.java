/*
 * Defines the group-info contract. The Presenter loads a group, uploads one image by path, submits
 * an array of picture Strings for a group, and cancels a group. showGroupInfo and showCancelResult
 * each carry a long timestamp with the data, and the Api's submitPictures takes the image array
 * separately from the params map. Presenter extends WatchFilmGroupInfoPresenter without adding
 * methods.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface WatchFilmGroupInfoContaract
{
    enum Type
    {
        GroupInfo,
        Cancel,
        UploadImage,
        Submit
    }


    interface WatchFilmGroupInfoView extends BaseView
    {
        void showGroupInfo(WatchfilmGroupInfoBean bean, long timestamp);

        /**
         * Takes a url String while the Api upload returns a PhotoBean, so the presenter must pull
         * a String out of that bean.
         */
        void showUploadedImage(String url);

        void showSubmitted();

        void showCancelResult(Boolean data, long timestamp);

        void showStatus(Type type, int code, String msg);
    }


    interface WatchFilmGroupInfoPresenter
    {
        void loadGroupInfo(long groupid, String token);

        /**
         * pics comes first here, while groupid comes first in loadGroupInfo and cancelGroup.
         */
        void submitPictures(String[] pics, long groupid, String token);

        void uploadImage(String path, String token);

        void cancelGroup(long groupid, String token);

    }


    interface WatchFilmGroupInfoApi
    {
        Observable<HttpResultNew<WatchfilmGroupInfoBean>> fetchGroupInfo(Map<String, Object> params, String token);

        Observable<HttpResultNew<Boolean>> cancelGroup(Map<String, Object> params, String token);

        Observable<HttpResultNew<PhotoBean>> uploadImage(List<MultipartBody.Part> images, String token);

        Observable<HttpResultNew<Object>> submitPictures(String[] images, Map<String, Object> params, String token);
    }


    /**
     * The name WatchFilmGroupInfoPresenter (the class) implements.
     */
    interface Presenter extends WatchFilmGroupInfoPresenter
    {
    }
}
