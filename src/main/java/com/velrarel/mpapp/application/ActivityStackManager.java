/*
 * Keeps one process-wide stack of activities so code outside any screen can find the top or
 * previous screen, finish chosen screens or end the process. Entries stay in push order, so the
 * last element is the top screen. The static stack is created lazily by pushActivity, and several
 * methods use it without a null check, so pushActivity has to have run first.
 */
package com.velrarel.mpapp.application;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStackManager {

    private static Stack<Activity> activityStack;

    public static ActivityStackManager getInstance() {
        return InstanceHolder.instance;
    }

    private ActivityStackManager() {

    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public void finishCurrentActivity() {
        // lastElement throws NoSuchElementException when the stack is empty.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public Activity getTopActivity() {
        try {
            // Returns null both for an empty stack and for one never created, since either case
            // throws here.
            return activityStack.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivities() {
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        // Clearing after the loop drops every entry, null ones included, so the stack ends empty.
        activityStack.clear();
    }

    /**
     * 退出客户端程序
     */
    public void exitProcess() {
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        // The stack is not cleared here; killing the process ends it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public Activity getPreviousActivity() {
        // Example: with three entries the index is 1, the screen just below the top; with one or
        // none it is negative and null is returned.
        int index = activityStack.size() - 2;
        if (index < 0) {
            return null;
        }
        return activityStack.get(index);
    }

    /**
     * 移除指定类名的activity
     */
    public void removeActivitiesOfClass(Class<?> cls) {
        try {
            // Iterates over a copy because finishActivity removes entries from the stack being
            // walked; matching is by exact class, so subclasses are kept.
            for (Activity activity : new ArrayList<Activity>(activityStack)) {
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断某个Activity类在当前Activity堆栈中
     */
    public boolean isActivityOnStack(Class<?> activityClass) {
        if (activityStack != null) {
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                Activity activity = activityStack.get(i);
                if (activity != null && activityClass == activity.getClass()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 结束指定类名Activity上面的所有Activity
     */
    public void finishActivitiesAbove(final Class<?> activityClass) {
        // Finishes from the top down until the top's class equals activityClass; if that class is
        // absent, every activity is finished and the loop stops on an empty stack.
        while (activityStack.size() != 0
                && activityStack.peek().getClass() != activityClass) {
            this.finishActivity(activityStack.peek());
        }
    }

    /**
     * 结束所有Activity，isBackDesktop 为 false 时再退出进程
     */
    public void exitApplication(final Context context, Boolean isBackDesktop) {
        try {
            finishAllActivities();
        } catch (Exception e) {
            // 忽略异常，仍按 isBackDesktop 决定是否退出进程
        } finally {
            // Runs even when finishing throws; true keeps the process alive after the screens are
            // closed.
            if (!isBackDesktop) {
                // 退出进程
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    private static class InstanceHolder {
        private static ActivityStackManager instance = new ActivityStackManager();
    }
}
