/*
 * Follows the launch path step by step. It checks that the manifest's launcher is the splash
 * screen, and that within 1 s of simulated time the splash starts MainActivity and finishes. It
 * then starts that intent and checks that the map fragment and the main controls are shown.
 */
package com.allelio.shareem.customer.vn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.allelio.shareem.customer.vn.module.activity.SplashActivity;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;

import java.time.Duration;

/** The start, as the launcher runs it. */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheMapScreenThroughTheSplash() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = start(SplashActivity.class, launch);
        // One second on the main looper's clock runs the splash's delayed work; started() skips
        // any permission requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = start(MainActivity.class, next);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        // Each of these views must exist, because a null from findViewById would end the test with
        // an exception rather than a failed assertion.
        for (int id : new int[]{R.id.iv_scan, R.id.titleBar, R.id.left_image, R.id.iv_service, R.id.iv_park}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login_regiest_btn).getVisibility());
    }
}
