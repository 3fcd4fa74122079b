package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 图片上传与提交契约
 */
public interface PhotoUploadContract {
    /**
     * Same upload and submit signatures as WatchFilmPictureContract, but without the picture list
     * request.
     */
    interface Api {
        /**
         * 上传图片，返回 PhotoBean。
         */
        Observable<HttpResultNew<PhotoBean>> uploadPhoto(List<MultipartBody.Part> part, String coverImg);

        /**
         * 提交多图，返回通用 HttpResultNew<Object>。
         */
        Observable<HttpResultNew<Object>> submitPhotos(String[] list, Map<String, Object> map, String type);
    }

    interface View2 extends BaseView {
        /**
         * Takes a single String. showSubmitted, by contrast, takes nothing.
         */
        void showPhotoUrl(String result);
        void showStatus(int requestId, String result);
        void showSubmitted();
    }

    interface Listener {
        /**
         * coverImg and list have the same types as the matching Api parameters.
         */
        void postSubject(long coverId, String coverImg, String[] list, String result);
        void uploadPhoto(String status, String result);
    }
}
