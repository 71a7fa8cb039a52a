/*
 * Inflates the item_subscriber layout and binds its LinearLayout root with an action button, an
 * image preview, an indicator icon and two text views. inflate runs all five lookups first and
 * then checks them together. When any is null, a nested conditional picks the first missing id in
 * field order and throws a NullPointerException naming it. The constructor only stores references.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.R;

public final class MediaItemBinding implements ViewBinding {
    // Root (LinearLayout)
    @NonNull
    public final LinearLayout rootLayout;

    // Views
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ShapeableImageView imagePreview;
    @NonNull
    public final ImageView iconIndicator;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public MediaItemBinding(@NonNull LinearLayout root,
                            @NonNull MaterialButton actionButton,
                            @NonNull ShapeableImageView imagePreview,
                            @NonNull ImageView iconIndicator,
                            @NonNull TextView titleText,
                            @NonNull TextView subtitleText) {
        this.rootLayout = root;
        this.actionButton = actionButton;
        this.imagePreview = imagePreview;
        this.iconIndicator = iconIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated with attachToRoot false, so parent only provides layout parameters, and the
        // returned root still has to be added by the caller.
        View view = inflater.inflate(R.layout.item_subscriber, parent, false);
        // Pull child views
        MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.mediaItemActionButton);
        // This layout reuses the ids fragmentChatAvatar, fragmentChatImage and
        // avatarRowTrailingView, which AvatarRowBinding also reads from item_user; each lookup
        // searches only this inflated view.
        ShapeableImageView imagePreview = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.fragmentChatAvatar);
        ImageView iconIndicator = (ImageView) ViewBindings.findChildViewById(view, R.id.fragmentChatImage);
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.videoOverlayTitleText);
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.avatarRowTrailingView);

        if (actionButton == null || imagePreview == null || iconIndicator == null ||
                titleText == null || subtitleText == null) {
            // The conditional tests the views in the same order as the fields; for example, with
            // imagePreview and titleText both null, the message carries the name of
            // R.id.fragmentChatAvatar because imagePreview is tested first.
            String missing = view.getResources().getResourceName(
                    actionButton == null ? R.id.mediaItemActionButton :
                            imagePreview == null ? R.id.fragmentChatAvatar :
                                    iconIndicator == null ? R.id.fragmentChatImage :
                                            titleText == null ? R.id.videoOverlayTitleText : R.id.avatarRowTrailingView
            );
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }

        // The cast requires item_subscriber's top view to be a LinearLayout; otherwise
        // ClassCastException is thrown here.
        return new MediaItemBinding(
                (LinearLayout) view,
                actionButton,
                imagePreview,
                iconIndicator,
                titleText,
                subtitleText
        );
    }
}
