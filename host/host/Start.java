/*
 * Finds the launcher activity that the package manager resolves for this app and opens it in
 * Robolectric. It then runs the main looper for five seconds so the splash's delayed hand-off
 * fires. Finally it opens whatever activity was started and prints both class names and whether
 * the splash finished.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a player does, with Robolectric as the Android host: opens the launcher
 * activity that AndroidManifest.xml names, lets the splash run out and prints what is then in front.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Takes the activity class from the intent's explicit component; a null intent, as when
        // nothing was started, throws NullPointerException here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity returns null if no launcher activity is declared, which would throw
        // here.
        launch.setClassName(app, app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        Activity splash = open(launch);
        System.out.println("launcher: " + splash.getClass().getName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Activity front = open(shadowOf(app).getNextStartedActivity());
        System.out.println("in front: " + front.getClass().getName() + ", splash finished: " + splash.isFinishing());
    }
}
