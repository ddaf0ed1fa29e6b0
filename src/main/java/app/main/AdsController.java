/*
 * Decides whether an ad may be shown and sets up the Mobile Ads SDK. Ads are blocked when
 * AppConfig reports the app as ad-free. Otherwise the decision rests on the last ad time that
 * PrefsStore keeps, measured against a minimum interval. The static firstLaunch flag makes the
 * first check in each process record the time and refuse an ad. initAds sets the request
 * configuration before it calls initialize.
 */
package app.main;

import android.content.Context;

import java.util.List;

import app.config.AppConfig;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AdsController {

    /**
     * Static, so it is true again only after the process restarts. The first shouldShowAd call
     * that gets past the ad-free check clears it.
     */
    private static boolean firstLaunch = true;

    private AdsController() {
    }

    public static final AdsController instance = new AdsController();

    public final void initAds(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // These device IDs are passed to the SDK as test devices through the request configuration
        // built below.
        List<String> list = CollectionsKt.<String>listOf(new String[]{"B3EEABB8EE11C2BE770B684D95219ECB", "9EA8CDDFC49BB97952FDEA683DD6C3EE", "D5E8C1ED2D1F2F0C5DE5FFCA980BD0D9"});
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(list)
                .build());
        MobileAds.initialize(context);
    }

    public final boolean shouldShowAd(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (AppConfig.instance.isAdFree()) {
            return false;
        }
        long millis;
        if (firstLaunch) {
            // The first check after start only records the time; no ad is shown.
            Logger.instance.log("APPSTART", "TRUE");
            PrefsStore.instance.saveAdTime(context);
            firstLaunch = false;
            return false;
        } else {
            Logger.instance.log("APPSTART", "FALSE");
            millis = PrefsStore.instance.getAdTime(context);
            Logger.instance.log("TIME_AD", String.valueOf(millis));
            // 0 is the default PrefsStore returns when no ad time was ever saved. An ad is allowed
            // at once and the time is stored.
            if (millis == 0) {
                PrefsStore.instance.saveAdTime(context);
                return true;
            } else {
                Logger.instance.log("TIME_AD_DIFF", String.valueOf(System.currentTimeMillis() - millis));
                // The configured interval is given in minutes.
                if ((System.currentTimeMillis() - millis) >= AppConfig.instance.getAdIntervalMinutes() * 60 * 1000) {
                    // Example: with a 5 minute interval the limit is 300000 ms. A saved time of
                    // 1000000 and a current time of 1350000 give a difference of 350000, so an ad
                    // is allowed and the timer restarts.
                    PrefsStore.instance.saveAdTime(context);
                    return true;
                } else {
                    return false;
                }
            }

        }

    }

}
