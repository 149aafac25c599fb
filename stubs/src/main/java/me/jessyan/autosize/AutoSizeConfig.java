/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves. Once init
 * has run (InitProvider does it at start), each created activity gets a density that makes the
 * screen width equal the design width in dp (manifest meta-data "design_width_in_dp"), unless the
 * activity implements CancelAdapt or adaptation is stopped. Without that meta-data nothing is
 * adapted.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Adapted density is the screen's width in pixels over the design width, so 1080 pixels over 360
 * dp gives density 3 and densityDpi 480, and scaledDensity keeps its starting ratio to density.
 * Unlike the library, this stub never reads design_height_in_dp, so it adapts by width only. It
 * also sets only the activity's display metrics, where the library changes the application's as
 * well.
 */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private Application application;
    private int designWidthInDp;
    private float initDensity;
    private int initDensityDpi;
    private float initScaledDensity;
    private volatile boolean stop;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig init(Application app) {
        if (application != null) return this;
        application = app;
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        initDensity = dm.density;
        initDensityDpi = dm.densityDpi;
        initScaledDensity = dm.scaledDensity;
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                designWidthInDp = info.metaData.getInt("design_width_in_dp", 0);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // no meta-data: nothing is adapted
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                adapt(activity);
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
        });
        return this;
    }

    public Application getApplication() {
        return application;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public boolean isStop() {
        return stop;
    }

    /** Stops adaptation from now on and gives this activity back the screen's own density. */
    public void stop(Activity activity) {
        stop = true;
        if (application != null) {
            apply(activity, initDensity, initDensityDpi, initScaledDensity);
        }
    }

    public void restart() {
        stop = false;
    }

    private void adapt(Activity activity) {
        if (stop || designWidthInDp <= 0 || activity instanceof CancelAdapt) {
            apply(activity, initDensity, initDensityDpi, initScaledDensity);
            return;
        }
        DisplayMetrics screen = application.getResources().getDisplayMetrics();
        float density = (float) screen.widthPixels / designWidthInDp;
        apply(activity, density, (int) (density * 160), density * (initScaledDensity / initDensity));
    }

    private static void apply(Activity activity, float density, int densityDpi, float scaledDensity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        dm.density = density;
        dm.densityDpi = densityDpi;
        dm.scaledDensity = scaledDensity;
    }
}
