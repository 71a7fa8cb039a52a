/*
 * Inflates the audio comment row and resolves its eleven fields in a private constructor that only
 * inflate calls, so every instance comes from a fresh inflation. Ten children are found by id
 * under the root. Four of them are wrapped in nested bindings instead of being stored as views, so
 * their parts are read through those bindings and through the extension names in
 * CommentRowNames.kt.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.R;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView;
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView;

/**
 * Another user's audio comment under another user's post (item_comment_audio_other_under_other):
 * the avatar apart, the badge, name and time in userInfo, the reply button behind the swipe.
 */
public final class CommentAudioOtherUnderOtherBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final ButtonBinding avatar;
  @NonNull public final LabeledViewsBinding userInfo;
  @NonNull public final LinearLayout llOptionsLayout;
  @NonNull public final MultiLayoutBinding replyInput;
  @NonNull public final SwipeLayout swipeLayout;
  @NonNull public final ButtonBinding footerInfo;
  @NonNull public final TextView tvShowAnswersAction;
  @NonNull public final SimpleAudioRecordView audioWave;
  @NonNull public final ExpandedTouchRecyclerView repliesList;
  @NonNull public final CommentExtraButton replyButton;

  private CommentAudioOtherUnderOtherBinding(@NonNull View root) {
    // The root is cast to LinearLayout, so a layout with a different root type throws
    // ClassCastException here.
    this.rootView = (LinearLayout) root;
    // ButtonBinding.bind makes the found view its own root and sets layoutType to 0.
    this.avatar = ButtonBinding.bind(root.findViewById(R.id.avatar));
    this.userInfo = LabeledViewsBinding.bind(root.findViewById(R.id.userInfo));
    this.llOptionsLayout = root.findViewById(R.id.llOptionsLayout);
    // replyInput is bound with bindCheckBox, not a plain bind, so its views come through
    // MultiLayoutBinding's bottomView and topView.
    this.replyInput = MultiLayoutBinding.bindCheckBox(root.findViewById(R.id.replyInput));
    this.swipeLayout = root.findViewById(R.id.swipeLayout);
    this.footerInfo = ButtonBinding.bind(root.findViewById(R.id.footerInfo));
    this.tvShowAnswersAction = root.findViewById(R.id.tvShowAnswersAction);
    this.audioWave = root.findViewById(R.id.audioWave);
    this.repliesList = root.findViewById(R.id.repliesList);
    this.replyButton = root.findViewById(R.id.replyButton);
  }

  @NonNull
  public static CommentAudioOtherUnderOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and then added by hand, so with attachToParent true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_comment_audio_other_under_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CommentAudioOtherUnderOtherBinding(root);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
