/*
 * Contract for a group's comment list and likes: loadComments and likeComment on Listener pair
 * with requestGroupSubjects and requestOperate, and View2 gets the list, a liked position, or a
 * code and message.
 */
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
        Observable<HttpResultNew<List<FilmGroupCommentBean>>> requestGroupSubjects(Map<String, Object> map, String token);
        Observable<HttpResultNew<Boolean>> requestOperate(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        /**
         * Takes the same int position that likeComment receives, since requestOperate answers only
         * with a Boolean and carries no item data.
         */
        void showLiked(int position);
        void showComments(List<FilmGroupCommentBean> list);
        void showStatus(int code, String result);
    }

    interface Listener {
        void loadComments(long groupId, int page, String token);
        /**
         * Five arguments, three of them ints. The order operateType, serviceType, token, position
         * must match at every call site.
         */
        void likeComment(long serviceId, int operateType, int serviceType, String token, int position);
    }
}
