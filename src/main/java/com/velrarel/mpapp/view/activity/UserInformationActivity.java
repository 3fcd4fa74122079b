/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, education,
 * industry, phone and region. On start it reads the user id from preferences and asks the
 * presenter for the profile. The presenter answers through showUserInfo, which copies the bean
 * into fields and then writes those fields into the text views. Each row click opens a popup,
 * picker or another screen, and its result updates both a field and that row's text, so the fields
 * hold what Save sends to the presenter. A new avatar goes from camera or gallery to the system
 * cropper and then to upload, linked by request codes in onActivityResult, and the uploaded path
 * returns through showHeadImage.
 */
package com.velrarel.mpapp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.bean.RegionBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.callback.OnIndexChangedListener;
import com.velrarel.mpapp.callback.OnPositionSelectedListener;
import com.velrarel.mpapp.contract.UserInformationContract;
import com.velrarel.mpapp.presenter.UserInformationPresenter;
import com.velrarel.mpapp.utils.FileUtils;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.dialog.HintDialog;
import com.velrarel.mpapp.popup.ReminderDatePopup;
import com.velrarel.mpapp.popup.SelectHeadPopup;
import com.velrarel.mpapp.popup.SexPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能描述：用户信息页
 */
public class UserInformationActivity extends BaseMvpActivity<UserInformationPresenter> implements
        UserInformationContract.UserInformationView,OnPositionSelectedListener,
        OnIndexChangedListener,EasyPermissions.PermissionCallbacks {

    //相册请求参数
    private static final int REQUEST_PICK_IMAGE = 160;
    //相机请求参数
    private static final int REQUEST_CAPTURE_IMAGE = 161;
    //裁剪请求参数
    private static final int REQUEST_CROP_IMAGE = 162;
    //拍照头像默认名字
    private static final String TEMP_HEAD_IMAGE_NAME = "temp_head_image.jpg";

    @BindView(R.id.iv_header_userinformation_activity)
    SimpleDraweeView mIv_header; //头像

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title; //title

    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;

    @BindView(R.id.iv_back_title_layout)
    ImageView imageView; //返回

    @BindView(R.id.tv_save_user_infomation_activity)
    TextView tv_save; //保存信息

    /**
     * The order of these ids sets the index used everywhere else: 0 nickname, 1 sex, 2 birthday, 3
     * education, 4 industry, 5 phone, 6 address. Reordering them would put values into the wrong
     * rows.
     */
    @BindViews({R.id.tv_nickname_userinformation_activity, R.id.tv_sex_userinformation_activity,
            R.id.tv_birthday_userinformation_activity, R.id.tv_education_userinformation_activity,
            R.id.tv_industry_userinformation_activity, R.id.tv_phone_userinformation_activity,
            R.id.tv_addr_userinformation_activity})
    List<TextView> mTvInfos;

    /**
     * Rows are indexed 0 avatar through 7 phone. initData registers listeners by these indices and
     * onClick routes by view id, so a new row has to be added here and in both places.
     */
    @BindViews({R.id.rl_head_detail_userinformation_activity, R.id.rl_nickname_userinformation_activity,
            R.id.rl_sex_userinformation_activity, R.id.rl_birthday_userinformation_activity,
            R.id.rl_education_userinformation_activity, R.id.rl_industry_userinformation_activity,
            R.id.rl_addr_userinformation_activity, R.id.rl_bind_phone_userinformation_activity})
    List<RelativeLayout> mRlInfos;

    /**
     * Starts as the server's avatar URL and is replaced by the uploaded path in showHeadImage;
     * Save sends whichever value is current.
     */
    private String headImageUrl;
    private String nickname;
    private String sexText;
    /**
     * Holds 1 or 2, set from the server or the sex popup; any other server value leaves sexText
     * unchanged.
     */
    private int sex; //性别
    private String birthday;
    private String address;
    /**
     * Ids count from 1, so 0 means no choice and fillViews then skips the row.
     */
    private int educationId; //学历id
    private String educationName; //学历名称
    private int industryId; //行业id
    private String industryName; //行业名称

    /**
     * Filled from the profile and overwritten by the region picker; Save sends all three.
     */
    private long provinceId; //省id
    private long cityId; //市id
    private long districtId; //区id

    private String mobile; //手机号

    /**
     * The sex and avatar popups are created lazily and reused, but the date popup is rebuilt on
     * every open so that it starts at the current birthday.
     */
    private ReminderDatePopup datePopup;
    private SexPopupWindow sexPopup;
    private SelectHeadPopup avatarPopup;

    private String userId; //用户ID

    /**
     * Both permissions must be held before the avatar popup opens: the camera for capture and
     * storage for the photo and cropped files.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA}; //权限列表
    private int permissionRequestCode = 124; //权限请求码

    private final int pickLimit = 1;
    /**
     * Folder for the cropped avatar; cropImage creates it, and cropFile points inside it.
     */
    File appDir = new File(Environment.getExternalStorageDirectory() + "/com.velrarel.mpapp");
    File cropFile;

    private UserNormalInfoBean userBean;

    //学历列表
    private List<RegionBean> educationList = new ArrayList<>();
    //行业列表
    private List<RegionBean> industryList = new ArrayList<>();

    //省列表
    private List<RegionBean> provinceList = new ArrayList<>();
    //市列表
    private List<List<RegionBean>> cityList = new ArrayList<>();
    //区列表（三级联动）
    private List<List<List<RegionBean>>> districtList = new ArrayList<>();

    /**
     * 加载地区数据
     */
    private void initRegionData(List<CityBean> topLevelCities) {
        // Serialises the application's CityBean list to JSON and reads each element back as a
        // RegionBean, so fields whose JSON names match carry over from one bean type to the other.
        Gson gson = new Gson();
        String string = gson.toJson(topLevelCities);
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(string);
            Gson parser = new Gson();
            // Builds index-aligned tables: for province i, cityList.get(i) holds its cities and
            // districtList.get(i).get(j) holds the districts of city j. This is the shape that
            // setPicker and the region callback index into.
            for (int i=0;i<array.length();i++){
                RegionBean regionBean = parser.fromJson(array.optJSONObject(i).toString(),RegionBean.class);
                provinceList.add(regionBean);
                List<RegionBean> regionBeans = regionBean.getChildAreaList();
                cityList.add(regionBeans);
                List<List<RegionBean>> districts = new ArrayList<>();
                for (int j = 0; j < regionBeans.size(); j++){
                    districts.add(regionBeans.get(j).getChildAreaList());
                }
                districtList.add(districts);
            }
        } catch (Exception e){
            // A parse failure is only logged. Provinces read before it stay, and an empty province
            // list keeps the address row from opening a picker.
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // The presenter must exist before loadUserId runs, because loadUserId calls it at once.
        presenter = new UserInformationPresenter();
        presenter.attachView(this);
        textView_title.setText(R.string.user_information);
        textView_content.setVisibility(View.INVISIBLE);
        // When the profile arrives, fillViews maps education and industry ids to names through the
        // lists built below.
        loadUserId();
        //解析地区数据
        initRegionData(MPApplication.getInstance().getTopLevelCities());
        //加载学历列表
        initEducationList();
        //加载行业列表
        initIndustryList();
    }

    @Override
    public void initData() {
        // The back button, all eight rows and Save share one listener; onClick tells them apart by
        // view id.
        imageView.setOnClickListener(this);
        mRlInfos.get(0).setOnClickListener(this);
        mRlInfos.get(1).setOnClickListener(this);
        mRlInfos.get(2).setOnClickListener(this);
        mRlInfos.get(3).setOnClickListener(this);
        mRlInfos.get(4).setOnClickListener(this);
        mRlInfos.get(5).setOnClickListener(this);
        mRlInfos.get(6).setOnClickListener(this);
        mRlInfos.get(7).setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    /**
     * 加载学历列表
     */
    private void initEducationList() {
        // The list is built only while it is empty, so repeated calls keep the first build.
        if (educationList == null || educationList.size() <= 0){
            educationList = new ArrayList<>();
            String[] educationNames = getResources().getStringArray(R.array.educationName);
            // i runs from 1 to the array length, so ids start at 1 and each uses name i-1. Three
            // names give ids 1, 2 and 3, leaving 0 free to mean unset.
            for (int i = 1; i < educationNames.length + 1; i++) {
                RegionBean educationBean = new RegionBean();
                educationBean.setId(i);
                educationBean.setName(educationNames[i-1]);
                educationList.add(educationBean);
            }
        }
    }

    /**
     * 加载行业列表
     */
    private void initIndustryList() {
        // Same scheme as the education list: names come from a string array and ids start at 1.
        if (industryList == null || industryList.size() <= 0){
            industryList = new ArrayList<>();
            String[] industryNames = getResources().getStringArray(R.array.industryName);
            for (int i = 1; i < industryNames.length + 1; i++){
                RegionBean industryBean = new RegionBean();
                industryBean.setId(i);
                industryBean.setName(industryNames[i-1]);
                industryList.add(industryBean);
            }
        }
    }

    /**
     * 用户id从本地拿到userId
     */
    private void loadUserId() {
        // Gives an empty string when no id is stored; the presenter is still asked to load with
        // it.
        userId = (String) SpUtils.getValue(this,"userId","");
        presenter.loadUserInfo(userId);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showUpdateResult(String headImage) {
        // The returned string is not used; a successful save simply closes the screen.
        finish();
    }

    @Override
    public void showUserInfo(UserNormalInfoBean bean) {
        this.userBean = bean;
        // Order matters here: bindUserBean fills the fields that fillViews reads.
        bindUserBean();
        fillViews();
    }

    /**
     * 给控件填充数据
     */
    private void fillViews() {
        /**头像**/
        if (!TextUtils.isEmpty(headImageUrl)){
            // Each block writes its row only when the value is present, so missing data leaves the
            // layout's default text.
            Uri uri = Uri.parse(headImageUrl);
            mIv_header.setImageURI(uri);
        }
        /**昵称**/
        if (!TextUtils.isEmpty(nickname)){
            mTvInfos.get(0).setText(nickname);
        }
        /**性别**/
        if (!TextUtils.isEmpty(sexText)){
            mTvInfos.get(1).setText(sexText);
        }
        /**生日**/
        if (!TextUtils.isEmpty(birthday)){
            mTvInfos.get(2).setText(birthday);
        }
        /**所在地**/
        if (!TextUtils.isEmpty(address)){
            mTvInfos.get(6).setText(address);
        }
        /**学历**/
        if (educationId != 0){
            // Linear scan for the matching id. If nothing matches, educationName keeps its
            // previous value and is shown if it is non-empty.
            for (int i=0;i<educationList.size();i++){
                if (educationId == educationList.get(i).getId()){
                    educationName = educationList.get(i).getName();
                }
            }
            if (!TextUtils.isEmpty(educationName)){
                mTvInfos.get(3).setText(educationName);
            }
        }
        /**行业**/
        if (industryId != 0){
            // Same id-to-name lookup for industry.
            for (int i=0;i<industryList.size();i++){
                if (industryId == industryList.get(i).getId()){
                    industryName = industryList.get(i).getName();
                }
            }
            if (!TextUtils.isEmpty(industryName)){
                mTvInfos.get(4).setText(industryName);
            }
        }
        /**手机号**/
        StringBuffer buffer = null;
        if (!TextUtils.isEmpty(mobile)){
            // Masks characters 3 to 6, because replace(3, 7, ...) swaps the half-open range [3,
            // 7); 12345678901 is shown as 123xxxx8901.
            buffer = new StringBuffer(mobile);
            String mobile2 = String.valueOf(buffer.replace(3, 7, "xxxx"));
            mTvInfos.get(5).setText(mobile2);
        }
    }

    /**
     * 解析数据
     */
    private void bindUserBean() {
        // Copies the bean into the fields that fillViews and Save use.
        headImageUrl = userBean.getHeadimg();
        nickname = userBean.getNickName();
        sex = userBean.getSex();
        // Only 1 and 2 have labels; any other value leaves sexText as it was.
        switch (sex){
            case 1:
                sexText = "男";
                break;
            case 2:
                sexText = "女";
                break;
        }
        if (!TextUtils.isEmpty(userBean.getBirthday())){
            // Keeps the text before the first space, so 1995-01-01 00:00:00 becomes 1995-01-01.
            String[] split = userBean.getBirthday().split(" ");
            birthday = split[0];
        }
        String provinceName = userBean.getProvinceName();
        String cityName = userBean.getCityName();
        String districtName = userBean.getDistrictName();
        // The address is built only when all three names are present, joined by two spaces. When
        // the province and city names are equal, the city is dropped, so A, A, B gives A  B.
        if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(districtName)){
            if (provinceName.equals(cityName)){
                address = provinceName+"  "+districtName;
            }else{
                address = provinceName + "  " + cityName + "  " + districtName;
            }
        }
        // Ids are copied even when the names are missing, so Save resends the server's region
        // unless the picker changes it.
        provinceId = userBean.getProvinceId();
        cityId = userBean.getCityId();
        districtId = userBean.getDistrictId();
        educationId = userBean.getEducation();
        industryId = userBean.getIndustry();
        mobile = userBean.getMobile();
    }

    @Override
    public void showHeadImage(String headPath) {
        // Storing the path makes the next Save send the new avatar.
        headImageUrl = headPath; //加载头像
        Uri uri = Uri.parse(headImageUrl);
        mIv_header.setImageURI(uri);
    }

    @Override
    public void showStatus(UserInformationContract.Type type, int result, String message) {
        // Every status first closes the loading dialog.
        hideLoadingDialog();
        switch (type){
            case GetUserInfo:
                // For profile loading, -99 clears the login data and replaces this screen with
                // login; other results are silent.
                if (result == -99){
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                    finish();
                }
                break;
            case UpLoadHeadImage:
            case UpLoadUserInfo:
                // Upload and save share this handling: -99 logs out as above, and any other result
                // shows the message as a toast.
                if (result == -99){
                    MPApplication.getInstance().clearLoginInfo();
                    openActivity(LoginActivity.class);
                    finish();
                } else {
                    showToast(this,message);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_information;
    }

    @Override
    public void onPositionSelected(int position) {
        // Sex popup callback: position 0 maps to sex 1, and any other position maps to 2.
        if (position == 0){
            sexText = "男";
            sex = 1;
        }else{
            sexText = "女";
            sex = 2;
        }
        mTvInfos.get(1).setText(sexText);
    }

    @Override
    public void onIndexChanged(int position) {
        // Avatar popup callback: 0 takes a photo, 1 picks from the gallery, and other indices do
        // nothing.
        switch (position){
            case 0:
                //拍照上传
                openCamera();
                break;
            case 1:
                //从相册选择照片
                openGallery();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return early, before super is called.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // Gallery result: the picked image's URI goes straight to the cropper.
            case REQUEST_PICK_IMAGE:
                cropImage(data.getData());
                break;
            case REQUEST_CAPTURE_IMAGE:
                // The camera wrote to the same temp file that openCamera named. On N and later
                // that file is wrapped by FileUtils.getFileUri; older versions use a plain file
                // URI.
                if (FileUtils.isSdCardAvailable()) {
                    File file = new File(Environment.getExternalStorageDirectory(),
                            TEMP_HEAD_IMAGE_NAME);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cropImage(FileUtils.getFileUri(UserInformationActivity.this, file));
                    } else {
                        cropImage(Uri.fromFile(file));
                    }
                } else {
                    showToast(this, "无sd卡无法存储照片！");
                }
                break;
            case REQUEST_CROP_IMAGE:
                // cropImage set cropFile before launching the cropper, and the cropper was told to
                // write its output there.
                uploadHeadImage(cropFile.getPath());
                break;
            // Request code 1 is the edit screen opened from the nickname row. Type 0 returns a
            // nickname; type 1 returns a phone number, which is masked as in fillViews.
            case 1:
                int type = data.getIntExtra("type",0);
                switch (type){
                    case 0:
                        nickname = data.getStringExtra("content");
                        mTvInfos.get(0).setText(nickname);
                        break;
                    case 1:
                        mobile = data.getStringExtra("content");
                        StringBuffer buffer = new StringBuffer(mobile);
                        String mobile2 = String.valueOf(buffer.replace(3, 7, "xxxx"));
                        mTvInfos.get(5).setText(mobile2);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.rl_head_detail_userinformation_activity:
                //头像详情
                if(Build.VERSION.SDK_INT >=23){
                    boolean p = EasyPermissions.hasPermissions(this,permissions);
                    if (p){
                        showAvatarPopup();
                    }else{
                        //没有权限,
                        EasyPermissions.requestPermissions(this,
                                getString(R.string.permission),permissionRequestCode,permissions);
                    }
                }else{
                    //系统不高于6.0,直接执行
                    showAvatarPopup();
                }
                break;
            case R.id.rl_nickname_userinformation_activity:
                //修改昵称
                Bundle infoBundle = new Bundle();
                // Type 0 tells the edit screen that it edits the nickname; its answer comes back
                // under request code 1.
                infoBundle.putInt("type",0);
                openActivityForResult(UserInforChangeActivity.class,infoBundle,1);
                break;
            case R.id.rl_sex_userinformation_activity:
                if (sexPopup == null){
                    // Created once with this activity as its selection listener, then reused.
                    sexPopup = new SexPopupWindow(this,this);
                }
                sexPopup.showAtLocation((View) findViewById(R.id.ll_userinfo_layout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                // Dims this window while the popup is shown.
                setWindowAlpha(0.5f);
                break;
            case R.id.rl_birthday_userinformation_activity:
                showBirthdayPicker();
                break;
            case R.id.rl_education_userinformation_activity:
                //学历
                if (educationList.size() > 0){
                    // Types 0, 1 and 2 choose which list showOptionPicker loads and how its
                    // callback stores the choice.
                    showOptionPicker("学历选择",0);
                }
                break;
            case R.id.rl_industry_userinformation_activity:
                //行业
                if (industryList.size() > 0){
                    showOptionPicker("行业选择",1);
                }
                break;
            case R.id.rl_addr_userinformation_activity:
                //所在地
                if (provinceList.size() > 0){
                    showOptionPicker("城市选择",2);
                }
                break;
            case R.id.rl_bind_phone_userinformation_activity:
                //修改电话
                HintDialog dialog = new HintDialog(this, new HintDialog.OnHintClickListener() {
                    @Override
                    public void onFirstClick() {

                    }

                    @Override
                    public void onSecondClick() {

                    }
                });
                // The phone number cannot be changed here: the dialog only explains this, and both
                // buttons do nothing else.
                dialog.showWithOptions("手机号暂不支持修改", "取消", "知道了", true);
                dialog.show();
                break;
            case R.id.tv_save_user_infomation_activity:
                //保存
                presenter.updateUserInfo(userId,headImageUrl,nickname,sex,birthday,provinceId,cityId,districtId,educationId,industryId);
                break;
        }
    }

    /**
     * 显示学历、行业或地区三级联动选择器
     */
    private void showOptionPicker(String title, final int type) {
        // The callback gets one index per column. Education and industry use only options1, while
        // the region case indexes the three aligned lists from initRegionData.
        OptionsPickerView pickerView = new OptionsPickerBuilder(UserInformationActivity.this, (options1, option2, options3, v) -> {
                switch (type) {
                    case 0:
                        educationName = educationList.get(options1).getName();
                        educationId = educationList.get(options1).getId();
                        mTvInfos.get(3).setText(educationName);
                        break;
                    case 1:
                        industryName = industryList.get(options1).getName();
                        industryId = industryList.get(options1).getId();
                        mTvInfos.get(4).setText(industryName);
                        break;
                    case 2:
                        provinceId = provinceList.get(options1).getId();
                        cityId = cityList.get(options1).get(option2).getId();
                        // options3 picks within the districts of the chosen city; for example, 2,
                        // 0, 5 means province 2, its first city, and that city's sixth district.
                        districtId = districtList.get(options1).get(option2).get(options3).getId();
                        String provinceName = provinceList.get(options1).getName();
                        String cityName = cityList.get(options1).get(option2).getName();
                        String districtName = districtList.get(options1).get(option2).get(options3).getName();
                        // Same address format as bindUserBean. If any name is empty, the previous
                        // address is written back to the row.
                        if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)
                                && !TextUtils.isEmpty(districtName)){
                            if (provinceName.equals(cityName)){
                                address = provinceName + "  " + districtName;
                            }else{
                                address = provinceName + "  " + cityName + "  " + districtName;
                            }
                        }
                        mTvInfos.get(6).setText(address);
                        break;
                }
        })
                .setTitleText(title)
                .setContentTextSize(20)
                .setDividerColor(-3355444)
                .setSelectOptions(0,0)
                .setBgColor(-1)
                .setTitleBgColor(getResources().getColor(R.color.color_eeeeee))
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setCancelColor(getResources().getColor(R.color.color_e7ab33))
                .setSubmitColor(getResources().getColor(R.color.color_e7ab33))
                .setTextColorCenter(getResources().getColor(R.color.color_333333))
                .isCenterLabel(false)
                .setBackgroundId(0x60000000)
                .build();
        // Data is attached after build. One list gives a single column, and three lists give the
        // cascading region picker.
        switch (type) {
            case 0:
                //学历
                if (educationList.size() > 0) {
                    pickerView.setPicker(educationList);
                }
                break;
            case 1:
                //行业
                if (industryList.size() > 0) {
                    pickerView.setPicker(industryList);
                }
                break;
            case 2:
                if (provinceList.size() > 0){
                    pickerView.setPicker(provinceList,cityList,districtList);
                }
                break;
        }
        pickerView.show();
    }

    /**
     * 日期选择
     */
    private void showBirthdayPicker() {
        //设置默认
        String shownDate = birthday;
        // With no birthday yet, the picker opens at 1995-01-01.
        if (shownDate == null || shownDate.length() == 0){
            shownDate = "1995-01-01";
        }
        datePopup = new ReminderDatePopup(shownDate, this, new View.OnClickListener() { //点击选中完成
            @Override
            public void onClick(View v) {
                // The text is joined from the popup's year, month and day, then read back and
                // trimmed into birthday, so the row and the field hold the same value.
                mTvInfos.get(2).setText(datePopup.getYear() + "" + "-" +
                        datePopup.getMonth() + "-" + datePopup.getDay());
                datePopup.dismiss();
                birthday = mTvInfos.get(2).getText().toString().trim();
            }
        }, v -> datePopup.dismiss());
        datePopup.showAtLocation((View) findViewById(R.id.ll_userinfo_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.5f);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read on each start so that uploads and saves use the id currently stored.
        userId = (String) SpUtils.getValue(this,"userId","");
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // The settings dialog is offered only when a permission is denied for good; a plain denial
        // does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this,list)) {
            new AppSettingsDialog.Builder(this, "请打开存储权限和相机的权限").build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        // A partial grant, such as the camera alone, gives a list of 1 against 2, and the popup
        // stays closed.
        if (list.size()==permissions.length){ //判断权限数量是否等于申请数量
            //有权限了可以执行
            showAvatarPopup();
        }
    }

    /**
     * 头像选择
     */
    private void showAvatarPopup() {
        // Created with this activity as its index listener, so the user's choice comes back to
        // onIndexChanged.
        if (avatarPopup == null){
            avatarPopup = new SelectHeadPopup(this, this);
        }
        avatarPopup.showAtLocation((View) findViewById(R.id.ll_userinfo_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        setWindowAlpha(0.5f);
    }

    /**
     * 调用本地相机
     */
    private void openCamera() {
        Intent intent = new Intent();
        // From API 24 a file URI cannot be passed to another app, so a FileProvider content URI
        // under the package-name-based authority is used and read access is granted.
        if (Build.VERSION.SDK_INT >= 24){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without storage, no output location is set; the result handler then only shows a toast.
        if (FileUtils.isSdCardAvailable()){
            File file = new File(Environment.getExternalStorageDirectory(), TEMP_HEAD_IMAGE_NAME);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= 24){ //7.0 拍照适配
                String authority = getApplicationInfo().packageName + ".provider";
                uri = FileProvider.getUriForFile(getApplicationContext(), authority, file);
            }else{
                uri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        }
        startActivityForResult(intent,REQUEST_CAPTURE_IMAGE);
    }

    /**
     * 打开本地相册
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // ACTION_PICK for images returns the chosen image's URI in the result intent's data.
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 裁剪图片
     */
    public void cropImage(Uri data) {
        //先建立app文件夹
        if (!appDir.exists()) {
            // mkdir creates only the last folder, which is enough because appDir sits directly
            // under external storage.
            appDir.mkdir();
        }
        //裁剪后生成的文件
        cropFile = new File(Environment.getExternalStorageDirectory() + "/com.velrarel.mpapp",
                "user.jpg");

        // The cropper's output goes to cropFile, and onActivityResult uploads from that path.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        // The cropper is another app: it may read the picture only with this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded",true);
        // Requests a square 1:1 crop.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 350); //350*350
        intent.putExtra("outputY", 350);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    /**
     * 上传头像
     */
    private void uploadHeadImage(String imageUri) {
        // A null path skips the upload. Otherwise the presenter uploads the file and reports back
        // through showHeadImage or showStatus.
        if(imageUri!=null){
            presenter.uploadHeadImage(imageUri,userId);
        }
    }


    /**
     * 设置透明度
     */
    private void setWindowAlpha(float alpha) {
        // Sets the alpha of the whole activity window, where 0.5 makes it half transparent, and
        // turns on dimming behind it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
