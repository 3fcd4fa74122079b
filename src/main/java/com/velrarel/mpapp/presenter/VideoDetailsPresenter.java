/*
 * Serves a video details screen with five requests: load the video, page its comments, load one
 * comment, post a comment and run an operation on the video. All five share one
 * VideoDetailsRepository and one pipeline: the attached-view check, a parameter map, the
 * repository Observable, the shared scheduler transformer, the view's bindToLifecycle converter,
 * and an HttpResultObserver. Every failure goes to the single showOperateResult method, tagged
 * with a VideoDetailsContract.Type value so the view can tell which request failed. Only
 * operateVideo passes its real operateType there; the others pass 0. No loading indicator is shown
 * for any request.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.contract.VideoDetailsContract;
import com.velrarel.mpapp.repository.VideoDetailsRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDetailsPresenter extends BasePresenter<VideoDetailsContract.VideoDetailsView> implements VideoDetailsContract.Presenter {
    private VideoDetailsRepository api = new VideoDetailsRepository();

    @Override
    public void operateVideo(long id, String token, int operateType, int serviceType) {
        if (!isViewAttached()) {
            return;
        }

        // The video id is sent as serviceId; the token is passed separately to postOperate and is
        // not put in the map.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceId", id);
        params.put("operateType", operateType);
        params.put("serviceType", serviceType);
        api.postOperate(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
                    // operateType is captured from the method parameter, so the view learns which
                    // operation succeeded: a call with operateType 2 leads to showOperated(2). The
                    // Boolean response is not read.
                    @Override public void onSuccess(Boolean response, String extra, long timestamp) {
                        view.showOperated(operateType);
                    }

                    // The failure carries the same operateType, so the view can match the error to
                    // the action it tried.
                    @Override public void onFailure(int errCode, String errMsg) {
                        view.showOperateResult(VideoDetailsContract.Type.Operate, errCode, errMsg, operateType);
                    }
                });
    }

    @Override
    public void loadVideoComments(int page, int serviceType, long id) {
        if (!isViewAttached()) {
            return;
        }

        // Comment paging asks for 20 entries per request and, unlike every other call here, sends
        // no token.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("serviceId", id);
        params.put("serviceType", serviceType);
        params.put("size", 20);
        api.fetchVideoComments(params)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<NewsCommentsBean>>() {
                    // The base onSuccess runs before the page is handed to the view.
                    @Override public void onSuccess(List<NewsCommentsBean> response, String extra, long timestamp) {
                        super.onSuccess(response, extra, timestamp);
                        view.showComments(response);
                    }

                    @Override public void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        // 0 fills the operate-type slot, which this request has no use for.
                        view.showOperateResult(VideoDetailsContract.Type.VideoComments, errCode, errMsg, 0);
                    }
                });
    }

    @Override
    public void loadVideoDetail(long id, String token) {
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The video is looked up by the key id, not serviceId as in the operate and comment calls.
        params.put("id", id);
        api.fetchVideoDetail(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<MovieVideoBean>() {
                    @Override public void onSuccess(MovieVideoBean response, String extra, long timestamp) {
                        super.onSuccess(response, extra, timestamp);
                        view.showVideoDetail(response);
                    }

                    @Override public void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        view.showOperateResult(VideoDetailsContract.Type.VideoDetail, errCode, errMsg, 0);
                    }
                });
    }

    @Override
    public void uploadVideoComment(long id, String token, int serviceType, String content) {
        if (!isViewAttached()) {
            return;
        }

        // These are the same three fields CommentPresenter.postReply sends; the String response is
        // ignored, and showCommentPosted only signals success.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceType", serviceType);
        params.put("serviceId", id);
        params.put("content", content);
        api.postComment(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<String>() {
                    @Override public void onSuccess(String response, String extra, long timestamp) {
                        super.onSuccess(response, extra, timestamp);
                        view.showCommentPosted();
                    }

                    @Override public void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        view.showOperateResult(VideoDetailsContract.Type.UploadComments, errCode, errMsg, 0);
                    }
                });
    }

    @Override
    public void loadComment(long id, String token) {
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // One comment is fetched by id under its own Type tag, so its failure is reported apart
        // from failures of the comment-page request.
        params.put("id", id);
        api.fetchComment(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<NewsCommentsBean>() {
                    @Override public void onSuccess(NewsCommentsBean response, String extra, long timestamp) {
                        super.onSuccess(response, extra, timestamp);
                        view.showComment(response);
                    }

                    @Override public void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        view.showOperateResult(VideoDetailsContract.Type.CommentsDetial, errCode, errMsg, 0);
                    }
                });
    }
}
