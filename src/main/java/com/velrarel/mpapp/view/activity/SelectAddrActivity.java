/*
 * Lets the user pick a city from an indexed list or by search, then geocodes the pick and returns
 * it to the caller. initView2 builds the state in a fixed order: fields, listeners, four header
 * rows plus the cached cities, up to six recent cities from the ObjectBox store, hot cities, then
 * the adapters that share these lists. Typing switches between the full list and a result list
 * filled by filterCities. A pick from either adapter reaches onCitySelected, which stores it as
 * recent and starts an asynchronous geocode whose callback sets RESULT_OK and finishes. When no
 * city was passed in, onStart asks for location permission and, once it is granted, tells the
 * adapter to locate.
 */
package com.velrarel.mpapp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.callback.OnCitySelectedListener;
import com.velrarel.mpapp.citys.bean.CityEntity;
import com.velrarel.mpapp.city.adapter.CityListAdapter;
import com.velrarel.mpapp.city.adapter.SearchCityAdapter;
import com.velrarel.mpapp.d.pinyin.PinyinUtil;
import com.velrarel.mpapp.dialog.HintDialog;
import com.velrarel.mpapp.utils.CityCache;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.view.viewutils.MyLetterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

public class SelectAddrActivity extends BaseActivity implements OnCitySelectedListener, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    @BindView(R.id.my_letterview)
    MyLetterView myLetterView;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.lv_city)
    ListView lvCity;
    @BindView(R.id.edt_search_addr_activity)
    EditText etSearch;
    @BindView(R.id.lv_result)
    ListView lvResult;
    @BindView(R.id.tv_noresult)
    TextView tvNoResult;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    /**
     * cityList starts with four header rows before the cached cities, which is why onScroll treats
     * positions 0 to 3 as headers; searchResults is cleared and refilled on each non-empty text
     * change and handed to resultAdapter.
     */
    private List<CityBean> cityList, hotCities, searchResults, recentCities;
    public CityListAdapter cityAdapter;
    public SearchCityAdapter resultAdapter;
    /**
     * Both location permissions are requested together, and onPermissionsGranted starts locating
     * only when the granted list has as many entries as this array.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private int permissionRequestCode = 124;
    private CityBean            selectedCity;
    private Handler             handler;
    private HideDialogTask      hideDialogTask;
    /**
     * Becomes true only when a touch scroll or fling starts, and false only when a letter is
     * picked, so the jump made by setSelection does not show the letter hint.
     */
    private boolean             isScrolling = false;
    /**
     * Set at the end of initView2 so onScroll never reads cityList before it is filled.
     */
    private boolean             initialized = false;

    @Override
    public void initData() {
        imageView.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        textView_title.setText(R.string.title_select_city);
        textView_content.setVisibility(View.INVISIBLE);

        myLetterView.setTextView(tvDialog);

        initFields();
        setupListeners();
        addHeaderCities();
        loadRecentCities();
        collectHotCities();
        setupAdapters();
        initialized = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_addr;
    }
    private void initFields(){
        // requireNonNull throws if the intent has no extras at all, but the "city" parcelable
        // itself may be null, and a null here is what makes onStart ask for location.
        selectedCity = Objects.requireNonNull(getIntent().getExtras()).getParcelable("city");
        cityList = new ArrayList<>();
        hotCities = new ArrayList<>();
        searchResults = new ArrayList<>();
        recentCities = new ArrayList<>();
        handler = new Handler();
        hideDialogTask = new HideDialogTask();
    }

    /**
     * 添加头部城市
     */
    private void addHeaderCities() {
        // The header rows get id 0 and pinyin "0" to "3"; digits compare lower than letters, so
        // pinyinComparator sorts any matched header ahead of real cities.
        CityBean cityBean = new CityBean();
        cityBean.setId(0);
        cityBean.setName("定位");
        cityBean.setPinyin("0");
        cityList.add(cityBean);
        cityBean = new CityBean();
        cityBean.setId(0);
        cityBean.setName("最近");
        cityBean.setPinyin("1");
        cityList.add(cityBean);
        cityBean = new CityBean();
        cityBean.setId(0);
        cityBean.setName("热门");
        cityBean.setPinyin("2");
        cityList.add(cityBean);
        cityBean = new CityBean();
        cityBean.setId(0);
        cityBean.setName("全部");
        cityBean.setPinyin("3");
        cityList.add(cityBean);
        cityList.addAll(CityCache.getCities());
    }

    /**
     * 收集热门城市
     */
    private void collectHotCities() {
        // Runs after addHeaderCities because it scans the filled cityList, header rows included.
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getHot()) {
                CityBean cityBean = cityList.get(i);
                hotCities.add(cityBean);
            }
        }
    }

    /**
     * 设置adapter
     */
    private void setupAdapters() {
        // Every list must be filled before this point, because the adapter is built with these
        // same list objects.
        cityAdapter = new CityListAdapter(this, cityList, hotCities, recentCities, selectedCity);
        cityAdapter.setListener(this);
        resultAdapter = new SearchCityAdapter(this, searchResults);
        resultAdapter.setListener(this);
        lvCity.setAdapter(cityAdapter);
        lvResult.setAdapter(resultAdapter);
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        // Guarded because onStart or a permission callback may arrive when the adapter has not
        // been built yet.
        if (cityAdapter != null) {
            cityAdapter.requestLocation();
        }
    }

    /**
     * 正则筛选城市
     *
     * @param keyword
     */
    private void filterCities(String keyword) {
        Pattern pattern = Pattern.compile("[A-Za-z]*");
        // Input made only of ASCII letters is lower-cased so it can match pinyin, e.g. "BJ"
        // becomes "bj"; any other input, such as Chinese characters or mixed text, is matched as
        // typed.
        if (pattern.matcher(keyword).matches()) {
            keyword = keyword.toLowerCase();
        }
        for (int i = 0; i < cityList.size(); i++) {
            String name = cityList.get(i).getName();
            String pinyin = cityList.get(i).getPinyin();
            // A row matches if the keyword is a substring of its name or its pinyin, so header
            // rows can match too, e.g. typing "1" matches the header whose pinyin is "1".
            if (name.contains(keyword) || pinyin.contains(keyword)) {
                searchResults.add(cityList.get(i));
            }
        }
        // Only the first pinyin character is compared and Collections.sort is stable, so results
        // with the same initial keep their order from cityList.
        Collections.sort(searchResults, pinyinComparator);
    }

    /**
     * 加载最近城市
     */
    private void loadRecentCities() {
        List<CityEntity> list = MPApplication.getInstance().getBoxStore().boxFor(CityEntity.class).getAll();
        // Reversing puts the last entries of getAll first, and only the first six after that are
        // kept; with ten stored entries, the final six of getAll are used, last one first.
        Collections.reverse(list);
        for (int i = 0; i < list.size(); i++) {
            if (recentCities.size() < 6) {
                int cityId = list.get(i).getCityId();
                int grade = list.get(i).getGrade();
                String name = list.get(i).getName();
                int parentId = list.get(i).getParentId();
                String pinyin = list.get(i).getPinyin();
                CityBean cityBean = new CityBean();
                cityBean.setPinyin(pinyin);
                cityBean.setName(name);
                cityBean.setHot(false);
                cityBean.setGrade(grade);
                cityBean.setId(cityId);
                cityBean.setParentId(parentId);
                recentCities.add(cityBean);
            }
        }
    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        // Runtime permissions exist only from API 23, so older devices start locating straight
        // away.
        if (Build.VERSION.SDK_INT >= 23) {
            if (EasyPermissions.hasPermissions(this, permissions)) {
                startLocating();
            } else {
                // The dialog's second button requests the permissions, and its first button does
                // nothing.
                HintDialog hintDialog = new HintDialog(this, new HintDialog.OnHintClickListener(){

                    @Override
                    public void onFirstClick() {

                    }

                    @Override
                    public void onSecondClick() {
                        EasyPermissions.requestPermissions(SelectAddrActivity.this, "请开启您的定位权限", permissionRequestCode, permissions);
                    }
                });
                hintDialog.showWithOptions("请开启您的定位权限","取消","确定",false);
                hintDialog.show();

            }
        } else {
            startLocating();
        }
    }

    /**
     * 设置监听
     */
    private void setupListeners() {
        myLetterView.setOnSlidingListener(new MyLetterView.OnLetterSlidingListener() {
            @Override
            public void onLetterSelected(String letter) {
                isScrolling = false; // 用户点击右侧字母时，不响应滚动事件
                // Letters with no entry in the adapter's letterIndex give null and leave the list
                // where it is.
                if (cityAdapter.letterIndex.get(letter) != null) {
                    int position = cityAdapter.letterIndex.get(letter);
                    lvCity.setSelection(position);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 文本变化前的处理，此处留空
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query hides the full list and the letter index; an empty query
                // restores them and hides both the result list and the no-result text.
                if (s.toString() != null && !"".equals(s.toString())) {
                    searchResults.clear();
                    myLetterView.setVisibility(View.GONE);
                    lvCity.setVisibility(View.GONE);
                    filterCities(s.toString());
                    // When nothing matches, the result list is hidden and the no-result text is
                    // shown instead of an empty list.
                    if (searchResults.size() <= 0) {
                        lvResult.setVisibility(View.GONE);
                        tvNoResult.setVisibility(View.VISIBLE);
                    } else {
                        lvResult.setVisibility(View.VISIBLE);
                        resultAdapter.notifyDataSetChanged();
                        tvNoResult.setVisibility(View.GONE);
                    }
                } else {
                    myLetterView.setVisibility(View.VISIBLE);
                    lvCity.setVisibility(View.VISIBLE);
                    lvResult.setVisibility(View.GONE);
                    tvNoResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 文本变化后的处理，此处留空
            }
        });

        lvCity.setOnScrollListener(new AbsListView.OnScrollListener() {

            @SuppressLint("DefaultLocale")
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 如果用户没有滑动，则不执行后续操作
                if (!isScrolling) {
                    return;
                }
                if (initialized) {
                    String name = cityList.get(firstVisibleItem).getName();
                    String pinyin = cityList.get(firstVisibleItem).getPinyin();
                    String firstLetter = null;
                    // For a header row the hint shows its name; for a city it shows the
                    // upper-cased first initial of its pinyin.
                    if (firstVisibleItem < 4) { // 如果可见的第一项是 定位 ， 全部 等
                        firstLetter = name;
                    } else { // 否则取pinyin字段的第一个字母
                        firstLetter = PinyinUtil.toPinyinInitials(pinyin).substring(0, 1).toUpperCase();
                    }
                    tvDialog.setText(firstLetter);
                    tvDialog.setVisibility(View.VISIBLE); // 显示索引字母提示
                    // Removing the pending task first means the hint hides one second after the
                    // last scroll event, not after the first.
                    handler.removeCallbacks(hideDialogTask);
                    handler.postDelayed(hideDialogTask, 1000); // 设置延迟隐藏提示
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                    isScrolling = true;
                }
            }
        });
    }

    // 隐藏索引屏显示提示布局的Runnable
    private class HideDialogTask implements Runnable {
        @Override
        public void run() {
            // tvDialog is set to null by the binding's unbind, so a task that runs after that
            // skips it.
            if (tvDialog != null) {
                tvDialog.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 按拼音首字母排序
     */
    Comparator pinyinComparator = new Comparator<CityBean>() {

        @Override
        public int compare(CityBean cBean1, CityBean cBean2) {
            // Only the first character of each pinyin takes part in the comparison.
            String pinyin1 = cBean1.getPinyin().substring(0, 1);
            String pinyin2 = cBean2.getPinyin().substring(0, 1);

            // 比较首字母
            int flag = pinyin1.compareTo(pinyin2);

            if (flag == 0) {
                flag = pinyin1.compareTo(pinyin2);
            }
            return flag;
        }
    };

    public void openAppSettings(){
        Intent intent=new Intent();
        // A new-task flag is added so the settings screen is started in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //如果SDK大于等于9，则定位到该应用详情界面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // From API 9 the intent opens this app's details screen, found by its package URI.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", this.getApplication().getPackageName(), null));
            //如果SDK小于等于8，则定位到一个特定的
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", this.getApplication().getPackageName());
        }
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.iv_back_title_layout){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending hide task from running after the activity is destroyed.
        handler.removeCallbacks(hideDialogTask); // 清除延迟任务
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity comes back into view, so without a passed-in city
        // the permission check repeats on each return.
        if(selectedCity == null){
            checkLocationPermission();
        }
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        if(list.size()== permissions.length){
            startLocating();
        }
    }

    public void geocodeCity(CityBean cityBean){
        // The search reports back on the listener set below; the activity stays open until that
        // callback runs.
        GeocodeSearch geocodeSearch = new GeocodeSearch(getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                // If the search fails (status other than 1000) or no address comes back, the city
                // is still returned with RESULT_OK and coordinates of 0, 0.
                double latitude = 0;
                double longititude = 0;
                // A result counts only with status 1000 and at least one address, and then the
                // first address gives the coordinates.
                if (i == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                        geocodeResult.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                    latitude = geocodeAddress.getLatLonPoint().getLatitude();
                    longititude = geocodeAddress.getLatLonPoint().getLongitude();
                }else{
                    LogUtils.error("错误");
                }
                Intent intent = new Intent();
                // The caller must read these exact keys, including the spelling "longititude".
                intent.putExtra("city_bean",cityBean);
                intent.putExtra("latitude",latitude);
                intent.putExtra("longititude",longititude);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // The query uses the city name without surrounding spaces.
        GeocodeQuery geocodeQuery = new GeocodeQuery(cityBean.getName().trim(),"29");
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    @Override
    public void onCitySelected(CityBean selectedCity) {
        // Saving comes before geocoding, so the pick is kept as recent even if the geocode fails.
        saveCityToDb(selectedCity);
        geocodeCity(selectedCity);
    }

    public void saveCityToDb(CityBean selectedCity)
    {
        //构建CityEntity对象
        CityEntity cityEntity = new CityEntity();
        cityEntity.setCityId(selectedCity.getId());
        cityEntity.setGrade(selectedCity.getGrade());
        cityEntity.setHot(selectedCity.getHot());
        cityEntity.setName(selectedCity.getName());
        cityEntity.setParentId(selectedCity.getParentId());
        cityEntity.setPinyin(selectedCity.getPinyin());

        io.objectbox.Box<CityEntity> cityEntityBox = MPApplication.getInstance().getBoxStore().boxFor(CityEntity.class);

        // The list is reversed before the scan, so when several stored entries share the id, the
        // one found last in the reversed order is removed.
        List<CityEntity> list = cityEntityBox.getAll();
        Collections.reverse(list);
        CityEntity oldId = null;
        boolean hasOldId = false;
        for(int i=0;i<list.size();i++)
        {
            if(list.get(i).getCityId() == selectedCity.getId()){
                hasOldId = true;
                oldId = list.get(i);
            }
        }
        // Removing the old entry before the put keeps one stored entry per city id, so picking a
        // city again moves it rather than adding a second copy.
        if(hasOldId == true){
            cityEntityBox.remove(oldId);
        }

        cityEntityBox.put(cityEntity);
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        //是否永久拒绝
        if(EasyPermissions.somePermissionPermanentlyDenied(this,list)){
            HintDialog hintDialog = new HintDialog(this, new HintDialog.OnHintClickListener(){

                @Override
                public void onFirstClick() {

                }

                @Override
                public void onSecondClick() {
                    openAppSettings();
                }
            });
            hintDialog.showWithOptions("请开启您的定位权限","取消","确定",false);
            hintDialog.show();
        }
    }

}
