package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView;
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView;


/**
 * Comment row with like and reply buttons and an avatar. CommentReplyBinding has the same fields
 * minus replyButton and avatar.
 */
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

  /**
   * userInfo and footerInfo share the type ButtonBinding but are separate nested bindings, so
   * swapping them in the constructor call still compiles.
   */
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
}
