/*
 * Backs a screen that creates or edits a watch-film group through WatchFilmGroupPublishRepository:
 * loading the theme list, uploading a picture, and saving a new or changed group. Every method
 * returns early without a view, builds its request, schedules and lifecycle-binds the Observable,
 * and shows loading while it runs. Failures go to showStatus with a
 * WatchFilmGroupPublishContract.Type tag naming the request. createGroup and updateGroup flatten a
 * WatchfilmGroupInfoBean into the same form map, adding optional keys only when their switch is on
 * or their value is non-null. uploadImage hands back the stored URL together with the caller's
 * imageType, so the view can match it to the slot it asked for.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchFilmGroupPublishContract;
import com.velrarel.mpapp.repository.WatchFilmGroupPublishRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WatchFilmGroupPublishPresenter extends BasePresenter<WatchFilmGroupPublishContract.WatchFilmGroupPublishView> implements WatchFilmGroupPublishContract.WatchFilmGroupPublishPresenter {
    /**
     * Created with the presenter and shared by all four requests.
     */
    private WatchFilmGroupPublishRepository publishModel = new WatchFilmGroupPublishRepository();

    @Override
    public void loadThemes(String token) {

        if (!isViewAttached()) {
            return;
        }

        // The theme request sends an empty map, and the token is passed alongside it.
        HashMap<String, Object> params = new HashMap<>();

        publishModel.fetchThemes(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<WatchFilmGroupThemeBean>>() {
                    // In every request of this class, onSubscribeStart calls showLoading and
                    // onComplete calls hideLoading. Keep the pairing consistent if it is changed.
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<WatchFilmGroupThemeBean> watchFilmGroupThemeBeans, String message, long ts) {
                        // The theme list is passed to the view as received, with no filtering or
                        // sorting here.
                        view.showThemes(watchFilmGroupThemeBeans);
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        view.showStatus(WatchFilmGroupPublishContract.Type.GetThemes, code, error);
                    }
                });
    }

    @Override
    public void createGroup(WatchfilmGroupInfoBean infoBean,String token) {

        if (!isViewAttached()) {
            return;
        }

        // Values are put exactly as the bean's getters return them. A null from a getter outside
        // the guarded blocks below is still stored under its key, because HashMap accepts null
        // values.
        Map<String, Object> params = new HashMap<>();
        params.put("picture",infoBean.getPicture());
        params.put("topicId",infoBean.getTopicId());
        params.put("groupName",infoBean.getGroupName());
        // Only the description is URL-encoded as UTF-8, so a space becomes + and non-ASCII
        // characters become percent escapes. If the encoding throws, the key is simply left out
        // and the request still goes ahead.
        String groupDesc = infoBean.getGroupDesc();
        if (groupDesc != null) {
            try {
                params.put("groupDesc",URLEncoder.encode(groupDesc,"utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        params.put("activityStartTime",infoBean.getActivityStartTime());
        params.put("activityEndTime",infoBean.getActivityEndTime());
        params.put("maxApplyNum",infoBean.getMaxApplyNum());
        params.put("depositStatus",infoBean.isDepositStatus());
        // applyDeposit is sent only when the deposit switch is on; with the switch off the key is
        // absent rather than zero.
        if (infoBean.isDepositStatus()) {
            params.put("applyDeposit",infoBean.getApplyDeposit());
        }
        params.put("applyCheckStatus",infoBean.isApplyCheckStatus());
        params.put("applyTimeStatus",infoBean.isApplyTimeStatus());
        // The apply window start and end go out only when applyTimeStatus is true, so a group
        // without an apply window sends neither bound.
        if (infoBean.isApplyTimeStatus()) {
            params.put("applyStartTime",infoBean.getApplyStartTime());
            params.put("applyEndTime",infoBean.getApplyEndTime());
        }
        params.put("cityId",infoBean.getCityId());
        params.put("cinemaName",infoBean.getCinemaName());
        params.put("address",infoBean.getAddress());
        params.put("addressLongitude",infoBean.getAddressLongitude());
        params.put("addressLatitude",infoBean.getAddressLatitude());
        params.put("sexStatus",infoBean.isSexStatus());
        params.put("wechatStatus",infoBean.isWechatStatus());
        params.put("idCardStatus",infoBean.isIdCardStatus());
        params.put("emailStatus",infoBean.isEmailStatus());
        params.put("ageStatus",infoBean.isAgeStatus());
        params.put("maritalStatus",infoBean.isMaritalStatus());
        params.put("refundCheckStatus",infoBean.isRefundCheckStatus());
        // checkPictureNum follows the same rule and is sent only together with a true
        // refundCheckStatus.
        if (infoBean.isRefundCheckStatus()) {
            params.put("checkPictureNum",infoBean.getCheckPictureNum());
        }
        params.put("orderApplyNum",infoBean.getOrderApplyNum());
        params.put("groupLeader",infoBean.getGroupLeader());
        params.put("serviceMobile",infoBean.getServiceMobile());
        params.put("lockNum",infoBean.getLockNum());

        // The three share fields are optional, and a null value leaves its key out entirely
        // instead of sending null.
        if (infoBean.getShareLogo() != null) {
            params.put("shareLogo",infoBean.getShareLogo());
        }

        if (infoBean.getShareTitle() != null) {
            params.put("shareTitle",infoBean.getShareTitle());
        }

        if (infoBean.getShareContent() != null) {
            params.put("shareContent",infoBean.getShareContent());
        }

        // The form is identical to the one in updateGroup apart from "id", so change the field rules
        // in both places together.
        publishModel.saveGroup(params,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<WatchfilmGroupInfoBean>() {
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(WatchfilmGroupInfoBean watchfilmGroupInfoBean, String message, long ts) {
                        // The group object returned by the server is not passed on; the view only
                        // gets showCreated.
                        view.showCreated();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        view.showStatus(WatchFilmGroupPublishContract.Type.CreateGroup, code, error);
                    }
                });
    }

    @Override
    public void uploadImage(String groupImage, String token, int imageType) {

        if (!isViewAttached()) {
            return;
        }

        // groupImage is treated as a local file path and is not checked for existence before the
        // request is built.
        File file = new File(groupImage);
        // The multipart form always carries a fixed merchant=android field next to the file part.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("merchant","android");
        // The file part uses the generic multipart/form-data media type, and its filename is the
        // last path segment, so photos/p.jpg is sent as p.jpg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        builder.addFormDataPart("file",file.getName(),requestBody);
        // The built body is used only to get its list of parts, which is the form the repository
        // takes.
        List<MultipartBody.Part> parts = builder.build().parts();


        publishModel.uploadImage(parts,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<PhotoBean>() {
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(PhotoBean photoBean, String message, long ts) {
                        // imageType is returned unchanged alongside the URL, so the view can tell
                        // which image the upload was for.
                        view.showUploadedImage(photoBean.getUrl(),imageType);
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        view.showStatus(WatchFilmGroupPublishContract.Type.UploadImage, code, error);
                    }
                });
    }

    @Override
    public void updateGroup(WatchfilmGroupInfoBean infoBean,String token) {

        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The id from the bean is the only key that createGroup does not send; the keys and
        // conditions below mirror createGroup.
        params.put("id",infoBean.getId());
        params.put("picture",infoBean.getPicture());
        params.put("topicId",infoBean.getTopicId());
        params.put("groupName",infoBean.getGroupName());
        String groupDesc = infoBean.getGroupDesc();
        if (groupDesc != null) {
            try {
                params.put("groupDesc",URLEncoder.encode(groupDesc,"utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        params.put("activityStartTime",infoBean.getActivityStartTime());
        params.put("activityEndTime",infoBean.getActivityEndTime());
        params.put("maxApplyNum",infoBean.getMaxApplyNum());
        params.put("depositStatus",infoBean.isDepositStatus());
        if (infoBean.isDepositStatus()) {
            params.put("applyDeposit",infoBean.getApplyDeposit());
        }
        params.put("applyCheckStatus",infoBean.isApplyCheckStatus());
        params.put("applyTimeStatus",infoBean.isApplyTimeStatus());
        if (infoBean.isApplyTimeStatus()) {
            params.put("applyStartTime",infoBean.getApplyStartTime());
            params.put("applyEndTime",infoBean.getApplyEndTime());
        }
        params.put("cityId",infoBean.getCityId());
        params.put("cinemaName",infoBean.getCinemaName());
        params.put("address",infoBean.getAddress());
        params.put("addressLongitude",infoBean.getAddressLongitude());
        params.put("addressLatitude",infoBean.getAddressLatitude());
        params.put("sexStatus",infoBean.isSexStatus());
        params.put("wechatStatus",infoBean.isWechatStatus());
        params.put("idCardStatus",infoBean.isIdCardStatus());
        params.put("emailStatus",infoBean.isEmailStatus());
        params.put("ageStatus",infoBean.isAgeStatus());
        params.put("maritalStatus",infoBean.isMaritalStatus());
        params.put("refundCheckStatus",infoBean.isRefundCheckStatus());
        if (infoBean.isRefundCheckStatus()) {
            params.put("checkPictureNum",infoBean.getCheckPictureNum());
        }
        params.put("orderApplyNum",infoBean.getOrderApplyNum());
        params.put("groupLeader",infoBean.getGroupLeader());
        params.put("serviceMobile",infoBean.getServiceMobile());
        params.put("lockNum",infoBean.getLockNum());

        if (infoBean.getShareLogo() != null) {
            params.put("shareLogo",infoBean.getShareLogo());
        }

        if (infoBean.getShareTitle() != null) {
            params.put("shareTitle",infoBean.getShareTitle());
        }

        if (infoBean.getShareContent() != null) {
            params.put("shareContent",infoBean.getShareContent());
        }

        publishModel.updateGroup(params,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<WatchfilmGroupInfoBean>() {
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(WatchfilmGroupInfoBean watchfilmGroupInfoBean, String message, long ts) {
                        // Success reuses showCreated, so the view gets the same callback for a new
                        // group and an edited one; only the failure tag Type.UpdateGroup tells
                        // them apart.
                        view.showCreated();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        view.showStatus(WatchFilmGroupPublishContract.Type.UpdateGroup, code, error);
                    }
                });
    }
}
