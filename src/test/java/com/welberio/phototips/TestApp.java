package com.welberio.phototips;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.welberio.phototips.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import app.articles.FavoritesManager;
import app.config.AppConfig;
import app.main.AdsController;
import app.pro.ProManager;
import app.pro.ProState;

/**
 * What the tests share. Robolectric keeps one sandbox for the run, so the app's static state is
 * put back as a new process would have it before each test.
 */
final class TestApp {
    /**
     * Holds only static helpers.
     */
    private TestApp() {
    }

    /**
     * Field names are given as strings, so renaming one of these fields fails here with
     * NoSuchFieldException rather than at compile time.
     */
    static void reset() throws Exception {
        setStatic(AppConfig.class, "recordedCategory", null);
        setStatic(AdsController.class, "firstLaunch", true);
        ProManager.getInstance().setState(new ProState(false));
        FavoritesManager.instance.loadContent(RuntimeEnvironment.getApplication());
    }

    /**
     * For static fields only, since the target is null. setAccessible reaches private fields, but
     * a static final field still throws IllegalAccessException.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs what is due on the main thread within the next second, animations included.
     */
    static void idle() {
        // Moves the main looper's clock on one second and runs only the tasks due by then; later
        // ones stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Plays the drawer's frames until its animation ends: each drawn frame calls computeScroll.
     */
    static void settle(DrawerLayout drawerLayout) {
        // 60 frames of 16 ms give 960 ms of clock in all; an animation longer than that is left
        // unfinished.
        for (int frame = 0; frame < 60; frame++) {
            drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static MainActivity startMain() {
        // setup() takes the activity through create, start, resume and visible; idle then runs
        // what those steps posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Waits for the splash's own thread to ask for the next screen and finish, and returns what
     * it asked for.
     */
    static Intent awaitSplash(Activity splash) throws InterruptedException {
        Intent next = null;
        // At most 60 tries of a 100 ms sleep, about 6 s in all. Null comes back if nothing was
        // started.
        for (int tries = 0; (next == null || !splash.isFinishing()) && tries < 60; tries++) {
            // The real sleep gives the splash's thread time to post, and idle then runs what it
            // posted.
            Thread.sleep(100);
            idle();
            // The first intent found is kept, because getNextStartedActivity drops what it returns
            // and a second read would give null.
            next = next != null ? next : shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Taps a drawer group (child -1) or one of its entries, as a user would.
     */
    static void tapDrawer(MainActivity activity, int group, int child) {
        ExpandableListView drawer = activity.findViewById(R.id.left_drawer);
        // A child is in the flat list only while its group is open, so the group is opened first.
        // Tapping an already open group would close it.
        if (child >= 0 && !drawer.isGroupExpanded(group)) {
            tapDrawer(activity, group, -1);
        }
        // The flat position depends on which groups are open, so it is worked out at tap time.
        long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        // The group or child index is passed as the row id.
        drawer.performItemClick(null, drawer.getFlatListPosition(packed), child < 0 ? group : child);
        idle();
    }

    static Fragment shownFragment(MainActivity activity) {
        // The fragment now in the container, or null.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
