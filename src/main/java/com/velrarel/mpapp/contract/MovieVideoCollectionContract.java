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
        Observable<HttpResultNew<List<MovieVideoCollectionBean>>> requestVideos(Map<String, Object> map, String type);
        /**
         * The collect state is only a Boolean, while the list request returns full beans.
         */
        Observable<HttpResultNew<Boolean>> requestOperate(Map<String, Object> map, String type);
    }

    interface View2 extends BaseView {
        void showStatus(int requestId, String result);
        /**
         * Same signature as showStatus but a separate method, so the two results reach different
         * handlers.
         */
        void showLoadFailed(int requestId, String result);
        void showVideos(List<MovieVideoCollectionBean> list);
        void removeClickedItem();
    }

    interface Listener {
        /**
         * One variant keys on a long id, the other on an int position. The remaining three
         * arguments match.
         */
        void operateVideo(long id, String status, int skimCountS, int isFavorite);
        void loadVideos(int position, String status, int cnt, int isFavorite);
    }
}
