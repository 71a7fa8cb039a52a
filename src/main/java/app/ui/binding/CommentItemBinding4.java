/*
 * Binds an audio comment row with a linear-layout root. The binding holds an audio wave view, like
 * and reply buttons, an avatar, four nested section bindings, a content row, a replies list, a
 * swipe container and a timestamp. inflate inflates the layout and passes every lookup straight
 * into the constructor in one expression. Plain views come from findViewById, and included
 * sections go through their own bind methods. getRoot returns the linear layout.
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


public final class CommentItemBinding4 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleAudioRecordView audioWave;

  @NonNull
  public final CommentExtraButton likeButton;

  @NonNull
  public final CommentExtraButton replyButton;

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
   * The thirteen parameters mirror the field order. The two ButtonBinding arguments, and the two
   * CommentExtraButton arguments, share a type, so swapping either pair in inflate would still
   * compile and bind the wrong views.
   */
  public CommentItemBinding4(@NonNull LinearLayout rootView,
      @NonNull SimpleAudioRecordView audioWave, @NonNull CommentExtraButton likeButton,
      @NonNull CommentExtraButton replyButton, @NonNull ImageView avatar,
      @NonNull ButtonBinding userInfo, @NonNull MultiLayoutBinding replyInput,
      @NonNull LabeledViewsBinding actionBar, @NonNull ButtonBinding footerInfo,
      @NonNull LinearLayout contentRow, @NonNull ExpandedTouchRecyclerView repliesList,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.audioWave = audioWave;
    this.likeButton = likeButton;
    this.replyButton = replyButton;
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

  /** Inflates item_comment_audio_mine_under_mine (the user's audio comment under her own post) and binds its views. */
  @NonNull
  public static CommentItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only contributes layout parameters here; adding the root to it is done by addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_audio_mine_under_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run left to right in constructor order. Each generic findViewById result is cast to
    // its parameter's type, so a layout element of another type throws ClassCastException during
    // this call.
    return new CommentItemBinding4((LinearLayout) root, root.findViewById(R.id.audioWave), root.findViewById(R.id.likeButton),
        root.findViewById(R.id.replyButton), root.findViewById(R.id.avatar),
        ButtonBinding.bind(root.findViewById(R.id.userInfo)),
        MultiLayoutBinding.bindCheckBox(root.findViewById(R.id.replyInput)),
        LabeledViewsBinding.bind(root.findViewById(R.id.actionBar)),
        ButtonBinding.bind(root.findViewById(R.id.footerInfo)), root.findViewById(R.id.contentRow),
        root.findViewById(R.id.repliesList), root.findViewById(R.id.swipeLayout),
        root.findViewById(R.id.timestamp));
  }
}
