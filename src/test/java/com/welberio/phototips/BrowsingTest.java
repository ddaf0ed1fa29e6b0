/*
 * Robolectric tests that drive the main screen and the article page as a user would, through the
 * TestApp helpers. Each test opens MainActivity, taps drawer groups and children by index, and
 * checks the toolbar title, the shown fragment's ARTICLE_CATEGORY argument, list contents and
 * started intents. One test reads parsed article data straight from FavoritesManager instead of
 * through the screens. The expected strings and counts mirror the bundled categories and articles,
 * so changing those assets means changing these values.
 */
package com.welberio.phototips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welberio.phototips.ui.ArticleDetailActivity;
import com.welberio.phototips.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.articles.FavoritesManager;
import app.model.Article;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    /**
     * TestApp.reset runs before every test, so each test starts from the state it sets up rather
     * than whatever an earlier test left behind.
     */
    @Before
    public void reset() throws Exception {
        TestApp.reset();
    }

    @Test
    public void drawerShowsItsGroupsAndAnEntryOpensItsScreen() {
        MainActivity main = TestApp.startMain();
        ExpandableListView drawer = main.findViewById(R.id.left_drawer);
        ExpandableListAdapter adapter = drawer.getExpandableListAdapter();
        List<String> groups = new ArrayList<>();
        List<Integer> entries = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            groups.add((String) adapter.getGroup(i));
            entries.add(adapter.getChildrenCount(i));
        }
        // Group order matters because tapDrawer addresses groups by index: group 0 is Favorites, 1
        // is Basics and 2 is Guides. Get pro is present in the unpaid state; ConsentAdsTest shows
        // only five groups once pro is paid.
        assertEquals(Arrays.asList("Favorites", "Basics", "Guides", "Settings", "More Apps", "Get pro"), groups);
        // Only Basics (5) and Guides (11) have children. The other groups act on a tap of the
        // group itself, as the Favorites tap with child -1 further down shows.
        assertEquals(Arrays.asList(0, 5, 11, 0, 0, 0), entries);
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings));

        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(GravityCompat.START, false);
        // Child -1 taps the group header itself, which here expands Basics instead of opening a
        // screen.
        TestApp.tapDrawer(main, 1, -1);
        assertTrue(drawer.isGroupExpanded(1));
        // Child 1 of Basics is the camera and lens guide, so the title and the category checked
        // below must match that entry.
        TestApp.tapDrawer(main, 1, 1);
        // The drawer closes with an animation, so the test settles it before reading isDrawerOpen.
        TestApp.settle(drawerLayout);

        assertEquals("Camera and lens guide", main.getSupportActionBar().getTitle());
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        // The fragment receives the category slug, while the toolbar shows the readable title.
        assertEquals("camera_lens_guide", TestApp.shownFragment(main).requireArguments().getString("ARTICLE_CATEGORY"));
    }

    @Test
    public void articleListOpensTheTappedArticlePage() throws InterruptedException {
        MainActivity main = TestApp.startMain();
        TestApp.tapDrawer(main, 1, 0);
        RecyclerView list = main.findViewById(android.R.id.list);
        // Basics holds two articles. Position 1 is tapped to check that a tap opens the tapped
        // row's article, not simply the first one.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Find the light", ((TextView) row.findViewById(R.id.articleNameTextView)).getText().toString());

        row.performClick();
        // getNextStartedActivity returns the intent the row fired without launching it, so the
        // detail activity is built by hand from that intent next.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("basics_light", page.getStringExtra("ARTICLE_ID"));

        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, page).setup().get();
        assertEquals("Find the light", ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle());
        WebView body = detail.findViewById(R.id.article_body_web_view);
        // The header is bold, NO_IMAGE adds nothing and the paragraph past the images gets none.
        assertEquals("<html><body><p><strong>Look before you shoot</strong></p>"
                        + "<p>Notice where the light comes from before you raise the camera.</p>"
                        + "<p><img src=\"file:///android_asset/img/basics_light.webp\" width=\"100%\"/></p>"
                        + "<p>Soft light from a window or a cloudy sky flatters most subjects.</p></body></html>",
                shadowOf(body).getLastLoadDataWithBaseURL().data);
        // The header image arrives asynchronously. The loop idles the main looper and sleeps 50 ms
        // up to 100 times, about 5 s in all, before the assertion fails.
        ImageView header = detail.findViewById(android.R.id.icon);
        for (int tries = 0; header.getDrawable() == null && tries < 100; tries++) {
            TestApp.idle();
            Thread.sleep(50);
        }
        assertNotNull(header.getDrawable());

        // Clicking android.R.id.home acts as the toolbar's up arrow, and the page is expected to
        // finish itself.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void emptyCategoryShowsTheEmptyView() {
        MainActivity main = TestApp.startMain();
        // Child 3 of Basics is the accessories category, which has no articles, so the list is
        // hidden and the empty view shows.
        TestApp.tapDrawer(main, 1, 3);
        assertEquals(View.GONE, main.findViewById(android.R.id.list).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(android.R.id.empty).getVisibility());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeLeaving() {
        MainActivity main = TestApp.startMain();
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(GravityCompat.START, false);
        // With the drawer open, the first back press only closes it and must not show the exit
        // dialog.
        main.onBackPressed();
        TestApp.settle(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back shows the exit confirmation. The negative button keeps the
        // activity running, and the positive one below finishes it.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void parsingKeepsHeadersInBoldDropsOtherTypedParagraphsAndKeepsEmptyImagesAsNull() {
        // The article is read through FavoritesManager, so this test needs no activity.
        Article article = FavoritesManager.instance.findArticle("basics_steady");
        // Three paragraphs remain: the header wrapped in strong and two plain ones. Typed
        // paragraphs other than the header do not appear in this list.
        assertEquals(Arrays.asList("<strong>Why it matters</strong>",
                "A moving camera blurs the whole picture, even when the focus is right.",
                "Keep your elbows close to your body and breathe out slowly as you press the shutter."),
                article.getParagraphs());
        // images keeps one entry per paragraph element, so here it has four entries against three
        // paragraphs. The trailing null stands for an empty image entry, and NO_IMAGE marks a
        // paragraph without a picture.
        assertEquals(Arrays.asList("NO_IMAGE", "<img src=\"file:///android_asset/img/basics_steady.webp\" width=\"100%\"/>",
                "NO_IMAGE", null), article.getImages());
        // For this article the title image name equals the article id, and the webp path above
        // uses the same name.
        assertEquals("basics_steady", article.getImageName());
        assertEquals("basics", article.getCategory());
    }

    @Test
    public void everyDrawerEntryOpensItsOwnCategory() {
        MainActivity main = TestApp.startMain();
        // Rows are the Basics and Guides groups, and columns are their children in drawer order.
        // Each value is the string resource holding the slug that the fragment should receive, for
        // example cat_camera_lens_guide for camera_lens_guide.
        int[][] keys = {{R.string.cat_basics, R.string.cat_camera_lens_guide, R.string.cat_flash,
                R.string.cat_accessories, R.string.cat_maintenance},
                {R.string.cat_tips_top10, R.string.cat_tips_portrait, R.string.cat_tips_animals,
                        R.string.cat_tips_nature, R.string.cat_tips_macro, R.string.cat_tips_night,
                        R.string.cat_tips_event, R.string.cat_tips_sports1, R.string.cat_tips_travel,
                        R.string.cat_tips_summer, R.string.cat_tips_holiday}};
        // group runs from 1 to 2 while keys is indexed from 0, hence keys[group - 1].
        for (int group = 1; group <= 2; group++) {
            for (int child = 0; child < keys[group - 1].length; child++) {
                TestApp.tapDrawer(main, group, child);
                assertEquals(main.getString(keys[group - 1][child]),
                        TestApp.shownFragment(main).requireArguments().getString("ARTICLE_CATEGORY"));
            }
        }
        // Favorites has no children, so child -1 taps its header. Its category argument is the
        // literal Favorites rather than a slug resource.
        TestApp.tapDrawer(main, 0, -1);
        assertEquals("Favorites", TestApp.shownFragment(main).requireArguments().getString("ARTICLE_CATEGORY"));
    }
}
