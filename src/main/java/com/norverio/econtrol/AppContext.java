/*
 * Application object that sets up process-wide services: multidex loading in attachBaseContext,
 * then in onCreate screen adaptation, the static instance, a main-thread Handler and a background
 * thread pool. Other code reaches these through getInstance, getHandler and runInBackground, which
 * only work after onCreate has run, since onCreate assigns every one of those fields.
 */
package com.norverio.econtrol;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.norverio.econtrol.utils.BleLog;
import com.norverio.econtrol.utils.ScreenAdaptation;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AppContext extends MultiDexApplication {
    /**
     * Fixed-size list from Arrays.asList: entries can be replaced, but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<Locale> SUPPORTED_LOCALES = Arrays.asList(
            new Locale("en", "US"),
            new Locale("zh", "CN"));
    private static AppContext instance;
    private ExecutorService backgroundExecutor;
    private Handler mainHandler;
    private static final String TAG = "AppContext";

    /**
     * Returns null until onCreate assigns the instance.
     */
    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //适配库 注册
        new ScreenAdaptation(this, 720.0f, 1280).register();
        instance = this;
        // Bound to the main looper, so anything posted through getHandler runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // Ties the logging flag to the build type; with DEBUG false in this build it is switched
        // off.
        BleLog.isPrint = BuildConfig.DEBUG;
        // Cached pool: starts a new thread whenever none is idle and reuses idle ones, so there is
        // no upper bound on concurrent tasks.
        backgroundExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            private AtomicInteger atomicInteger = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                // The counter starts at zero, giving names ending #0, #1, #2 in creation order.
                Thread thread = new Thread(runnable, "Background executor service #" + atomicInteger.getAndIncrement());
                thread.setPriority(Thread.MIN_PRIORITY);
                // Daemon threads do not keep the process alive, and minimum priority ranks them
                // below the UI thread for scheduling.
                thread.setDaemon(true);
                return thread;
            }
        });
    }


    /**
     * Needs onCreate to have run first. The returned Future is dropped, so an exception thrown by
     * the runnable is held there and is not reported.
     */
    public void runInBackground(Runnable runnable) {
        backgroundExecutor.submit(runnable);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads secondary dex files before onCreate runs, so classes stored in them are available
        // by then.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public Handler getHandler() {
        return mainHandler;
    }
}
