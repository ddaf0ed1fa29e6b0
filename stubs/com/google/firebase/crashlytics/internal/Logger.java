// Stand-in for the crash reporter's logger (not served here): getLogger() gives the logger, w()
// writes a warning.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public final class Logger {
    private static final Logger LOGGER = new Logger();

    private Logger() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public void w(String message) {
        Log.w("FirebaseCrashlytics", message);
    }
}
