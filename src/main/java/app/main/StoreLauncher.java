/*
 * Opens an app's store page. The link is built from the store package that AppConfig names plus
 * the chosen app package, and sent as an ACTION_VIEW intent. If no activity can open the link, a
 * toast appears instead. getInstallerPackage asks PackageManager which installer a package came
 * from; the link building uses AppConfig instead.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welberio.phototips.R;

import app.config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StoreLauncher {

    private StoreLauncher() {
    }

    public static final StoreLauncher instance = new StoreLauncher();

    /**
     * Returns null when the package was not installed by a store. PackageManager throws if the
     * package is not installed at all.
     */
    public final String getInstallerPackage(@NotNull Context context, @NotNull String packageName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        return context.getPackageManager().getInstallerPackageName(packageName);
    }

    public final void openStore(@NotNull Context mContext, @Nullable String target, @Nullable String packageName) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        String url = buildStoreUrl(target, packageName);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Covers, for example, a market or amzn scheme that no installed app can handle.
            Toast.makeText(mContext, R.string.problem_opening_store, Toast.LENGTH_SHORT).show();
        }
    }

    @NotNull
    private final String buildStoreUrl(@Nullable String target, @Nullable String packageName) {
        String installerPackageName = AppConfig.instance.getStorePackage();
        String playUrl = "http://play.google.com/store/apps/details?id=";
        if (installerPackageName != null) {
            // Matching the hash first and then equals is how a switch on a String works. A null or
            // unknown store package keeps the http Play Store link.
            switch (installerPackageName.hashCode()) {
                case -1859733809:
                    if (installerPackageName.equals("com.amazon.venezia")) {
                        playUrl = "amzn://apps/android?p=";
                    }
                    break;
                case -1046965711:
                    if (installerPackageName.equals("com.android.vending")) {
                        playUrl = "market://details?id=";
                    }
                    break;
                case -951345180:
                    if (installerPackageName.equals("com.google.market")) {
                        playUrl = "market://details?id=";
                    }
                    break;
                default:
                    break;
            }
        }
        String pack;
        if (packageName != null) {
            pack = packageName;
        } else {
            pack = "";
            if (Intrinsics.areEqual(target, "CURRENT")) {
                pack = AppConfig.instance.getAppPackage();
            } else if (Intrinsics.areEqual(target, "PRO")) {
                pack = "com.example.phototipspro";
            }
        }
        return playUrl + pack;
    }

}
