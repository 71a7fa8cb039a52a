/*
 * Wraps one caller-supplied LinearLayout and an integer type. getRoot returns the same root for
 * every type value, so the number only records what the caller passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleLinearBinding implements ViewBinding {
    public final LinearLayout root;
    public final int layoutType;

    public SingleLinearBinding(LinearLayout root, int ini) {
        this.layoutType = ini;
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (layoutType) {
            case 0: return root;
            default:
                return root;
        }
    }
}
