package com.dallelin.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

/**
 * Reports app-wide foreground and background changes and each activity's creation and destruction
 * to one listener.
 */
public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static MyActivityLifecycleCallbacks instance;
    private boolean isForegound;
    private boolean isBack;
    /**
     * The Handler is made on the thread that first builds the instance, so the listener is called
     * on that thread.
     */
    private Handler handler = new Handler();
    private Runnable check;

    private LifecycleListener lifecycleListener;

    public void setListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    private static void init(Application application) {
        // Callbacks are registered only once, on the first Application passed in; later calls
        // return the same instance.
        if (instance == null) {
            instance = new MyActivityLifecycleCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static synchronized MyActivityLifecycleCallbacks getInstance(Application application) {
        if (instance == null) {
            init(application);
        }
        return instance;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (lifecycleListener != null) {
            lifecycleListener.creatAct();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Switching between two activities pauses one, resumes the next and only then stops the
        // first; background is reported at stop only if nothing resumed, so a switch reports nothing.
        isForegound = true;
        if (check != null) {
            handler.removeCallbacks(check);
            check = null;
        }
        // A foreground event is sent only after a background one, so the first resume never reports one.
        if (isBack && isForegound) {
            handler.post(check = new Runnable() {
                @Override
                public void run() {
                    if (lifecycleListener != null) {
                        lifecycleListener.onForegoundState(true);
                    }
                }
            });
            isBack = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isForegound = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // isForegound stays false only if no activity resumed since the pause, and isBack makes
        // repeated stops report background just once.
        if (!isForegound && !isBack) {
            handler.post(check = new Runnable() {
                @Override
                public void run() {
                    if (lifecycleListener != null) {
                        lifecycleListener.onForegoundState(false);
                    }
                }
            });
            isBack = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (lifecycleListener != null) {
            lifecycleListener.finishAct();
        }
    }

    public interface LifecycleListener {
        void creatAct();

        void finishAct();

        void onForegoundState(boolean isForegound);
    }
}
