/*
 * Contract for a saved video list: loadVideos and operateVideo pair with requestVideos and
 * requestOperate, and View2 shows the videos, a status or a load failure, or drops the clicked
 * entry.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.MovieVideoCollectionBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 视频收藏列表的契约。
 */
public interface MovieVideoCollectionContract {
    interface Api {
        Observable<HttpResultNew<List<MovieVideoCollectionBean>>> requestVideos(Map<String, Object> map, String token);
        Observable<HttpResultNew<Boolean>> requestOperate(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showStatus(int status, String result);
        void showLoadFailed(int status, String result);
        void showVideos(List<MovieVideoCollectionBean> list);
        /**
         * No index or id is passed, so the view itself keeps track of the entry the user acted on
         * before the Boolean reply comes back.
         */
        void removeClickedItem();
    }

    interface Listener {
        /**
         * One variant keys on a long id, the other on an int page. The remaining three
         * arguments match.
         */
        void operateVideo(long id, String token, int operateType, int serviceType);
        void loadVideos(int page, String token, int operateType, int serviceType);
    }
}
