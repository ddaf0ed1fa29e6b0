/*
 * Saves the theme the user picks and turns the saved name into a style resource. applyTheme writes
 * the name through PrefsStore, asks the window's top view to redraw and shows a Snackbar. It does
 * not set a style itself. getThemeStyle reads the name back and maps it to a style ID.
 */
package app.main;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.welberio.phototips.R;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeHelper {

    private ThemeHelper() {
    }

    public static final ThemeHelper instance = new ThemeHelper();

    public final void applyTheme(@NotNull Context context,
                                 @NotNull String theme,
                                 @Nullable View rootView,
                                 boolean changed) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(theme, "theme");
        // When changed is false, nothing happens, not even saving.
        if (changed) {
            PrefsStore.instance.saveTheme(context, theme);
            if (null != rootView) {
                // getRootView gives the top of the view tree, so the redraw covers the whole
                // window rather than only rootView.
                View v = rootView.getRootView();
                if (null != v) {
                    v.invalidate();
                }
            }
            if (null != rootView) {
                Snackbar.make(rootView, R.string.change_Theme, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    public final int getThemeStyle(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String themeName = PrefsStore.instance.getTheme(context);
        // Grey is the fallback for a null or unknown name. Matching uses String equals, so
        // "orange" or "Red" both give AppTheme_Grey. "Purple" maps to the DeepPurple style.
        int styleResId = R.style.AppTheme_Grey;
        if (null != themeName) {
            switch (themeName) {
                case "Black":
                    styleResId = R.style.AppTheme_Black;
                    break;
                case "Indigo":
                    styleResId = R.style.AppTheme_Indigo;
                    break;
                case "Orange":
                    styleResId = R.style.AppTheme_Orange;
                    break;
                case "Green":
                    styleResId = R.style.AppTheme_Green;
                    break;
                case "Yellow":
                    styleResId = R.style.AppTheme_Yellow;
                    break;
                case "Purple":
                    styleResId = R.style.AppTheme_DeepPurple;
                    break;
                case "Grey":
                    styleResId = R.style.AppTheme_Grey;
                    break;
                case "Brown":
                    styleResId = R.style.AppTheme_Brown;
                    break;
                default:
                    break;
            }
        }
        return styleResId;
    }

}
