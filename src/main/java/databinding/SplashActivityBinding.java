/*
 * Inflates the splash layout with no parent, casts its root to ConstraintLayout and keeps the
 * splash image view found under it. getRoot returns the same root that the activity sets as its
 * content.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welberio.phototips.R;

/**
 * View binding for res/layout/splash_activity.xml, as the build would generate it.
 */
public final class SplashActivityBinding {
    private final ConstraintLayout rootView;
    public final ImageView splashImage;

    private SplashActivityBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.splashImage = rootView.findViewById(R.id.splash_image);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SplashActivityBinding inflate(LayoutInflater inflater) {
        // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
        return new SplashActivityBinding((ConstraintLayout) inflater.inflate(R.layout.splash_activity, null, false));
    }
}
