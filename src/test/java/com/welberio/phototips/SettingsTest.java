/*
 * Drives the drawer's settings, more-apps and pro entries and the store and theme helpers behind
 * them under Robolectric. Each test starts from the state reset() restores, opens a MainActivity,
 * taps a drawer group and reads the result from the shadow's queue of started intents, the toast
 * shadow or the saved preferences. getNextStartedActivity() takes intents off that queue in order,
 * so each check reads the intent of the click just before it.
 */
package com.welberio.phototips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welberio.phototips.ui.ArticleDetailActivity;
import com.welberio.phototips.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.AppConfig;
import app.main.PrefsStore;
import app.main.StoreLauncher;
import app.main.ThemeHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Web store prefix; the expected links append a package id to it, and with no known installer
     * it is the fallback link.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        // The installer is cleared and the package name set to the real one, so the store links
        // start from the web form with this app's id.
        TestApp.reset();
        AppConfig.instance.setInstallerPackage(null);
        AppConfig.instance.setPackageName(app.getPackageName());
    }

    @Test
    public void choosingAThemeSavesItShowsTheNoticeAndTheNextMainScreenUsesIt() {
        MainActivity main = TestApp.startMain();
        // Group 3 with child -1 taps the group row itself, which opens the settings screen these
        // tests use.
        TestApp.tapDrawer(main, 3, -1);
        Spinner themes = main.findViewById(R.id.theme_spinner);
        // The spinner's selection callback is posted to the main looper, so idle() must run before
        // the saved theme can be checked.
        themes.setSelection(Arrays.asList(app.getResources().getStringArray(R.array.theme_names)).indexOf("Indigo"));
        TestApp.idle();

        assertEquals("Indigo", PrefsStore.instance.getTheme(app));
        assertNotNull(find(main.getWindow().getDecorView(), "Theme changed"));
        // A fresh MainActivity is built to show the saved choice is read at creation, not only
        // applied to the open screen.
        assertEquals(R.style.AppTheme_Indigo, TestApp.startMain().getThemeResId());
        Intent page = new Intent(app, ArticleDetailActivity.class).putExtra("ARTICLE_ID", "flash_bounce");
        CollapsingToolbarLayout header = Robolectric.buildActivity(ArticleDetailActivity.class, page).setup().get()
                .findViewById(R.id.collapsing_toolbar);
        // Masking with 0xFFFFFF drops the alpha byte so only the RGB part of the scrim colour is
        // compared.
        assertEquals(0x3F51B5, ((ColorDrawable) header.getContentScrim()).getColor() & 0xFFFFFF);
    }

    @Test
    public void settingsOpenThePrivacyPolicyAndThisAppsStorePage() {
        MainActivity main = TestApp.startMain();
        TestApp.tapDrawer(main, 3, -1);
        main.findViewById(R.id.privacy_policy_button).performClick();
        assertEquals("https://privacy-policy.example/home", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.rate_button).performClick();
        assertEquals(STORE + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsTapOpensThatAppsStorePage() {
        MainActivity main = TestApp.startMain();
        TestApp.tapDrawer(main, 4, -1);
        ListView apps = (ListView) TestApp.shownFragment(main).requireView();
        assertEquals(app.getResources().getStringArray(R.array.more_apps_names).length, apps.getAdapter().getCount());
        // Position 1 is the second entry of the more-apps list, whose store id is checked next.
        shadowOf(apps).performItemClick(1);
        assertEquals(STORE + "com.example.travelchecklist", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void getProOpensTheProAppsStorePage() {
        MainActivity main = TestApp.startMain();
        TestApp.tapDrawer(main, 5, -1);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "com.example.phototipspro", store.getDataString());
    }

    @Test
    public void storeLinkFollowsTheInstallerAndAPackageWinsOverTheTarget() {
        // Each row is installer, target, package, expected link; the third row shows a given
        // package replacing the target's id, and a null installer with an unknown target gives the
        // bare prefix with no id.
        String[][] cases = {
                {"com.android.vending", "PRO", null, "market://details?id=com.example.phototipspro"},
                {"com.google.market", "CURRENT", null, "market://details?id=" + app.getPackageName()},
                {"com.amazon.venezia", "PRO", "com.example.other", "amzn://apps/android?p=com.example.other"},
                {"com.example.sideloader", "CURRENT", null, STORE + app.getPackageName()},
                {null, "UNKNOWN", null, STORE},
        };
        MainActivity main = TestApp.startMain();
        for (String[] c : cases) {
            AppConfig.instance.setInstallerPackage(c[0]);
            StoreLauncher.instance.openStore(main, c[1], c[2]);
            assertEquals(c[3], shadowOf(main).getNextStartedActivity().getDataString());
        }
        // No launch in the loop fell back to the error toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeShowsAToastWhenNoAppCanOpenTheLink() {
        MainActivity main = TestApp.startMain();
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, which drives the toast path.
        shadowOf(app).checkActivities(true);
        StoreLauncher.instance.openStore(main, "PRO", null);
        assertEquals("Could not open the store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themeNamesMapToTheirStylesWithGreyForAnUnknownName() {
        // With preferences reset the theme defaults to Orange.
        assertEquals(R.style.AppTheme_Orange, ThemeHelper.instance.getThemeStyle(app));
        // Purple maps to the DeepPurple style and Pink, which has no style, falls back to Grey.
        String[] names = {"Black", "Indigo", "Orange", "Green", "Yellow", "Purple", "Grey", "Brown", "Pink"};
        List<Integer> styles = new ArrayList<>();
        for (String name : names) {
            PrefsStore.instance.saveTheme(app, name);
            styles.add(ThemeHelper.instance.getThemeStyle(app));
        }
        assertEquals(Arrays.asList(R.style.AppTheme_Black, R.style.AppTheme_Indigo, R.style.AppTheme_Orange,
                R.style.AppTheme_Green, R.style.AppTheme_Yellow, R.style.AppTheme_DeepPurple, R.style.AppTheme_Grey,
                R.style.AppTheme_Brown, R.style.AppTheme_Grey), styles);
    }

    @Test
    public void applyThemeSavesOnlyWhenChanged() {
        // With the last argument false the stored theme stays at its default; only true writes the
        // new name.
        ThemeHelper.instance.applyTheme(app, "Green", null, false);
        assertEquals("Orange", PrefsStore.instance.getTheme(app));
        ThemeHelper.instance.applyTheme(app, "Green", null, true);
        assertEquals("Green", PrefsStore.instance.getTheme(app));
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string; contentEquals also matches styled CharSequence text. Returns null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
