/*
 * Launches the app against a local stub server under Robolectric and records its first screen. The
 * single test publishes the server's address as the base_url system property before building the
 * activity. It then idles the main looper, renders the decor view into a bitmap, writes it as a
 * PNG and walks the view tree to print the visible texts. The finally block stops the server even
 * when a step throws, but it leaves base_url set.
 */
package com.torribex.live;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.torribex.live.presentation.activities.GeneralActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.StubServer;

/**
 * The README's start command (not a test of a job): starts the stub server, launches App and
 * GeneralActivity under Robolectric, saves the first screen to target/start-screen.png (or the
 * file in -Dstart.screenshot) and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Rule public final OpenActivities activities = new OpenActivities();

    @Test
    public void start() throws IOException {
        StubServer server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
        try {
            GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
            // Idling runs the queued main-thread work, such as fragment transactions and layout,
            // so the decor view has a size when the bitmap is created from it.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // createBitmap throws IllegalArgumentException if the window was never laid out and
            // its width or height is still zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(System.getProperty("start.screenshot", "target/start-screen.png"));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first, parents before children; a view that is not shown returns at once, which skips
     * its whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView falls back to its hint: an empty login field whose hint is
            // "E-mail" prints "E-mail". Nothing is printed when both are empty or the hint is
            // null.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
