/*
 * Drives the task center screen: a sign-in grid, the user's balance and a sectioned task list.
 * Whenever the fragment is shown, or started while visible, it re-reads the stored user id and
 * invite token and calls refreshData. refreshData asks TaskPresenter for data, and the answers
 * come back through showUserAsset, showTasks, showSignResult and showStatus. The sign state lives
 * in signNum, todaySigned and the shared signBean that the grid adapter draws from, and
 * updateSignButton repaints the button after it changes. Taps on tasks, grid cells and buttons
 * send a logged-out user to login and otherwise start the matching activity.
 */
package com.velrarel.mpapp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpFragment;
import com.velrarel.mpapp.bean.SignBean;
import com.velrarel.mpapp.bean.TaskModelBean;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.contract.TaskContract;
import com.velrarel.mpapp.dialog.SignCashDialog;
import com.velrarel.mpapp.dialog.SignIntegralDialog;
import com.velrarel.mpapp.dialog.SignRuleDialog;
import com.velrarel.mpapp.presenter.TaskPresenter;
import com.velrarel.mpapp.share.ShareHelper;
import com.velrarel.mpapp.utils.NetworkUtils;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.GetCashActivity;
import com.velrarel.mpapp.view.activity.HomeActivity;
import com.velrarel.mpapp.view.activity.InviteUserActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.activity.SharingrecordsActivity;
import com.velrarel.mpapp.view.activity.UserInformationActivity;
import com.velrarel.mpapp.view.adapter.SignGridAdapter;
import com.velrarel.mpapp.view.adapter.TaskCenterAdapter;
import com.velrarel.mpapp.view.viewutils.RecyclerScrollViewLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TaskCenterFragment extends BaseMvpFragment<TaskPresenter> implements TaskContract.TaskView,SignGridAdapter.OnSignListener,TaskCenterAdapter.OnTaskOperateListener{
    @BindView(R.id.gridView_task_fragment)
    GridView mGv_sign;
    @BindView(R.id.tv_sign_num_task_fragment)
    TextView mTv_signNum;
    @BindView(R.id.tv_sign_today)
    TextView mTv_signToday;
    @BindView(R.id.iv_apprentice_task)
    ImageView iv_apprentice;
    @BindView(R.id.ll_money)
    LinearLayout mLlMoney;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_sign_rule_home_activity)
    TextView mTvSignRule;
    @BindView(R.id.tv_get_cash_money)
    TextView mTvGetCash;
    @BindView(R.id.rv_task_center)
    RecyclerView mRvTask;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    /**
     * An empty value means logged out. It is re-read from SpUtils on each show, and onClick nulls
     * it when the invite token is missing.
     */
    private String userId;
    /**
     * Read from the stored USER_BEAN entry. An empty value while a user id exists is treated as a
     * stale login.
     */
    private String inviteToken;
    /**
     * Passed to the grid adapter through setSignBean. Its day count and today flag are what the
     * grid draws.
     */
    private SignBean signBean;
    //签到天数
    private int signNum;
    //是否签到
    private boolean todaySigned;
    /**
     * Grid cell labels and rewards, loaded from resources in initView and passed to
     * SignGridAdapter.
     */
    private String[] signDates;
    private int[] signIntegrals;

    private SignGridAdapter signAdapter;

    private TaskCenterAdapter taskAdapter;

    /**
     * Copy of the last task list received; displayTasks is rebuilt from it in showTasks.
     */
    private List<TaskModelBean> taskModels = new ArrayList<>();

    //用来展示的任务列表
    private List<TaskModelBean> displayTasks = new ArrayList<>();

    /**
     * One title per non-empty section, in the same order as the header rows inserted into
     * displayTasks.
     */
    private List<String> sectionTitles = new ArrayList<>();


    /**
     * Null until the first showUserAsset, and updateAssetView does nothing while it is null.
     */
    private UserAssetInfoBean userAssetInfo;

    @Override
    public void initListener() {
        iv_apprentice.setOnClickListener(this);
        mTvSignRule.setOnClickListener(this);
        mTv_signToday.setOnClickListener(this);
        mTvGetCash.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_center;
    }

    @Override
    public void initView(View view) {
        presenter = new TaskPresenter();
        // Attaching the presenter routes its results back into the TaskView methods below.
        presenter.attachView(this);
        userId= (String) SpUtils.get(Objects.requireNonNull(getContext()),"userId","");
        signDates = getResources().getStringArray(R.array.signDate);
        signIntegrals = getResources().getIntArray(R.array.integral);
        signBean = new SignBean();


        RecyclerScrollViewLayoutManager layoutManager = new RecyclerScrollViewLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        mRvTask.setLayoutManager(layoutManager);

        // The sign row and rule link are made visible only when MPApplication.signOpen is set;
        // otherwise they keep their layout visibility.
        if (MPApplication.signOpen){
            rlSign.setVisibility(View.VISIBLE);
            mTvSignRule.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshData(){
        // When logged in, fetch both the asset and the tasks, and let showUserAsset fill in the
        // sign state. When logged out, hide the balance, reset the sign state to zero days and
        // unsigned, and still load the task list with a null id.
        if (!TextUtils.isEmpty(userId)){
            presenter.loadUserAsset(userId);
            presenter.loadTaskList(userId);
        }else{
            mLlMoney.setVisibility(View.GONE);
            signNum = 0;
            signBean.setSignNum(0);
            signBean.setTodaySigned(false);
            // The adapter is built once and reused; setting it on the grid again redraws the grid
            // from the reset bean.
            if(signAdapter == null){
                //签到适配器
                signAdapter = new SignGridAdapter(getContext(),TaskCenterFragment.this,signDates,signIntegrals);
            }
            signAdapter.setSignBean(signBean);
            mGv_sign.setAdapter(signAdapter);
            mTv_signNum.setText(signNum + "天");
            todaySigned = false;
            updateSignButton();

            presenter.loadTaskList(null);
        }
    }




    /**
     * position and reward are ignored; a tap from a logged-out user opens login instead.
     */
    @Override
    public void onSignClick(int position, int reward) {
        // A grid tap from a logged-in user triggers signIn, but only while signing is enabled.
        if (!TextUtils.isEmpty(userId)){
            if (MPApplication.signOpen){
                presenter.signIn(userId);
            }
        }else{
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void showStatus(TaskContract.Type type, int code, String msg) {
        // Error path for each presenter request. For the task list, code -99 clears the login info
        // without opening login, and when getNetworkType returns -1 the message is dropped instead
        // of shown as a toast.
        if (type == TaskContract.Type.TaskList){
            if (code == -99){
                MPApplication.getInstance().clearLoginInfo();
                return;
            }

            if (NetworkUtils.getNetworkType() == -1){
                return;
            }
            showToast(getContext(),msg);
        }else if (type == TaskContract.Type.UserSign){
            // A failed sign-in puts the button back in the unsigned state so it can be tapped
            // again; code -99 also clears the login and opens login.
            todaySigned = false;
            updateSignButton();
            if (code == -99){
                MPApplication.getInstance().clearLoginInfo();
                openActivity(LoginActivity.class);
            }
        }
        else if (type == TaskContract.Type.UserData){
            if (code == -99){
                MPApplication.getInstance().clearLoginInfo();
                openActivity(LoginActivity.class);
            }
        }
    }

    @Override
    public void showUserAsset(UserAssetInfoBean userAssetBean) {
        userAssetInfo = userAssetBean;
        updateAssetView();
    }

    @SuppressLint("SetTextI18n")
    private void updateAssetView(){
        // Returns early until an asset has arrived.
        if (userAssetInfo == null){return;}
        if (mLlMoney.getVisibility() != View.VISIBLE){
            mLlMoney.setVisibility(View.VISIBLE);
        }
        mTvMoney.setText("¥" + userAssetInfo.getBalance());

        // The server's day count and today flag replace the local values before the grid and
        // button are redrawn.
        signNum = userAssetInfo.getSignInDays();
        signBean.setSignNum(signNum);
        todaySigned = userAssetInfo.isSignInStatus();
        signBean.setTodaySigned(todaySigned);
        updateSignButton();
        // The first asset creates and attaches the adapter; later ones only notify it after
        // passing the same bean again.
        if (signAdapter == null){
            //签到适配器
            signAdapter = new SignGridAdapter(getContext(),TaskCenterFragment.this,signDates,signIntegrals);
            signAdapter.setSignBean(signBean);
            mGv_sign.setAdapter(signAdapter);
        }else {
            signAdapter.setSignBean(signBean);
            signAdapter.notifyDataSetChanged();
        }
        mTv_signNum.setText(signNum + "天");


        // Signs in automatically as soon as the asset shows today unsigned, so a logged-in user
        // who opens the page is signed in without a tap.
        if (MPApplication.signOpen && !todaySigned && !TextUtils.isEmpty(userId)){
            presenter.signIn(userId);
        }
    }

    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    /**
     * 根据签到状态更新签到按钮
     */
    private void updateSignButton(){
        // Needs an attached context, because requireNonNull throws when getContext returns null.
        if (todaySigned){
            mTv_signToday.setText(Objects.requireNonNull(getContext()).getResources().getString(R.string.sign_nor));
            mTv_signToday.setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(R.drawable.shape_button_gay_change));
        }else {
            mTv_signToday.setText(Objects.requireNonNull(getContext()).getResources().getString(R.string.sign_sel));
            mTv_signToday.setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(R.drawable.shape_button_yellow_change));
        }
    }

    @Override
    public void showSignResult(String integral) {
        // The integral argument is unused. The local count goes up by one, for example from 3 to
        // 4, and the grid is redrawn from the bean.
        signNum++;
        signBean.setSignNum(signNum);
        signBean.setTodaySigned(true);
        // If signAdapter has not been built yet, the exception is caught and only printed, and the
        // text and button below still update.
        try {
            signAdapter.setSignBean(signBean);
            signAdapter.notifyDataSetChanged();

        }catch (Exception e){
            e.printStackTrace();
        }
        mTv_signNum.setText(signNum+"天");
        todaySigned = true;
        updateSignButton();
        // Reaching exactly 7 shows the cash dialog; any other count shows the points dialog with
        // the new count.
        if (signNum == 7) {
            SignCashDialog dialog = new SignCashDialog(getActivity());
            dialog.showDialog();
        } else {
            SignIntegralDialog integralDialog = new SignIntegralDialog(getActivity());
            integralDialog.showPoints(signNum);
        }
    }

    /**
     * Rebuilds the display list from scratch. Tasks are grouped by type 1 to 4, and other types
     * are dropped. Each non-empty group is added as a header row, a TaskModelBean holding only the
     * section name, followed by its tasks. For example, types [2, 1, 2] give a type 1 header, the
     * type 1 task, a type 2 header and both type 2 tasks, plus two section titles.
     */
    @Override
    public void showTasks(List<TaskModelBean> taskList) {
        taskModels.clear();
        displayTasks.clear();
        sectionTitles.clear();

        List<TaskModelBean> freshTasks = new ArrayList<>();
        List<TaskModelBean> dailyTasks = new ArrayList<>();
        List<TaskModelBean> movieTasks = new ArrayList<>();
        List<TaskModelBean> temporaryTasks = new ArrayList<>();


        taskModels.addAll(taskList);

        // Tasks keep their incoming order within each group.
        for (int i = 0, size = taskModels.size(); i < size; i++) {
            switch (taskModels.get(i).getTaskType()) {
                case 1:
                    freshTasks.add(taskModels.get(i));
                    break;
                case 2:
                    dailyTasks.add(taskModels.get(i));
                    break;
                case 3:
                    movieTasks.add(taskModels.get(i));
                    break;
                case 4:
                    temporaryTasks.add(taskModels.get(i));
                    break;
                default:
                    break;
            }
        }

        // Sections always appear in the order 1, 2, 3, 4, whatever order the tasks arrived in.
        if (freshTasks.size() > 0) {
            sectionTitles.add("新手任务");
            TaskModelBean bean = new TaskModelBean();
            bean.setTaskName("新手任务");
            displayTasks.add(bean);
            displayTasks.addAll(freshTasks);
        }

        if (dailyTasks.size() > 0) {
            sectionTitles.add("每日任务");
            TaskModelBean bean = new TaskModelBean();
            bean.setTaskName("每日任务");
            displayTasks.add(bean);
            displayTasks.addAll(dailyTasks);
        }

        if (movieTasks.size() > 0) {
            sectionTitles.add("观影任务");
            TaskModelBean bean = new TaskModelBean();
            bean.setTaskName("观影任务");
            displayTasks.add(bean);
            displayTasks.addAll(movieTasks);
        }

        if (temporaryTasks.size() > 0) {
            sectionTitles.add("临时任务");
            TaskModelBean bean = new TaskModelBean();
            bean.setTaskName("临时任务");
            displayTasks.add(bean);
            displayTasks.addAll(temporaryTasks);
        }

        // The same list objects are cleared and refilled in place on every call, so after the
        // first call the existing adapter is only notified.
        if (taskAdapter == null) {
            taskAdapter = new TaskCenterAdapter(getContext(), displayTasks,sectionTitles,TaskCenterFragment.this);
            mRvTask.setAdapter(taskAdapter);
        } else {
            taskAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 from any activity started with REQUEST_CODE calls goHome on the host; the
        // cast throws unless the host is a HomeActivity.
        if (requestCode == REQUEST_CODE && resultCode == 1){
            ((HomeActivity)Objects.requireNonNull(getActivity())).goHome();
        }
    }

    @Override
    public void onTaskOperate(TaskModelBean taskBean) {
        // Branches on task type, and on task id for types 2 and 3. Every branch sends a logged-out
        // user to login first, and types or ids not listed do nothing.
        switch (taskBean.getTaskType()) {
            case 1:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                }else{
                    openActivity(UserInformationActivity.class);
                }
                break;
            case 2:
                switch (taskBean.getId()) {
                    case 5:
                        if (TextUtils.isEmpty(userId)) {
                        openActivity(LoginActivity.class);
                        }else {
                            // A user id with no invite token is treated as a broken login, so the
                            // login info is cleared and login opened.
                            if (!TextUtils.isEmpty(inviteToken)){
                                ShareHelper.getInstance().shareInviteLink(getContext(),inviteToken);
                            }else {
                                MPApplication.getInstance().clearLoginInfo();
                                openActivity(LoginActivity.class);
                            }
                        }
                        break;
                    case 6:
                        if (TextUtils.isEmpty(userId)) {
                            openActivity(LoginActivity.class);
                        }else {
                            ((HomeActivity)Objects.requireNonNull(getActivity())).goHome();
                        }
                        break;
                    case 7:
                        if (TextUtils.isEmpty(userId)) {
                            openActivity(LoginActivity.class);
                        }else {
                            Bundle bundle = new Bundle();
                            // Opens the same activity as task id 10 but with news_type 0; its
                            // result comes back through onActivityResult.
                            bundle.putInt("news_type",0);
                            openActivityForResult(SharingrecordsActivity.class,bundle,REQUEST_CODE);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (taskBean.getId()) {
                    case 10:
                        if (TextUtils.isEmpty(userId)) {
                            openActivity(LoginActivity.class);
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("news_type",1);
                            openActivityForResult(SharingrecordsActivity.class,bundle,REQUEST_CODE);
                        }
                        break;
                    case 11:
                        if (TextUtils.isEmpty(userId)) {
                            openActivity(LoginActivity.class);
                        }else {
                            ((HomeActivity)Objects.requireNonNull(getActivity())).goHome();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }
    }

    public void showSignRuleDialog(){
        SignRuleDialog signRuleDialog = new SignRuleDialog(getActivity());
        if (!signRuleDialog.isShowing()){
            signRuleDialog.showDialog();
        }
    }


    @Override
    public void onClick(View v) {
        // Handles the four views registered in initListener.
        switch (v.getId()){
            case R.id.iv_apprentice_task:
                if (TextUtils.isEmpty(userId)) {
                    openActivity(LoginActivity.class);
                }else if (!TextUtils.isEmpty(inviteToken)){
                    Bundle bundle = new Bundle();
                    bundle.putString("inviteToken",inviteToken);
                    openActivityForResult(InviteUserActivity.class,bundle,REQUEST_CODE);
                }else {
                    // A missing token with a user id present clears the stored login, and the
                    // local copies are nulled so later taps act as logged out until the next show.
                    MPApplication.getInstance().clearLoginInfo();
                    userId = null;
                    inviteToken = null;
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_sign_rule_home_activity:
                showSignRuleDialog();
                break;
            case R.id.tv_sign_today:
                // Same guard as the automatic sign-in: signing must be enabled, today not yet
                // signed, and a user logged in.
                if (MPApplication.signOpen && !todaySigned && !TextUtils.isEmpty(userId)){
                    presenter.signIn(userId);
                }
                break;
            case R.id.tv_get_cash_money:
                if (TextUtils.isEmpty(userId)){
                    openActivity(LoginActivity.class);
                }else{
                    openActivity(GetCashActivity.class);
                }
                break;
                default:
                    break;
        }
    }


    /**
     * Every openActivityForResult call here uses this code, and onActivityResult matches on it.
     */
    private static final int REQUEST_CODE = 176;


    /**
     * Starts true so onStart does not refresh before the first onHiddenChanged(false).
     */
    private boolean hidden = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!this.hidden){
            // Re-reads the login on every show, since it may have changed while the fragment was
            // hidden.
            userId= (String) SpUtils.get(Objects.requireNonNull(getContext()),"userId","");
            inviteToken = (String) SpUtils.get(Objects.requireNonNull(getContext()),"USER_BEAN","");
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page timing, which onPause ends.
        MobclickAgent.onPageStart(TaskCenterFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TaskCenterFragment.class.getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers a return from another activity while this fragment is the visible one, because
        // onHiddenChanged is not called in that case.
        if (!hidden){
            userId= (String) SpUtils.get(Objects.requireNonNull(getContext()),"userId","");
            inviteToken = (String) SpUtils.get(Objects.requireNonNull(getContext()),"USER_BEAN","");
            refreshData();
        }
    }


}
