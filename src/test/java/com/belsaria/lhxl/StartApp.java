package com.belsaria.lhxl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

import stub_server.StubAppServer;

/**
 * The start command (README): the stub app server, then LaunchActivity as the launcher starts it,
 * its splash, and where the app lands. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubAppServer server = AppRunner.startServer();
        try {
            Activity screen = AppRunner.launchPastSplash();
            AppRunner.idleFor(1000);
            System.out.println("App landed on: " + screen.getClass().getSimpleName());

            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: target/app-start.png");
        } finally {
            server.stop();
        }
    }
}
