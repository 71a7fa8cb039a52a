/*
 * Inflates the chat-list fragment layout and binds its constraint-layout root to a back button, an
 * action button, a list and a spinner. inflate checks six child ids in order and throws on the
 * first absent one, naming it. Only after all six resolve does it pass the four stored views to
 * the constructor. getRoot returns the root.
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.torribex.live.R;


public final class ChatListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatSpinner spinner;

  public ChatListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull MaterialButton actionButton, @NonNull RecyclerView recycler,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.recycler = recycler;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at this point; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Every required child must be present; otherwise the first missing id is reported.
    missingId: {
      // The back button is found under the progress-list-button id, so renaming that id in the
      // layout breaks this lookup.
      id = R.id.buttonProgressListButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chatListActionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cardItemRecycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (recycler == null) {
        break missingId;
      }

      // This shares its id with the second spinner of the cards layout. Each lookup searches only
      // below its own root, so the shared name does not clash.
      id = R.id.secondSpinner;
      AppCompatSpinner spinner = (AppCompatSpinner) ViewBindings.findChildViewById(root, id);
      if (spinner == null) {
        break missingId;
      }

      // The app bar and the title text below must also be present for inflation to succeed.
      id = R.id.fragmentChatHeaderView;
      AppBarLayout toolbar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cardItemSubtitleText;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout as the layout's top element; otherwise it throws
      // ClassCastException.
      return new ChatListBinding((ConstraintLayout) root, backButton, actionButton, recycler,
          spinner);
    }
    // Example: if only the app bar is absent, id still holds the header view id and the message
    // ends with that resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
