/*
 * Checks the splash screen's start-up: stored favourites and consent are seeded, then the splash
 * is expected to load the article content, read the favourites back, record the package name,
 * enable crash collection, start the main screen and finish itself.
 */
package com.welberio.phototips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welberio.phototips.ui.MainActivity;
import com.welberio.phototips.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import app.articles.FavoritesManager;
import app.config.AppConfig;
import app.main.ArticleRepository;
import app.main.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        TestApp.reset();
    }

    @Test
    public void splashLoadsContentAndOpensTheMainScreenAfterTwoSeconds() throws Exception {
        ArticleRepository.instance.saveFavourites(app, new ArrayList<>(Collections.singletonList("lens_focal")));
        // With this stored consent value the splash is expected to turn crash collection on, as
        // the last assertion checks.
        PrefsStore.instance.saveConsent(app, 1);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // awaitSplash polls up to 60 times at 100 ms, about six seconds, which covers the splash's
        // two-second delay on its own thread.
        Intent next = TestApp.awaitSplash(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A known article being found shows the content was loaded; the favourite check shows
        // saved favourites were read back.
        assertNotNull(FavoritesManager.instance.findArticle("basics_light"));
        assertTrue(FavoritesManager.instance.isFavorite("lens_focal"));
        assertEquals(app.getPackageName(), AppConfig.instance.getPackageName());
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
    }
}
