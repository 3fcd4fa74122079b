package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 新闻评论列表契约
 */
public interface NewsCommentListContract {
    interface Api {
        /**
         * Only this call omits the type argument.
         */
        Observable<HttpResultNew<List<NewsCommentsBean>>> requestComments(Map<String, Object> map);
        Observable<HttpResultNew<Boolean>> requestLikeState(Map<String, Object> map, String type);
        Observable<HttpResultNew<String>> requestLikeResult(Map<String, Object> map, String type);
    }

    interface View2 extends BaseView {
        void clearComments();
        void showComments(List<NewsCommentsBean> list);
        void showStatus(int requestId, String result);
        /**
         * Takes no arguments. An empty list can still be passed to showComments, so implementers
         * should handle both cases.
         */
        void showNoComments();
    }

    interface Listener {
        void onLikeResult(long requestId, int flag, int status);
        void onCommentLikeResult(long requestId, int status, int flag, String content);
        /**
         * size is an int, while content and status are Strings.
         */
        void onReplyLikeResult(long requestId, int size, String content, String status);
    }
}
