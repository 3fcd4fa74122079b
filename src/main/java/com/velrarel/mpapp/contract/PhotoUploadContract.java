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
        Observable<HttpResultNew<PhotoBean>> uploadPhoto(List<MultipartBody.Part> part, String token);

        /**
         * 提交多图，返回通用 HttpResultNew<Object>。
         */
        Observable<HttpResultNew<Object>> submitPhotos(String[] list, Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        /**
         * Takes a single String. showSubmitted, by contrast, takes nothing.
         */
        void showPhotoUrl(String photoUrl);
        void showStatus(int code, String result);
        void showSubmitted();
    }

    interface Listener {
        /**
         * list has the same String[] type as the list parameter of submitPhotos.
         */
        void postSubject(long groupID, String content, String[] list, String token);
        void uploadPhoto(String filePath, String token);
    }
}
