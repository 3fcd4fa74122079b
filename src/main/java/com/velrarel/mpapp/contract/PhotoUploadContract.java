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
        Observable<HttpResultNew<PhotoBean>> uploadPhoto(List<MultipartBody.Part> parts, String token);

        /**
         * 提交多图，返回通用 HttpResultNew<Object>。
         */
        Observable<HttpResultNew<Object>> submitPhotos(String[] picIds, Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        /**
         * Takes a single String. showSubmitted, by contrast, takes nothing.
         */
        void showPhotoUrl(String photoUrl);
        void showStatus(int code, String msg);
        void showSubmitted();
    }

    interface Listener {
        /**
         * photos has the same String[] type as the picIds parameter of submitPhotos.
         */
        void postSubject(long groupID, String content, String[] photos, String token);
        void uploadPhoto(String filePath, String token);
    }
}
