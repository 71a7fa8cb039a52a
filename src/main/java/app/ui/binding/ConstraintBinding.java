/*
 * Wraps a caller-supplied ConstraintLayout root together with an integer layout type; nothing is
 * inflated or looked up here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * Set to 3 by the first constructor or to the caller's value by the second. getRoot returns
     * root whatever the value, so it has no effect on the result.
     */
    public final int layoutType;

    /**
     * Root + one text view (layoutType = 3); the text view is not kept.
     */
    public ConstraintBinding(@NonNull ConstraintLayout rootView,
                             @NonNull TextView titleView) {
        this.layoutType = 3;
        this.root = rootView;
    }

    /**
     * Any int is accepted for ini, including values getRoot has no case for, since every branch
     * returns the same root.
     */
    public ConstraintBinding(@NonNull ConstraintLayout rootView,
                             int ini) {
        this.layoutType = ini;
        this.root = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (layoutType) {
            case 3: return root;
            case 2: return root;
            case 1: return root;
            case 0: return root;
            default: return root;
        }
    }

}
