package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The chat's user info row (item_user_info_footer): the other user's avatar, login, counts and the
 * date since which the user follows; UserInfoFooterDelegate binds it as ItemDelegate's kind 16 does.
 */
public final class UserInfoFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView posts;

  @NonNull
  public final TextView subscribedTimestamp;

  public UserInfoFooterBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull TextView nickname, @NonNull TextView posts, @NonNull TextView subscribedTimestamp) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
    this.posts = posts;
    this.subscribedTimestamp = subscribedTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
