/*
 * Wraps one caller-supplied FrameLayout and returns it as the root; it keeps no child views and
 * has no inflate method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    public FrameBinding(@NonNull FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
