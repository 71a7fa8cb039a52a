/*
 * Binds an audio comment row with a linear-layout root. The binding holds an audio wave view, a
 * like button, four nested section bindings, a content row, a replies list, a swipe container and
 * a timestamp. inflate builds the layout and fills the constructor in one expression. It uses
 * findViewById for plain views and bind methods for included sections. getRoot returns the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.torribex.live.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView;
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView;


public final class CommentReplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleAudioRecordView audioWave;

  @NonNull
  public final CommentExtraButton likeButton;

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
   * The eleven parameters follow the field order. userInfo and footerInfo are both ButtonBinding,
   * so swapping them in inflate would still compile but bind each field to the other include.
   */
  public CommentReplyBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleAudioRecordView audioWave, @NonNull CommentExtraButton likeButton,
      @NonNull ButtonBinding userInfo, @NonNull MultiLayoutBinding replyInput,
      @NonNull LabeledViewsBinding actionBar, @NonNull ButtonBinding footerInfo,
      @NonNull LinearLayout contentRow, @NonNull ExpandedTouchRecyclerView repliesList,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.audioWave = audioWave;
    this.likeButton = likeButton;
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

  /** Inflates item_comment_audio_mine_under_other (the user's audio comment under another user's post) and binds its views. */
  @NonNull
  public static CommentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, the parent still supplies layout parameters; the explicit addView
    // below attaches the root when requested.
    View root = inflater.inflate(R.layout.item_comment_audio_mine_under_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Arguments are evaluated left to right. Each findViewById result is checked against its
    // parameter's type, so a mismatched element throws ClassCastException here.
    return new CommentReplyBinding((LinearLayout) root, root.findViewById(R.id.audioWave), root.findViewById(R.id.likeButton),
        ButtonBinding.bind(root.findViewById(R.id.userInfo)),
        MultiLayoutBinding.bindCheckBox(root.findViewById(R.id.replyInput)),
        LabeledViewsBinding.bind(root.findViewById(R.id.actionBar)),
        ButtonBinding.bind(root.findViewById(R.id.footerInfo)), root.findViewById(R.id.contentRow),
        root.findViewById(R.id.repliesList), root.findViewById(R.id.swipeLayout),
        root.findViewById(R.id.timestamp));
  }
}
