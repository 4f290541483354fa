package com.garlafen.dtdc.riderapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * README's start command: boots the app from its launcher activity, follows the steps file
 * (-Dsteps=FILE: "tap ID or TEXT", "type ID TEXT", "sms ID PHONE", "row LISTID TEXT", "photo", "slide ID", "back", "wait [MS]"), and after each step prints the
 * screen shown and saves a PNG of it (-Dscreens=DIR, default target/screens). Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps");
        File dir = new File(System.getProperty("screens", "target/screens"));
        try (AppDriver app = AppDriver.launch()) {
            app.waitFor(500);
            show(app, 0, "start", dir);
            int n = 0;
            for (String line : steps == null ? java.util.List.<String>of() : Files.readAllLines(Path.of(steps))) {
                String[] w = line.trim().split("\\s+", 3);
                if (w[0].isEmpty() || w[0].startsWith("#")) continue;
                switch (w[0]) {
                    case "tap": {
                        // a view id name, else a text the screen shows
                        String what = line.trim().substring(3).trim();
                        if (app.activity().getResources().getIdentifier(what, "id", app.activity().getPackageName()) != 0) app.tap(what);
                        else app.tapText(what);
                        break;
                    }
                    case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "row": app.tapRow(w[1], w.length > 2 ? w[2] : ""); break;
                    // the rider reads the code in the last SMS the backend sent to that number
                    case "sms": app.type(w[1], com.garlafen.dtdc.riderapp.ui.fragments.DeliverySteps.otpSentTo(w[2])); break;
                    // the shown camera (the app's own, else the camera app it opened) takes a picture
                    case "photo":
                        try {
                            app.takeCameraPicture();
                        } catch (AssertionError noInAppCamera) {
                            app.takePhoto();
                        }
                        break;
                    case "slide": {
                        com.ncorti.slidetoact.SlideToActView slider = (com.ncorti.slidetoact.SlideToActView) app.view(w[1]);
                        slider.getOnSlideCompleteListener().onSlideComplete(slider);
                        app.settle();
                        break;
                    }
                    case "back": app.back(); break;
                    case "wait": app.waitFor(w.length > 1 ? Long.parseLong(w[1]) : 1000); break;
                    default: throw new IllegalArgumentException("unknown step: " + line);
                }
                app.waitFor(300);
                show(app, ++n, line.trim(), dir);
            }
        }
    }

    private static void show(AppDriver app, int n, String step, File dir) throws Exception {
        File png = new File(dir, String.format("%02d.png", n));
        app.screenshot(png);
        System.out.println("[" + n + "] " + step + "\n    " + app.describe() + "\n    " + png.getAbsolutePath());
    }
}
