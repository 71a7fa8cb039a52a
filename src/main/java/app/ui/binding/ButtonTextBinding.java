/*
 * Bundles a ConstraintLayout root with an image button and a text view. The constructor only
 * stores them and getRoot returns the root; no bind or inflate method is defined here.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class ButtonTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageButton button;

    public final TextView textView;

    public ButtonTextBinding(ConstraintLayout rootView, ImageButton button, TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
