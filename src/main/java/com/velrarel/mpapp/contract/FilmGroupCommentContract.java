package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.FilmGroupCommentBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 影评/评论列表与操作契约
 */
public interface FilmGroupCommentContract {
    interface Api {
        Observable<HttpResultNew<List<FilmGroupCommentBean>>> requestGroupSubjects(Map<String, Object> map, String type);
        /**
         * The delete check returns only a Boolean, not an updated list.
         */
        Observable<HttpResultNew<Boolean>> requestOperate(Map<String, Object> map, String type);
    }

    interface View2 extends BaseView {
        void showLiked(int requestId);
        void showComments(List<FilmGroupCommentBean> list);
        void showStatus(int requestId, String result);
    }

    interface Listener {
        void loadComments(long requestId, int size, String content);
        /**
         * Five arguments, three of them ints. The order size, isSelf, status, content must match
         * at every call site.
         */
        void likeComment(long requestId, int size, int isSelf, String status, int content);
    }
}
