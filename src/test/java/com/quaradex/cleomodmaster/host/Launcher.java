/*
 * Runs the app's main screen once under Robolectric at a fixed 360 by 640 dp mdpi size and reports
 * what it shows. Host.install prepares the working folder first, then the activity is built and
 * brought to resumed, and Screen.settle lets background posts land. The shown texts are printed
 * before the decor view is drawn into a PNG in that same folder.
 */
package com.quaradex.cleomodmaster.host;

import com.quaradex.cleomodmaster.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): puts the host stand-ins in place, launches MainActivity in
 * Robolectric, prints what the screen shows and saves a picture of it as target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        File work = new File("target/start");
        Host.install(work);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this settle, texts filled in by background loads would be absent from both the
        // printout and the picture.
        Screen.settle();
        System.out.println("=== Screen of " + activity.getClass().getSimpleName() + " ===");
        // Walking from the decor view also picks up toolbar menu titles, which appear prefixed
        // with [menu].
        for (String text : Screen.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        File png = new File(work, "screen.png");
        Screen.save(activity, png);
        System.out.println("=== Picture: " + png.getPath() + " ===");
    }
}
