/*
 * Contract for the replies under one comment: loadReplies, likeComment and postReply pair with
 * requestComments, requestOperate and requestSaveComment, and View2 shows the replies, a posted or
 * liked signal, or a code and message.
 */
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
         * The only request here without a token, which fits loadReplies taking none: replies load
         * from the map alone.
         */
        Observable<HttpResultNew<List<NewsCommentsBean>>> requestComments(Map<String, Object> map);
        Observable<HttpResultNew<Boolean>> requestOperate(Map<String, Object> map, String token);
        Observable<HttpResultNew<String>> requestSaveComment(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showReplyPosted();
        void showComments(List<NewsCommentsBean> list);
        void showStatus(int code, String result);
        /**
         * Takes no arguments: a like is reported without the comment.
         */
        void showCommentLiked();
    }

    interface Listener {
        void loadReplies(long commentId, int page, int serviceType);
        void likeComment(long commentId, int operateType, int serviceType, String token);
        /**
         * serviceType is an int, while content and token are Strings.
         */
        void postReply(long commentId, int serviceType, String content, String token);
    }
}
