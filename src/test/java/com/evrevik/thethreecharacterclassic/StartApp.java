/*
 * Boots the backend replacement first, so the app has a server to reach. It then finds the
 * launcher activity from the package's launch intent, drives it through Robolectric's setup
 * lifecycle and runs three seconds of main-looper time. Last, it walks the window's view tree and
 * that of any dialog still showing, and prints each visible non-empty text.
 */
package com.evrevik.thethreecharacterclassic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;
import testsupport.Backend;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp): the backend replacement on a free local port,
 * the app pointed at it, the launcher activity started through the manifest's launcher intent, and the texts
 * its screen shows printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = Backend.server();
        Application app = RuntimeEnvironment.getApplication();
        // The activity class comes from the manifest's launcher entry rather than a fixed class.
        // If no launcher is declared this is null, and the next line fails on getComponent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity. setup
        // runs create, start, resume and makes the window visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Robolectric's paused main looper runs only what is due. Advancing three seconds lets
        // delayed work posted during startup run before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("backend " + server.baseUrl() + "\nscreen " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        // The dialog is null when none was shown. The isShowing check skips one that was already
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Depth-first, parent before children. A view that is INVISIBLE or GONE cuts off its whole
     * subtree. TextView subclasses such as buttons print too, and the indent is the same at every
     * depth.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
