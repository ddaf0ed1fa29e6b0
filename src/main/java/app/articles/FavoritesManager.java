/*
 * Keeps the parsed articles, the categories and the saved favorite article ids in static lists
 * shared through the single instance. loadContent fills all three from the repository and must run
 * before any lookup, or queries see empty lists. Lookups scan the article list in order, and each
 * favorite change writes the whole id list back.
 */
package app.articles;

import android.content.Context;

import com.welberio.phototips.R;

import app.model.Category;
import app.model.Article;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.main.ArticleRepository;

public final class FavoritesManager {
    public static final FavoritesManager instance = new FavoritesManager();
    private static final ArrayList<Article> articles = new ArrayList<>();
    private static final ArrayList<Category> categories = new ArrayList<>();
    private static ArrayList<String> favoriteIds = new ArrayList<>();

    private FavoritesManager() {
    }

    private final Category createFavoritesCategory() {
        return new Category("Favorite Articles", "My favorite articles", "favorites", null, "favourites");
    }

    public final void loadContent(Context context) {
        categories.clear();
        articles.clear();
        favoriteIds.clear();
        ArticleRepository.instance.parseCategories(context, "categories.xml", categories);
        ArticleRepository.instance.parseArticles(context, "articles.xml", articles);
        // The loaded list replaces the cleared one, so later add and remove calls change and save
        // this new list.
        favoriteIds = ArticleRepository.instance.loadFavourites(context, "favouriteArticles.json");
        // Appended after the parsed categories, so the favorites entry is the last one in the
        // list.
        categories.add(createFavoritesCategory());
    }

    /**
     * Returns the first article whose id equals the given one, compared null-safely, or null when
     * none matches.
     */
    public final Article findArticle(String articleID) {
        for (Article next : articles) {
            if (Intrinsics.areEqual(next.getId(), articleID)) {
                return next;
            }
        }
        return null;
    }

    public final ArrayList<Article> getArticlesByCategory(Context context, String category) {
        ArrayList<Article> arrayList = new ArrayList<>();
        // The name is compared, ignoring case, with the cat_favorites string resource; on a match
        // the saved favorites are returned instead of filtering by each article's category field.
        if (StringsKt.equals(category, context.getString(R.string.cat_favorites), true)) {
            arrayList = getFavoriteArticles();
        } else {
            for (Article next : articles) {
                if (StringsKt.equals(next.getCategory(), category, true)) {
                    arrayList.add(next);
                }
            }
        }
        return arrayList;
    }

    public final ArrayList<Article> getFavoriteArticles() {
        ArrayList<Article> arrayList = new ArrayList<>();
        for (String articleID : favoriteIds) {
            Article article = findArticle(articleID);
            // A saved id with no matching article, for example when articles.xml no longer
            // contains it, is left out.
            if (article != null) {
                arrayList.add(article);
            }
        }
        return arrayList;
    }

    public final boolean isFavorite(String articleID) {
        return favoriteIds.contains(articleID);
    }

    public final void addFavorite(Context context, String articleID) {
        favoriteIds.add(articleID);
        // The full id list is saved after every change, not just the added id.
        ArticleRepository.instance.saveFavourites(context, favoriteIds);
    }

    public final void removeFavorite(Context context, String articleID) {
        favoriteIds.remove(articleID);
        ArticleRepository.instance.saveFavourites(context, favoriteIds);
    }
}
