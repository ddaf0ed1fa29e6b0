package app.crashlytics;

import a6.f_2;

import android.content.Context;

import java.io.File;

public class CrashlyticsFileStore implements FileStore {
    private final Context context;

    public CrashlyticsFileStore(Context context) {
        this.context = context;
    }

    @Override
    public String getDirPath() {
        // Only builds the path and never creates the directory, unlike getDir.
        return new File(context.getFilesDir(), ".com.google.firebase.crashlytics").getPath();
    }

    @Override
    public File getDir() {
        return ensureDirectory(new File(context.getFilesDir(), ".com.google.firebase.crashlytics"));
    }

    // Returns the directory, creating it if needed; null if that is not possible.
    File ensureDirectory(File file) {
        if (file == null) {
            f_2.f().k("Null File");
            return null;
        } else if (file.exists() || file.mkdirs()) {
            return file;
        } else {
            f_2.f().k("Couldn't create file");
            return null;
        }
    }
}
