package app.zalletix.a15843.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities of the app in order; a page leaves it when it is destroyed.
 */
public class ActivityStack {

    private static ActivityStack instance;

    private final Stack<Activity> activities = new Stack<>();

    /**
     * Synchronized so concurrent first calls still create only one stack.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void remove(Activity activity) {
        if (activity != null) {
            // Removes the first entry equal to the activity. An activity that is not in the stack
            // leaves it unchanged.
            activities.remove(activity);
        }
    }
}
