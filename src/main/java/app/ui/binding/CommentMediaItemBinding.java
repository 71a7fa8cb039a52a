package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.torribex.live.presentation.views.CommentExtraButton;
import com.torribex.live.presentation.views.MediaCommentView;

/**
 * Typed views for a comment item that shows media. root and contentSwipe are passed separately,
 * and the constructor stores every argument without checking it.
 */
public final class CommentMediaItemBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout root;

  @NonNull
  public final CommentExtraButton extraButton;

  @NonNull
  public final ButtonBinding avatarBinding;

  @NonNull
  public final MultiLayoutBinding headerBinding;

  @NonNull
  public final LabeledViewsBinding bodyBinding;

  @NonNull
  public final ButtonBinding footerBinding;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final SwipeLayout contentSwipe;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final MediaCommentView mediaView;

  /**
   * Arguments match the field order. Swapping the two ButtonBindings or the two SwipeLayouts
   * compiles but binds the wrong views.
   */
  public CommentMediaItemBinding(@NonNull SwipeLayout rootView,
      @NonNull CommentExtraButton extraButton, @NonNull ButtonBinding avatarBinding,
      @NonNull MultiLayoutBinding headerBinding, @NonNull LabeledViewsBinding bodyBinding,
      @NonNull ButtonBinding footerBinding, @NonNull LinearLayout actionsLayout,
      @NonNull SwipeLayout contentSwipe, @NonNull TextView captionText,
      @NonNull MediaCommentView mediaView) {
    this.root = rootView;
    this.extraButton = extraButton;
    this.avatarBinding = avatarBinding;
    this.headerBinding = headerBinding;
    this.bodyBinding = bodyBinding;
    this.footerBinding = footerBinding;
    this.actionsLayout = actionsLayout;
    this.contentSwipe = contentSwipe;
    this.captionText = captionText;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
