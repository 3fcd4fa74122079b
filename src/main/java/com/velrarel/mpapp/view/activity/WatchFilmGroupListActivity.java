/*
 * Shows one group theme's cover, its row of city tabs and a paged list of groups for the selected
 * city, driven by a presenter that calls back into the view methods below. initView wires the
 * lists and listeners, then loadIntentData reads the theme id from the intent extras and requests
 * the theme; showTheme fills the city tabs and requests page 1, and showGroupList2 appends pages
 * and sets the footer load state. themeIndex, selectedCityIndex, pageNo and loadState are shared
 * by the scroll, city-tap, refresh and error paths. Every group request is built from themeList at
 * themeIndex and the city at selectedCityIndex, so those paths need a loaded theme. Opening a
 * group records its position and city so onResume can reload its detail and showGroupInfo can
 * patch that one row.
 */
package com.velrarel.mpapp.view.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.application.ActivityStackManager;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchFilmGroupListContract;
import com.velrarel.mpapp.presenter.WatchFilmGroupListPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.CityAdapter;
import com.velrarel.mpapp.view.adapter.FooterHolder;
import com.velrarel.mpapp.view.adapter.LoadState;
import com.velrarel.mpapp.view.adapter.WatchFilmGroupListAdapter;
import com.velrarel.mpapp.view.viewutils.CustomSwipeToRefresh;
import com.velrarel.mpapp.view.viewutils.UILPauseOnScrollListener;
import com.velrarel.mpapp.view.viewutils.WrapContentLinearLayoutManager;
import com.velrarel.mpapp.view.viewutils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WatchFilmGroupListActivity extends BaseMvpActivity<WatchFilmGroupListPresenter> implements WatchFilmGroupListContract.WatchFilmGroupListView,SwipeRefreshLayout.OnRefreshListener,WatchFilmGroupListAdapter.OnGroupClickListener {

    @BindView(R.id.iv_poster_group_list_activity)
    ImageView mIvPoster;
    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    @BindView(R.id.tv_name_group)
    TextView tvNameGroup;
    @BindView(R.id.rv_watch_film_group_activity)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout_watch_film_group_list)
    CustomSwipeToRefresh mSwipeLayout;
    @BindView(R.id.rl_no_content)
    RelativeLayout mLayoutNoContent;
    @BindView(R.id.rv_watch_group_list_activity)
    RecyclerView mRvCity;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_guide)
    ImageView mIvGuide;

    private WatchFilmGroupListAdapter filmGroupAdapter;   //影约团列表
    private CityAdapter cityAdapter;   //城市列表

    private long groupThemeId;   //影约团专题ID
    private List<WatchFilmGroupThemeBean> themeList = new ArrayList<>();  //影约团主题列表
    /**
     * 1-based page of the group list; incremented before a next-page request and rolled back in
     * showStatus if that request fails.
     */
    private int pageNo = 1;   //影约团列表页数

    private int themeIndex = 0;   //影约团主题列表选择的项
    private int selectedCityIndex;  //影约团城市列表选择的项
    private List<WatchfilmGroupInfoBean> groupList = new ArrayList<>();   //影约团列表
    private String userId;   //user ID
    /**
     * NORMAL lets the scroll callback request the next page; LOADING and END both block it.
     */
    private LoadState loadState = LoadState.NORMAL;   //加载状态
    /**
     * Runs the delayed refresh body; its pending callbacks are removed in onDestroy.
     */
    private final Handler refreshHandler = new Handler();

    /**
     * -1 means no group detail is pending. This field and clickedCityIndex are set together in
     * onGroupClick and reset together in showGroupInfo.
     */
    private int selectedGroupPosition = -1;   //选择的影约团item
    /**
     * City tab that was active when a group was opened; showGroupInfo patches the row only if that
     * tab is still selected, because only then does groupList hold that city's groups.
     */
    private int clickedCityIndex = -1;   //选择item时保存改时选择的城市列表index


    @Override
    public void initListener() {
        //返回
        textView_content.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    //刷新脚布局的加载状态
    protected void refreshFooter() {
        // The adapter is created on the first non-empty page, so the footer may not exist yet; the
        // state is still kept in loadState.
        if(filmGroupAdapter != null){
            FooterHolder footerHolder = filmGroupAdapter.footerHolder;
            if (footerHolder != null) footerHolder.setLoadState(loadState);
        }
    }

    //返回是否滑动到了最后一项
    public boolean isLastItemVisible(RecyclerView recyclerView) {
        // Casts to LinearLayoutManager, which the city list passes in.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        int scrollState = recyclerView.getScrollState();
        // True only when at least one child is laid out, the last adapter position is on screen
        // and scrolling has stopped; e.g. 10 tabs with position 9 visible while idle gives true.
        return (visibleItemCount > 0
                && lastVisibleItemPosition == itemCount - 1
                && scrollState == RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_film_group_list;
    }


    @Override
    public void initView() {
        // The presenter is attached before loadIntentData, which calls it at the end of this
        // method.
        presenter = new WatchFilmGroupListPresenter();
        presenter.attachView(this);
        textView_title.setText(R.string.title_watch_film_group);
        textView_content.setText(R.string.title_attendance_record);

        //初始化影约团城市列表
        initCityList();

        //设置刷新进度颜色
        mSwipeLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        //设置下拉多少距离之后开始刷新数据
        mSwipeLayout.setDistanceToTriggerSync(200);
        //设置进度View的大小
        mSwipeLayout.setSize(16777216);

        //设置刷新监听事件
        mSwipeLayout.setOnRefreshListener(this);

        //影约团列表
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Next-page callback: skipped while loading or after END. Otherwise LOADING is set before
        // the request so repeated callbacks don't send duplicates, then page pageNo+1 is asked for
        // the current theme and city.
        mRecyclerView.addOnScrollListener(new UILPauseOnScrollListener(() -> {
            if (loadState != LoadState.END && loadState != LoadState.LOADING) {
                setLoadState(LoadState.LOADING);
                pageNo++;
                long cityId = themeList.get(themeIndex).getCityList().get(selectedCityIndex).getId();
                presenter.loadGroupList(pageNo,themeList.get(themeIndex).getId(), cityId,userId);
            }
        }));
        //实现防止刷新和滑动冲突问题
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (layout, i) -> {
            // Refresh is enabled only at offset 0 or more, when the app bar is fully expanded, so
            // a downward drag on a collapsed header expands it instead of starting a refresh.
            if (i >= 0) {
                //使能
                mSwipeLayout.setEnabled(true);
            } else {
                //禁止
                mSwipeLayout.setEnabled(false);
            }
        });

        loadIntentData();

    }

    /**
     * 加载传递过来的数据和获取数据源
     */
    private void loadIntentData() {

        // Empty string when no user is stored; onGroupClick, onClick and onResume treat an empty
        // userId as logged out.
        userId = (String) SpUtils.get(this, "userId", "");

        //获取影约团ID
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupThemeId = bundle.getLong("groupThemeId", 0);
            // 0 is both the missing-extra default and a skipped id, so nothing is requested and
            // the screen stays empty.
            if (groupThemeId != 0) {
                //请求影约团主题
                presenter.loadGroupByTheme(groupThemeId,userId);
            }
        }
    }

    /**
     * 初始化城市列表
     */
    private void initCityList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvCity.setHasFixedSize(true);
        mRvCity.setLayoutManager(manager);
        mRvCity.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing; a new tab restarts at
                // page 1, so showGroupList2 replaces groupList with that city's groups.
                if (selectedCityIndex != position){
                    selectedCityIndex = position;
                    cityAdapter.setSelectedIndex(position);
                    cityAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    long cityId = themeList.get(themeIndex).getCityList().get(selectedCityIndex).getId();
                    presenter.loadGroupList(pageNo,themeList.get(themeIndex).getId(),cityId,userId);
                }

            }
        });
        // The guide image is toggled by scrolling only on API 23 and up; on older versions it
        // keeps the visibility set in showTheme.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){   //判断系统版本的API >= 23
            //设置监听事件
            mRvCity.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //当不滚动时
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //判断是否滑动到了最后一项
                        if(isLastItemVisible(recyclerView)) {
                            // Hidden once the last city tab is on screen, and shown again after
                            // scrolling back away from the end.
                            mIvGuide.setVisibility(View.INVISIBLE);
                        }else{
                            if(mIvGuide.getVisibility() != View.VISIBLE){
                                mIvGuide.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Acts only while the swipe layout reports a refresh; the body then runs 1000 ms later on
        // refreshHandler.
        if (mSwipeLayout.isRefreshing()) {

            refreshHandler.postDelayed(() -> {
                // With no theme loaded there is no theme or city to request, so the spinner is
                // simply stopped.
                if (themeList.isEmpty()) {
                    mSwipeLayout.setRefreshing(false);
                    return;
                }
                // Rows are cleared and the adapter notified before the reload, so stale rows
                // aren't shown; page 1 then goes through showGroupList2.
                groupList.clear();
                if (filmGroupAdapter != null) filmGroupAdapter.notifyDataSetChanged();
                pageNo = 1;
                long cityId = themeList.get(themeIndex).getCityList().get(selectedCityIndex).getId();
                presenter.loadGroupList(pageNo,themeList.get(themeIndex).getId(),cityId,userId);
            }, 1000);
        }
    }

    /**
     * 获取影约团主题列表
     * @param watchFilmGroupThemeBean
     */
    @Override
    public void showTheme(WatchFilmGroupThemeBean watchFilmGroupThemeBean,long timestamp) {
        // A non-null theme is appended, but themeIndex is set to 0, so the poster, tabs and
        // requests all use the first element of themeList.
        if (watchFilmGroupThemeBean != null){
            themeList.add(watchFilmGroupThemeBean);
            ImageLoader.getInstance().loadCenterCrop(this, watchFilmGroupThemeBean.getTopicCoverPicture(),mIvPoster, R.drawable.banner_news);
            themeIndex = 0;
            selectedCityIndex = 0;
            List<String> cityStrings = new ArrayList<>();
            for (int i = 0; i < themeList.get(themeIndex).getCityList().size(); i ++){
                cityStrings.add(themeList.get(themeIndex).getCityList().get(i).getName());
            }
            // More than six cities show the guide image as a hint that the tab row scrolls; e.g. 8
            // cities show it, 6 hide it.
            if(cityStrings.size()>6){
                mIvGuide.setVisibility(View.VISIBLE);
            }else{
                mIvGuide.setVisibility(View.INVISIBLE);
            }
            // The adapter is created once; a later theme replaces its data and reapplies the
            // selected index.
            if (cityAdapter == null){
                cityAdapter = new CityAdapter(this,cityStrings);
                mRvCity.setAdapter(cityAdapter);
            }else{
                cityAdapter.setNewData(cityStrings);
                cityAdapter.setSelectedIndex(selectedCityIndex);
            }

            tvNameGroup.setText(themeList.get(themeIndex).getTopicName());
            long cityId = themeList.get(themeIndex).getCityList().get(selectedCityIndex).getId();
            presenter.loadGroupList(pageNo,themeList.get(themeIndex).getId(),cityId,userId);
        }else {
            showToast(this,"暂无观影团专题");
        }
    }

    /**
     * 获取影约团列表
     */
    @Override
    public void showGroupList(List<WatchfilmGroupInfoBean> watchfilmGroupInfoBean,long timestamp) {
        showGroupList2(watchfilmGroupInfoBean,timestamp);
    }

    /**
     * 刷新影约团列表
     * @param watchfilmGroupInfoBean
     */
    @Override
    public void showGroupInfo(WatchfilmGroupInfoBean watchfilmGroupInfoBean,long timestamp) {
        // Patches only when the city tab from click time is still selected, so the stored position
        // indexes the same list. Both markers are then reset to -1, which stops onResume from
        // reloading the detail.
        if (clickedCityIndex == selectedCityIndex){
            filmGroupAdapter.updateGroup(watchfilmGroupInfoBean,selectedGroupPosition);
            selectedGroupPosition = -1;
            clickedCityIndex = -1;
        }
    }

    @Override
    public void showStatus(WatchFilmGroupListContract.Type type, int code, String message) {
        // -99 is handled as an expired login: stored login info is cleared, the login screen
        // opened, userId dropped and activities above HomeActivity finished.
        if (code == -99){
            //token过期
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            userId = null;
            ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
        }else {
            showToast(this,message);
        }
        // The refresh spinner is stopped on every failure, whichever request failed.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        // Any failure while on page 1 shows the empty layout. A failed next page of groups instead
        // rolls pageNo back and returns to NORMAL, so the next scroll retries it; e.g. failing
        // page 3 leaves pageNo at 2.
        if(pageNo == 1) {
            mLayoutNoContent.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            hideLoadingDialog();
        } else if (type == WatchFilmGroupListContract.Type.GroupList && loadState == LoadState.LOADING) {
            pageNo--;
            setLoadState(LoadState.NORMAL);
        }
    }

    @Override
    public void showLoading() {
        // The blocking dialog appears only for page 1; later pages show progress in the list
        // footer.
        if (pageNo == 1) {
            showLoadingDialog(true);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_title_layout:   //返回
                finish();
                break;
            case R.id.tv_content_title_layout:   //个人记录
                if (TextUtils.isEmpty(userId)) {
                    //LoginActivity
                    openActivity(LoginActivity.class);
                } else {
                    //跳转到个人影约团记录页面
                    openActivity(WatchFilmGroupMyActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGroupClick(int position) {
        if (TextUtils.isEmpty(userId)) {
            //LoginActivity
            openActivity(LoginActivity.class);
        }else {
            // position indexes groupList, the list the adapter was built on.
            long groupId = groupList.get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putLong("groupId",groupId);
            openActivity(WatchFilmGroupInfoActivity.class, bundle);
            // Recorded when the detail screen opens, so that onResume, on return, reloads this
            // group and showGroupInfo can update its row.
            selectedGroupPosition = position;
            clickedCityIndex = selectedCityIndex;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed refresh so it can't run after the activity is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
        groupList.clear();
        themeList.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(userId)) {
            // The bounds check covers groupList being cleared or shortened by a refresh or city
            // change while the detail screen was open.
            if (selectedGroupPosition != -1 && selectedGroupPosition < groupList.size()) {
                presenter.loadGroupDetail(groupList.get(selectedGroupPosition).getId(), userId);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads userId when it is empty, so a user id stored while away is used on return.
        if (TextUtils.isEmpty(userId)){
            userId = (String) SpUtils.get(WatchFilmGroupListActivity.this, "userId", "");
        }
    }

    /**
     * 分页加载影约团列表
     * @param watchfilmGroupInfoBeans
     */
    private void showGroupList2(List<WatchfilmGroupInfoBean> watchfilmGroupInfoBeans,long data) {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }

        // A non-empty page 1 reveals the list and replaces groupList; later pages append to it.
        if (watchfilmGroupInfoBeans != null && watchfilmGroupInfoBeans.size() > 0){
            if(pageNo == 1) {
                mLayoutNoContent.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                groupList.clear();
            }
            groupList.addAll(watchfilmGroupInfoBeans);
            // A page shorter than 20 is taken as the last one: 20 items keep NORMAL so scrolling
            // can fetch more, while 7 items set END.
            if (watchfilmGroupInfoBeans.size() < 20){
                setLoadState(LoadState.END);
            }else{
                setLoadState(LoadState.NORMAL);
            }

            // The adapter is built on groupList itself, so later additions only need a notify.
            if(filmGroupAdapter == null) {
                filmGroupAdapter = new WatchFilmGroupListAdapter(WatchFilmGroupListActivity.this,groupList,this);
                mRecyclerView.setAdapter(filmGroupAdapter);
            } else {
                // 刷新列表和脚布局，顺序不能有变
                filmGroupAdapter.notifyDataSetChanged();
            }
            // Passes the long from the presenter callback to the adapter on every non-empty page.
            filmGroupAdapter.setGroupId(data);
        } else if (pageNo == 1) {   //判断是否是第一页数据，是则显示无影约团
            mLayoutNoContent.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else {
            setLoadState(LoadState.END);
        }
    }

    protected void setLoadState(LoadState state) {
        loadState = state;
        // runOnUiThread runs the footer update on the UI thread, at once if already on it.
        runOnUiThread(this::refreshFooter);
    }
}
