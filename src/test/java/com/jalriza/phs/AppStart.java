/*
 * Runs a full cold start under Robolectric, with no assertions, so it passes unless a step throws.
 * The manifest's launch intent builds the splash activity. The main looper is then advanced by the
 * splash delay so the splash starts its successor, and that recorded intent builds MainActivity.
 * The test then acts as the page through main.launcher and answers the sign-in dialog that the
 * login call shows. The looper must be idled between these steps, because the splash hand-off and
 * the launcher's load-state reports are all posted tasks rather than direct calls.
 */
package com.jalriza.phs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.datasdk.DataSdkSplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does, from the manifest's launcher activity, then plays the H5 page:
 * it asks for the platform name and to log in, and signs in through the SDK's dialog. What the
 * page receives is printed as the launcher's "to page" log lines. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Sends every android.util.Log call to standard output as well, so the launcher's "to
        // page" lines and the SDK's logs appear in the run's output instead of only being kept by
        // ShadowLog.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        System.out.println("started " + splash.getLocalClassName() + " in " + app.getClass().getSimpleName());
        // DataSdkSplashActivity posts onSplashStop with exactly SPLASH_MILLIS of delay, so idling
        // for that long runs it. Idling for less leaves no started activity, so next is null and
        // activityClass throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DataSdkSplashActivity.SPLASH_MILLIS));

        Intent next = shadowOf(splash).getNextStartedActivity();
        // The cast fails with a ClassCastException if the splash ever hands over to an activity
        // other than MainActivity.
        MainActivity main = (MainActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        // Runs the load-state reports that the launcher posted while MainActivity was being set
        // up, before the page's calls begin.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("opened " + main.getLocalClassName() + "; splash finishing: " + splash.isFinishing());

        // These call the handlers MainActivity registered under these names. A name that was never
        // registered makes the launcher's map lookup return null and throws a
        // NullPointerException.
        main.launcher.callFromPage("callPlatName", "");
        main.launcher.callFromPage("callLogin", "");
        // This is the dialog User.login showed for callLogin; its view is the EditText that the
        // account name is typed into.
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(signIn).getView()).setText("player1");
        // Pressing OK with a non-blank name makes the SDK report a sign-in with uid player1, and
        // the idle that follows runs whatever that posts.
        signIn.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Turns an explicit intent into its activity class. An implicit intent has no component and
     * gives a NullPointerException, and a class that is not an Activity fails in asSubclass.
     */
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
