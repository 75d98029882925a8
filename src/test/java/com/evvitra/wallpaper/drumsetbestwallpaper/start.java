/*
 * Works as a command-line runner rather than a check: run is a single test that asserts nothing
 * and only prints. The preferences file must be in place before the launcher activity is built,
 * because the screen reads it while it is set up. Next it prints the screen's texts and menu and
 * drives any holding screen to its end. The "ads" log is printed last, so it includes an ad shown
 * after the holding result.
 */
package com.evvitra.wallpaper.drumsetbestwallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, as README.md shows: the "recurrence" preferences file named by
 * -Drecurrence (Android's shared-preferences XML) is the app's input, the launcher activity is
 * resolved from the manifest, and what the screen shows is printed. A screen that the app opens
 * for a result (the holding screen) runs until it finishes and hands its result back.
 */
@RunWith(RobolectricTestRunner.class)
public class start {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getSharedPreferences("recurrence") reads this file in the app's data directory, so the
        // copied XML becomes the app's input; REPLACE_EXISTING lets a rerun overwrite the file.
        File prefs = new File(app.getDataDir(), "shared_prefs/recurrence.xml");
        prefs.getParentFile().mkdirs();
        // Without -Drecurrence, example/recurrence.xml is read, relative to the working directory.
        Files.copy(Paths.get(System.getProperty("recurrence", "example/recurrence.xml")), prefs.toPath(),
                StandardCopyOption.REPLACE_EXISTING);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // get(0) throws if the manifest has no launcher activity; if there are several, the first
        // is taken.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, launcher.activityInfo.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup();
        Activity screen = controller.get();

        View main = screen.findViewById(R.id.mainLL);
        // toHexString prints the ARGB value, so black appears as ff000000.
        System.out.println("screen: " + screen.getLocalClassName() + ", background #"
                + Integer.toHexString(((ColorDrawable) main.getBackground()).getColor()));
        print(main);
        Menu menu = shadowOf(screen).getOptionsMenu();
        // getOptionsMenu is null when the screen built no options menu, hence the null check.
        for (int i = 0; menu != null && i < menu.size(); i++) {
            System.out.println("action bar: " + menu.getItem(i).getTitle());
        }

        // Only the first activity started for a result is handled.
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        if (opened != null) {
            Activity holding = Robolectric.buildActivity(
                    Class.forName(opened.intent.getComponent().getClassName()).asSubclass(Activity.class),
                    opened.intent).setup().get();
            System.out.println("opened for a result: " + holding.getLocalClassName());
            print(holding.getWindow().getDecorView());
            // Idling for almost ms lets a holding screen finish on its own. Without an almost
            // extra it stays open and its result code keeps the default RESULT_CANCELED, which the
            // screen receives as it is.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(opened.intent.getLongExtra("almost", 0)));
            shadowOf(screen).receiveResult(opened.intent, shadowOf(holding).getResultCode(),
                    shadowOf(holding).getResultIntent());
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ads")) {
            System.out.println("ad: " + item.msg);
        }
    }

    /**
     * Walks the view tree depth-first and prints visible TextViews, buttons included, by resource
     * entry name, or as "text" when the view has no id. A ViewGroup's children are visited
     * whatever the group's own visibility.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            String id = view.getId() == View.NO_ID ? "text" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(id + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
