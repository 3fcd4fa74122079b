/*
 * Contract for a saved news list: loadCollections and operateCollection pair with
 * requestCollections and requestOperate, and View2 shows the list, a status, a load failure, or
 * removes the clicked item.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.MovieNewsCollectionBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 新闻收藏列表的契约。
 */
public interface MovieNewsCollectionContract {
    interface Api {
        Observable<HttpResultNew<List<MovieNewsCollectionBean>>> requestCollections(Map<String, Object> map, String token);
        Observable<HttpResultNew<Boolean>> requestOperate(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showCollections(List<MovieNewsCollectionBean> list);
        void showStatus(int status, String result);
        void showLoadFailed(int status, String result);
        /**
         * Takes no argument, so the implementer has to remember which item was clicked until the
         * operate reply arrives.
         */
        void removeClickedItem();
    }

    interface Listener {
        /**
         * One variant keys on an int page, the other on a long id. The remaining three
         * arguments match.
         */
        void loadCollections(int page, String token, int operateType, int serviceType);
        void operateCollection(long id, String token, int operateType, int serviceType);
    }
}
