package com.welberio.phototips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start. Robolectric is this app's host here, so this does the host's part: it resolves the
 * manifest's MAIN/LAUNCHER activity and starts it, lets the splash's 2 s pass, starts the activity
 * that the splash asked for, prints what the main screen shows and saves a PNG of it under target/.
 * Surefire's default pattern leaves it out of the test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        System.out.println("Started " + launch.getComponent().getClassName());

        // Robolectric records a started activity instead of starting it. So the intent the splash
        // asked for is built by hand below.
        Intent next = TestApp.awaitSplash(splash);
        System.out.println("The splash asked for " + next.getComponent().getClassName()
                + (splash.isFinishing() ? " and finished" : ""));

        AppCompatActivity main = (AppCompatActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        // This runs posted work, so the toolbar title, drawer and list are filled before they are
        // read.
        TestApp.idle();
        System.out.println("Toolbar: " + main.getSupportActionBar().getTitle());
        ExpandableListView drawer = main.findViewById(R.id.left_drawer);
        ExpandableListAdapter groups = drawer.getExpandableListAdapter();
        for (int i = 0; i < groups.getGroupCount(); i++) {
            System.out.println("Drawer: " + groups.getGroup(i) + " (" + groups.getChildrenCount(i) + " entries)");
        }
        // This is null when no category screen has put a list on the screen.
        RecyclerView list = main.findViewById(android.R.id.list);
        if (list == null) {
            System.out.println("List: none open");
        } else {
            // Only rows the RecyclerView has laid out are children, so this prints the visible
            // rows, not the whole list.
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("List: " + ((TextView) list.getChildAt(i).findViewById(R.id.articleNameTextView)).getText());
            }
        }

        View screen = main.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target/
        // does not exist there.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
