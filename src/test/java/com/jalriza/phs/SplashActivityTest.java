/*
 * Checks the launch path on its own. The app class must be GameApplication and the manifest's
 * launcher must be SplashActivity. That splash must show white, then after the splash delay start
 * MainActivity and finish itself.
 */
package com.jalriza.phs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.datasdk.DataSdkSplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherSplashShowsWhiteThenOpensMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // DataSdkSplashActivity makes its single content view from a plain View coloured by
        // getBackgroundColor(), so this reads back the colour SplashActivity returns.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        // Idling exactly SPLASH_MILLIS runs the onSplashStop task posted in onCreate. Both the
        // started MainActivity intent and the finishing state come from SplashActivity's
        // onSplashStop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DataSdkSplashActivity.SPLASH_MILLIS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
