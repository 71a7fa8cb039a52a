/*
 * Inflates the update-required screen and wraps its root and action button in a
 * ConstraintButtonBinding, in the inflater, parent and attach-flag shape that fragment bindings
 * use.
 */
package update;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ConstraintButtonBinding;

import com.google.android.material.button.MaterialButton;
import com.torribex.live.R;

import kotlin.jvm.functions.Function3;

/**
 * The inflater of the update-required screen. INSTANCE is raw, as Hilt_UpdateRequiredFragment hands
 * it to BaseFragment for any binding type.
 */
public final class UpdateRequiredLayout implements Function3<LayoutInflater, ViewGroup, Boolean, ConstraintButtonBinding> {
    @SuppressWarnings("rawtypes")
    public static final Function3 INSTANCE = new UpdateRequiredLayout();

    @Override
    public ConstraintButtonBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        // The layout is inflated detached so that the result is its own root, not the parent,
        // while the parent still lends its layout params.
        View view = inflater.inflate(R.layout.fragment_update_required, parent, false);
        if (attachToParent) parent.addView(view);
        MaterialButton actionButton = view.findViewById(R.id.updateActionButton);
        if (actionButton == null) {
            // A layout without the button fails at once, naming the missing ID's resource name.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.updateActionButton));
        }
        // The root must be a ConstraintLayout, or this cast throws.
        return new ConstraintButtonBinding((ConstraintLayout) view, actionButton);
    }
}
