/*
 * Acts as the process's Application: onCreate opens the ObjectBox store, sets up image loading,
 * crash reporting, Fresco, push and share SDKs and the video player, and publishes itself through
 * static fields. It also holds in-memory state that other code sets and reads through getters and
 * setters: the city list turned into a three-level tree, the current city, hint entries from which
 * the signOpen flag is derived, and push tags. A notification click handler maps each message's
 * "type" to a screen, cold-starting through LoadingActivity when HomeActivity roots no task and
 * otherwise reusing the home task or posting EventBus events. Saving and clearing login keeps the
 * token in preferences and rebinds the push alias to it.
 */
package com.velrarel.mpapp.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.bean.HintInfoBean;
import com.velrarel.mpapp.bean.LoginBean;
import com.velrarel.mpapp.c.AppKeys;
import com.velrarel.mpapp.citys.bean.CityModel;
import com.velrarel.mpapp.utils.ApplicationHelper;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.AdActivity;
import com.velrarel.mpapp.view.activity.HomeActivity;
import com.velrarel.mpapp.view.activity.LoadingActivity;
import com.velrarel.mpapp.view.activity.LoginActivity;
import com.velrarel.mpapp.view.activity.MyNewsActivity;
import com.velrarel.mpapp.view.activity.NewsDetailsActivity;
import com.velrarel.mpapp.view.activity.TrailerPlayingActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.objectbox.BoxStore;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;

public class MPApplication extends Application {
    //全局model
    private BoxStore boxStore;
    /**
     * Assigned in onCreate, so it points at the running application only after that has run.
     */
    private static MPApplication instance;
    public static Context appContext;
    /**
     * Set by loadSignOpenFlag from the "sign_open" hint; it keeps its old value, false by default,
     * when that hint is missing.
     */
    public static boolean signOpen;
    public static boolean isInitialized;
    private PushAgent pushAgent;

    /**
     * Replaced as a whole by setHintInfos, so getHintInfos then returns the very map that was
     * passed in.
     */
    private Map<String, HintInfoBean> hintInfos = new HashMap<>();
    private CityBean currentCity;
    private List<CityBean> provinces = new ArrayList<>();
    /**
     * buildCityTree points allCities at the caller's list and refills the three grade lists below
     * from it.
     */
    private List<CityBean> allCities = new ArrayList<>();
    private List<CityBean> topLevelCities = new ArrayList<>();
    private List<CityBean> secondLevelCities = new ArrayList<>();
    private List<CityBean> thirdLevelCities = new ArrayList<>();

    //友盟推送deviceToken
    public String deviceToken = "";
    private String[] pushTags;

