package com.norverio.econtrol.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Scales each activity's display metrics as it is created, so that the design fits the screen. The
 * design is drawn in pixels at xhdpi (720x1280 is that density's reference screen), so its dp are
 * half its pixels.
 */
public class ScreenAdaptation implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private final float designWidth;
    private final int designHeight;

    public ScreenAdaptation(Context context, float designWidth, int designHeight) {
        this.application = (Application) context.getApplicationContext();
        this.designWidth = designWidth;
        this.designHeight = designHeight;
    }

    public void register() {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float scale = DisplayMetrics.DENSITY_XHIGH / (float) DisplayMetrics.DENSITY_DEFAULT;
        float density = scale * Math.min(metrics.widthPixels / designWidth, metrics.heightPixels / (float) designHeight);
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
