/*
 * Builds MainActivity through its full start lifecycle, then polls while the loader is visible, at
 * most 100 rounds of a 50 ms sleep and a main-looper drain, so roughly 5 seconds. If the back
 * office answers in time, its result, posted from the worker thread, runs and hides the loader.
 * The decor view is then drawn into an ARGB bitmap and saved as PNG. Native graphics mode makes
 * the drawing produce real pixels.
 */
package com.normevo.brownson;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.normevo.brownson.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The start: `mvn test -Dtest=ScreenShot` writes the screen to target/screen.png once the back office answered. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenShot {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.findViewById(R.id.loader).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            // The main looper runs only when idled, and idling is what delivers the Handler post
            // from the network thread.
            shadowOf(getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
