/*
 * Binds one of several profile-row layouts into a single holder, recording in type which root
 * class the layout uses so getRoot() can cast back to it. Each static bind method looks up four
 * child views by ID, stops at the first missing one and throws a NullPointerException naming it,
 * and otherwise builds the holder: bindLinearRow with type 0, bindIconRow with type 1, and
 * bindButton through the constructor that fixes type 2.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.torribex.live.R;
import com.torribex.live.presentation.views.MultiOrSingleAvatarView;

public final class ItemProfileBinding implements ViewBinding {
  // Tells which layout this binding holds; getRoot() casts the root by it.
  public final int type;

  /**
   * Typed as ViewGroup so one field can carry each root class; getRoot() casts it back, so its
   * real class must match type.
   */
  @NonNull
  public final ViewGroup rootGroup;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View accessoryView;

  @NonNull
  public final View label;

  @NonNull
  public final View trailingView;

  /**
   * General constructor: the caller picks type, and getRoot() then casts rootGroup to the class that
   * type expects.
   */
  public ItemProfileBinding(@NonNull ViewGroup rootGroup, @NonNull ImageView image,
      @NonNull View accessoryView, @NonNull View label, @NonNull View trailingView, int type) {
    // Nothing checks type against rootGroup's class: type 0 with a ConstraintLayout root is
    // accepted here and fails only later, as a ClassCastException in getRoot().
    this.type = type;
    this.rootGroup = rootGroup;
    this.image = image;
    this.accessoryView = accessoryView;
    this.label = label;
    this.trailingView = trailingView;
  }

  /**
   * Always type 3, so getRoot() casts rootGroup back to LinearLayout.
   */
  public ItemProfileBinding(@NonNull LinearLayout rootGroup, @NonNull ShapeableImageView image,
      @NonNull TextView label, @NonNull ConstraintLayout accessoryView,
      @NonNull ShapeableImageView trailingView) {
    this.type = 3;
    this.rootGroup = rootGroup;
    this.image = image;
    this.label = label;
    this.accessoryView = accessoryView;
    this.trailingView = trailingView;
  }

  /**
   * Always type 2, so getRoot() casts rootGroup back to ConstraintLayout.
   */
  public ItemProfileBinding(@NonNull ConstraintLayout rootGroup,
      @NonNull ImageButton accessoryView, @NonNull ImageView image,
      @NonNull ShapeableImageView trailingView, @NonNull TextView label) {
    this.type = 2;
    this.rootGroup = rootGroup;
    this.accessoryView = accessoryView;
    this.image = image;
    this.trailingView = trailingView;
    this.label = label;
  }

  @NonNull
  public static ItemProfileBinding bindLinearRow(@NonNull View rootView) {
    // id is set before each lookup so that, when one returns null and the nested ifs fall through,
    // the throw reports that first missing view and not an earlier one that was found.
    int id = R.id.itemProfileImage2;
    ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.itemProfileImage2);
    if (image != null) {
      id = R.id.itemProfileAccessoryView2;
      MultiOrSingleAvatarView avatarView = (MultiOrSingleAvatarView) ViewBindings.findChildViewById(rootView, R.id.itemProfileAccessoryView2);
      if (avatarView != null) {
        id = R.id.expandableText;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.expandableText);
        if (firstText != null) {
          id = R.id.avatarRowTrailingView;
          TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.avatarRowTrailingView);
          if (secondText != null) {
            // Maps onto the general constructor as image, accessoryView set to the avatar view,
            // label set to the first text and trailingView set to the second; the cast needs a
            // LinearLayout root, matching type 0 in getRoot().
            return new ItemProfileBinding((LinearLayout) rootView, image, avatarView, firstText,
                secondText, 0);
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemProfileBinding bindIconRow(@NonNull View rootView) {
    int id = R.id.itemProfileImage;
    ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.itemProfileImage);
    if (firstImage != null) {
      id = R.id.itemProfileAccessoryView;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.itemProfileAccessoryView);
      if (secondImage != null) {
        id = R.id.itemProfileLabel;
        MaterialTextView firstText = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.itemProfileLabel);
        if (firstText != null) {
          id = R.id.itemProfileTrailingView;
          MaterialTextView secondText = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.itemProfileTrailingView);
          if (secondText != null) {
            // Same mapping as above: the second ImageView becomes accessoryView and the two
            // MaterialTextViews become label and trailingView; type 1 makes getRoot() cast back to
            // ConstraintLayout.
            return new ItemProfileBinding((ConstraintLayout) rootView, firstImage, secondImage,
                firstText, secondText, 1);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemProfileBinding bindButton(@NonNull View rootView) {
    int id = R.id.itemProfileButton;
    ImageButton button = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.itemProfileButton);
    if (button != null) {
      id = R.id.fragmentChatImage;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fragmentChatImage);
      if (image != null) {
        id = R.id.labeledViewsAvatar;
        ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.labeledViewsAvatar);
        if (avatar != null) {
          id = R.id.avatarRowTrailingView;
          TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.avatarRowTrailingView);
          if (text != null) {
            // Uses the type-2 constructor, whose parameter order differs: the button becomes
            // accessoryView, the avatar becomes trailingView and the text becomes label.
            return new ItemProfileBinding((ConstraintLayout) rootView, button, image, avatar, text);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Example: a binding from bindButton has type 2 and returns rootGroup as a ConstraintLayout; a
    // type outside 0 to 3 takes the default branch, which throws ClassCastException unless the
    // root really is a FrameLayout.
    switch (type) {
      case 0:
        return (LinearLayout) rootGroup;
      case 1:
        return (ConstraintLayout) rootGroup;
      case 2:
        return (ConstraintLayout) rootGroup;
      case 3:
        return (LinearLayout) rootGroup;
      default:
        return (FrameLayout) rootGroup;
    }
  }
}
