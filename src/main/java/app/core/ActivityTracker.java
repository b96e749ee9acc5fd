/*
 * Keeps a process-wide list of open activities in the order they were added, so the last one is
 * the top. Lookups and closing go by fully qualified class name, and the closing methods walk a
 * copy of the list.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities, newest last. Base activities add themselves on create and remove
 * themselves on destroy; routers ask it what is open and close screens by class name.
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final List<Activity> activityStack = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice keeps one entry.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    public List<Activity> getActivityStack() {
        return new ArrayList<>(activityStack);
    }

    public boolean containsActivity(String className) {
        for (Activity activity : activityStack) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public void finishActivityByName(String className) {
        // The loop walks a copy because it removes from the real list; every activity of that
        // class is finished, not just the newest.
        for (Activity activity : getActivityStack()) {
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    public void finishAll() {
        for (Activity activity : getActivityStack()) {
            activity.finish();
        }
        // Cleared at once instead of waiting for each onDestroy.
        activityStack.clear();
    }
}
