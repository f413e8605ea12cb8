/*
 * Keeps a static, app-wide list of open activities so they can be finished from anywhere, either
 * all of one class or all at once. The finish methods loop over a copy, so the live list may
 * change while they run.
 */
package com.example.base.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities; CommonBaseActivity adds itself on create and removes itself on
 * destroy.
 */
public class ActivityCollector {
    /**
     * Duplicates are allowed: adding the same activity twice keeps two entries, and each
     * removeActivity call drops one of them.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The live list: callers may remove through its iterator. */
    public static List<Activity> getActivities() {
        return activities;
    }

    /** Finishes every activity of the given class. */
    public static void finishOneActivity(Class<?> cls) {
        // Activities that are already finishing are skipped, so finish is not called on them
        // twice.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared right away, so later removeActivity calls from the finished activities find
        // nothing to remove.
        activities.clear();
    }
}
