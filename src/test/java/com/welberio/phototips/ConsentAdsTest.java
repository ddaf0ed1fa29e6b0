/*
 * Robolectric tests for consent, ads, pro status, analytics, logging and the crash folder. They
 * write the app's shared preferences file directly to set consent or to push the last ad time into
 * the past. They also inspect the AdMob extras of the last ad request, read ProManager's private
 * listener list by reflection, and count Logger lines through ShadowLog. Each test starts from
 * TestApp.reset, and the interval checks rely on the three minutes that
 * AppConfig.getAdIntervalMinutes returns.
 */
package com.welberio.phototips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welberio.phototips.ui.MainActivity;
import com.welberio.phototips.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.crashlytics.CrashlyticsFileStore;
import app.main.AdsController;
import app.main.Logger;
import app.main.PrefsStore;
import app.pro.ProManager;
import app.pro.ProState;

@RunWith(RobolectricTestRunner.class)
public class ConsentAdsTest {
    /**
     * This must match the preferences file name PrefsStore uses, because backdateLastAd and the
     * AD_TIME removal edit that file directly.
     */
    private static final String SETTINGS = "com.example.phototips.AppSettings";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        TestApp.reset();
    }

    @Test
    public void unpaidConsentIsSavedThenAdsAreNotPersonalisedAndCrashReportingStaysOff() throws Exception {
        // setup runs create, start and resume, and the controller is kept so the test can destroy
        // this activity later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestApp.idle();
        assertEquals(0, PrefsStore.instance.getConsent(app));
        AdView banner = (AdView) ((FrameLayout) main.findViewById(R.id.ad_container)).getChildAt(0);
        assertEquals(main.getString(R.string.banner_ad_unit_id), banner.getAdUnitId());
        // npa set to "1" in the AdMob network extras requests non-personalised ads; the banner is
        // expected to carry it while consent is 0.
        assertEquals("1", banner.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        // Consent is then saved as -2, and opening a category checks that the interstitial request
        // carries npa=1 for that value too.
        PrefsStore.instance.saveConsent(app, -2);
        TestApp.tapDrawer(main, 1, 0);
        assertEquals("1", InterstitialAd.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        // listeners is private in ProManager, so reflection reads it. The activity must be
        // registered while it lives and removed once it is destroyed.
        Field listeners = ProManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertTrue(((List<?>) listeners.get(ProManager.getInstance())).contains(main));
        controller.pause().stop().destroy();
        assertFalse(((List<?>) listeners.get(ProManager.getInstance())).contains(main));

        // Collection is switched on first, so the check after the splash shows that the splash
        // itself turns it off.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        TestApp.awaitSplash(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
    }

    @Test
    public void interstitialOnOpeningACategoryShowsOnlyOnceTheIntervalHasPassed() {
        MainActivity main = TestApp.startMain();
        TestApp.tapDrawer(main, 1, 0); // nothing loaded yet: starts a load
        TestApp.tapDrawer(main, 1, 1); // the first check after start only records the time
        TestApp.tapDrawer(main, 1, 2); // inside the interval
        assertEquals(0, countLogs("MainActivity - Ad shown"));

        // Moving the stored time back by exactly the three-minute interval makes the next category
        // tap eligible, and exactly one show is logged.
        backdateLastAd(3);
        TestApp.tapDrawer(main, 1, 3);
        assertEquals(1, countLogs("MainActivity - Ad shown"));
        assertEquals(1, countLogs("MainActivity - Ad showed fullscreen content."));
        // The show moves the stored time forward, so the next tap falls inside the interval again
        // and the count stays at 1.
        TestApp.tapDrawer(main, 1, 4);
        assertEquals(1, countLogs("MainActivity - Ad shown"));
    }

    @Test
    public void bannerIsAdaptiveInPortraitAndStandardInLandscape() {
        AdView portrait = (AdView) ((FrameLayout) TestApp.startMain().findViewById(R.id.ad_container)).getChildAt(0);
        assertEquals(app.getResources().getConfiguration().screenWidthDp, portrait.getAdSize().getWidth());
        // "+land" adds the landscape qualifier to the current configuration. A fresh main screen
        // then uses the standard 320x50 banner instead of the adaptive one.
        RuntimeEnvironment.setQualifiers("+land");
        AdView landscape = (AdView) ((FrameLayout) TestApp.startMain().findViewById(R.id.ad_container)).getChildAt(0);
        assertEquals(AdSize.BANNER, landscape.getAdSize());
    }

    @Test
    public void paidProHidesTheBannerAndTheGetProEntry() {
        // The paid state is set before start, so the main screen is built as pro from the
        // beginning.
        ProManager.getInstance().setState(new ProState(true));
        MainActivity main = TestApp.startMain();
        assertEquals(View.GONE, main.findViewById(R.id.ad_container).getVisibility());
        // Five groups remain: the six unpaid groups minus Get pro.
        assertEquals(5, ((android.widget.ExpandableListView) main.findViewById(R.id.left_drawer))
                .getExpandableListAdapter().getGroupCount());
        // In the paid state, consent is stored as 1.
        assertEquals(1, PrefsStore.instance.getConsent(app));
    }

    @Test
    public void categoryAndArticleOpensReachAnalytics() {
        MainActivity main = TestApp.startMain();
        TestApp.tapDrawer(main, 1, 1);
        RecyclerView list = main.findViewById(android.R.id.list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        // Only the last two events are read, so any events logged during start-up do not matter.
        // The category event comes first, then the article event.
        Pair<String, Bundle> category = events.get(events.size() - 2);
        Pair<String, Bundle> article = events.get(events.size() - 1);
        assertEquals("View Category", category.first);
        assertEquals("Camera and lens guide", category.second.getString("value"));
        assertEquals("View Article", article.first);
        assertEquals("Choosing a focal length", article.second.getString("value"));
    }

    @Test
    public void loggerWritesItsLinesInThisDebugBuild() {
        // AppConfig.isDebug returns true. The line is expected under the tag "Logger:" with the
        // text "Tag - message", which is what countLogs matches.
        Logger.instance.log("Tag", "message");
        assertEquals(1, countLogs("Tag - message"));
    }

    @Test
    public void crashFolderIsUnderTheFilesFolderAndMadeWhenAskedFor() {
        // getDirPath only names the folder under the files directory; the folder itself appears on
        // the first getDir call.
        CrashlyticsFileStore store = new CrashlyticsFileStore(app);
        File dir = new File(store.getDirPath());
        assertEquals(app.getFilesDir(), dir.getParentFile());
        assertFalse(dir.exists());
        assertEquals(dir, store.getDir());
        assertTrue(dir.isDirectory());
    }

    @Test
    public void adsControllerRecordsFirstThenWaitsForTheIntervalAndNeverShowsWhenAdFree() throws Exception {
        // The first check after reset records the current time and returns false. Once AD_TIME is
        // later removed (below), a check returns true instead.
        assertFalse(AdsController.instance.shouldShowAd(app));
        long recorded = PrefsStore.instance.getAdTime(app);
        assertNotEquals(0, recorded);
        assertFalse(AdsController.instance.shouldShowAd(app));
        backdateLastAd(3);
        assertTrue(AdsController.instance.shouldShowAd(app));
        // A show moves AD_TIME forward, so it must end up later than the backdated value, which
        // was recorded minus 3 minutes.
        assertTrue(PrefsStore.instance.getAdTime(app) > recorded - 3 * 60_000);

        app.getSharedPreferences(SETTINGS, 0).edit().remove("AD_TIME").commit();
        assertTrue(AdsController.instance.shouldShowAd(app));

        // In the paid state, even a backdated time does not make shouldShowAd return true.
        ProManager.getInstance().setState(new ProState(true));
        backdateLastAd(3);
        assertFalse(AdsController.instance.shouldShowAd(app));
    }

    /**
     * Shifts AD_TIME back by the given minutes in milliseconds, so 3 gives 180000 ms earlier. The
     * long literal 60_000L keeps the product in long arithmetic.
     */
    private void backdateLastAd(int minutes) {
        long last = PrefsStore.instance.getAdTime(app);
        app.getSharedPreferences(SETTINGS, 0).edit().putLong("AD_TIME", last - minutes * 60_000L).commit();
    }

    /**
     * Counts exact message matches under the "Logger:" tag, so any change to the log wording or
     * its prefix drops the counts to zero.
     */
    private static int countLogs(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Logger:")) {
            count += item.msg.equals(message) ? 1 : 0;
        }
        return count;
    }
}
