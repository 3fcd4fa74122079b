/*
 * Serves the film group comment contract with two stateless pass-throughs: one lists a group's
 * subjects, the other sends a user operation, and both forward the map and token as given.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.FilmGroupCommentBean;
import com.velrarel.mpapp.contract.FilmGroupCommentContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class FilmGroupJoinRepository implements FilmGroupCommentContract.Api {
    @Override
    public Observable<HttpResultNew<List<FilmGroupCommentBean>>> requestGroupSubjects(Map<String, Object> map, String token) {
        return ApiFactory.getService().listGroupSubjects(map,token);
    }

    @Override
    public Observable<HttpResultNew<Boolean>> requestOperate(Map<String, Object> map, String token) {
        // This is the same userOperate endpoint that NewsDetailsRepository.postOperate and
        // CommentRepository.requestOperate call with the same signature, so whatever selects the
        // operation must travel in the map or token.
        return ApiFactory.getService().userOperate(map,token);
    }
}
