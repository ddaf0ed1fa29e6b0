/*
 * Sends debug log lines of the form "className - message" under the tag "Logger:" only when
 * AppConfig reports debug mode.
 */
package app.main;

import android.util.Log;

import app.config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class Logger {

    private Logger() {
    }

    public static final Logger instance = new Logger();

    /**
     * Read once when the class is loaded, so a later change to the debug setting has no effect.
     */
    private static final boolean debugEnabled = AppConfig.instance.isDebug();

    public final void log(@NotNull String className,
                          @NotNull String message) {
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(message, "message");
        if (debugEnabled) {
            Log.d("Logger:", className + " - " + message);
        }
    }

}
