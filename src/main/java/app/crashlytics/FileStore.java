package app.crashlytics;

import java.io.File;

/**
 * Where the crash reporter keeps its files.
 */
public interface FileStore {
    /**
     * In CrashlyticsFileStore, getDirPath does not create the folder and getDir does, as
     * ConsentAdsTest checks.
     */
    String getDirPath();

    File getDir();
}
