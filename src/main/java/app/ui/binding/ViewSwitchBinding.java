/*
 * Wraps a single caller-supplied view together with an integer that selects which concrete class
 * it is expected to be, and returns the view through getRoot after a cast chosen by that integer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.presentation.views.stories.MyStoriesView;

import androidx.viewbinding.ViewBinding;

/**
 * layoutType = 0: root is a ShapeableImageView
 * layoutType = 1: root is a TextView
 * otherwise: root is a MyStoriesView
 */
public final class ViewSwitchBinding implements ViewBinding {
    public final int layoutType;
    public final View content;

    public ViewSwitchBinding(@NonNull View rootView, int ini) {
        this.layoutType = ini;
        this.content = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The casts convert nothing. If content does not match the class for layoutType, for
        // example a TextView with type 0, getRoot throws ClassCastException.
        switch (layoutType) {
            case 0:
                return (ShapeableImageView) content;
            case 1:
                return (TextView) content;
            default:
                return (MyStoriesView) content;
        }
    }
}
