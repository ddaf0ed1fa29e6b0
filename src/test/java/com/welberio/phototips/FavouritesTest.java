/*
 * Robolectric tests for favourites: toggling the heart on an article page, the favourites list
 * following that toggle, the start category of a new main screen, and reading favourites back from
 * favouriteArticles.json in the files folder. Favourite state goes through
 * FavoritesManager.instance, which both the main screen and the detail page use. Each test starts
 * from TestApp.reset.
 */
package com.welberio.phototips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welberio.phototips.ui.ArticleDetailActivity;
import com.welberio.phototips.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.articles.FavoritesManager;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        TestApp.reset();
    }

    /**
     * Native graphics make drawing produce real pixels, which centrePixel needs in order to see
     * the icon change.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void heartAddsAndRemovesAndTheFavoritesListFollows() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        Intent page = new Intent(app, ArticleDetailActivity.class).putExtra("ARTICLE_ID", "flash_bounce");
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, page).setup().get();
        ImageView heart = detail.findViewById(R.id.favorite_fab);
        // After reset, flash_bounce is not a favourite, so the heart starts with the outline icon.
        assertEquals(R.drawable.ic_favorite_outline_red_a400_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());
        int notFavourite = centrePixel(heart);

        heart.performClick();
        assertEquals(R.drawable.ic_favorite_red_a400_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // Comparing pixels as well as resource ids checks that the new drawable is actually drawn.
        assertNotEquals(notFavourite, centrePixel(heart));
        // A toggle writes favouriteArticles.json straight away.
        assertTrue(new File(app.getFilesDir(), "favouriteArticles.json").exists());
        TestApp.tapDrawer(main, 0, -1);
        RecyclerView list = main.findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());

        heart.performClick();
        assertEquals(R.drawable.ic_favorite_outline_red_a400_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // Pausing and resuming the main screen makes it reload its list, so the removed favourite
        // disappears and the empty view shows.
        mainController.pause().resume();
        TestApp.idle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(android.R.id.empty).getVisibility());
    }

    /**
     * Draws the view into a bitmap of its own size and reads the middle pixel. The view must
     * already have a non-zero size, or createBitmap throws.
     */
    private static int centrePixel(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void aNewMainScreenAfterACategoryOpensFavoritesIfAnyElseBasics() {
        // After a category is opened and no favourites exist, a fresh main screen shows basics.
        // Once a favourite exists, a new main screen opens Favorites instead.
        TestApp.tapDrawer(TestApp.startMain(), 1, 2);
        assertEquals("basics", TestApp.shownFragment(TestApp.startMain()).requireArguments().getString("ARTICLE_CATEGORY"));

        FavoritesManager.instance.addFavorite(app, "lens_focal");
        assertEquals("Favorites", TestApp.shownFragment(TestApp.startMain()).requireArguments().getString("ARTICLE_CATEGORY"));
    }

    @Test
    public void favouritesAreReadBackFromTheirFileWithoutGoneArticlesAndAMissingFileMeansNone() {
        // loadContent rereads the file, so the single entry checked here comes from disk.
        FavoritesManager.instance.addFavorite(app, "portrait_eyes");
        FavoritesManager.instance.loadContent(app);
        assertEquals("portrait_eyes", FavoritesManager.instance.getFavoriteArticles().get(0).getId());
        assertEquals(1, FavoritesManager.instance.getFavoriteArticles().size());

        // An id that no article has is saved, but it is left out of the list, which still shows
        // one row.
        FavoritesManager.instance.addFavorite(app, "no_longer_in_the_articles");
        MainActivity main = TestApp.startMain();
        TestApp.tapDrawer(main, 0, -1);
        assertEquals(1, ((RecyclerView) main.findViewById(android.R.id.list)).getAdapter().getItemCount());

        // With the file deleted, loading again leaves no favourites rather than keeping the ones
        // held in memory.
        assertTrue(new File(app.getFilesDir(), "favouriteArticles.json").delete());
        FavoritesManager.instance.loadContent(app);
        assertFalse(FavoritesManager.instance.isFavorite("portrait_eyes"));
        assertTrue(FavoritesManager.instance.getFavoriteArticles().isEmpty());
    }
}
