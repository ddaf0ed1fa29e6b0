/*
 * Inflates the main activity layout, whose root is a DrawerLayout, and nests an AppBarMainBinding
 * built from the view with id app_bar. drawerLayout and getRoot both return the same root object.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.drawerlayout.widget.DrawerLayout;

import com.welberio.phototips.R;

/**
 * View binding for res/layout/main_activity.xml, as the build would generate it.
 */
public final class MainActivityBinding {
    private final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final AppBarMainBinding appBar;

    private MainActivityBinding(DrawerLayout rootView) {
        this.rootView = rootView;
        this.drawerLayout = rootView;
        // If app_bar is missing, findViewById passes null here, and the AppBarMainBinding
        // constructor then throws a NullPointerException on its first lookup.
        this.appBar = new AppBarMainBinding(rootView.findViewById(R.id.app_bar));
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return new MainActivityBinding((DrawerLayout) inflater.inflate(R.layout.main_activity, null, false));
    }
}
