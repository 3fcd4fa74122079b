/*
 * Declares the app's HTTP endpoints as a Retrofit interface, whose implementation Retrofit
 * generates at runtime. Each method returns an RxJava Observable that sends its request only when
 * subscribed. Nearly every call is a form-encoded POST built from a caller-supplied field map, and
 * the result is wrapped in HttpResultNew of the declared bean type. Calls that need a logged-in
 * user also take a session_id header. Relative paths resolve against the Retrofit base URL. Paths
 * starting with "/", such as sms/send and the two tikTok ones, resolve from the host root and drop
 * any path segment of the base URL.
 */
package com.velrarel.mpapp.retrofit;

import com.velrarel.mpapp.bean.ActivityTypeBean;
import com.velrarel.mpapp.bean.AppAdBean;
import com.velrarel.mpapp.bean.AppVersionBean;
import com.velrarel.mpapp.bean.CinemaListBean;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.bean.CounponOrderBean;
import com.velrarel.mpapp.bean.CounponPriceBean;
import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.bean.DouyinBigVBean;
import com.velrarel.mpapp.bean.DouyinEarningBean;
import com.velrarel.mpapp.bean.FilmGroupCommentBean;
import com.velrarel.mpapp.bean.HintInfoBean;
import com.velrarel.mpapp.bean.HourTimeBean;
import com.velrarel.mpapp.bean.LoginInfoBean;
import com.velrarel.mpapp.bean.MessageBean;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.bean.MovieNewsCollectionBean;
import com.velrarel.mpapp.bean.MoviePlanBean;
import com.velrarel.mpapp.bean.MoviePlansBean;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.bean.MovieVideoCollectionBean;
import com.velrarel.mpapp.bean.MpwSeat;
import com.velrarel.mpapp.bean.NewsCommentBean;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.bean.SeatInfoBean;
import com.velrarel.mpapp.bean.SharRecordBean;
import com.velrarel.mpapp.bean.TaskModelBean;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.bean.UserAssetLogBean;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.bean.VoucherBean;
import com.velrarel.mpapp.bean.VoucherCheckBean;
import com.velrarel.mpapp.bean.WatchFilmGroupOrderPictureBean;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The FieldMap parameters use encoded = true, so keys and values are sent exactly as given, and
 * callers must percent-encode them first. Each value is turned into a string, and a null key or
 * null value makes Retrofit throw IllegalArgumentException before any request is sent. The
 * String[] pictureList fields send one form pair per element. Several methods share a path but
 * declare different result types, for example user/getUserOperate three times and seat/kyzs/list
 * twice. The caller chooses the one that matches its request, and the same response body is
 * converted into that type. downloadFile returns the raw ResponseBody without buffering, so the
 * caller must read and close it.
 */
public interface MpApiService {

