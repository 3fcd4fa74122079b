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

import io.reactivex.z;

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

public interface MpApiService {

    /**
     * 用户注册绑定
     */
    @FormUrlEncoded
    @POST("user/bind")
    z<HttpResultNew<LoginInfoBean>> bindUser(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询城市列表
     */
    @FormUrlEncoded
    @POST("city/list")
    z<HttpResultNew<List<CityBean>>> listCities(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询影院列表
     */
    @FormUrlEncoded
    @POST("cinema/list")
    z<HttpResultNew<List<CinemaListBean>>> listCinemas(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询影片列表
     */
    @FormUrlEncoded
    @POST("movie/list")
    z<HttpResultNew<List<MovieInfoListBean>>> listMovies(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询影片
     */
    @FormUrlEncoded
    @POST("movie/query")
    z<HttpResultNew<MovieInfoListBean>> queryMovie(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询影片计划日期
     */
    @FormUrlEncoded
    @POST("plan/date")
    z<HttpResultNew<List<String>>> listPlanDates(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询计划
     */
    @FormUrlEncoded
    @POST("plan/list")
    z<HttpResultNew<List<MoviePlanBean>>> listPlans(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );


    /**
     * 查询座位列表
     */
    @FormUrlEncoded
    @POST("seat/list")
    z<HttpResultNew<List<MpwSeat>>> listSeats(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("order/add")
    z<HttpResultNew<OrderInfoBean>> addOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 确认订单
     */
    @FormUrlEncoded
    @POST("order/confirm")
    z<HttpResultNew<PayBean>> confirmOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("order/delete")
    z<HttpResultNew<Boolean>> deleteOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 我的观影订单列表
     */
    @FormUrlEncoded
    @POST("order/list")
    z<HttpResultNew<List<OrderInfoBean>>> listOrders(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询单个订单详情
     */
    @FormUrlEncoded
    @POST("order/query")
    z<HttpResultNew<OrderInfoBean>> queryOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询资讯列表
     */
    @FormUrlEncoded
    @POST("news/list")
    z<HttpResultNew<List<MovieNewsBean>>> listNews(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询资讯
     */
    @FormUrlEncoded
    @POST("news/query")
    z<HttpResultNew<MovieNewsBean>> queryNews(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 保存评论
     */
    @FormUrlEncoded
    @POST("comment/save")
    z<HttpResultNew<String>> saveComment(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询我的评论列表
     */
    @FormUrlEncoded
    @POST("comment/myList")
    z<HttpResultNew<List<NewsCommentBean>>> getMyComments(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 查询评论
     */
    @FormUrlEncoded
    @POST("comment/query")
    z<HttpResultNew<NewsCommentsBean>> queryComment(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询我的收藏、分享、喜欢等资讯列表
     */
    @FormUrlEncoded
    @POST("user/getUserOperate")
    z<HttpResultNew<List<MovieNewsCollectionBean>>> getUserNewsCollections(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询我的收藏、分享、喜欢等视频列表
     */
    @FormUrlEncoded
    @POST("user/getUserOperate")
    z<HttpResultNew<List<MovieVideoCollectionBean>>> getUserVideoCollections(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询我的分享记录列表
     */
    @FormUrlEncoded
    @POST("user/getUserOperate")
    z<HttpResultNew<List<SharRecordBean>>> getUserShareRecords(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 用户操作（收藏、分享、喜欢等）
     */
    @FormUrlEncoded
    @POST("user/userOperate")
    z<HttpResultNew<Boolean>> userOperate(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 查询广告列表
     */
    @FormUrlEncoded
    @POST("banner/getBannerList")
    z<HttpResultNew<List<AppAdBean>>> getBannerList(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 上传文件
     */
    @Multipart
    @POST("upload/file")
    z<HttpResultNew<PhotoBean>> uploadFile(
            @Part List<MultipartBody.Part> file,
            @Header("session_id") String sessionId
    );

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("user/login")
    z<HttpResultNew<UserNormalInfoBean>> login(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询用户信息
     */
    @FormUrlEncoded
    @POST("user/query")
    z<HttpResultNew<UserNormalInfoBean>> queryUser(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 完善用户信息
     */
    @FormUrlEncoded
    @POST("user/complementInfo")
    z<HttpResultNew<String>> complementUserInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询用户信息
     */
    @FormUrlEncoded
    @POST("user/query")
    z<HttpResultNew<UserNormalInfoBean>> queryUserInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 查询用户资产信息
     */
    @FormUrlEncoded
    @POST("user/getUserAssetInfo")
    z<HttpResultNew<UserAssetInfoBean>> getUserAssetInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询用户资产日志
     */
    @FormUrlEncoded
    @POST("user/getUserAssetLog")
    z<HttpResultNew<List<UserAssetLogBean>>> getUserAssetLog(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询视频列表
     */
    @FormUrlEncoded
    @POST("video/list")
    z<HttpResultNew<List<MovieVideoBean>>> listVideos(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询视频
     */
    @FormUrlEncoded
    @POST("video/query")
    z<HttpResultNew<MovieVideoBean>> queryVideo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 获取任务列表
     */
    @FormUrlEncoded
    @POST("task/list")
    z<HttpResultNew<List<TaskModelBean>>> getTaskList(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 每小时签到
     */
    @FormUrlEncoded
    @POST("user/everyHourSignIn")
    z<HttpResultNew<HourTimeBean>> everyHourSignIn(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * app版本检测
     */
    @FormUrlEncoded
    @POST("common/isUpdate")
    z<HttpResultNew<AppVersionBean>> checkAppUpdate(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询字典列表
     */
    @FormUrlEncoded
    @POST("dict/list")
    z<HttpResultNew<List<HintInfoBean>>> listDictHints(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询放映日期
     */
    @FormUrlEncoded
    @POST("plan/kyzs/date")
    z<HttpResultNew<List<String>>> listKyzsPlanDates(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询放映计划
     */
    @FormUrlEncoded
    @POST("plan/kyzs/list")
    z<HttpResultNew<List<MoviePlansBean>>> listKyzsPlans(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("order/kyzs/add")
    z<HttpResultNew<OrderInfoBean>> addKyzsOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 确认订单获取支付参数
     */
    @FormUrlEncoded
    @POST("order/kyzs/confirm")
    z<HttpResultNew<PayBean>> confirmKyzsOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("order/kyzs/delete")
    z<HttpResultNew<Boolean>> deleteKyzsOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询评论列表
     */
    @FormUrlEncoded
    @POST("comment/list")
    z<HttpResultNew<List<NewsCommentsBean>>> listComments(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询座位列表
     */
    @FormUrlEncoded
    @POST("seat/kyzs/list")
    z<HttpResultNew<List<SeatInfoBean>>> listKyzsSeats(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询座位列表
     */
    @FormUrlEncoded
    @POST("seat/kyzs/list")
    z<HttpResultNew<List<MpwSeat>>> listKyzsMpwSeats(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询影院
     */
    @FormUrlEncoded
    @POST("cinema/kyzs/list")
    z<HttpResultNew<List<CinemaListBean>>> listKyzsCinemas(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询影片
     */
    @FormUrlEncoded
    @POST("movie/kyzs/list")
    z<HttpResultNew<List<MovieInfoListBean>>> listKyzsMovies(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );


    /**
     * 群组 查询全部主题
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/topic/listAll")
    z<HttpResultNew<List<WatchFilmGroupThemeBean>>> listAllFilmGroupTopics(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询群组
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/group/list")
    z<HttpResultNew<List<WatchfilmGroupInfoBean>>> listFilmGroups(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询单个群组
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/group/query")
    z<HttpResultNew<WatchfilmGroupInfoBean>> queryGroupInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询群组列表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/list")
    z<HttpResultNew<List<WatchfilmGroupInfoBean>>> listWatchFilmGroups(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询主题
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/topic/index")
    z<HttpResultNew<List<WatchFilmGroupThemeBean>>> indexFilmGroupTopics(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 群组 查询主题列表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/topic/list")
    z<HttpResultNew<List<WatchFilmGroupThemeBean>>> listFilmGroupTopics(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 群组 查询主题
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/topic/query")
    z<HttpResultNew<WatchFilmGroupThemeBean>> queryFilmGroupTopic(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/sms/send")
    z<HttpResultNew<String>> sendSms(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 用户提交照片审核
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/userSubmitPictureCheck")
    z<HttpResultNew<Object>> submitUserPictureCheck(
            @Field("pictureList") String[] pictureList,
            @FieldMap(encoded = true) Map<String, Object> map,
            @Header("session_id") String sessonId
    );

    /**
     * 查询照片审核列表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/getPictureCheckList")
    z<HttpResultNew<List<UserDataTableBean>>> getPictureCheckList(
            @FieldMap(encoded = true) Map<String, Object> map,
            @Header("session_id") String sessonId
    );


    /**
     * 群组 查询我的群组
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/my/list")
    z<HttpResultNew<List<WatchfilmGroupInfoBean>>> listMyFilmGroups(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询群组信息
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/query")
    z<HttpResultNew<WatchfilmGroupInfoBean>> queryFilmGroupInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 申请
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/apply")
    z<HttpResultNew<UserDataTableBean>> applyFilmGroup(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 更新群组申请表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/updateApplyInfo")
    z<HttpResultNew<WatchfilmGroupInfoBean>> updateApplyInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询群组的申请表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/queryApplyInfo")
    z<HttpResultNew<UserDataTableBean>> queryApplyInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 群组 申请保存
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/save")
    z<HttpResultNew<WatchfilmGroupInfoBean>> saveFilmGroup(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 更新群组
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/update")
    z<HttpResultNew<WatchfilmGroupInfoBean>> updateFilmGroup(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 群组 查询用户订单照片表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/getWatchFilmGroupOrderInfo")
    z<HttpResultNew<UserDataTableBean>> getFilmGroupOrderInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询用户群组订单列表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/getWatchFilmGroupOrderList")
    z<HttpResultNew<List<UserDataTableBean>>> listFilmGroupOrders(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 查询专题列表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/groupSubjectList")
    z<HttpResultNew<List<FilmGroupCommentBean>>> listGroupSubjects(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 群组 查询线上群组列表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/online/query")
    z<HttpResultNew<List<UserDataTableBean>>> queryOnlineFilmGroup(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 群组 加入专题
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/joinSubject")
    z<HttpResultNew<Object>> joinFilmGroupSubject(
            @Field("pictureList") String[] stringMap,
            @FieldMap(encoded = true) Map<String, Object> map,
            @Header("session_id") String sessonId
    );


    /**
     * 群组 群主确认
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/confirm")
    z<HttpResultNew<PayBean>> confirmFilmGroup(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 确认加入
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/userSignConfirm")
    z<HttpResultNew<Object>> confirmUserSign(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 用户取消订单
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/userCancelOrder")
    z<HttpResultNew<Boolean>> cancelUserOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 群主确认加入
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/signConfirm")
    z<HttpResultNew<Object>> confirmFilmGroupSign(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询用户审核照片列表
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/userCheckPictureList")
    z<HttpResultNew<List<WatchFilmGroupOrderPictureBean>>> listUserCheckPictures(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 用户照片审核
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/pictureCheck")
    z<HttpResultNew<Object>> checkFilmGroupPicture(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 导出
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/export")
    z<HttpResultNew<String>> exportFilmGroup(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 批量退款
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/batchRefund")
    z<HttpResultNew<Object>> batchRefundFilmGroup(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 通过申请
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/apply/pass")
    z<HttpResultNew<Object>> passFilmGroupApply(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 驳回申请
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/apply/refuse")
    z<HttpResultNew<Object>> refuseFilmGroupApply(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 群组 提醒申请
     */
    @FormUrlEncoded
    @POST("watchFilmGroup/apply/tip")
    z<HttpResultNew<Object>> tipFilmGroupApply(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询用户优惠券张数
     */
    @FormUrlEncoded
    @POST("coupon/voucher/count")
    z<HttpResultNew<Integer>> getVoucherCount(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询用户优惠券列表
     */
    @FormUrlEncoded
    @POST("coupon/list")
    z<HttpResultNew<List<VoucherBean>>> getVoucherList(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );
    /**
     * 查询优惠券价格
     */
    @FormUrlEncoded
    @POST("coupon/voucher/price")
    z<HttpResultNew<CounponPriceBean>> getVoucherPrice(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 查询优惠券列表
     */
    @FormUrlEncoded
    @POST("coupon/list")
    z<HttpResultNew<List<VoucherBean>>> fetchVoucherList(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 校验优惠券
     */
    @FormUrlEncoded
    @POST("coupon/check")
    z<HttpResultNew<VoucherCheckBean>> checkCoupon(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 确认兑换码订单
     */
    @FormUrlEncoded
    @POST("coupon/order/confirm")
    z<HttpResultNew<PayBean>> confirmCouponOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 创建兑换码订单
     */
    @FormUrlEncoded
    @POST("coupon/order/add")
    z<HttpResultNew<CounponOrderBean>> addCouponOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询兑换码订单
     */
    @FormUrlEncoded
    @POST("coupon/order/query")
    z<HttpResultNew<CounponOrderBean>> queryCouponOrder(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询兑换码订单列表
     */
    @FormUrlEncoded
    @POST("coupon/order/list")
    z<HttpResultNew<List<CounponOrderBean>>> listCouponOrders(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 绑定优惠券
     */
    @FormUrlEncoded
    @POST("coupon/bind")
    z<HttpResultNew<Boolean>> bindCoupon(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 用户签到
     */
    @FormUrlEncoded
    @POST("user/signIn")
    z<HttpResultNew<String>> signIn(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 用户信息推送
     */
    @FormUrlEncoded
    @POST("user/push/notify")
    z<HttpResultNew<Object>> notifyUserPush(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询我的抖音收益
     */
    @FormUrlEncoded
    @POST("/tikTok/myEarning")
    z<HttpResultNew<DouyinEarningBean>> getMyDouyinEarning(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询他人收益
     */
    @FormUrlEncoded
    @POST("tikTok/othersEarning")
    z<HttpResultNew<List<DouyinEarningBean>>> getOthersEarning(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询大V收益
     */
    @FormUrlEncoded
    @POST("tikTok/bigVEarning")
    z<HttpResultNew<List<DouyinBigVBean>>> getBigVEarning(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 保存抖音链接
     */
    @FormUrlEncoded
    @POST("tikTok/saveTikTokLink")
    z<HttpResultNew<Boolean>> saveDouyinLink(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 用户绑定位置城市
     */
    @FormUrlEncoded
    @POST("user/bindUserPositionCity")
    z<HttpResultNew<Object>> bindUserPositionCity(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 用户兑换
     */
    @FormUrlEncoded
    @POST("user/exchange")
    z<HttpResultNew<Object>> exchangePoints(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询用户消息提醒状态
     */
    @FormUrlEncoded
    @POST("user/getUserMsgFlag")
    z<HttpResultNew<Boolean>> getUserMessageFlag(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询用户消息列表
     */
    @FormUrlEncoded
    @POST("user/getUserMsg")
    z<HttpResultNew<List<MessageBean>>> getUserMessages(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );


    /**
     * 用户意见反馈
     */
    @FormUrlEncoded
    @POST("user/feedback")
    z<HttpResultNew<String>> submitFeedback(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询抖音活动列表
     */
    @FormUrlEncoded
    @POST("/tikTok/activityList")
    z<HttpResultNew<List<DouyinActiveInfoBean>>> listDouyinActivities(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询我的抖音活动列表
     */
    @FormUrlEncoded
    @POST("tikTok/myActivityList")
    z<HttpResultNew<List<DouyinActiveInfoBean>>> listMyDouyinActivities(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 提交提现申请
     */
    @FormUrlEncoded
    @POST("withdraw/add")
    z<HttpResultNew<Object>> addWithdraw(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询抖音活动详情
     */
    @FormUrlEncoded
    @POST("tikTok/activityInfo")
    z<HttpResultNew<DouyinActiveInfoBean>> getDouyinActivityInfo(
            @FieldMap(encoded = true) Map<String, Object> formMap,
            @Header("session_id") String sessionId
    );

    /**
     * 查询活动类型列表
     */
    @FormUrlEncoded
    @POST("activity/list")
    z<HttpResultNew<List<ActivityTypeBean>>> listActivities(
            @FieldMap(encoded = true) Map<String, Object> formMap
    );

    /**
     * 文件下载
     */
    @GET
    @Streaming
    z<ResponseBody> downloadFile(@Url String url);

}
