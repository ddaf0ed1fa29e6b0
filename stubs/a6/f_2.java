// Stand-in for the crash reporter's logger (not served here), under the name that
// CrashlyticsFileStore calls: f() gives the logger, k() writes a warning.
package a6;

import android.util.Log;

public final class f_2 {
    private static final f_2 LOGGER = new f_2();

    private f_2() {
    }

    public static f_2 f() {
        return LOGGER;
    }

    public void k(String message) {
        Log.w("FirebaseCrashlytics", message);
    }
}
