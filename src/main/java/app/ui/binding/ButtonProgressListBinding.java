/*
 * Inflates a layout and wraps its image button, circular progress indicator and RecyclerView in
 * one binding object. inflate always inflates without attaching and adds the root to the parent
 * itself when asked. It then looks up the three children by id, and a missing one raises a
 * NullPointerException naming it. Otherwise the root, cast to ConstraintLayout, and the children
 * go to the constructor, and getRoot returns that root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torribex.live.R;


public final class ButtonProgressListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton button;

    public final CircularProgressIndicator progressIndicator;

    public final RecyclerView recyclerView;

    public ButtonProgressListBinding(ConstraintLayout rootView, ImageButton button,
            CircularProgressIndicator progressIndicator, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ButtonProgressListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and calling addView below leaves attachment to this method; when
        // attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.fragment_posts_list, parent, false);
        if (attachToParent) {
            // Attachment happens before the child lookups, so a root whose lookups fail stays
            // inside parent when the exception is thrown.
            parent.addView(root);
        }
        // id is set before each lookup, so the first missing view is the one reported.
        int id;
        missingId: {
            id = R.id.buttonProgressListButton;
            ImageButton button = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.buttonProgressListProgressIndicator;
            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(root, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.buttonProgressListRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ButtonProgressListBinding((ConstraintLayout) root, button,
                    progressIndicator, recyclerView);
        }
        // Reached only through a break, with id holding the lookup that returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
