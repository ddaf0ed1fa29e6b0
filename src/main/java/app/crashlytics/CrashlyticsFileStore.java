/*
 * Supplies the Crashlytics storage directory, a hidden folder under the app's files directory;
 * getDirPath only builds its path, while getDir also creates the folder on demand through
 * ensureDirectory.
 */
package app.crashlytics;

import android.content.Context;

import com.google.firebase.crashlytics.internal.Logger;

import java.io.File;

public class CrashlyticsFileStore implements FileStore {
    private final Context context;

    public CrashlyticsFileStore(Context context) {
        this.context = context;
    }

    @Override
    public String getDirPath() {
        return new File(context.getFilesDir(), ".com.google.firebase.crashlytics").getPath();
    }

    @Override
    public File getDir() {
        return ensureDirectory(new File(context.getFilesDir(), ".com.google.firebase.crashlytics"));
    }

    // Returns the directory, creating it if needed; null if that is not possible.
    File ensureDirectory(File file) {
        if (file == null) {
            Logger.getLogger().w("Null File");
            return null;
        } else if (file.exists() || file.mkdirs()) {
            return file;
        } else {
            Logger.getLogger().w("Couldn't create file");
            return null;
        }
    }
}