    /**
     * 用户注册绑定
     */
    @FormUrlEncoded
    @POST("user/bind")
    Observable<HttpResultNew<LoginInfoBean>> bindUser(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询城市列表
     */
    @FormUrlEncoded
    @POST("city/list")
    Observable<HttpResultNew<List<CityBean>>> listCities(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询影院列表
     */
    @FormUrlEncoded
    @POST("cinema/list")
    Observable<HttpResultNew<List<CinemaListBean>>> listCinemas(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询影片列表
     */
    @FormUrlEncoded
    @POST("movie/list")
    Observable<HttpResultNew<List<MovieInfoListBean>>> listMovies(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询影片
     */
    @FormUrlEncoded
    @POST("movie/query")
    Observable<HttpResultNew<MovieInfoListBean>> queryMovie(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询影片计划日期
     */
    @FormUrlEncoded
    @POST("plan/date")
    Observable<HttpResultNew<List<String>>> listPlanDates(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询计划
     */
    @FormUrlEncoded
    @POST("plan/list")
    Observable<HttpResultNew<List<MoviePlanBean>>> listPlans(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );


    /**
     * 查询座位列表
     */
    @FormUrlEncoded
    @POST("seat/list")
    Observable<HttpResultNew<List<MpwSeat>>> listSeats(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("order/add")
    Observable<HttpResultNew<OrderInfoBean>> addOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 确认订单
     */
    @FormUrlEncoded
    @POST("order/confirm")
    Observable<HttpResultNew<PayBean>> confirmOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("order/delete")
    Observable<HttpResultNew<Boolean>> deleteOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 我的观影订单列表
     */
    @FormUrlEncoded
    @POST("order/list")
    Observable<HttpResultNew<List<OrderInfoBean>>> listOrders(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询单个订单详情
     */
    @FormUrlEncoded
    @POST("order/query")
    Observable<HttpResultNew<OrderInfoBean>> queryOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询资讯列表
     */
    @FormUrlEncoded
    @POST("news/list")
    Observable<HttpResultNew<List<MovieNewsBean>>> listNews(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询资讯
     */
    @FormUrlEncoded
    @POST("news/query")
    Observable<HttpResultNew<MovieNewsBean>> queryNews(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 保存评论
     */
    @FormUrlEncoded
    @POST("comment/save")
    Observable<HttpResultNew<String>> saveComment(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询我的评论列表
     */
    @FormUrlEncoded
    @POST("comment/myList")
    Observable<HttpResultNew<List<NewsCommentBean>>> getMyComments(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 查询评论
     */
    @FormUrlEncoded
    @POST("comment/query")
    Observable<HttpResultNew<NewsCommentsBean>> queryComment(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询我的收藏、分享、喜欢等资讯列表
     */
    @FormUrlEncoded
    @POST("user/getUserOperate")
    Observable<HttpResultNew<List<MovieNewsCollectionBean>>> getUserNewsCollections(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询我的收藏、分享、喜欢等视频列表
     */
    @FormUrlEncoded
    @POST("user/getUserOperate")
    Observable<HttpResultNew<List<MovieVideoCollectionBean>>> getUserVideoCollections(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询我的分享记录列表
     */
    @FormUrlEncoded
    @POST("user/getUserOperate")
    Observable<HttpResultNew<List<SharRecordBean>>> getUserShareRecords(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 用户操作（收藏、分享、喜欢等）
     */
    @FormUrlEncoded
    @POST("user/userOperate")
    Observable<HttpResultNew<Boolean>> userOperate(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 查询广告列表
     */
    @FormUrlEncoded
    @POST("banner/getBannerList")
    Observable<HttpResultNew<List<AppAdBean>>> getBannerList(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 上传文件
     */
    @Multipart
    @POST("upload/file")
    Observable<HttpResultNew<PhotoBean>> uploadFile(
            @Part List<MultipartBody.Part> file,
            @Header("session_id") String sessionId
    );

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResultNew<UserNormalInfoBean>> login(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询用户信息
     */
    @FormUrlEncoded
    @POST("user/query")
    Observable<HttpResultNew<UserNormalInfoBean>> queryUser(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 完善用户信息
     */
    @FormUrlEncoded
    @POST("user/complementInfo")
    Observable<HttpResultNew<String>> complementUserInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询用户信息
     */
    @FormUrlEncoded
    @POST("user/query")
    Observable<HttpResultNew<UserNormalInfoBean>> queryUserInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 查询用户资产信息
     */
    @FormUrlEncoded
    @POST("user/getUserAssetInfo")
    Observable<HttpResultNew<UserAssetInfoBean>> getUserAssetInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询用户资产日志
     */
    @FormUrlEncoded
    @POST("user/getUserAssetLog")
    Observable<HttpResultNew<List<UserAssetLogBean>>> getUserAssetLog(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询视频列表
     */
    @FormUrlEncoded
    @POST("video/list")
    Observable<HttpResultNew<List<MovieVideoBean>>> listVideos(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询视频
     */
    @FormUrlEncoded
    @POST("video/query")
    Observable<HttpResultNew<MovieVideoBean>> queryVideo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 获取任务列表
     */
    @FormUrlEncoded
    @POST("task/list")
    Observable<HttpResultNew<List<TaskModelBean>>> getTaskList(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 每小时签到
     */
    @FormUrlEncoded
    @POST("user/everyHourSignIn")
    Observable<HttpResultNew<HourTimeBean>> everyHourSignIn(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * app版本检测
     */
    @FormUrlEncoded
    @POST("common/isUpdate")
    Observable<HttpResultNew<AppVersionBean>> checkAppUpdate(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询字典列表
     */
    @FormUrlEncoded
    @POST("dict/list")
    Observable<HttpResultNew<List<HintInfoBean>>> listDictHints(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询放映日期
     */
    @FormUrlEncoded
    @POST("plan/kyzs/date")
    Observable<HttpResultNew<List<String>>> listKyzsPlanDates(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询放映计划
     */
    @FormUrlEncoded
    @POST("plan/kyzs/list")
    Observable<HttpResultNew<List<MoviePlansBean>>> listKyzsPlans(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("order/kyzs/add")
    Observable<HttpResultNew<OrderInfoBean>> addKyzsOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 确认订单获取支付参数
     */
    @FormUrlEncoded
    @POST("order/kyzs/confirm")
    Observable<HttpResultNew<PayBean>> confirmKyzsOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("order/kyzs/delete")
    Observable<HttpResultNew<Boolean>> deleteKyzsOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询评论列表
     */
    @FormUrlEncoded
    @POST("comment/list")
    Observable<HttpResultNew<List<NewsCommentsBean>>> listComments(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询座位列表
     */
    @FormUrlEncoded
    @POST("seat/kyzs/list")
    Observable<HttpResultNew<List<SeatInfoBean>>> listKyzsSeats(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询座位列表
     */
    @FormUrlEncoded
    @POST("seat/kyzs/list")
    Observable<HttpResultNew<List<MpwSeat>>> listKyzsMpwSeats(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询影院
     */
    @FormUrlEncoded
    @POST("cinema/kyzs/list")
    Observable<HttpResultNew<List<CinemaListBean>>> listKyzsCinemas(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询影片
     */
    @FormUrlEncoded
    @POST("movie/kyzs/list")
    Observable<HttpResultNew<List<MovieInfoListBean>>> listKyzsMovies(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );


    /**
     * 群组 查询全部主题
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/topic/listAll")
    Observable<HttpResultNew<List<WatchFilmGroupThemeBean>>> listAllFilmGroupTopics(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询群组
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/group/list")
    Observable<HttpResultNew<List<WatchfilmGroupInfoBean>>> listFilmGroups(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询单个群组
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/group/query")
    Observable<HttpResultNew<WatchfilmGroupInfoBean>> queryGroupInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询群组列表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/list")
    Observable<HttpResultNew<List<WatchfilmGroupInfoBean>>> listWatchFilmGroups(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询主题
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/topic/index")
    Observable<HttpResultNew<List<WatchFilmGroupThemeBean>>> indexFilmGroupTopics(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 群组 查询主题列表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/topic/list")
    Observable<HttpResultNew<List<WatchFilmGroupThemeBean>>> listFilmGroupTopics(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 群组 查询主题
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/topic/query")
    Observable<HttpResultNew<WatchFilmGroupThemeBean>> queryFilmGroupTopic(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/sms/send")
    Observable<HttpResultNew<String>> sendSms(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 用户提交照片审核
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/userSubmitPictureCheck")
    Observable<HttpResultNew<Object>> submitUserPictureCheck(
            @Field("pictureList") String[] pictureList,
            @FieldMap(encoded = true) Map<String, Object> map,
            @Header("session_id") String sessonId
    );

    /**
     * 查询照片审核列表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/getPictureCheckList")
    Observable<HttpResultNew<List<UserDataTableBean>>> getPictureCheckList(
            @FieldMap(encoded = true) Map<String, Object> map,
            @Header("session_id") String sessonId
    );


    /**
     * 群组 查询我的群组
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/my/list")
    Observable<HttpResultNew<List<WatchfilmGroupInfoBean>>> listMyFilmGroups(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询群组信息
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/query")
    Observable<HttpResultNew<WatchfilmGroupInfoBean>> queryFilmGroupInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 申请
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/apply")
    Observable<HttpResultNew<UserDataTableBean>> applyFilmGroup(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 更新群组申请表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/updateApplyInfo")
    Observable<HttpResultNew<WatchfilmGroupInfoBean>> updateApplyInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询群组的申请表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/queryApplyInfo")
    Observable<HttpResultNew<UserDataTableBean>> queryApplyInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 群组 申请保存
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/save")
    Observable<HttpResultNew<WatchfilmGroupInfoBean>> saveFilmGroup(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 更新群组
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/update")
    Observable<HttpResultNew<WatchfilmGroupInfoBean>> updateFilmGroup(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 群组 查询用户订单照片表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/getWatchFilmGroupOrderInfo")
    Observable<HttpResultNew<UserDataTableBean>> getFilmGroupOrderInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询用户群组订单列表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/getWatchFilmGroupOrderList")
    Observable<HttpResultNew<List<UserDataTableBean>>> listFilmGroupOrders(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询专题列表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/groupSubjectList")
    Observable<HttpResultNew<List<FilmGroupCommentBean>>> listGroupSubjects(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 群组 查询线上群组列表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/online/query")
    Observable<HttpResultNew<List<UserDataTableBean>>> queryOnlineFilmGroup(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 群组 加入专题
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/joinSubject")
    Observable<HttpResultNew<Object>> joinFilmGroupSubject(
            @Field("pictureList") String[] stringMap,
            @FieldMap(encoded = true) Map<String, Object> map,
            @Header("session_id") String sessonId
    );


    /**
     * 群组 群主确认
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/confirm")
    Observable<HttpResultNew<PayBean>> confirmFilmGroup(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 确认加入
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/userSignConfirm")
    Observable<HttpResultNew<Object>> confirmUserSign(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 用户取消订单
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/userCancelOrder")
    Observable<HttpResultNew<Boolean>> cancelUserOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 群主确认加入
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/signConfirm")
    Observable<HttpResultNew<Object>> confirmFilmGroupSign(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询用户审核照片列表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/userCheckPictureList")
    Observable<HttpResultNew<List<WatchFilmGroupOrderPictureBean>>> listUserCheckPictures(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 用户照片审核
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/pictureCheck")
    Observable<HttpResultNew<Object>> checkFilmGroupPicture(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 导出
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/export")
    Observable<HttpResultNew<String>> exportFilmGroup(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 批量退款
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/batchRefund")
    Observable<HttpResultNew<Object>> batchRefundFilmGroup(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 通过申请
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/apply/pass")
    Observable<HttpResultNew<Object>> passFilmGroupApply(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 驳回申请
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/apply/refuse")
    Observable<HttpResultNew<Object>> refuseFilmGroupApply(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 提醒申请
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/apply/tip")
    Observable<HttpResultNew<Object>> tipFilmGroupApply(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询用户优惠券张数
     */
    @FormUrlEncoded
    @POST("coupon/voucher/count")
    Observable<HttpResultNew<Integer>> getVoucherCount(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询用户优惠券列表
     */
    @FormUrlEncoded
    @POST("coupon/list")
    Observable<HttpResultNew<List<VoucherBean>>> getVoucherList(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );
    /**
     * 查询优惠券价格
     */
    @FormUrlEncoded
    @POST("coupon/voucher/price")
    Observable<HttpResultNew<CounponPriceBean>> getVoucherPrice(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询优惠券列表
     */
    @FormUrlEncoded
    @POST("coupon/list")
    Observable<HttpResultNew<List<VoucherBean>>> fetchVoucherList(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 校验优惠券
     */
    @FormUrlEncoded
    @POST("coupon/check")
    Observable<HttpResultNew<VoucherCheckBean>> checkCoupon(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 确认兑换码订单
     */
    @FormUrlEncoded
    @POST("coupon/order/confirm")
    Observable<HttpResultNew<PayBean>> confirmCouponOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 创建兑换码订单
     */
    @FormUrlEncoded
    @POST("coupon/order/add")
    Observable<HttpResultNew<CounponOrderBean>> addCouponOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询兑换码订单
     */
    @FormUrlEncoded
    @POST("coupon/order/query")
    Observable<HttpResultNew<CounponOrderBean>> queryCouponOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询兑换码订单列表
     */
    @FormUrlEncoded
    @POST("coupon/order/list")
    Observable<HttpResultNew<List<CounponOrderBean>>> listCouponOrders(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 绑定优惠券
     */
    @FormUrlEncoded
    @POST("coupon/bind")
    Observable<HttpResultNew<Boolean>> bindCoupon(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 用户签到
     */
    @FormUrlEncoded
    @POST("user/signIn")
    Observable<HttpResultNew<String>> signIn(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 用户信息推送
     */
    @FormUrlEncoded
    @POST("user/push/notify")
    Observable<HttpResultNew<Object>> notifyUserPush(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询我的抖音收益
     */
    @FormUrlEncoded
    @POST("/tikTok/myEarning")
    Observable<HttpResultNew<DouyinEarningBean>> getMyDouyinEarning(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询他人收益
     */
    @FormUrlEncoded
    @POST("tikTok/othersEarning")
    Observable<HttpResultNew<List<DouyinEarningBean>>> getOthersEarning(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询大V收益
     */
    @FormUrlEncoded
    @POST("tikTok/bigVEarning")
    Observable<HttpResultNew<List<DouyinBigVBean>>> getBigVEarning(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 保存抖音链接
     */
    @FormUrlEncoded
    @POST("tikTok/saveTikTokLink")
    Observable<HttpResultNew<Boolean>> saveDouyinLink(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 用户绑定位置城市
     */
    @FormUrlEncoded
    @POST("user/bindUserPositionCity")
    Observable<HttpResultNew<Object>> bindUserPositionCity(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 用户兑换
     */
    @FormUrlEncoded
    @POST("user/exchange")
    Observable<HttpResultNew<Object>> exchangePoints(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询用户消息提醒状态
     */
    @FormUrlEncoded
    @POST("user/getUserMsgFlag")
    Observable<HttpResultNew<Boolean>> getUserMessageFlag(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询用户消息列表
     */
    @FormUrlEncoded
    @POST("user/getUserMsg")
    Observable<HttpResultNew<List<MessageBean>>> getUserMessages(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 用户意见反馈
     */
    @FormUrlEncoded
    @POST("user/feedback")
    Observable<HttpResultNew<String>> submitFeedback(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询抖音活动列表
     */
    @FormUrlEncoded
    @POST("/tikTok/activityList")
    Observable<HttpResultNew<List<DouyinActiveInfoBean>>> listDouyinActivities(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询我的抖音活动列表
     */
    @FormUrlEncoded
    @POST("tikTok/myActivityList")
    Observable<HttpResultNew<List<DouyinActiveInfoBean>>> listMyDouyinActivities(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 提交提现申请
     */
    @FormUrlEncoded
    @POST("withdraw/add")
    Observable<HttpResultNew<Object>> addWithdraw(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询抖音活动详情
     */
    @FormUrlEncoded
    @POST("tikTok/activityInfo")
    Observable<HttpResultNew<DouyinActiveInfoBean>> getDouyinActivityInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询活动类型列表
     */
    @FormUrlEncoded
    @POST("activity/list")
    Observable<HttpResultNew<List<ActivityTypeBean>>> listActivities(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 文件下载
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

}
