/*
 * Inflates the cards fragment layout and binds its card root to seven child views: a close button,
 * an action button, a checkbox, a list, two spinners and a text label. inflate looks up each child
 * by id in a fixed order and stops at the first one that is absent, so the error names that id. It
 * builds the binding only when every lookup succeeds. The constructor just stores references, and
 * getRoot returns the card view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.torribex.live.R;


public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatSpinner firstSpinner;

  @NonNull
  public final AppCompatSpinner secondSpinner;

  @NonNull
  public final TextView label;

  public CardItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton closeButton,
      @NonNull MaterialButton actionButton, @NonNull MaterialCheckBox checkBox,
      @NonNull RecyclerView recycler, @NonNull AppCompatSpinner firstSpinner,
      @NonNull AppCompatSpinner secondSpinner, @NonNull TextView label) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.recycler = recycler;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout parameters for the new
    // root without adding it; the add happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_cards, parent, false);
    if (attachToParent) {
      // The root is attached before the child lookups run, so a failed lookup throws after the
      // root is already in the parent.
      parent.addView(root);
    }
    // Holds the id of the latest lookup, so after a break it names exactly the child that was not
    // found.
    int id;
    // Every required child must be present; otherwise the first missing id is reported.
    missingId: {
      // Example: if the close button is found but the action button is not, the block breaks with
      // id still set to the action button's id, and the exception names that resource.
      id = R.id.cardItemCloseButton;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cardItemActionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.checkBox;
      MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(root, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.groups;
      ConstraintLayout groups = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (groups == null) {
        break missingId;
      }

      id = R.id.cardItemRecycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.firstSpinner;
      AppCompatSpinner firstSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(root, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = R.id.secondSpinner;
      AppCompatSpinner secondSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(root, id);
      if (secondSpinner == null) {
        break missingId;
      }

      // The view found under the subtitle-text id becomes the label field.
      id = R.id.cardItemSubtitleText;
      TextView title = (TextView) ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a card view; any other type throws
      // ClassCastException here.
      return new CardItemBinding((MaterialCardView) root, closeButton, actionButton, checkBox,
          recycler, firstSpinner, secondSpinner, title);
    }
    // This is reached only by breaking out of the block. getResourceName turns the numeric id into
    // its package:type/name form for the message.
    String missingId = root.getResources().getResourceName(id);
    // A missing child fails inflation here instead of leaving null in a field marked non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
