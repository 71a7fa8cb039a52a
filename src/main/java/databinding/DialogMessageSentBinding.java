/*
 * Holds the message-sent dialog's card and button together with its FrameLayout root. inflate
 * builds the layout, finds both views by id and throws at once if either is absent, so an instance
 * from inflate always carries both views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.torribex.live.R;

/** Views of dialog_message_sent: the story viewers' "message sent" dialog (card and button). */
public final class DialogMessageSentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton button;

  public DialogMessageSentBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.card = card;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageSentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout's own root rather than the parent, which the
    // FrameLayout cast below needs. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_message_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    MaterialCardView card = ViewBindings.findChildViewById(root, R.id.messageSentCard);
    MaterialButton button = ViewBindings.findChildViewById(root, R.id.messageSentButton);
    if (card == null || button == null) {
      // The card is checked first, so if both views are missing the message names the card's id.
      int missing = card == null ? R.id.messageSentCard : R.id.messageSentButton;
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missing));
    }
    return new DialogMessageSentBinding((FrameLayout) root, card, button);
  }
}
