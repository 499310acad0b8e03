/*
 * Keeps a process-wide registry of live activities in a static list. Every change holds the class
 * lock, so adds, removes and the exit sweep never interleave. numberAcCount mirrors the list size
 * after each change, and exitApp finishes whatever is still open.
 */
package com.dallelin.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base: keeps the live activities (added in BaseActivity.onCreate, removed in
 * onDestroy). numberAcCount is their count: above 0 the app is running.
 */
public class BaseApplication extends Application {
    public static int numberAcCount = 0;
    private static final List<Activity> activityList = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        // The contains check stops an activity added twice from being listed twice, so the count
        // stays one per activity.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
        numberAcCount = activityList.size();
    }

    public static synchronized void removeActivity(Activity activity) {
        activityList.remove(activity);
        numberAcCount = activityList.size();
    }

    /** Finishes every live activity, which leaves the app. */
    public static synchronized void exitApp(Context context) {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared here instead of waiting for each onDestroy, so the count reads 0 at
        // once.
        activityList.clear();
        numberAcCount = 0;
    }
}
