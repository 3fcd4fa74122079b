package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 新闻评论请求与展示的契约
 */
public interface NewsCommentContract {
    /**
     * The three requests return a Boolean flag, a String id and a comment bean, so each result
     * needs its own handling.
     */
    interface Api {
        Observable<HttpResultNew<Boolean>> requestOperate(Map<String, Object> map, String token);

        Observable<HttpResultNew<String>> requestSaveComment(Map<String, Object> map, String token);

        Observable<HttpResultNew<NewsCommentsBean>> requestComment(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showReplyPosted();

        void showComment(NewsCommentsBean newsCommentsBean);

        /**
         * Separate from showComment: a like is reported without passing a bean.
         */
        void showLiked();

        void showStatus(int requestId, String result);
    }

    interface Listener {
        /**
         * This and likeComment differ only in the last argument: a String content here, an int
         * serviceType there.
         */
        void postReply(long newsId, String token, int type, String content);

        void likeComment(long newsId, String token, int type, int serviceType);

        void loadComment(long newsId, String token);
    }
}
