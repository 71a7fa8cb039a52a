/*
 * Inflates the post content overlay and binds four included sections, each held as its own binding
 * object rather than as a view. inflate finds each section's view by id, wraps it right away with
 * that section's bind method, and throws naming the first id that is absent. The constructor only
 * stores the four bindings, and getRoot returns the constraint-layout root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.torribex.live.R;


public final class ContentOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ItemFooterBinding header;

  @NonNull
  public final VideoFrameBinding title;

  @NonNull
  public final AudioRecordBinding footer;

  @NonNull
  public final ItemProfileBinding player;

  public ContentOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemFooterBinding header, @NonNull VideoFrameBinding title,
      @NonNull AudioRecordBinding footer, @NonNull ItemProfileBinding player) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.footer = footer;
    this.player = player;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the new root its layout parameters; attaching waits for the addView below.
    View root = inflater.inflate(R.layout.item_post_content_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Every required child must be present; otherwise the first missing id is reported.
    missingId: {
      id = R.id.cardsSection;
      View header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }
      // The section is wrapped before the next lookup, so the sections bind in the order listed
      // here.
      ItemFooterBinding binding_header = ItemFooterBinding.bindButtons(header);

      // The view under the tabs-screen footer id becomes the title field.
      id = R.id.tabsScreenFooterView;
      View title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }
      VideoFrameBinding binding_title = VideoFrameBinding.bind(title);

      id = R.id.audioSection;
      View footer = ViewBindings.findChildViewById(root, id);
      if (footer == null) {
        break missingId;
      }
      AudioRecordBinding binding_footer = AudioRecordBinding.bind(footer);

      // The view under the tabs-screen footer container id becomes the player binding, through
      // bindButton.
      id = R.id.tabsScreenFooter;
      View player = ViewBindings.findChildViewById(root, id);
      if (player == null) {
        break missingId;
      }
      ItemProfileBinding binding_player = ItemProfileBinding.bindButton(player);

      // The cast requires a ConstraintLayout as the layout's top element; otherwise it throws
      // ClassCastException.
      return new ContentOverlayBinding((ConstraintLayout) root, binding_header, binding_title,
          binding_footer, binding_player);
    }
    // Example: if the audio section is absent, the first two sections are already wrapped, id
    // holds the audio section id, and the message names it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
