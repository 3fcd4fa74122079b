/*
 * Handles a tap on a push notification: the library base class hands the notification intent to
 * onMessage, which parses the "body" extra into a MipushBean, and dispatchPush routes on its
 * after_open and extra type. Routing checks isActivityRunning(HomeActivity.class): when
 * HomeActivity is not the root of any running task, the app is cold-started through
 * LoadingActivity with the needed data as extras; when it is, getTaskCount decides whether to trim
 * the stack back to HomeActivity before a detail, ad or message screen is opened or an event
 * string is posted on EventBus. The activity finishes itself once routing is done.
 */
package com.velrarel.mpapp.view.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.ActivityStackManager;
import com.velrarel.mpapp.bean.MipushBean;
import com.velrarel.mpapp.utils.LogUtils;
import com.velrarel.mpapp.utils.SpUtils;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 小米推送点击进入Activity
 */
public class MipushActivity extends UmengNotifyClickActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The "body" extra holds the push payload as JSON; Gson maps it to MipushBean, whose
        // getBody() part gives after_open and url and whose getExtra() part gives type, ids and ad
        // fields.
        String body = intent.getStringExtra("body");
        LogUtils.log("MipushActivity body:"+body);
        MipushBean mipushBean = new Gson().fromJson(body, MipushBean.class);
        dispatchPush(mipushBean);
    }

    private void dispatchPush(MipushBean mipushBean) {
        // after_open selects the action; values other than go_app, go_url and go_custom do nothing
        // and fall through to finish().
        switch (mipushBean.getBody().getAfter_open()){
            case "go_app":
                // If HomeActivity is not the root of a running task, the app is started from
                // LoadingActivity in a new task; otherwise the stack is only trimmed back to
                // HomeActivity.
                if(!isActivityRunning(HomeActivity.class))
                {
                    Intent intent =new Intent(getApplicationContext(),LoadingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else
                {
                    // Trimming happens only when the most recent task holds more than two
                    // activities; for example 3, such as HomeActivity, one other screen and this
                    // one, leads to finishActivitiesAbove(HomeActivity.class), while 2 leaves the
                    // stack as it is.
                    if(getTaskCount()>2)
                    {
                        ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                    }
                }
                break;
            case "go_url":
                // Unlike go_app, the URL is opened in both cases: a cold start launches
                // LoadingActivity first and the ACTION_VIEW intent right after it.
                if(!isActivityRunning(HomeActivity.class))
                {
                    Intent intent =new Intent(getApplicationContext(),LoadingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
                String url = mipushBean.getBody().getUrl();
                Intent intent1 =new Intent();
                intent1.setData(Uri.parse(url));
                intent1.setAction(Intent.ACTION_VIEW);
                intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                // With component and selector null, Android picks the handler from the action, the
                // parsed URL and the BROWSABLE category alone.
                intent1.setComponent(null);
                intent1.setSelector(null);
                startActivity(intent1);
                break;
            case "go_custom":
                // A null type matches no case, like an unknown one.
                String type = mipushBean.getExtra().getType();
                switch (type == null ? "" : type) {
                    case "news":
                        // Each custom type follows one pattern: without a running HomeActivity,
                        // LoadingActivity gets the type plus the data it needs as extras; with
                        // one, the stack is trimmed and the target screen or event is reached
                        // directly.
                        if (!isActivityRunning(HomeActivity.class)) {
                            Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("type", type);
                            intent.putExtra("news_id", mipushBean.getExtra().getNews_id());
                            startActivity(intent);
                        } else {
                            if(getTaskCount()>2) {
                                ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                            }
                            // news_id stays a String for LoadingActivity but is parsed to an int
                            // here, so it must be a decimal integer; "42" becomes the int extra 42
                            // for NewsDetailsActivity.
                            final String news_id = mipushBean.getExtra().getNews_id();
                            Intent intent3 = new Intent(getApplicationContext(), NewsDetailsActivity.class);
                            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle bundle = new Bundle();
                            bundle.putInt("news_id", Integer.parseInt(news_id));
                            intent3.putExtras(bundle);
                            startActivity(intent3);
                        }
                        break;
                    case "video":
                        if (!isActivityRunning(HomeActivity.class)) {
                            Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("type", type);
                            intent.putExtra("video_id", mipushBean.getExtra().getVideo_id());
                            startActivity(intent);
                        } else {
                            if(getTaskCount()>2) {
                                ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                            }
                            // Same as news: video_id, e.g. "7", is parsed to 7 and passed as an
                            // int extra to TrailerPlayingActivity.
                            final String video_id = mipushBean.getExtra().getVideo_id();
                            Intent intent4 = new Intent(getApplicationContext(), TrailerPlayingActivity.class);
                            intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle bundle = new Bundle();
                            bundle.putInt("video_id", Integer.parseInt(video_id));
                            intent4.putExtras(bundle);
                            startActivity(intent4);
                        }

                        break;
                    case "msg":
                        if (!isActivityRunning(HomeActivity.class)) {
                            Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("type", type);
                            // On a cold start the fixed event "center" travels as an extra; with
                            // HomeActivity running it is posted on EventBus instead, after any
                            // trimming, so subscribers get it in both branches of the count check.
                            intent.putExtra("event", "center");
                            startActivity(intent);
                        } else {
                            if(getTaskCount()>2)
                            {
                                ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                                EventBus.getDefault().post("center");
                            }else
                            {
                                EventBus.getDefault().post("center");
                            }
                            // After the event, the screen opened depends on the stored "userId":
                            // missing or empty opens LoginActivity, any other value
                            // MyNewsActivity.
                            String userId1 = (String) SpUtils.get(this,"userId","");
                            if(TextUtils.isEmpty(userId1))
                            {
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }else
                            {
                                Intent intent = new Intent(getApplicationContext(), MyNewsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                        break;
                    case "controller":
                        // The controller string is the event itself: passed as the "event" extra
                        // on a cold start, otherwise posted on EventBus with no other screen
                        // opened.
                        final String event = mipushBean.getExtra().getController();
                        if (!isActivityRunning(HomeActivity.class)) {
                            Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("type", type);
                            intent.putExtra("event", event);
                            startActivity(intent);
                        }else
                        {
                            if(getTaskCount()>2)
                            {
                                ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                                EventBus.getDefault().post(event);
                            }else
                            {
                                EventBus.getDefault().post(event);
                            }
                        }

                        break;


                    case "h5":
                        if (!isActivityRunning(HomeActivity.class)) {
                            Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("type", type);
                            intent.putExtra("ad_url", mipushBean.getExtra().getAd_url());
                            intent.putExtra("ad_name", mipushBean.getExtra().getAd_name());
                            startActivity(intent);
                        } else {
                            if(getTaskCount()>2) {
                                ActivityStackManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                            }
                            // ad_url and ad_name go unchanged as String extras, to LoadingActivity
                            // on a cold start or to AdActivity when HomeActivity is running.
                            final String ad_url = mipushBean.getExtra().getAd_url();
                            final String ad_name = mipushBean.getExtra().getAd_name();
                            Intent intent5 = new Intent(getApplicationContext(), AdActivity.class);
                            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle bundle = new Bundle();
                            bundle.putString("ad_url", ad_url);
                            bundle.putString("ad_name", ad_name);
                            intent5.putExtras(bundle);
                            startActivity(intent5);
                        }

                        break;
                    default:
                        break;
                }
        }
        // Reached after every branch of after_open, including unknown values, so this activity
        // does not remain after routing.
        finish();
    }
    /**
     * Returns true only when the class resolves to a component and that component is the base
     * activity of one of up to 10 running tasks; an instance opened above another root activity is
     * not found, and an unresolvable class gives false.
     */
    private boolean isActivityRunning(Class<?> mActivityClass){
        boolean isRunning = false;
        //获取到启动HomeActivity的意图
        Intent intent = new Intent(this, mActivityClass);
        //获取到包管理者对象
        PackageManager pm = getPackageManager();
        //获取到HomeActivity的组件对象
        ComponentName componentName = intent.resolveActivity(pm);
        //如果到HomeActivity的组件对象不为空
        if (componentName!=null) {
            //获取到ActivityManager对象
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            //从正在运行的开启上限个任务中取数据
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(10);
            //循环
            for (ActivityManager.RunningTaskInfo taskInfo : runningTasks) {
                //如果启动的任务的根组件等于HomeActivity的组件
                if (taskInfo.baseActivity.equals(componentName)) {
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }
    /**
     * Reads numActivities of the first entry from getRunningTasks(1), the most recently active
     * task; dispatchPush compares it against 2 to decide whether to trim above HomeActivity.
     */
    private int getTaskCount() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        return am.getRunningTasks(1).get(0).numActivities;
    }
}
