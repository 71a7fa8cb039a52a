/*
 * Binds an audio comment row whose root is a linear layout. The binding holds an audio wave view,
 * like, reply and share buttons, an avatar, four nested section bindings, a content row, a replies
 * list, a swipe container and a timestamp. inflate builds the layout and fills the constructor in
 * one expression. It uses findViewById for plain views and each nested class's bind method for
 * included sections. getRoot returns the linear layout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.torribex.live.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView;
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView;


public final class CommentExpandedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleAudioRecordView audioWave;

  @NonNull
  public final CommentExtraButton likeButton;

  @NonNull
  public final CommentExtraButton replyButton;

  @NonNull
  public final CommentExtraButton shareButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ButtonBinding userInfo;

  @NonNull
  public final MultiLayoutBinding replyInput;

  @NonNull
  public final LabeledViewsBinding actionBar;

  @NonNull
  public final ButtonBinding footerInfo;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final ExpandedTouchRecyclerView repliesList;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView timestamp;

  /**
   * There are fourteen parameters in the same order as the fields. inflate depends on this order,
   * since the two ButtonBinding arguments, and the three CommentExtraButton arguments, could be
   * swapped without a compile error.
   */
  public CommentExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleAudioRecordView audioWave, @NonNull CommentExtraButton likeButton,
      @NonNull CommentExtraButton replyButton, @NonNull CommentExtraButton shareButton,
      @NonNull ImageView avatar, @NonNull ButtonBinding userInfo,
      @NonNull MultiLayoutBinding replyInput, @NonNull LabeledViewsBinding actionBar,
      @NonNull ButtonBinding footerInfo, @NonNull LinearLayout contentRow,
      @NonNull ExpandedTouchRecyclerView repliesList, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.audioWave = audioWave;
    this.likeButton = likeButton;
    this.replyButton = replyButton;
    this.shareButton = shareButton;
    this.avatar = avatar;
    this.userInfo = userInfo;
    this.replyInput = replyInput;
    this.actionBar = actionBar;
    this.footerInfo = footerInfo;
    this.contentRow = contentRow;
    this.repliesList = repliesList;
    this.swipeLayout = swipeLayout;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates item_comment_audio_other_under_mine (another user's audio comment under the user's post) and binds its views. */
  @NonNull
  public static CommentExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, the parent only gives the root its layout parameters; addView
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.item_comment_audio_other_under_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Arguments are evaluated left to right, so lookups and nested binds run in constructor order.
    // userInfo and footerInfo both go through ButtonBinding.bind, each on its own include. The
    // generic findViewById takes its type from the matching parameter, so an element of a
    // different type fails with ClassCastException at this call.
    return new CommentExpandedBinding((LinearLayout) root, root.findViewById(R.id.audioWave), root.findViewById(R.id.likeButton),
        root.findViewById(R.id.replyButton), root.findViewById(R.id.shareButton), root.findViewById(R.id.avatar),
        ButtonBinding.bind(root.findViewById(R.id.userInfo)),
        MultiLayoutBinding.bindCheckBox(root.findViewById(R.id.replyInput)),
        LabeledViewsBinding.bind(root.findViewById(R.id.actionBar)),
        ButtonBinding.bind(root.findViewById(R.id.footerInfo)), root.findViewById(R.id.contentRow),
        root.findViewById(R.id.repliesList), root.findViewById(R.id.swipeLayout),
        root.findViewById(R.id.timestamp));
  }
}
