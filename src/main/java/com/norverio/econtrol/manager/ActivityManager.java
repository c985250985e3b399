/*
 * Process-wide singleton that records activities as they are added and removed and remembers the
 * one set as current. Removing the current activity clears it, so getCurrentActivity returns null
 * rather than a removed screen.
 */
package com.norverio.econtrol.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's living activities and the one in front.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    /**
     * Duplicates are kept: an activity added twice needs two removes, since List.remove drops one
     * occurrence.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
