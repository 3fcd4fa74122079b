/*
 * Contract for the user's own comments: loadMyComments takes a token and a page, requestComments
 * sends a map plus the token, and View2 gets the list or a bare failure.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.NewsCommentBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 客户端请求，服务端返回 HttpResultNew<List<NewsCommentBean>>
 */
public interface NewsCommentsListContract {
    interface Api {
        Observable<HttpResultNew<List<NewsCommentBean>>> requestComments(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showComments(List<NewsCommentBean> list);

        /**
         * No code or message is passed.
         */
        void showLoadFailed();
    }

    interface Listener {
        void loadMyComments(String token, int pages);
    }
}
