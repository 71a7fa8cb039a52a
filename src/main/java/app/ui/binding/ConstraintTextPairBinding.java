/*
 * Holds a ConstraintLayout root and two text views handed in by the caller, and exposes the root
 * through getRoot; nothing is inflated or looked up here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ConstraintTextPairBinding(@NonNull ConstraintLayout root,
                                     @NonNull TextView primaryText,
                                     @NonNull TextView secondaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
