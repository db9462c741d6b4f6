/*
 * main runs the nested Launch test through JUnitCore, so Robolectric's runner sets up the Android
 * environment, and the result becomes the exit status. launch builds the manifest's launcher
 * activity and lets 2 s of looper time pass. It then builds the activity that one recorded as
 * started and waits 2 s again. Finally it prints that window's visible texts and draws the window
 * into a PNG.
 */
package com.allelio.shareem.customer.vn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app on Robolectric, its host here, as Android would: the manifest's launcher activity
 * first, then the screen it hands over to. Prints what that screen shows and writes a screenshot.
 * Run it with the README's start command.
 */
public class AppLauncher {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("The start failed: " + failure.getMessage());
        }
        // The exit status is 0 only when the test passed and 1 otherwise; exiting also ends any
        // threads the run left behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The qualifiers give a 360 by 640 dp screen at xhdpi, which is 720 by 1280 px and so the
     * screenshot's size; native graphics mode makes drawing produce real pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity launcher = start(intent);
            System.out.println("Launcher activity: " + launcher.getClass().getName());
            // This runs what falls due within 2 s of simulated time, such as a delayed hand-over;
            // a start scheduled later is not recorded yet, and the check below fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(launcher).getNextStartedActivity();
            if (next == null) {
                throw new AssertionError(launcher.getClass().getSimpleName() + " started no other screen");
            }
            Activity screen = start(next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            View root = screen.getWindow().getDecorView();
            System.out.println("Screen: " + screen.getClass().getName());
            printTexts(root, "  ");
            File png = new File(System.getProperty("launcher.out", "target"), "launch.png");
            // The bitmap takes its size from the laid-out decor view; the file goes to target
            // unless the launcher.out property names another folder.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }

        @SuppressWarnings("unchecked")
        private static Activity start(Intent intent) {
            // The intent must name its activity class explicitly; the class is loaded by name and
            // is treated as an Activity only through the unchecked cast.
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = (Class<? extends Activity>) Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(name + " is not in this build: it is still left out of compilation (pom.xml, compiler excludes)");
            }
            // setup takes the activity through create, start and resume until it is visible, as a
            // real start would.
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        private static void printTexts(View view, String indent) {
            // A hidden view is skipped together with its whole subtree; the walk is depth first in
            // child order and every line gets the same indent.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(indent + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i), indent);
                }
            }
        }
    }
}
