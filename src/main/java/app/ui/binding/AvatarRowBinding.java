/*
 * Inflates the item_user layout and binds its LinearLayout root plus an avatar image, two icons
 * and a name text. inflate looks up all four children first. If any of them is null, it throws a
 * NullPointerException carrying the resource name of the first missing one, checked in the order
 * avatar, first icon, second icon, name. The constructor only stores references, so a caller using
 * it directly must supply views that were already found.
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

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import com.torribex.live.R;

public final class AvatarRowBinding implements ViewBinding {
    // Root (LinearLayout)
    @NonNull
    public final LinearLayout rootLayout;

    // Views
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final TextView nameText;

    public AvatarRowBinding(@NonNull LinearLayout root,
                            @NonNull ShapeableImageView avatarImage,
                            @NonNull ImageView firstIcon,
                            @NonNull ImageView secondIcon,
                            @NonNull TextView nameText) {
        this.rootLayout = root;
        this.avatarImage = avatarImage;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.nameText = nameText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent, when given, only supplies layout parameters, and the
        // caller must add the returned root itself.
        View view = inflater.inflate(R.layout.item_user, parent, false);

        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.fragmentChatAvatar);
        ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.fragmentChatImage);
        ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.videoOverlayImageBottom);
        TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.avatarRowTrailingView);

        // Every lookup runs before any check, so one missing view does not stop the others from
        // being searched, but only the first missing id in the order below is reported; for
        // example, if both firstIcon and nameText are null, the message carries the resource name
        // of R.id.fragmentChatImage.
        if (avatarImage == null || firstIcon == null || secondIcon == null || nameText == null) {
            // NPE citing the first missing view's name
            String missing;
            if (avatarImage == null) {
                missing = view.getResources().getResourceName(R.id.fragmentChatAvatar);
                throw new NullPointerException("Missing required view with ID: ".concat(missing));
            } else if (firstIcon == null) {
                missing = view.getResources().getResourceName(R.id.fragmentChatImage);
                throw new NullPointerException("Missing required view with ID: ".concat(missing));
            } else if (secondIcon == null) {
                missing = view.getResources().getResourceName(R.id.videoOverlayImageBottom);
                throw new NullPointerException("Missing required view with ID: ".concat(missing));
            } else {
                missing = view.getResources().getResourceName(R.id.avatarRowTrailingView);
                throw new NullPointerException("Missing required view with ID: ".concat(missing));
            }
        }

        // The cast requires the layout's top view to be a LinearLayout; any other type throws
        // ClassCastException here.
        return new AvatarRowBinding((LinearLayout) view, avatarImage, firstIcon, secondIcon, nameText);
    }
}
