// Stand-in for leo.work.support's BaseApplication (the maker's support library, not served): keeps the app, tracks the front activity and calls init().
package leo.work.support.Base.Application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseApplication extends Application {

    private static BaseApplication application;

    /** the activity last resumed */
    public Activity mFrontDeskActivity;

    public boolean isRunInBackground = false;

    protected ApplicationInfo applicationInfo;

    private int startedCount = 0;

    /** the app has gone to the background since it started */
    private boolean hasLeft = false;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        applicationInfo = setInfo();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0 && hasLeft) back2App(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mFrontDeskActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedCount == 0) {
                    hasLeft = true;
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mFrontDeskActivity == activity) mFrontDeskActivity = null;
            }
        });
        init();
    }

    public static BaseApplication getApplication() {
        return application;
    }

    public static Context getContext() {
        return application.getApplicationContext();
    }

    protected ApplicationInfo setInfo() {
        return null;
    }

    protected abstract void init();

    /** called when the process was restarted and an activity restores its state */
    public void onRestoreBiz() {
    }

    /** the app came back to the front from the background */
    protected void back2App(Activity activity) {
    }

    /** the app went to the background */
    protected void leaveApp(Activity activity) {
    }
}
