/*
 * Inflates item_post_photo, optionally adds it to the given parent, and binds its FrameLayout
 * root, an image button and an icon image. Lookups run in order inside a labeled block. A missing
 * view breaks out to code that throws a NullPointerException naming the id last tried.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import androidx.viewbinding.ViewBinding;
import com.torribex.live.R;

public final class ButtonImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final ImageView iconImage;

    public ButtonImageBinding(@NonNull FrameLayout root,
                              @NonNull ImageButton actionButton,
                              @NonNull ImageView iconImage) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ButtonImageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflation itself never attaches. Attaching is done by hand below, so parent must be
        // non-null when attachToParent is true, and the view is added before any lookup runs.
        View rootView = inflater.inflate(R.layout.item_post_photo, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id always holds the id of the lookup in progress, so after a break it identifies the
        // view that was not found; for example, a null actionButton leaves id at
        // R.id.buttonImageActionButton.
        int id;
        missingId: {
            id = R.id.buttonImageActionButton;
            ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.iconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            // When iconImage is null there is no break: the block simply ends and reaches the
            // throw with id still set to R.id.iconImage.
            if (iconImage != null) {
                return new ButtonImageBinding((FrameLayout) rootView, actionButton, iconImage);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
