/*
 * Inflates the article detail layout without a parent. It resolves the ad container, web view,
 * toolbar, collapsing toolbar and favourite button once, so callers read fields instead of
 * searching the tree. The only way in is inflate, which builds the root and hands it to the
 * private constructor. getRoot returns that same root for the activity to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welberio.phototips.R;

/**
 * View binding for res/layout/article_detail.xml, as the build would generate it.
 */
public final class ArticleDetailBinding {
    private final RelativeLayout rootView;
    public final FrameLayout adViewContainer;
    public final WebView articleBodyWebView;
    public final Toolbar mainToolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FloatingActionButton favoriteFab;

    private ArticleDetailBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        this.adViewContainer = rootView.findViewById(R.id.ad_view_container);
        this.articleBodyWebView = rootView.findViewById(R.id.article_body_web_view);
        this.mainToolbar = rootView.findViewById(R.id.main_toolbar);
        this.collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
        this.favoriteFab = rootView.findViewById(R.id.favorite_fab);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ArticleDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, and
        // the cast requires that root to be a RelativeLayout; any other root type fails here with
        // a ClassCastException. Without a parent, the root's layout attributes are not resolved
        // against any container.
        return new ArticleDetailBinding((RelativeLayout) inflater.inflate(R.layout.article_detail, null, false));
    }
}
