/*
 * Splash screen that prepares app-wide state and then hands off to MainActivity. onCreate
 * initializes ads, applies the theme, sets crash reporting from the stored consent, loads article
 * content into FavoritesManager and records the package and installer names in AppConfig. A
 * background thread then waits two seconds, starts MainActivity and finishes the splash, while the
 * logo fades in each time the window gains focus.
 */
package com.welberio.phototips.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welberio.phototips.R;

import app.config.AppConfig;

import app.articles.FavoritesManager;

import databinding.SplashActivityBinding;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import app.main.AdsController;
import app.main.PrefsStore;
import app.main.StoreLauncher;
import app.main.ThemeHelper;

public final class SplashActivity extends AppCompatActivity {
    private SplashActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsController.instance.initAds(this);
        setTheme(ThemeHelper.instance.getThemeStyle(this));
        // Crash reports are collected only when the stored consent is exactly 1; every other value
        // turns collection off.
        if (PrefsStore.instance.getConsent(this) == 1) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        } else {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        }
        SplashActivityBinding inflate = SplashActivityBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        setContentView(root);
        // Content is loaded here, before MainActivity starts, so that later screens such as the
        // detail screen can look articles up.
        FavoritesManager.instance.loadContent(this);
        AppConfig appConfig = AppConfig.instance;
        String packageName = getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "this.packageName");
        appConfig.setPackageName(packageName);
        // The installer is looked up for the package name stored just above, so setPackageName
        // must run first.
        appConfig.setInstallerPackage(StoreLauncher.instance.getInstallerPackage(this, appConfig.getPackageName()));
        // Keep the splash screen up for two seconds, then open the main screen
        new Thread() {
            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
                // The finally block starts MainActivity even if the sleep is interrupted, unless
                // the splash was closed meanwhile, for example with Back.
                try {
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                        Log.d("Exception", "Exception" + e);
                    }
                } finally {
                    SplashActivity splashActivity = SplashActivity.this;
                    if (!splashActivity.isFinishing()) {
                        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                    }
                }
                // Reached once the finally block completes, so the splash closes after the
                // hand-off whether or not MainActivity was started.
                SplashActivity.this.finish();
            }
        }.start();
    }

    @Override // android.app.Activity, android.view.Window.Callback
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can return more than once, for example after a dialog closes, and each gain
        // replays the fade-in on the splash image.
        if (hasFocus) {
            Animation appearAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            SplashActivityBinding splashActivityBinding = this.binding;
            if (splashActivityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                splashActivityBinding = null;
            }
            splashActivityBinding.splashImage.startAnimation(appearAnimation);
        }
    }
}