    //未捕获异常时结束所有界面并退出进程
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            ActivityStackManager.getInstance().exitProcess();
        }
    };

    /**
     * Returns the object assigned in onCreate once the application has started.
     */
    public static MPApplication getInstance() {
        synchronized (MPApplication.class) {
            if (instance == null) {
                instance = new MPApplication();
            }
        }
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loading the secondary dex files here, before onCreate, lets classes used during onCreate
        // resolve on platforms without native multidex support.
        MultiDex.install(this);
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public List<CityBean> getProvinces() {
        return provinces;
    }

    public CityBean getCurrentCity() {
        return currentCity;
    }

    public Map<String, HintInfoBean> getHintInfos() {
        return hintInfos;
    }

    public String[] getPushTags() {
        return pushTags;
    }

    public List<CityBean> getTopLevelCities() {
        return topLevelCities;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set first, before any setup step below runs.
        appContext = this;
        instance = this;
        // Opens the ObjectBox store for this process; getBoxStore returns null until this line has
        // run.
        boxStore = CityModel.createModel().androidContext(this).build();
        initImageLoader();
        initCrashReport();
        initFresco();
        initThirdPartySdks();
        initPlayer();

        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        ApplicationHelper.getInstance().init(this);
    }

    public void setProvinces(List<CityBean> provinces) {
        // Empties the list held so far and then keeps the caller's list itself, so a list passed
        // in an earlier call is emptied too.
        this.provinces.clear();
        this.provinces = provinces;
    }

    public void setPushTags(String[] pushTags) {
        this.pushTags = pushTags;
    }

    public void setCurrentCity(CityBean currentCity) {
        this.currentCity = currentCity;
    }

    /**
     * Turns a flat list into a tree by grade: grade 0 entries become top-level, each gets as
     * children the grade 1 entries whose parentId equals its id, and each of those gets the grade
     * 2 entries whose parentId equals its own id. Entries of other grades, or whose parent is not
     * in the level above, are left out of the tree. Example: {id 1, grade 0}, {id 10, grade 1,
     * parent 1}, {id 100, grade 2, parent 10} yields 1 with child 10 with child 100.
     */
    public void buildCityTree(List<CityBean> list) {
        allCities.clear();
        topLevelCities.clear();
        secondLevelCities.clear();
        thirdLevelCities.clear();

        // allCities is now the caller's list itself; the clear above acted on the list from the
        // previous call.
        allCities = list;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGrade() == 0) {
                topLevelCities.add(list.get(i));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGrade() == 1) {
                secondLevelCities.add(list.get(i));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGrade() == 2) {
                thirdLevelCities.add(list.get(i));
            }
        }
        // The nested scans cost top × second × third comparisons; every second-level entry under a
        // top-level one gets a freshly built child list, possibly empty.
        for (int i = 0; i < topLevelCities.size(); i++) {
            int topId = topLevelCities.get(i).getId();
            List<CityBean> secondLevelCityBeans = new ArrayList<>();
            for (int j = 0; j < secondLevelCities.size(); j++) {
                int secondId = secondLevelCities.get(j).getId();
                if (secondLevelCities.get(j).getParentId() == topId) {
                    List<CityBean> thirdLevelCityBeans = new ArrayList<>();
                    for (int k = 0; k < thirdLevelCities.size(); k++) {
                        if (thirdLevelCities.get(k).getParentId() == secondId) {
                            thirdLevelCityBeans.add(thirdLevelCities.get(k));
                        }
                    }
                    secondLevelCities.get(j).setChildAreaList(thirdLevelCityBeans);
                    secondLevelCityBeans.add(secondLevelCities.get(j));
                }
            }
            // Sets each top-level entry's children to the list just built, which is empty when no
            // second-level entry matched.
            topLevelCities.get(i).setChildAreaList(secondLevelCityBeans);
        }
    }

    /**
     * 保存提示信息键值对
     *
     * @param map 提示信息键值对
     */
    public void setHintInfos(Map<String, HintInfoBean> map) {
        // The map is kept by reference, not copied, and signOpen is recomputed from it at once.
        hintInfos = map;
        loadSignOpenFlag();
    }

    private void loadSignOpenFlag() {
        HintInfoBean signOpenBean = getHintInfos().get("sign_open");
        if (signOpenBean == null) {
            return;
        }
        // Only the exact string "false" sets signOpen to false; any other value, including null or
        // "FALSE", sets it to true.
        if ("false".equals(signOpenBean.getDictValue())) {
            signOpen = false;
        } else {
            signOpen = true;
        }
    }

    private void initCrashReport() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the process whose name equals the package name uploads crash reports; if the name
        // cannot be read (null), this process uploads as well.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // The third argument false turns off the library's debug mode.
        CrashReport.initCrashReport(context, AppKeys.analyticsAppId, false, strategy);
    }

    private void initFresco() {
        Fresco.initialize(this);
    }

    private void initImageLoader() {
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
    }

    private void initPlayer() {
        // Enables the library's default network event producer, then initialises the player
        // library with this context.
        com.kk.taurus.playerbase.config.PlayerConfig.setUseDefaultNetworkEventProducer(true);
        com.kk.taurus.playerbase.config.PlayerLibrary.init(this);
    }

    private void initThirdPartySdks() {
        // Registers each vendor push channel before the general push agent below registers.
        MiPushRegistar.register(this, AppKeys.xiaomiAppId, AppKeys.xiaomiAppKey);
        HuaWeiRegister.register(this);
        MeizuRegister.register(this, AppKeys.pushAppId, AppKeys.pushAppKey);
        OppoRegister.register(this, AppKeys.shareAppKey, AppKeys.mapAppKey);
        VivoRegister.register(this);


        UMShareAPI.get(this);
        // Sets up the analytics SDK for a phone device type, then the share platform credentials
        // from AppKeys.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, AppKeys.umengAppSecret);
        PlatformConfig.setWeixin(AppKeys.wechatAppId, AppKeys.wechatAppSecret);
        PlatformConfig.setSinaWeibo(AppKeys.tencentAppId, AppKeys.weiboAppSecret, AppKeys.weiboRedirectUrl);
        PlatformConfig.setQQZone(AppKeys.qqAppId, AppKeys.qqAppKey);

        // Kept in a field so updatePushAlias can reuse it; that method fetches one itself if this
        // never ran.
        pushAgent = PushAgent.getInstance(this);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                // deviceToken stays empty until registration succeeds; a failure is only logged.
                LogUtils.log("UM_deviceToken:" + s);
                deviceToken = s;
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.log("UM_deviceToken:" + s);
                LogUtils.log("UM_deviceToken:" + s1);
            }
        });
        // Decides where a tapped notification with a custom action leads, using the "type" entry
        // of the message's extra map.
        UmengNotificationClickHandler messageHandler = new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                if (!TextUtils.isEmpty(msg.extra.toString())) {
                    String type = msg.extra.get("type");
                    int action = -1;
                    // A null type becomes "" because a switch on a null String throws
                    // NullPointerException; news→1, video→2, msg→0, controller→3, h5→4, and any
                    // other type leaves action at -1, which matches no case below, so nothing
                    // happens.
                    switch (type == null ? "" : type) {
                        case "news": //新闻
                            action = 1;
                            break;
                        case "video": //播放视频
                            action = 2;
                            break;
                        case "msg": //我的新闻
                            action = 0;
                            break;
                        case "controller": //控制器
                            action = 3;
                            break;
                        case "h5": //广告页
                            action = 4;
                            break;
                    }
                    // Every case follows one pattern: if no running task has HomeActivity as its
                    // root, the app is cold-started through LoadingActivity with the payload as
                    // extras; otherwise the screens above HomeActivity are finished and the target
                    // is opened or an event posted.
                    switch (action) {
                        case 0:
                            if (!isActivityInTasks(HomeActivity.class)) {
                                Intent intentStart = new Intent(getApplicationContext(), LoadingActivity.class);
                                // NEW_TASK is needed because the start comes from the application
                                // context, not from an activity.
                                intentStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intentStart.putExtra("event", "center");
                                intentStart.putExtra("type", type);
                                startActivity(intentStart);
                            } else {
                                if (!isHomeActivityOnTop()) {
                                    ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                                    // When screens above HomeActivity were just finished, the
                                    // "center" event is posted after 500 ms instead of at once as
                                    // in the else branch.
                                    new Handler().postDelayed(() -> EventBus.getDefault().post("center"), 500);
                                } else {
                                    EventBus.getDefault().post("center");
                                }
                                // Reads the token saved by saveLoginInfo under "userId"; an empty
                                // value sends the user to LoginActivity instead of MyNewsActivity.
                                String userId = (String) SpUtils.get(context, "userId", "");
                                if (TextUtils.isEmpty(userId)) {
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), MyNewsActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                            break;
                        case 1:
                            if (!isActivityInTasks(HomeActivity.class)) {
                                Intent intentStart = new Intent(getApplicationContext(), LoadingActivity.class);
                                intentStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The cold-start path passes news_id on as the raw string, while
                                // the path below parses it.
                                intentStart.putExtra("news_id", msg.extra.get("news_id"));
                                intentStart.putExtra("type", type);
                                startActivity(intentStart);
                            } else {
                                if (!isHomeActivityOnTop()) {
                                    ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                                }
                                //取出数据跳转到咨询详情
                                String news_id = msg.extra.get("news_id");
                                //新闻
                                Intent intent = new Intent(getApplicationContext(), NewsDetailsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle bundle = new Bundle();
                                // news_id must be a decimal integer string; parseInt throws
                                // NumberFormatException otherwise, also when the entry is missing.
                                bundle.putInt("news_id", Integer.parseInt(news_id));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            break;
                        case 2:
                            if (!isActivityInTasks(HomeActivity.class)) {
                                Intent intentStart = new Intent(getApplicationContext(), LoadingActivity.class);
                                intentStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intentStart.putExtra("video_id", msg.extra.get("video_id"));
                                intentStart.putExtra("type", type);
                                startActivity(intentStart);
                            } else {
                                if (!isHomeActivityOnTop()) {
                                    ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                                }
                                //取出数据跳转到视频详情
                                String video_id = msg.extra.get("video_id");
                                Intent intent = new Intent(getApplicationContext(), TrailerPlayingActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle bundle = new Bundle();
                                // Same parsing rule as news_id: video_id must be a decimal integer
                                // string.
                                bundle.putInt("video_id", Integer.parseInt(video_id));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            break;
                        case 3:
                            // The value of the "controller" entry is the event name, passed to
                            // LoadingActivity or posted on EventBus.
                            String event = msg.extra.get("controller");
                            if (!isActivityInTasks(HomeActivity.class)) {
                                Intent intentStart = new Intent(getApplicationContext(), LoadingActivity.class);
                                intentStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intentStart.putExtra("event", event);
                                intentStart.putExtra("type", type);
                                startActivity(intentStart);
                            } else {
                                if (!isHomeActivityOnTop()) {
                                    ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                                    new Handler().postDelayed(() -> EventBus.getDefault().post(event), 500);
                                } else {
                                    EventBus.getDefault().post(event);
                                }
                            }
                            break;
                        case 4:
                            if (!isActivityInTasks(HomeActivity.class)) {
                                Intent intentStart = new Intent(getApplicationContext(), LoadingActivity.class);
                                intentStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intentStart.putExtra("type", type);
                                intentStart.putExtra("ad_url", msg.extra.get("ad_url"));
                                intentStart.putExtra("ad_name", msg.extra.get("ad_name"));
                                startActivity(intentStart);
                                // Returns rather than breaks, which leaves the method the same way
                                // since this case is the last.
                                return;
                            }
                            if (!isHomeActivityOnTop()) {
                                ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                            }

                            //直接跳转广告页
                            String url = msg.extra.get("ad_url");
                            String name = msg.extra.get("ad_name");
                            Intent intent = new Intent(getApplicationContext(), AdActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            Bundle bundle = new Bundle();
                            // Both values go on as strings, possibly null when the entries are
                            // missing.
                            bundle.putString("ad_url", url);
                            bundle.putString("ad_name", name);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }
        };

        // Installs the handler on the same agent that registered above.
        pushAgent.setNotificationClickHandler(messageHandler);
        // Reports the app start to the push library after the handler is set.
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * 判断某个界面是否在前台
     */
    private boolean isHomeActivityOnTop() {
        // Reads the top activity of the most recent running task; on newer platforms
        // getRunningTasks only lists the caller's own tasks.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        return cn.getClassName().equals(HomeActivity.class.getName());
    }

    /**
     * 检查activity是否在任务栈中
     */
    private boolean isActivityInTasks(Class<?> activityClass) {
        // Resolves the class to its ComponentName, then checks the root activity of up to 10
        // running tasks, so HomeActivity counts only as the root of a task, not when it sits
        // higher in one.
        Intent intent = new Intent(this, activityClass);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        // A class that resolves to no activity yields false without querying tasks.
        if (componentName != null) {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> appTasks = activityManager.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo task : appTasks) {
                if (task.baseActivity.equals(componentName))
                    return true;
            }
        }
        return false;
    }

    /**
     * 修改推送别名设置
     */
    public void updatePushAlias(String newAlias, boolean isChangeAlias) {
        // Fetched lazily so a call before initThirdPartySdks still has an agent.
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(this);
        }
        // Deletes the alias newAlias of type "MPWAPP"; only inside that callback is it set again
        // when isChangeAlias is true, so the set always follows the finished delete, and
        // clearLoginInfo passes false to delete only.
        pushAgent.deleteAlias(newAlias, "MPWAPP", (isSuccess, message) -> {
            LogUtils.log("---mPushAgent--deleteAlias---isSuccess-->" + isSuccess + " ---String-->" + message);
            //别名删除回调中设置新的别名
            if (isChangeAlias) {
                pushAgent.setAlias(newAlias, "MPWAPP", (isSuccess1, message1) -> LogUtils.log("---mPushAgent--setAlias---isSuccess-->" + isSuccess1 + " ---String-->" + message1));
            }
        });
    }


    /**
     * cmdline holds NUL-separated arguments with no newline, so readLine returns the name followed
     * by NUL characters. trim drops those because it strips every char up to U+0020:
     * "com.velrarel.mpapp\0" becomes "com.velrarel.mpapp". Any read failure returns null.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // Linux procfs exposes each process's command line at this path.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Saves the login token under "userId" and the invite token under "USER_BEAN", then rebinds
     * the push alias to the token.
     */
    public void saveLoginInfo(LoginBean loginBean) {
        String myToken = loginBean.getToken();
        SpUtils.put(this, "userId", myToken);
        String inviteToken = loginBean.getInviteToken();
        SpUtils.put(this, "USER_BEAN", inviteToken);
        updatePushAlias(myToken, true);
    }

    public void clearLoginInfo() {
        // Read first because "userId" is blanked just below, so the alias removal gets the old
        // token.
        String userId = (String) SpUtils.get(this, "userId", "");
        updatePushAlias(userId, false);
        SpUtils.put(this, "userId", "");
        SpUtils.put(this, "USER_BEAN", "");
    }
}
