/*
 * Saves the consent value, last ad time and theme name in one private SharedPreferences file. Each
 * method opens that file by name and reads or writes a single key. Writes use commit, which
 * finishes before returning, so a read that follows sees the new value. AdsController reads the ad
 * time and treats its default of 0 as "no ad yet". ThemeHelper stores and reads the theme name
 * here.
 */
package app.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PrefsStore {

    private PrefsStore() {
    }

    public static final PrefsStore instance = new PrefsStore();

    /**
     * commit is used instead of apply so the write is done by the time the method returns; the
     * annotation turns off the lint warning for that.
     */
    @SuppressLint({"ApplySharedPref"})
    public final void saveConsent(@NotNull Context context, int consent) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPref = context.getSharedPreferences("com.example.phototips.AppSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("CONSENT", consent);
        editor.commit();
    }

    public final int getConsent(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPref = context.getSharedPreferences("com.example.phototips.AppSettings", Context.MODE_PRIVATE);
        // When consent was never saved, this returns 1.
        return sharedPref.getInt("CONSENT", 1);
    }

    @SuppressLint({"ApplySharedPref"})
    public final void saveAdTime(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("com.example.phototips.AppSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the current clock time rather than a value from the caller, so every call
        // restarts the ad interval.
        editor.putLong("AD_TIME", System.currentTimeMillis());
        editor.commit();
    }

    public final long getAdTime(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("com.example.phototips.AppSettings", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("AD_TIME", 0);
    }

    @SuppressLint({"ApplySharedPref"})
    public final void saveTheme(@NotNull Context context, @NotNull String theme) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(theme, "theme");
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("com.example.phototips.AppSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("PREF_THEME", theme);
        editor.commit();
    }

    public final String getTheme(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("com.example.phototips.AppSettings", Context.MODE_PRIVATE);
        // The default "Orange" matches a case in ThemeHelper.getThemeStyle. A stored name that
        // matches no case falls back to the Grey style there.
        return sharedPreferences.getString("PREF_THEME", "Orange");
    }

}
