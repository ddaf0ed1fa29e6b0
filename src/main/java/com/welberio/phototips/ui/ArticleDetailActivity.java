/*
 * Shows one article. onCreate inflates the binding, loads a banner ad, looks up the article by the
 * ID that the Launcher put in the intent, renders its paragraphs and images as HTML in a WebView,
 * and sets the toolbar title, header image and favorite button. The binding and article fields are
 * set in onCreate and read by the other methods, so getAdSize needs binding and buildHtml and the
 * click handler need article. The favorite button toggles the article in FavoritesManager and
 * swaps its icon to match. Other screens open it through the static launcher, which can animate a
 * shared hero view.
 */
package com.welberio.phototips.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welberio.phototips.R;

import app.config.AppConfig;

import app.model.Article;

import app.articles.FavoritesManager;

import databinding.ArticleDetailBinding;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.main.PrefsStore;
import app.main.ThemeHelper;

public final class ArticleDetailActivity extends AppCompatActivity {
    /**
     * Other screens open this activity through this entry point; the Launcher constructor is
     * private, and this field holds the instance created here.
     */
    public static final Launcher launcher = new Launcher();
    private ArticleDetailBinding binding;
    /**
     * Looked up in onCreate from the intent's ID; it is null until then, and every reader asserts
     * that it is not null.
     */
    private Article article;
    /**
     * Created only when ads are shown; it stays null in the ad-free case.
     */
    private AdView adView;

    /**
     * Pairs paragraph i with image entry i: each paragraph becomes a p element, followed by a
     * second p holding the image entry unless that entry is the NO_IMAGE marker. Image entries
     * past the last paragraph are ignored, and paragraphs with no matching entry get no image.
     * Example: paragraphs A and B with images x and NO_IMAGE give
     * <html><body><p>A</p><p>x</p><p>B</p></body></html>. Text is inserted without escaping, so
     * any markup in it is rendered.
     */
    private final String buildHtml() {
        StringBuilder html = new StringBuilder();
        Article article = this.article;
        Intrinsics.checkNotNull(article);
        int length = article.getParagraphs().size();
        for (int i = 0; i < length; i++) {
            String html_paragraph = "<p>" + article.getParagraphs().get(i) + "</p>";
            if (i < article.getImages().size()) {
                if (!Intrinsics.areEqual(article.getImages().get(i), "NO_IMAGE")) {
                    html_paragraph = html_paragraph + "<p>" + article.getImages().get(i) + "</p>";
                }
            }
            html.append(html_paragraph);
        }
        return "<html><body>" + html + "</body></html>";
    }

