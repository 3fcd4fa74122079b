package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.bean.WatchFilmGroupOrderPictureBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 图片获取/上传/提交契约
 */
public interface WatchFilmPictureContract {
    interface Api {
        /**
         * part is sent as a list, with token as a separate String argument.
         */
        Observable<HttpResultNew<PhotoBean>> uploadPicture(List<MultipartBody.Part> part, String token);
        Observable<HttpResultNew<List<WatchFilmGroupOrderPictureBean>>> requestPictures(Map<String, Object> map, String token);
        /**
         * Pictures go as a String array ahead of the map and token, unlike the other requests.
         */
        Observable<HttpResultNew<Object>> submitPictures(String[] list, Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        /**
         * Single and list results reach different methods, and clearing is its own call.
         */
        void showSubmitted();
        void showPicture(String result);
        void showPictures(List<WatchFilmGroupOrderPictureBean> list);
        void showStatus(int status, String result);
    }

    interface Listener {
        void loadPictures(long newsId, String token);
        /**
         * list has the same String[] type that submitPictures takes.
         */
        void submitPictures(String[] list, long groupID, String token);
        void uploadPicture(String filePath, String token);
    }
}
