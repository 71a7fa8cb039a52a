package com.torribex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import app.dialogs.ToChatArgs;
import com.torribex.live.presentation.views.SquareFrameLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The resource pipeline and the first rules that compile: views and navigation arguments. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {
    @Rule public final OpenActivities activities = new OpenActivities();

    @Test
    public void squareLayoutTakesTheSmallerFixedSideInAnActivityWithTheAppTheme() {
        // AppCompatActivity refuses a theme that is not AppCompat's, so this also proves that
        // aapt compiled the app's theme with the libraries' resources.
        AppCompatActivity activity = OpenActivities.setup(AppCompatActivity.class);
        SquareFrameLayout square = new SquareFrameLayout(activity, null);
        square.addView(new View(activity), new FrameLayout.LayoutParams(-1, -1));
        activity.setContentView(square);

        square.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        assertEquals(300, square.getMeasuredWidth());
        assertEquals(300, square.getMeasuredHeight());
        assertEquals(300, square.getChildAt(0).getMeasuredHeight());

        // With one side unknown, the known side sets both.
        square.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        assertEquals(120, square.getMeasuredWidth());
    }

    @Test
    public void chatDirectionNeedsAUserAndDefaultsTheDialogType() {
        assertThrows(IllegalArgumentException.class, () -> new ToChatArgs(null, "d", "m"));

        Bundle args = new ToChatArgs("user-1", null, null).getArguments();
        assertEquals("user-1", args.getString("userUuid"));
        assertEquals(0, args.getInt("dialogType"));
        assertEquals(true, args.containsKey("dialogUuid"));
    }
}
