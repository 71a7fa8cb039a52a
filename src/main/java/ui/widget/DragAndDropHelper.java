/*
 * Handles dropped clip data: requests drag-and-drop permissions for the event, wraps the clip with
 * the value 3, and passes the built result and the target view to R.Q_2.h. On API level 31 and
 * above the wrapper is a CompatWrapper. Below that it is an R.d_2 whose fields are set directly.
 * Both methods always return true.
 */
package ui.widget;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import app.flips.viewing.CompatWrapper;

public abstract class DragAndDropHelper {

    public static boolean handleTextDrop(DragEvent event, TextView view, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        // Turns the drop coordinates into a character offset, and the selection is moved there
        // before the content is passed on.
        int dropPositionInViewArea = view.getOffsetForPosition(event.getX(), event.getY());
        // The batch edit is closed in finally, so it still ends if the cast, the wrapping or
        // R.Q_2.h throws.
        view.beginBatchEdit();
        try {
            // Assumes getText() returns a Spannable. Any other CharSequence type throws
            // ClassCastException.
            Selection.setSelection((Spannable) view.getText(), dropPositionInViewArea);
            ClipData droppedClip = event.getClipData();

            R.c_2 droppedContent;
            if (Build.VERSION.SDK_INT >= 31) {
                droppedContent = new CompatWrapper(droppedClip, 3);
            } else {
                R.d_2 builder = new R.d_2();
                droppedContent = builder;
                builder.b = droppedClip;
                builder.c = 3;
            }
            R.Q_2.h(view, droppedContent.d());
        } finally {
            view.endBatchEdit();
        }
        return true;
    }
    /**
     * Same steps as handleTextDrop, but with no offset lookup, no selection move and no batch
     * edit.
     */
    public static boolean handleViewDrop(DragEvent event, View view, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        ClipData clipData = event.getClipData();

        R.c_2 droppedContent;
        if (Build.VERSION.SDK_INT >= 31) {
            droppedContent = new CompatWrapper(clipData, 3);
        } else {
            R.d_2 builder = new R.d_2();
            droppedContent = builder;
            builder.b = clipData;
            builder.c = 3;
        }
        R.Q_2.h(view, droppedContent.d());
        return true;
    }
}
