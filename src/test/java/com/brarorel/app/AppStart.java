package com.brarorel.app;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the backend replacement on 127.0.0.1, then the app from its
 * launcher activity; prints the screen shown and its texts and writes target/start.png.
 * Run with `mvn -q test -Dtest=AppStart` (surefire's default includes skip this class).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend replacement at " + AppDriver.server().baseUrl());
        Activity activity = AppDriver.launch();
        AppDriver.idle(3000);
        Activity next;
        while ((next = AppDriver.next()) != null) {
            activity = next;
            AppDriver.idle(1000);
        }
        System.out.println("shown: " + activity.getClass().getName());
        for (String text : AppDriver.texts(activity)) {
            System.out.println("  " + text);
        }
        File png = new File("target/start.png");
        AppDriver.screenshot(activity, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