    /**
     * Computes an anchored adaptive banner size for the current orientation from the ad
     * container's width converted to dp.
     */
    private final AdSize getAdSize() {
        Display display;
        int device_width;
        int sdk = Build.VERSION.SDK_INT;
        // From API 30 the activity's own display and its real metrics are used; older versions
        // read the window manager's default display.
        if (sdk >= Build.VERSION_CODES.R) {
            display = getDisplay();
        } else {
            display = getWindowManager().getDefaultDisplay();
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        Intrinsics.checkNotNull(display);
        if (sdk >= Build.VERSION_CODES.R) {
            display.getRealMetrics(outMetrics);
        } else {
            display.getMetrics(outMetrics);
        }
        float density = outMetrics.density;
        boolean noWidthYet = false;
        ArticleDetailBinding articleDetailBinding = this.binding;
        // The check throws UninitializedPropertyAccessException while binding is null, so the null
        // assignment after it is never reached.
        if (articleDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            articleDetailBinding = null;
        }
        int adViewWidthPixels = articleDetailBinding.adViewContainer.getWidth();
        // The container has no width yet before layout, so fall back to the screen width
        if (adViewWidthPixels == 0) {
            noWidthYet = true;
        }
        if (noWidthYet) {
            device_width = outMetrics.widthPixels;
        } else {
            device_width = adViewWidthPixels;
        }
        // Pixels are divided by density and truncated to get dp: a 1080 px width at density 2.75
        // gives 392 dp.
        int adWidth = (int) (device_width / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        Intrinsics.checkNotNullExpressionValue(adSize, "getCurrentOrientationAnc…nnerAdSize(this, adWidth)");
        return adSize;
    }

    /**
     * Either hides the ad container when the app is ad-free, or builds an AdView inside the
     * container, sizes it and starts loading a banner.
     */
    private final void loadBannerAd() {
        if (AppConfig.instance.isAdFree()) {
            ArticleDetailBinding articleDetailBinding = this.binding;
            if (articleDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                articleDetailBinding = null;
            }
            articleDetailBinding.adViewContainer.setVisibility(View.GONE);
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        // Kept in the field so that the sizing and loadAd steps below all act on the view that was
        // added to the container.
        this.adView = new AdView(this);
        ArticleDetailBinding articleDetailBinding2 = this.binding;
        AdView bannerView = null;
        if (articleDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            articleDetailBinding2 = null;
        }
        FrameLayout frameLayout = articleDetailBinding2.adViewContainer;
        AdView bannerView2 = this.adView;
        if (bannerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            bannerView2 = null;
        }
        frameLayout.addView(bannerView2);
        AdView bannerView3 = this.adView;
        if (bannerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            bannerView3 = null;
        }
        bannerView3.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // Portrait gets the width-based size; other orientations use a fixed size.
        AdSize adSize = orientation == Configuration.ORIENTATION_PORTRAIT ? getAdSize() : AdSize.BANNER;
        AdView bannerView4 = this.adView;
        if (bannerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            bannerView4 = null;
        }
        bannerView4.setAdSize(adSize);
        Bundle extras = new Bundle();
        // Consent values 0 and -2 add the npa=1 network extra, which asks AdMob for
        // non-personalized ads; any other value sends an empty extras bundle.
        if (PrefsStore.instance.getConsent(this) == 0 || PrefsStore.instance.getConsent(this) == -2) {
            extras.putString("npa", "1");
        }
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        AdView bannerView5 = this.adView;
        if (bannerView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
        } else {
            bannerView = bannerView5;
        }
        bannerView.loadAd(adRequest);
    }

    /**
     * Order matters here: the binding must exist before loadBannerAd touches the container, and
     * the article must be found before buildHtml and the title use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeHelper.instance.getThemeStyle(this));
        ArticleDetailBinding inflate = ArticleDetailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        ArticleDetailBinding articleDetailBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        RelativeLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        setContentView(root);
        getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Set by Launcher.createIntent; if the extra is missing, the not-null check below throws
        // after the ad has already been requested.
        String ARTICLE_ID = getIntent().getStringExtra("ARTICLE_ID");
        loadBannerAd();
        Intrinsics.checkNotNull(ARTICLE_ID);
        // A null result makes the not-null check in buildHtml throw.
        this.article = FavoritesManager.instance.findArticle(ARTICLE_ID);
        ArticleDetailBinding articleDetailBinding2 = this.binding;
        if (articleDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            articleDetailBinding2 = null;
        }
        // TEXT_AUTOSIZING lets the WebView enlarge text for readability.
        articleDetailBinding2.articleBodyWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        String str_html = buildHtml();
        ArticleDetailBinding articleDetailBinding3 = this.binding;
        if (articleDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            articleDetailBinding3 = null;
        }
        // The HTML is loaded from a string as UTF-8, with about:blank recorded as its history URL.
        articleDetailBinding3.articleBodyWebView.loadDataWithBaseURL(null, str_html, "text/html", "utf-8", "about:blank");
        ArticleDetailBinding articleDetailBinding4 = this.binding;
        if (articleDetailBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            articleDetailBinding4 = null;
        }
        setSupportActionBar(articleDetailBinding4.mainToolbar);
        // If the toolbar yields no action bar, the not-null check throws and the catch ignores it,
        // leaving the screen without an up arrow.
        try {
            ActionBar actionBar = getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
        ArticleDetailBinding articleDetailBinding5 = this.binding;
        if (articleDetailBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            articleDetailBinding5 = null;
        }
        CollapsingToolbarLayout collapsingToolbarLayout = articleDetailBinding5.collapsingToolbar;
        Article article = this.article;
        Intrinsics.checkNotNull(article);
        collapsingToolbarLayout.setTitle(article.getTitle());
        // The header image is looked up by the platform's icon id rather than through the binding.
        ImageView imageView = findViewById(android.R.id.icon);
        // The button starts with the filled icon for a favorite and the outline icon otherwise;
        // onFavoriteClicked keeps this pairing when it toggles.
        if (FavoritesManager.instance.isFavorite(article.getId())) {
            ArticleDetailBinding articleDetailBinding6 = this.binding;
            if (articleDetailBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                articleDetailBinding6 = null;
            }
            articleDetailBinding6.favoriteFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_favorite_red_a400_24dp));
        } else {
            ArticleDetailBinding articleDetailBinding7 = this.binding;
            if (articleDetailBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                articleDetailBinding7 = null;
            }
            articleDetailBinding7.favoriteFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_favorite_outline_red_a400_24dp));
        }
        RequestManager requestManager = Glide.with(this);
        String imageName = article.getImageName().toLowerCase(Locale.ROOT);
        requestManager.load("file:///android_asset/img/" + imageName + ".webp").apply(RequestOptions.centerCropTransform()).into(imageView);
        ArticleDetailBinding articleDetailBinding8 = this.binding;
        if (articleDetailBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            articleDetailBinding = articleDetailBinding8;
        }
        articleDetailBinding.favoriteFab.setOnClickListener(view -> onFavoriteClicked(this, view));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar's up arrow behaves like the Back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the current favorite state from FavoritesManager, flips it, and sets the icon for the
     * new state; the activity is passed in because the click lambda calls this static helper.
     */
    private static final void onFavoriteClicked(ArticleDetailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FavoritesManager favoritesManager = FavoritesManager.instance;
        Article article = activity.article;
        Intrinsics.checkNotNull(article);
        if (favoritesManager.isFavorite(article.getId())) {
            favoritesManager.removeFavorite(activity, article.getId());
            ArticleDetailBinding articleDetailBinding = activity.binding;
            if (articleDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                articleDetailBinding = null;
            }
            articleDetailBinding.favoriteFab.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_favorite_outline_red_a400_24dp));
            return;
        }
        favoritesManager.addFavorite(activity, article.getId());
        ArticleDetailBinding articleDetailBinding2 = activity.binding;
        if (articleDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            articleDetailBinding2 = null;
        }
        articleDetailBinding2.favoriteFab.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_favorite_red_a400_24dp));
    }

    /**
     * Builds an intent that carries the article ID and starts the detail screen, with a
     * shared-element transition on the hero view where the platform supports it.
     */
    public static final class Launcher {
        private Launcher() {
        }

        private final Intent createIntent(Context context, String articleID) {
            Intent intent = new Intent(context, ArticleDetailActivity.class);
            intent.putExtra("ARTICLE_ID", articleID);
            return intent;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public final void launch(Activity activity, String articleID, View heroView) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(articleID, "articleID");
            Intrinsics.checkNotNullParameter(heroView, "heroView");
            Intent intent = createIntent(activity, articleID);
            // On Lollipop and later the hero view's transition name is handed to the new screen,
            // which must use the same name for the animation to connect the two views.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, heroView, heroView.getTransitionName());
                Intrinsics.checkNotNullExpressionValue(options, "makeSceneTransitionAnima\u2026 heroView.transitionName)");
                ContextCompat.startActivity(activity, intent, options.toBundle());
                return;
            }
            // Older versions start the screen with no transition.
            activity.startActivity(intent);
        }
    }
}
