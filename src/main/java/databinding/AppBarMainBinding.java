/*
 * Looks up the toolbar and the ad container inside the included app bar view. MainActivityBinding
 * builds it from the view with id app_bar, and the package-private constructor keeps its creation
 * inside this package.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.welberio.phototips.R;

/**
 * View binding for res/layout/app_bar_main.xml, included in main_activity.xml.
 */
public final class AppBarMainBinding {
    public final Toolbar toolbar;
    public final FrameLayout adContainer;

    /**
     * A field is null when its id is missing under rootView, because findViewById returns null in
     * that case.
     */
    AppBarMainBinding(View rootView) {
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.adContainer = rootView.findViewById(R.id.ad_container);
    }
}
