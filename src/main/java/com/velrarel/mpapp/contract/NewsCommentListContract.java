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
        Observable<HttpResultNew<Boolean>> requestOperate(Map<String, Object> map, String type);
        Observable<HttpResultNew<String>> requestSaveComment(Map<String, Object> map, String type);
    }

    interface View2 extends BaseView {
        void showReplyPosted();
        void showComments(List<NewsCommentsBean> list);
        void showStatus(int requestId, String result);
        /**
         * Takes no arguments: a like is reported without the comment.
         */
        void showCommentLiked();
    }

    interface Listener {
        void loadReplies(long requestId, int flag, int status);
        void likeComment(long requestId, int status, int flag, String content);
        /**
         * size is an int, while content and status are Strings.
         */
        void postReply(long requestId, int size, String content, String status);
    }
}
